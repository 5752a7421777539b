package com.brarofen.commonservice.chartroom.bean;

import org.json.JSONObject;

/**
 * What an H5 pop hands to its page: a type and its JSON data.
 */
public class H5ParameterBean {
    private int type;
    private JSONObject data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
