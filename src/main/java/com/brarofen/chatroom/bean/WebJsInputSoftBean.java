package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class WebJsInputSoftBean implements Serializable {
    private String extraDate;
    private OssBean oss;

    public String getExtraDate() {
        return extraDate;
    }
    public OssBean getOss() {
        return oss;
    }

    public static class OssBean implements Serializable {
        private String bucket;
        private String fileName;
        private String imgHost;
        private String accessKeySecret;
        private String accessKeyId;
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
        public String getAccessKeySecret() {
            return accessKeySecret;
        }
        public String getAccessKeyId() {
            return accessKeyId;
        }
        public String getEndpoint() {
            return endpoint;
        }
    }
}
