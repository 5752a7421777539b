package com.brarofen.group.bean;

/**
 * The group module's name for the common response envelope (code, message, data, isOk()).
 */
public class BaseBean2<T> extends com.brarofen.common.bean.base.BaseBean2<T> {
}
