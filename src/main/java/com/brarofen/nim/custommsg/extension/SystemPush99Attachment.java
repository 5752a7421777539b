/*
 * Holds a timed push with public title and content strings, copied from JSON by parseData and
 * written back under the same keys by packData; MsgViewHolderSystemPush99 joins them for display.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 定时推送：title 为标题，content 为内容
 */
public class SystemPush99Attachment extends CustomAttachment {

    public String title;
    public String content;

    public SystemPush99Attachment() {
        super(BaseCustomAttachmentType.Push99);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Missing keys leave the field null.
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
