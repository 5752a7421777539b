package com.brarofen.android.entity.base;

/**
 * The base library's name for the common response envelope (code, message, a list as data, isOk()).
 */
public class BaseListBean2<T> extends com.brarofen.common.bean.base.BaseListBean2<T> {
}
