package com.brarofen.common.bean.login;

import java.io.Serializable;

/**
 * 旧的取验证码接口（YueWanService.requestCode 四参数版）的返回；调用方不读取其内容
 */
public class VerficationBean implements Serializable {
}
