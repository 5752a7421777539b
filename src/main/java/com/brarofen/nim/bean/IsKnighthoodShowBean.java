package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 家将升级提示是否展示的接口（checkKnighthoodTip / checkKnighthoodTipShow）的返回
 */
public class IsKnighthoodShowBean implements Serializable {
}
