/*
 * Holds a red packet message with a single title string, read from and written to JSON under the
 * key title.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 红包消息：title 为标题
 */
public class RedAttachment extends CustomAttachment {

    public String title;

    public RedAttachment() {
        super(BaseCustomAttachmentType.Red);
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString yields null when title is absent.
        title = data.getString("title");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        return data;
    }
}
