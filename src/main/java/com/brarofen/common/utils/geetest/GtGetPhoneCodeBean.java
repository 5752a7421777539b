package com.brarofen.common.utils.geetest;

import java.io.Serializable;

/**
 * 极验验证后取短信验证码（LoginApiService.gtRequestCode）的返回；调用方不读取其内容
 */
public class GtGetPhoneCodeBean implements Serializable {
}
