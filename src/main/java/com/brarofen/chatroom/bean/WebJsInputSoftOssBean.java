package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class WebJsInputSoftOssBean implements Serializable {
    private int accessKeyId;
    private String accessKeySecret;
    private String stsToken;
    private String endpoint;

    public int getAccessKeyId() {
        return accessKeyId;
    }
    public String getAccessKeySecret() {
        return accessKeySecret;
    }
    public String getStsToken() {
        return stsToken;
    }
    public String getEndpoint() {
        return endpoint;
    }
}
