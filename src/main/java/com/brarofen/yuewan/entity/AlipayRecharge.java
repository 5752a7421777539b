/*
 * Holds a payment reply read from JSON by field name: error and error_msg give the outcome, tips
 * an extra line of text, and data either the payment parameters or the money figure. Only getters
 * are offered.
 */
package com.brarofen.yuewan.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The server's reply to YueWanService.wxpay1/wxpay2: the WeChat Pay request on success (error 0);
 * for error 8, data holds the missing money; tips is the server's second line of text for a limited
 * recharge.
 */
public class AlipayRecharge {

    private int error;
    private String error_msg;
    private String tips;
    private DataBean data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getTips() {
        return tips;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The payment parameters appid, partnerid, prepayid, noncestr, timestamp, sign and package are
     * all kept as strings.
     */
    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;
        private boolean limited_diamond;
        private boolean limited_number;
        /**
         * The JSON key "package" is a Java keyword, so SerializedName maps it onto packageX.
         */
        @SerializedName("package")
        private String packageX;
        /**
         * Read through getMoney for the error 8 case, where the payment fields are not what the
         * caller needs.
         */
        private String money;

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

        public String getMoney() {
            return money;
        }

        /**
         * error 7：钻石充值已达上限
         */
        public boolean isLimited_diamond() {
            return limited_diamond;
        }

        /**
         * error 7：充值次数已达上限
         */
        public boolean isLimited_number() {
            return limited_number;
        }
    }
}
