package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 私聊设置页的用户资料接口（getUserInfo）的返回
 */
public class ImSettingUserInfoBean implements Serializable {
}
