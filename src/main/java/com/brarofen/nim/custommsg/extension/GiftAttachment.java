/*
 * Maps a gift message to and from JSON using the keys title and number. Both fields are public, so
 * code can set them directly before packing.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 礼物消息：礼物名 title 与数量 number
 */
public class GiftAttachment extends CustomAttachment {

    public String title;
    public int number;

    public GiftAttachment() {
        super(BaseCustomAttachmentType.GIFT);
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        // A missing number parses to 0, and a missing title stays null.
        number = data.getIntValue("number");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("number", number);
        return data;
    }
}
