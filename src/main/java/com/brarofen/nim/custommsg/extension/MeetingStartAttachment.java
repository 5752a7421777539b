/*
 * Maps the voice meeting start message to and from JSON using the single key nickname, packed
 * under the same name it was read from.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 语音会议开始：发起人 nickname
 */
public class MeetingStartAttachment extends CustomAttachment {

    private String nickname;

    public MeetingStartAttachment() {
        super(BaseCustomAttachmentType.TEAM_VOICE_MEETING_START);
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString returns null for a missing key, so getNickname may return null when the sender
        // leaves the name out.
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
