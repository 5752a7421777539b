/*
 * Carries temporary OSS upload credentials. The three credential fields are filled only by
 * parsing, since they have no setters, while the endpoint and bucket are set afterwards through
 * setters.
 */
package com.brarofen.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 阿里云 OSS 上传用的临时凭证（服务端的键名首字母大写）
 */
public class OssTokenBean implements Serializable {
    /**
     * Gson reads these three fields from capitalised keys, so the Java field names can differ from
     * the JSON.
     */
    @SerializedName("AccessKeyId")
    private String accessKeyId;
    @SerializedName("AccessKeySecret")
    private String accessKeySecret;
    @SerializedName("SecurityToken")
    private String securityToken;
    /** 上传用的 OSS 端点与存储桶，由上传方设置 */
    private String endPoint;
    /**
     * Not annotated, so it stays null after parsing unless the JSON happens to use this exact key.
     */
    private String bucketName;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }
}
