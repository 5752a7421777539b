/*
 * Wraps a data object with nickname, avatar and svga_app strings plus a uid.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type52 implements Serializable {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {
        private String nickname;
        private String avatar;
        private String svga_app;
        /**
         * Public with no getter, unlike the other three fields, so callers read it directly; it is
         * 0 when never set.
         */
        public int uid;

        public String getNickname() {
            return nickname;
        }
        public String getAvatar() {
            return avatar;
        }
        public String getSvga_app() {
            return svga_app;
        }
    }
}
