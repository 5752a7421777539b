package com.brarofen.chatroom.bean;

/**
 * The chat room's name for the common list envelope (error, error_msg, data list, isOk()).
 */
public class BaseListBean1<T> extends com.brarofen.common.bean.base.BaseListBean1<T> {
}
