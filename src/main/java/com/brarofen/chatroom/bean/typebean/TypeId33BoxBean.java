/*
 * Models a box push with three levels of nesting. The top level holds a cid and a DataBean.
 * DataBean holds a crit flag, self, the sender's SocketUserInfo, the box name, number and icon,
 * and a list of GiftinfoBean. Each GiftinfoBean describes one gift and lists UsersBean entries
 * with num, nickname and color. A reader walks data, then giftinfo, then users.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;
import java.util.List;

public class TypeId33BoxBean implements Serializable {
    private int cid;
    private DataBean data;

    public int getCid() {
        return cid;
    }
    public DataBean getData() {
        return data;
    }

    /**
     * Any level of the nesting may be null, so code walking getData().getGiftinfo() and then each
     * getUsers() needs a null check at each step.
     */
    public static class DataBean implements Serializable {
        /**
         * Following the JavaBeans boolean convention, the getter for ifACrit is named isIfACrit.
         */
        private boolean ifACrit;
        /**
         * self is an int, not a boolean, so callers compare it against a number rather than
         * testing it as a flag.
         */
        private int self;
        private List<GiftinfoBean> giftinfo;
        private SocketUserInfo userinfo;
        private String boxname;
        private int boxnum;
        private String box_icon;

        public boolean isIfACrit() {
            return ifACrit;
        }
        public int getSelf() {
            return self;
        }
        public List<GiftinfoBean> getGiftinfo() {
            return giftinfo;
        }
        public SocketUserInfo getUserinfo() {
            return userinfo;
        }
        public String getBoxname() {
            return boxname;
        }
        public int getBoxnum() {
            return boxnum;
        }
        public String getBox_icon() {
            return box_icon;
        }

        public static class GiftinfoBean implements Serializable {
            private List<UsersBean> users;
            private String giftname;
            private String giftpic;
            /**
             * grade is held as a String, so ordering grades needs an explicit parse or lookup;
             * plain string comparison does not order them numerically.
             */
            private String grade;

            public List<UsersBean> getUsers() {
                return users;
            }
            public String getGiftname() {
                return giftname;
            }
            public String getGiftpic() {
                return giftpic;
            }
            public String getGrade() {
                return grade;
            }

            /**
             * num is an int and reads 0 when absent, so a zero count and a missing value look the
             * same.
             */
            public static class UsersBean implements Serializable {
                private int num;
                private String nickname;
                private String color;

                public int getNum() {
                    return num;
                }
                public String getNickname() {
                    return nickname;
                }
                public String getColor() {
                    return color;
                }
            }
        }
    }
}
