package com.brarofen.chatroom;

import java.io.Serializable;

/**
 * 狼人杀首页列表接口的返回（本工程的代码只取这个类型，不读它的字段）。
 */
public class WolfHomePageBean implements Serializable {
}
