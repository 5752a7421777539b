package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type90 implements Serializable {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanXRank implements Serializable {
        private int order;
        private int arg0;

        public DataBeanXRank(int arg0) {
            this.arg0 = arg0;
        }

        public int getOrder() {
            return order;
        }
    }

    public static class DataBeanX implements Serializable {
        private int state;
        private List<String> button_title;
        private String desc;
        private List<String> waiting_desc;
        private String next_group_list;
        private int popup_rank;
        private String rank_list;

        public int getState() {
            return state;
        }
        public List<String> getButton_title() {
            return button_title;
        }
        public String getDesc() {
            return desc;
        }
        public List<String> getWaiting_desc() {
            return waiting_desc;
        }
        public String getNext_group_list() {
            return next_group_list;
        }
        public int getPopup_rank() {
            return popup_rank;
        }
        public String getRank_list() {
            return rank_list;
        }
    }
}
