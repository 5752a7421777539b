/*
 * A read-only reply with no setters; callers reach the SDK parameters through
 * getData().getDataWx(), and each level is null until filled.
 */
package com.brarofen.common.bean;

/**
 * 人脸认证初始化的返回：dataWx 为认证 SDK 需要的参数
 */
public class FaceRiskCertifyInitBean {
    private int error;
    private String error_msg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Wraps only dataWx; a reply without it leaves getDataWx null.
     */
    public static class DataBean {
        private DataWxBean dataWx;

        public DataWxBean getDataWx() {
            return dataWx;
        }
    }

    /**
     * Five strings kept as received; nothing here checks, combines or signs them.
     */
    public static class DataWxBean {
        private String faceId;
        private String orderNo;
        private String nonce;
        private String userId;
        private String sign;

        public String getFaceId() {
            return faceId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getNonce() {
            return nonce;
        }

        public String getUserId() {
            return userId;
        }

        public String getSign() {
            return sign;
        }
    }
}
