/*
 * Maps the authentication result message to and from JSON using the keys id and time, which are
 * read back through getters only.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

/**
 * 申请认证的验证结果：认证 id 与发出时间 time（秒）
 */
public class AuthenticationAttachment extends CustomAttachment {

    private int id;
    private long time;

    public AuthenticationAttachment() {
        super(BaseCustomAttachmentType.AUTHENTICATION);
    }

    @Override
    protected void parseData(JSONObject data) {
        // getIntValue and getLongValue turn a missing key into 0, so an absent id or time reads as
        // 0 instead of throwing.
        id = data.getIntValue("id");
        time = data.getLongValue("time");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("id", id);
        data.put("time", time);
        return data;
    }

    public int getId() {
        return id;
    }

    public long getTime() {
        return time;
    }
}
