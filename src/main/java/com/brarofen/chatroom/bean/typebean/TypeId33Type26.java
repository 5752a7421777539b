/*
 * Wraps a data object that combines a SocketUserInfo with the gift user name, task name, gift name
 * and gift count it inherits from LotteryBean.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class TypeId33Type26 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** The lottery message: the winner (userInfo) and the lottery itself. */
    public static class DataBean extends LotteryBean implements Serializable {
        private SocketUserInfo userInfo;

        public SocketUserInfo getUserInfo() {
            return userInfo;
        }
    }

    /**
     * Base class of DataBean, so each getter here can also be called on a DataBean; giftNum is 0
     * and the strings are null when never set.
     */
    public static class LotteryBean implements Serializable {
        private String giftUserName;
        private String taskName;
        private String gift;
        private int giftNum;

        public String getGiftUserName() {
            return giftUserName;
        }
        public String getTaskName() {
            return taskName;
        }
        public String getGift() {
            return gift;
        }
        public int getGiftNum() {
            return giftNum;
        }
    }
}
