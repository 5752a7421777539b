/*
 * Holds a phone number and a verification code; the fields are package-private and leave the class
 * only through toString, so that string's exact format is what gets encrypted.
 */
package com.brarofen.common.bean.login;

/**
 * 验证码登录的手机号与验证码；登录参数由 toString 拼出，再经 RSA 加密上传
 */
public class PhoneLoginBean {
    String user;
    String ma;

    public PhoneLoginBean(String user, String ma) {
        this.user = user;
        this.ma = ma;
    }

    @Override
    public String toString() {
        return "PhoneLoginBean{" +
                "user='" + user + '\'' +
                ", ma='" + ma + '\'' +
                '}';
    }
}
