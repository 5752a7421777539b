/*
 * Maps the reminder for a booked meeting's start to and from JSON using the single key uid, kept
 * as a String.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 预约的会议到了开始时间：只提醒发起人 uid
 */
public class BookMeetingTipAttachment extends CustomAttachment {

    private String uid;

    public BookMeetingTipAttachment() {
        super(BaseCustomAttachmentType.TEAM_BOOK_TIME_UP_MEETING);
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString also turns a numeric uid in the JSON into text, so a number still arrives as a
        // String; a missing key gives null.
        uid = data.getString("uid");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        return data;
    }

    public String getUid() {
        return uid;
    }
}
