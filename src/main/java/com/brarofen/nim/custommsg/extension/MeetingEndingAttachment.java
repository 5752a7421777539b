/*
 * Maps the voice meeting end message to and from JSON using the single key nickname; packData
 * writes back what parseData read.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 语音会议结束：发起人 nickname
 */
public class MeetingEndingAttachment extends CustomAttachment {

    private String nickname;

    public MeetingEndingAttachment() {
        super(BaseCustomAttachmentType.TEAM_VOICE_MEETING_ENDING);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing nickname key gives null, so callers of getNickname must allow for a null name.
        nickname = data.getString("nickname");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("nickname", nickname);
        return data;
    }

    public String getNickname() {
        return nickname;
    }
}
