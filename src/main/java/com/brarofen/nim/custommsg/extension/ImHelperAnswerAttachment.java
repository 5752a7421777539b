/*
 * Wraps the helper's answer in a custom message by nesting an ImHelperQuestResp under the key
 * data. parseData turns that object into the bean, and packData turns the bean back into JSON.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.bean.ImHelperQuestResp;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 小助手回复私信：data 为小助手的回答
 */
public class ImHelperAnswerAttachment extends CustomAttachment {

    private ImHelperQuestResp imAnswerData;

    public ImHelperAnswerAttachment() {
        super(BaseCustomAttachmentType.APP_IM_HELPER);
    }

    @Override
    protected void parseData(JSONObject data) {
        JSONObject answer = data.getJSONObject("data");
        // A missing data object leaves the answer null instead of throwing, so callers of
        // getImAnswerData must check for null.
        imAnswerData = answer == null ? null : answer.toJavaObject(ImHelperQuestResp.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // JSONObject.toJSON turns the bean into a JSON object through its getter, and a null
        // answer is stored as null.
        data.put("data", imAnswerData == null ? null : JSONObject.toJSON(imAnswerData));
        return data;
    }

    public ImHelperQuestResp getImAnswerData() {
        return imAnswerData;
    }

    public void setImAnswerData(ImHelperQuestResp imAnswerData) {
        this.imAnswerData = imAnswerData;
    }
}
