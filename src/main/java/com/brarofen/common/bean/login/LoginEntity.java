/*
 * Immutable pair of the account and password the user typed, kept until the captcha check passes
 * and then used to log in.
 */
package com.brarofen.common.bean.login;

/**
 * 账号密码登录时输入的账号与密码，过极验验证后再用来登录
 */
public class LoginEntity {
    public final String username;
    public final String password;

    public LoginEntity(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
