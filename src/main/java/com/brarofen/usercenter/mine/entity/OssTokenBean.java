/*
 * Holds the three STS credential strings for an OSS upload; the field names keep their capitals,
 * and a by-name reader matches keys case-sensitively.
 */
package com.brarofen.usercenter.mine.entity;

/**
 * Temporary OSS upload credentials (Oss/sts).
 */
public class OssTokenBean {
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }
}
