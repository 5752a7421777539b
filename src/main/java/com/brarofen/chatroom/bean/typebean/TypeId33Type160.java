/*
 * Wraps a data object with a string id and a nested user-info object whose only field is a
 * nickname.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type160 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private UserInfoBean user_info;

        public String getId() {
            return id;
        }
        /**
         * Null when never set, so code reaching the nickname must check this value before calling
         * getNickname().
         */
        public UserInfoBean getUser_info() {
            return user_info;
        }

        public static class UserInfoBean implements Serializable {
            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }
    }
}
