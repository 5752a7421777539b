/*
 * Pairs a cid with a DataBeanX payload that holds a state, three text fields, popup_rank and two
 * lists of DataBeanXRank entries, rank_list and next_group_list. Each DataBeanXRank holds an
 * order, a score and a UserInfoBean of uid, nickname and avatar. All four classes implement
 * Serializable, so the payload serializes as one tree.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type90 implements Serializable {
    private DataBeanX data;
    private int cid;

    public int getCid() {
        return cid;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class UserInfoBean implements Serializable {
        private int uid;
        private String nickname;
        private String avatar;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public static class DataBeanXRank implements Serializable {
        private int order;
        /**
         * Has no getter; it only keeps the value passed to the constructor.
         */
        private int arg0;
        private int score;
        private UserInfoBean user_info;

        public int getScore() {
            return score;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        /**
         * Sets arg0 and order to the same value, so new DataBeanXRank(3) gives getOrder() 3, while
         * score and user_info stay 0 and null.
         */
        public DataBeanXRank(int arg0) {
            this.arg0 = arg0;
            this.order = arg0;
        }

        public int getOrder() {
            return order;
        }
    }

    public static class DataBeanX implements Serializable {
        private int state;
        private String button_title;
        private String desc;
        private String waiting_desc;
        private List<DataBeanXRank> next_group_list;
        private int popup_rank;
        private List<DataBeanXRank> rank_list;

        public int getState() {
            return state;
        }
        public String getButton_title() {
            return button_title;
        }
        public String getDesc() {
            return desc;
        }
        public String getWaiting_desc() {
            return waiting_desc;
        }
        public List<DataBeanXRank> getNext_group_list() {
            return next_group_list;
        }
        public int getPopup_rank() {
            return popup_rank;
        }
        public List<DataBeanXRank> getRank_list() {
            return rank_list;
        }
    }
}
