/*
 * Carries only its type code. parseData reads nothing, so the type comes from the constructor, and
 * packData's empty object serializes to just the type entry.
 */
package com.brarofen.nim.demo.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 实时会话（RTS）的通知消息：只带它的类型码
 */
public class RTSAttachment extends CustomAttachment {

    public RTSAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }
}
