/*
 * Exposes its data object as a public field; that object holds two user records, a head image
 * string and a trade number string.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type40 implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        private UserinfoBean userinfo;
        /**
         * Has the same fields as userinfo but is a different nested type, so one cannot be
         * assigned to the other or passed where the other is expected.
         */
        private Userinfo2Bean userinfo2;
        private String img_head;
        /**
         * Kept as a string, so no numeric parsing or validation happens here.
         */
        private String tradeno;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }
        public Userinfo2Bean getUserinfo2() {
            return userinfo2;
        }
        public String getImg_head() {
            return img_head;
        }
        public String getTradeno() {
            return tradeno;
        }

        public static class UserinfoBean implements Serializable {
            private String avatar;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }
            public String getNickname() {
                return nickname;
            }
        }

        /**
         * A separate class from UserinfoBean even though the fields match; a change to one is not
         * applied to the other.
         */
        public static class Userinfo2Bean implements Serializable {
            private String avatar;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }
            public String getNickname() {
                return nickname;
            }
        }
    }
}
