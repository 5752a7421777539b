package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 私聊检查接口（checkImChatV2）的返回
 */
public class CheckImChatBean implements Serializable {
}
