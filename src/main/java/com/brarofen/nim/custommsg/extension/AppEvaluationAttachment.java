/*
 * Marks a custom message of the app evaluation type that has no fields. parseData ignores its
 * input, and packData returns a new, empty JSON object.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * app 评价邀请
 */
public class AppEvaluationAttachment extends CustomAttachment {

    public AppEvaluationAttachment() {
        super(BaseCustomAttachmentType.APP_EVALUATION);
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
