/*
 * Reply with an error code, an error message and a list of DataBean results. Each result has an
 * id, box count, picture, gift type, title, a list of users, and tips with a remark. The user list
 * reuses OpenBoxBean.DataBean.UidsBean, so both replies describe users the same way.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class OpenGoldProcessBean implements Serializable {
    private int error;
    private List<DataBean> data;
    private String error_msg;

    public int getError() {
        return error;
    }
    public List<DataBean> getData() {
        return data;
    }
    public String getError_msg() {
        return error_msg;
    }

    public static class DataBean implements Serializable {
        private int id;
        private int box_num;
        private String pic;
        private int gift_type;
        private String title;
        /**
         * Null when absent, so check it before iterating.
         */
        private List<OpenBoxBean.DataBean.UidsBean> uids;
        private String tips;
        private String remark;

        public int getId() {
            return id;
        }

        public int getBox_num() {
            return box_num;
        }

        public String getPic() {
            return pic;
        }

        public int getGift_type() {
            return gift_type;
        }

        public String getTitle() {
            return title;
        }

        public List<OpenBoxBean.DataBean.UidsBean> getUids() {
            return uids;
        }

        public String getTips() {
            return tips;
        }

        public String getRemark() {
            return remark;
        }
    }
}
