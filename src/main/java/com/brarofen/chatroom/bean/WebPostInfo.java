/*
 * Wraps a post payload: a public data object holding a post id and a nested user with uid, name,
 * header image, sex and age, all exposed through getters with no setters.
 */
package com.brarofen.chatroom.bean;

public class WebPostInfo {


    /**
     * This field is public and mutable, and it stays null when no data object is supplied. Callers
     * must check it before reading the post id or user.
     */
    public Data data;

    public static class Data {
        private String postId;
        private User userInfo;

        public String getPostId() {
            return postId;
        }

        public User getUserInfo() {
            return userInfo;
        }
    }

    public static class User {
        private int uid;
        private String userName;
        /**
         * This field is public, unlike its siblings, so it can be read or overwritten directly as
         * well as through getHeaderImage.
         */
        public String headerImage;
        private int userSex;
        private int userAge;

        public String getHeaderImage() {
            return headerImage;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserSex() {
            return userSex;
        }

        public int getUserAge() {
            return userAge;
        }

        public int getUid() {
            return uid;
        }

    }
}
