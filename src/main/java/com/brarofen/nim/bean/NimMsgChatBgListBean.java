package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 聊天背景列表接口（getBackgroundList）的返回
 */
public class NimMsgChatBgListBean implements Serializable {
}
