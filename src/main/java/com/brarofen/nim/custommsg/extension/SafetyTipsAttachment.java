/*
 * Holds a safety reminder as one content string; parseData and packData move it to and from JSON
 * under the key content, and the getter and setter expose it to display code.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 安全提醒：content 为提醒文字
 */
public class SafetyTipsAttachment extends CustomAttachment {

    private String content;

    public SafetyTipsAttachment() {
        super(BaseCustomAttachmentType.SAFETY_TYPE_MESSAGE);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Null when content is missing; MsgViewHolderSafetyTip maps that to an empty string.
        content = data.getString("content");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("content", content);
        return data;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
