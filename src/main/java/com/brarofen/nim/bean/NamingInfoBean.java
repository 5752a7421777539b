package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 冠名信息接口（checkNamingInfo）的返回
 */
public class NamingInfoBean implements Serializable {
}
