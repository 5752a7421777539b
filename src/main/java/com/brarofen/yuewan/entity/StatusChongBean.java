package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.statusChongZhi (Activity/appRebate): the first-recharge
 * offer, its pop image, the image shown after paying, the money to pay and the room to enter.
 */
public class StatusChongBean {

    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String img_popup;
        private String img_result;
        private String rebate_money;
        /**
         * The room id as text, for example "102".
         */
        private String cid;

        public String getImg_popup() {
            return img_popup;
        }

        public String getImg_result() {
            return img_result;
        }

        public String getRebate_money() {
            return rebate_money;
        }

        public String getCid() {
            return cid;
        }
    }
}
