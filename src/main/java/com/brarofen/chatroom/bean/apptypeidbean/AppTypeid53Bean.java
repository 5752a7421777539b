/*
 * Wraps one data block that bundles room and user ints (cid, type, drawerUserId, userId, cd,
 * price, likeCount), several strings and a list of indexed words. All fields are read only through
 * getters, so ints read 0 and the strings and the list null until assigned. The nested DataBean
 * and WordBean implement Serializable so that Java serialization of the outer object can reach
 * them without failing.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;
import java.util.List;

public class AppTypeid53Bean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int cid;
        private int type;
        private String msg;
        private String userName;
        private int drawerUserId;
        private String userHeadImg;
        private int cd;
        private int userId;
        private String userDrawResult;
        private List<WordBean> word;
        private int price;
        private int likeCount;

        public int getCid() {
            return cid;
        }
        public int getType() {
            return type;
        }
        public String getMsg() {
            return msg;
        }
        public String getUserName() {
            return userName;
        }
        public int getDrawerUserId() {
            return drawerUserId;
        }
        public String getUserHeadImg() {
            return userHeadImg;
        }
        public int getCd() {
            return cd;
        }
        public int getUserId() {
            return userId;
        }
        public String getUserDrawResult() {
            return userDrawResult;
        }
        /**
         * Returns the list itself rather than a copy, and it may be null, so check it before
         * iterating.
         */
        public List<WordBean> getWord() {
            return word;
        }
        public int getPrice() {
            return price;
        }
        public int getLikeCount() {
            return likeCount;
        }

        public static class WordBean implements Serializable {
            private int index;
            private String word;

            /**
             * index and word are separate fields; nothing here ties index to the word's position
             * in the list, so read both.
             */
            public int getIndex() {
                return index;
            }
            public String getWord() {
                return word;
            }
        }
    }
}
