/*
 * Marks a truth-or-dare question in private chat; it carries no fields, so parsing ignores the
 * JSON and packing yields an empty object, leaving the type as the only content.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 真心话大冒险私聊的题目
 */
public class WhiteLieTipsQuestionAttachment extends CustomAttachment {

    public WhiteLieTipsQuestionAttachment() {
        super(BaseCustomAttachmentType.WHITE_LIE_QUESTION);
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
