/*
 * Reply for one room; its data reuses AppNewListBean.DataBean, and setData is its only setter.
 */
package com.brarofen.common.bean;

/**
 * 单个房间信息的返回
 */
public class ItemChatRoomInfoBean {
    private int error;
    private String error_msg;
    private AppNewListBean.DataBean data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public AppNewListBean.DataBean getData() {
        return data;
    }

    public void setData(AppNewListBean.DataBean data) {
        this.data = data;
    }
}
