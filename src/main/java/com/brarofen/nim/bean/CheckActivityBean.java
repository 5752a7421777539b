package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 房间活动检查接口（checkActivity）的返回
 */
public class CheckActivityBean implements Serializable {
}
