package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 聊天背景分类接口（getBackgroundClassifyList）的返回
 */
public class NimMsgChatBgClassifyBean implements Serializable {
}
