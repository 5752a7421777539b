package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 绑定状态列表接口（getBindList）的返回
 */
public class BindStatusListBean implements Serializable {
}
