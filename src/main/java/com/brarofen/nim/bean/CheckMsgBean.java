package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 私聊消息内容检查接口（checkChatMsg）的返回
 */
public class CheckMsgBean implements Serializable {
}
