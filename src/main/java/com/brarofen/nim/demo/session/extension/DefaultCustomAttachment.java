/*
 * Keeps an unrecognised payload as JSON text under type 0.
 */
package com.brarofen.nim.demo.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 未识别类型的自定义消息：类型为 0，原样保存内容
 */
public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        super(0);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.toJSONString();
    }

    @Override
    protected JSONObject packData() {
        // Before any parseData call, content is null and an empty object is sent. Otherwise the
        // saved text is parsed again on each call.
        return content == null ? new JSONObject() : JSON.parseObject(content);
    }
}
