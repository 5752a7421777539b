package com.brarofen.chatroom.bean;

/**
 * The chat room's name for the parameters handed to an H5 page (type and data).
 */
public class H5ParamsBean<T> extends com.brarofen.yuewan.entity.H5ParamsBean<T> {

    public H5ParamsBean(int type, T data) {
        super(type, data);
    }
}
