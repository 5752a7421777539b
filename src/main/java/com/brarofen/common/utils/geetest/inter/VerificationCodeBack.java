/*
 * The result of a request made after Geetest verification: success, or failure with the server's
 * code, data and message.
 */
package com.brarofen.common.utils.geetest.inter;

import com.brarofen.common.bean.login.Login;

/**
 * 极验验证后的请求（取验证码、账号密码登录）的结果：失败时带服务端的 code、data（可为 null）与提示
 */
public interface VerificationCodeBack {
    void verificationsuccess();

    void verificationfails(int code, Login.DataBean data, String message);
}
