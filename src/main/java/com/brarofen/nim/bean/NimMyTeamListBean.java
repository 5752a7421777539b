package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 我的群组列表接口（getMyGroupList）的返回
 */
public class NimMyTeamListBean implements Serializable {
}
