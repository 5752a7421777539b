/*
 * A custom message of the follow back type with no payload: parseData reads nothing, and packData
 * returns a new, empty JSON object on each call.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 回关消息：对方关注了你
 */
public class FollowBackAttachment extends CustomAttachment {

    public FollowBackAttachment() {
        super(BaseCustomAttachmentType.FOLLOW_BACK_MESSAGE);
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }
}
