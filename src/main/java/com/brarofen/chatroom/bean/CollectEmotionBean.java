/*
 * Wraps one data object that describes a collected emotion: a url, a float ratio and an integer
 * fee.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class CollectEmotionBean implements Serializable {
    private DataBean data;
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String url;
        /**
         * Stored as a float, so a fractional ratio such as 1.5 is kept and not truncated.
         */
        private float ratio;
        private int fee;

        public String getUrl() {
            return url;
        }
        public float getRatio() {
            return ratio;
        }
        public int getFee() {
            return fee;
        }
    }
}
