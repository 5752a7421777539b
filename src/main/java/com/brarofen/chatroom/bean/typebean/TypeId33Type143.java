/*
 * Holds a payload object and a platform number, both read only through getters. The payload adds
 * its own fields to the channel key and frame-rate list it inherits from TypeId33Type143Data.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type143 implements Serializable {
    private DataBean data;
    /**
     * Zero when never set, because no setter or constructor exists to give it a value.
     */
    private int platform;

    public DataBean getData() {
        return data;
    }
    public int getPlatform() {
        return platform;
    }

    /** The share answer: agree (with the channel key and frame rates), mute, ... */
    public static class DataBean extends TypeId33Type143Data implements Serializable {
        private String typeid;
        private int uid;
        /**
         * Read through is_show_chat_floating_window(); it is false when never set.
         */
        private boolean _show_chat_floating_window;
        private int mute;

        public String getTypeid() {
            return typeid;
        }
        public int getUid() {
            return uid;
        }
        public boolean is_show_chat_floating_window() {
            return _show_chat_floating_window;
        }
        public int getMute() {
            return mute;
        }
    }
}
