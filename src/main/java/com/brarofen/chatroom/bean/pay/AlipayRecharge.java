/*
 * Holds a recharge response: an int error with error_msg and tips, and a data block with two limit
 * flags, a money string and the string fields noncestr, appid, sign, partnerid, prepayid,
 * timestamp and packageX.
 */
package com.brarofen.chatroom.bean.pay;

import java.io.Serializable;

public class AlipayRecharge implements Serializable {
    private int error;
    private DataBean data;
    private String error_msg;
    private String tips;

    public int getError() {
        return error;
    }
    /**
     * Returns null when no data block was assigned, so check it before reading any of its fields.
     */
    public DataBean getData() {
        return data;
    }
    public String getError_msg() {
        return error_msg;
    }
    public String getTips() {
        return tips;
    }

    public static class DataBean implements Serializable {
        private boolean limited_diamond;
        private boolean limited_number;
        private String money;
        private String noncestr;
        private String appid;
        private String sign;
        private String partnerid;
        private String prepayid;
        private String timestamp;
        private String packageX;

        public boolean isLimited_diamond() {
            return limited_diamond;
        }
        public boolean isLimited_number() {
            return limited_number;
        }
        public String getMoney() {
            return money;
        }
        public String getNoncestr() {
            return noncestr;
        }
        public String getAppid() {
            return appid;
        }
        public String getSign() {
            return sign;
        }
        public String getPartnerid() {
            return partnerid;
        }
        public String getPrepayid() {
            return prepayid;
        }
        /**
         * timestamp and money are kept as strings, not numbers, so a caller that needs arithmetic
         * must parse them and handle a parse failure.
         */
        public String getTimestamp() {
            return timestamp;
        }
        public String getPackageX() {
            return packageX;
        }
    }
}
