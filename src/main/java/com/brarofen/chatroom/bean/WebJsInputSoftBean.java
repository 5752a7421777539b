package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class WebJsInputSoftBean implements Serializable {
    private String extraDate;
    private WebJsInputSoftOssBean oss;

    public String getExtraDate() {
        return extraDate;
    }
    public WebJsInputSoftOssBean getOss() {
        return oss;
    }
}
