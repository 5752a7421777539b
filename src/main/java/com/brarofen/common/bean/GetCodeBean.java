/*
 * Holds four request values, set once in the constructor, and serialises them in toString.
 */
package com.brarofen.common.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取短信验证码的请求参数（不带极验字段）；toString 给出加密前的 JSON
 */
public class GetCodeBean {
    String token;
    String mobile;
    String country_code;
    String platform;

    public GetCodeBean(String token, String mobile, String country_code, String platform) {
        this.token = token;
        this.mobile = mobile;
        this.country_code = country_code;
        this.platform = platform;
    }

    @Override
    public String toString() {
        try {
            // Each value goes under its field name, so token "t", mobile "m", country_code "86"
            // and platform "p" give an object with those four pairs; a null value leaves its key
            // out, since JSONObject.put removes a key given null.
            return new JSONObject()
                    .put("token", token)
                    .put("mobile", mobile)
                    .put("country_code", country_code)
                    .put("platform", platform)
                    .toString();
        } catch (JSONException e) {
            // Any JSONException yields an empty string instead of partial JSON.
            return "";
        }
    }
}
