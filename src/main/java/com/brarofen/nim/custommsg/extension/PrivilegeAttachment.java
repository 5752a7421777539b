/*
 * Holds a privilege notice as a list of JSON objects under the key data; parseData turns the JSON
 * array into a list and packData puts that list back under the same key.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

import java.util.List;

/**
 * 特权通知：data 为获得的特权
 */
public class PrivilegeAttachment extends CustomAttachment {

    private List<JSONObject> data;

    public PrivilegeAttachment() {
        super(BaseCustomAttachmentType.PRIVILEGE);
    }

    @Override
    protected void parseData(JSONObject data) {
        JSONArray array = data.getJSONArray("data");
        // A missing array leaves the field null instead of an empty list, and getData then returns
        // null.
        this.data = array == null ? null : array.toJavaList(JSONObject.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("data", this.data);
        return data;
    }

    public List<JSONObject> getData() {
        return data;
    }
}
