/*
 * Base for custom attachments. Subclasses fill in parseData and packData, while this class holds
 * the type code and produces the wire JSON through CustomAttachParser.packData.
 */
package com.brarofen.nim.demo.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件的基类：type 是消息类型码，内容与 type 同在一个 JSON 对象里
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * A null object is skipped, so parseData never sees null.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        // The send flag is not used; the same JSON is produced either way.
        return CustomAttachParser.packData(type, packData());
    }

    public int getType() {
        return type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
