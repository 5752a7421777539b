/*
 * Fields are package-private, so subclasses in this package, such as RequestCodeBean, read them
 * directly when building JSON.
 */
package com.brarofen.common.bean;

/**
 * 极验验证通过后随请求一起提交的三个字段
 */
public class BaseGeetestRequestCodeBean {
    String captcha_id;
    String lot_number;
    String pass_token;

    public BaseGeetestRequestCodeBean(String captcha_id, String lot_number, String pass_token) {
        this.captcha_id = captcha_id;
        this.lot_number = lot_number;
        this.pass_token = pass_token;
    }
}
