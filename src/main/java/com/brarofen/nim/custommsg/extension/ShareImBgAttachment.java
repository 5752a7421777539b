/*
 * Signals that the shared chat background changed; the message carries only its type, so parseData
 * ignores the JSON and packData always returns an empty object.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 通知对方修改了共享的聊天背景
 */
public class ShareImBgAttachment extends CustomAttachment {

    public ShareImBgAttachment() {
        super(BaseCustomAttachmentType.SHARE_BG_TYPE_MESSAGE);
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        return data;
    }
}
