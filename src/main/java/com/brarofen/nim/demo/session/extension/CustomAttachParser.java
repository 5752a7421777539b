/*
 * Turns attachment JSON into a DefaultCustomAttachment. packData builds outgoing JSON by adding
 * the type code to a subclass's data.
 */
package com.brarofen.nim.demo.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息附件解析的基类：能读成 JSON 对象的内容先作为 DefaultCustomAttachment 交给子类细分
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";

    @Override
    public MsgAttachment parse(String json) {
        // Any exception while parsing yields null instead of an attachment, and so does a parse
        // result that is null.
        try {
            JSONObject object = JSON.parseObject(json);
            if (object == null) {
                return null;
            }
            DefaultCustomAttachment attachment = new DefaultCustomAttachment();
            attachment.fromJson(object);
            return attachment;
        } catch (Exception e) {
            return null;
        }
    }

    public static String packData(int type, JSONObject data) {
        if (data == null) {
            data = new JSONObject();
        }
        // Writes into the passed object itself and overwrites any existing "type" entry. With type
        // 3 and {"a":1}, the result holds "a":1 and "type":3.
        data.put(KEY_TYPE, type);
        return data.toJSONString();
    }
}
