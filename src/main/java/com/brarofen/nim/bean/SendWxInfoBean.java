/*
 * Read-only reply for the WeChat ID prompt bar. The one exception is wx, which has a setter, so it
 * is the only value a caller can replace after parsing.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 私聊里发送微信号的提示条（getWxInfo）：wx 为已存的微信号，为空时显示 writetext 引导填写，否则显示 sendtext 发送；desc 为说明
 */
public class SendWxInfoBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * A missing key leaves this null, so test for both null and empty when choosing between
         * writetext and sendtext.
         */
        private String wx;
        private String writetext;
        private String sendtext;
        private String desc;

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public String getWritetext() {
            return writetext;
        }

        public String getSendtext() {
            return sendtext;
        }

        public String getDesc() {
            return desc;
        }
    }
}
