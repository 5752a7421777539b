/*
 * Maps the meeting booking invitation to and from JSON using the single key nickname; packData
 * writes back exactly what parseData read.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 预约语音会议的邀请：发起人 nickname
 */
public class BookMeetingAttachment extends CustomAttachment {

    private String nickname;

    public BookMeetingAttachment() {
        super(BaseCustomAttachmentType.TEAM_BOOK_MEETING);
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString returns null for a missing key, so getNickname can return null and display
        // code must allow for that.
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
