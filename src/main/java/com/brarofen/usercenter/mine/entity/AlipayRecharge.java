/*
 * Holds the pay answer's data block; every field is read only through getters and there are no
 * setters, so values come only from parsing the answer.
 */
package com.brarofen.usercenter.mine.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The pay server's WeChat order for a diamond recharge (wxpay/pay): data holds the fields WeChat's
 * pay request is built from.
 */
public class AlipayRecharge {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * timestamp is a String here, so it is passed on as text with no numeric parsing.
         */
        private String timestamp;
        private String sign;
        /**
         * package is a Java keyword, so the field is named packageX and this annotation maps it to
         * the JSON key package.
         */
        @SerializedName("package")
        private String packageX;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getPackageX() {
            return packageX;
        }
    }
}
