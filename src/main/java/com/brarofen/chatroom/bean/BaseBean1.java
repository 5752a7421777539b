package com.brarofen.chatroom.bean;

/**
 * The chat room's name for the common response envelope (error, error_msg, data, isOk()).
 */
public class BaseBean1<T> extends com.brarofen.common.bean.base.BaseBean1<T> {
}
