package com.brarofen.common.bean;

import java.io.Serializable;

/**
 * 列表页之间传递的数据（图片、文件、成员等）的共同父类：整个列表作为 Serializable 放进 Intent
 */
public class BaseCommonBean implements Serializable {
}
