/*
 * Holds an order notice as two strings, title and content; parseData reads them from JSON and
 * packData writes them back under the same keys.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 通用订单通知：title 为标题，content 为内容
 */
public class OrderAttachment extends CustomAttachment {

    public String title;
    public String content;

    public OrderAttachment() {
        super(BaseCustomAttachmentType.ORDER);
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson's getString returns null for a missing key, so either field can be null after
        // parsing.
        title = data.getString("title");
        content = data.getString("content");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("content", content);
        return data;
    }
}
