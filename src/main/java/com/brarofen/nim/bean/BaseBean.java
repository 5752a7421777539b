/*
 * Read-only: there are no setters, so the fields are set only by parsing.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 只带结果的接口返回（领取家将礼物、IM 开关、应用评分、分享聊天背景）：error 为 0 表示成功，error_msg 为服务端文案
 */
public class BaseBean implements Serializable {
    private int error;
    private String error_msg;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }
}
