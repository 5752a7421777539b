/*
 * Adds the mobile number and a purpose field g to the three inherited captcha fields, and
 * serialises all five into one JSON object in toString.
 */
package com.brarofen.common.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取短信验证码的请求参数；toString 给出加密前的 JSON
 */
public class RequestCodeBean extends BaseGeetestRequestCodeBean {
    String mobile;
    // 验证码用途，登录为 "sms_login"
    String g = "";

    public RequestCodeBean(String mobile, String captcha_id, String lot_number, String pass_token) {
        super(captcha_id, lot_number, pass_token);
        this.mobile = mobile;
    }

    /**
     * Call before toString; passing null drops "g" from the JSON, since JSONObject.put removes a
     * key given null.
     */
    public void setG(String g) {
        this.g = g;
    }

    @Override
    public String toString() {
        try {
            // Without setG the object carries "g":"", so mobile "m" gives mobile "m", g "" and
            // then the three captcha values.
            return new JSONObject()
                    .put("mobile", mobile)
                    .put("g", g)
                    .put("captcha_id", captcha_id)
                    .put("lot_number", lot_number)
                    .put("pass_token", pass_token)
                    .toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
