package com.brarofen.common.bean.login;

import java.io.Serializable;

/**
 * 用户中心短信登录（LoginApiService.loginFromServer）返回的 data；调用方不读取其内容
 */
public class LoginBean implements Serializable {
}
