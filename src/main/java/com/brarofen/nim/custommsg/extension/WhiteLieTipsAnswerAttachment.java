/*
 * Marks a truth-or-dare answer in private chat with no payload: parseData reads nothing and
 * packData returns an empty JSON object, so only the type travels.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 真心话大冒险私聊的答案
 */
public class WhiteLieTipsAnswerAttachment extends CustomAttachment {

    public WhiteLieTipsAnswerAttachment() {
        super(BaseCustomAttachmentType.WHITE_LIE_ANSWER);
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
