/*
 * Wraps a data object holding an integer beginning_active value and an active_url string.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type28 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * A plain int; nothing here ties its value to whether active_url is set.
         */
        private int beginning_active;
        private String active_url;

        public int getBeginning_active() {
            return beginning_active;
        }
        public String getActive_url() {
            return active_url;
        }
    }
}
