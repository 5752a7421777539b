package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 云信登录信息：服务端给出的云信账号、token 与 appkey；error 为 0 时有效
 */
public class LoginBean implements Serializable {
    public int error;
    public int accid;
    public String token;
    public String appkey;
}
