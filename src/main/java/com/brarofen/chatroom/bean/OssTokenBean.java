/*
 * Gson fills the three credential strings, matching each field to the JSON key named in its
 * SerializedName annotation, and the getters return them unchanged.
 */
package com.brarofen.chatroom.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Temporary OSS upload credentials. The server sends the keys capitalised.
 */
public class OssTokenBean implements Serializable {
    /**
     * Under Gson's default naming, removing these annotations would leave all three fields null,
     * because the incoming keys differ in case.
     */
    @SerializedName("AccessKeyId")
    private String accessKeyId;
    @SerializedName("AccessKeySecret")
    private String accessKeySecret;
    @SerializedName("SecurityToken")
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }
    public String getAccessKeySecret() {
        return accessKeySecret;
    }
    public String getSecurityToken() {
        return securityToken;
    }
}
