package com.brarofen.android.entity.base;

/**
 * The base library's name for the common response envelope (error, error_msg, data, isOk()).
 */
public class BaseBean1<T> extends com.brarofen.common.bean.base.BaseBean1<T> {
}
