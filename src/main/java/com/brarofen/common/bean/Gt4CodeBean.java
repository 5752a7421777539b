/*
 * Holds the five string values of a finished captcha check as public fields, all set together by
 * the one constructor.
 */
package com.brarofen.common.bean;

public class Gt4CodeBean {
    // 验证id
    public String captcha_id;
    // 验证流水号
    public String lot_number;
    // 验证通过标识
    public String pass_token;
    // 验证时间
    public String gen_time;
    // 验证通过数据
    public String captcha_output;

    public Gt4CodeBean(String captcha_id, String lot_number, String pass_token, String gen_time, String captcha_output) {
        this.captcha_id = captcha_id;
        this.lot_number = lot_number;
        this.pass_token = pass_token;
        this.gen_time = gen_time;
        this.captcha_output = captcha_output;
    }

    @Override
    public String toString() {
        return "Gt4CodeBean{" +
                "captcha_id='" + captcha_id + '\'' +
                ", lot_number='" + lot_number + '\'' +
                '}';
    }
}
