package com.brarofen.android.entity.base;

/**
 * The base library's name for the common response envelope (error, error_msg, a list as data, isOk()).
 */
public class BaseListBean1<T> extends com.brarofen.common.bean.base.BaseListBean1<T> {
}
