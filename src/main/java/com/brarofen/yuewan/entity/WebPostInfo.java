/*
 * Wraps public data holding a postId and a User; every User field except headerImage is private
 * with a getter only, so only a direct field write changes it, and unwritten values read 0 or
 * null.
 */
package com.brarofen.yuewan.entity;

public class WebPostInfo {

    public Data data;

    public static class Data {
        private int postId;
        private User userInfo;

        public int getPostId() {
            return postId;
        }

        public User getUserInfo() {
            return userInfo;
        }

    }

    public static class User {
        public String headerImage;

        private String userName;
        private int userSex;
        private int userAge;
        private int uid;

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
