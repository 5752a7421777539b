package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 家将升级提示是否展示的接口（checkKnighthoodTip / checkKnighthoodTipShow）的返回：error 为 0 时展示
 */
public class IsKnighthoodShowBean extends BaseBean implements Serializable {
}
