/*
 * Holds seven read-only strings: bucket, fileName, imgHost, endpoint, accessKeyId, accessKeySecret
 * and stsToken. Nothing in the class assigns them, so each stays null unless filled by reflection,
 * and a caller must check every one before using them together.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * 网页输入框上传文件用的 OSS 参数：bucket、文件名前缀、图片域名与临时凭证
 */
public class WebJsInputSoftOssBean implements Serializable {
    private String bucket;
    private String fileName;
    private String imgHost;
    private String accessKeyId;
    private String accessKeySecret;
    private String stsToken;
    private String endpoint;

    public String getBucket() {
        return bucket;
    }
    public String getFileName() {
        return fileName;
    }
    public String getImgHost() {
        return imgHost;
    }
    public String getAccessKeyId() {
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
