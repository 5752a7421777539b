package com.brarofen.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 阿里云 OSS 上传用的临时凭证（服务端的键名首字母大写）
 */
public class OssTokenBean implements Serializable {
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
