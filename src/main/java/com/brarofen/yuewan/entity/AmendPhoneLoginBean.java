package com.brarofen.yuewan.entity;

/**
 * The phone, code and new password that AmendActivity encrypts into the smslogin payload; the
 * payload is built from toString.
 */
public class AmendPhoneLoginBean {
    String user;
    String ma;
    String pwd;

    public AmendPhoneLoginBean(String user, String ma, String pwd) {
        this.user = user;
        this.ma = ma;
        this.pwd = pwd;
    }

    @Override
    public String toString() {
        return "AmendPhoneLoginBean{" +
                "user='" + user + '\'' +
                ", ma='" + ma + '\'' +
                ", pwd='" + pwd + '\'' +
                '}';
    }
}
