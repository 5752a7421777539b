package com.brarofen.group.bean;

/**
 * The group module's name for the envelope of the game-info answers (error, error_msg, data,
 * isOk()).
 */
public class BaseBean<T> extends com.brarofen.common.bean.base.BaseBean1<T> {
}
