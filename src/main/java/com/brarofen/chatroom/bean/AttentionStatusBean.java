/*
 * Reads one follow flag from a nested info object. info may be null, and an unset flag reads as
 * false.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class AttentionStatusBean implements Serializable {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {
        private boolean follow;

        public boolean isFollow() {
            return follow;
        }
    }
}
