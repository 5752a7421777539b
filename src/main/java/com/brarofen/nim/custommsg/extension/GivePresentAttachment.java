/*
 * Maps a present-giving message to and from JSON using the keys uid and title, which are exposed
 * only through getters.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 赠送礼物：受赠人 uid 与礼物名 title
 */
public class GivePresentAttachment extends CustomAttachment {

    private int uid;
    private String title;

    public GivePresentAttachment() {
        super(BaseCustomAttachmentType.APP_IM_GIVE_PRESENT);
    }

    @Override
    protected void parseData(JSONObject data) {
        // uid is read as an int here, unlike the String uid in BookMeetingTipAttachment. A missing
        // uid gives 0, and a missing title gives null.
        uid = data.getIntValue("uid");
        title = data.getString("title");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("title", title);
        return data;
    }

    public int getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }
}
