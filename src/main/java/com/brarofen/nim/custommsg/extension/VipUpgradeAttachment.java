/*
 * Holds a VIP level upgrade: the upgraded user's uid and a list of JSON objects describing the
 * upgrade. parseData reads both and packData writes them back under uid and data.
 */
package com.brarofen.nim.custommsg.extension;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brarofen.nim.custommsg.BaseCustomAttachmentType;
import com.brarofen.nim.demo.session.extension.CustomAttachment;

import java.util.List;

/**
 * VIP 等级升级通知：升级的用户 uid 与升级内容 data
 */
public class VipUpgradeAttachment extends CustomAttachment {

    private int uid;
    private List<JSONObject> data;

    public VipUpgradeAttachment() {
        super(BaseCustomAttachmentType.VIP_LEVEL_UPGRADE);
    }

    @Override
    protected void parseData(JSONObject data) {
        uid = data.getIntValue("uid");
        JSONArray array = data.getJSONArray("data");
        // A missing data array gives a null list, not an empty one; a missing uid reads as 0.
        this.data = array == null ? null : array.toJavaList(JSONObject.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("data", this.data);
        return data;
    }

    public int getUid() {
        return uid;
    }

    public List<JSONObject> getData() {
        return data;
    }
}
