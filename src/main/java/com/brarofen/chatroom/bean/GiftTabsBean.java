package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class GiftTabsBean implements Serializable {
    private List<DataBean> data;
    private String dataExtends;
    private int is_send;
    private int error;
    private List<TabsBean> tabs;

    public List<DataBean> getData() {
        return data;
    }
    public String getDataExtends() {
        return dataExtends;
    }
    public int getIs_send() {
        return is_send;
    }
    public int getError() {
        return error;
    }
    public List<TabsBean> getTabs() {
        return tabs;
    }

    public static class DataBean implements Serializable {
        private String title;
        private String pic;
        private String price;
        private String explain_url;
        private int id;
        private int tips_type;
        private int type;

        public String getTitle() {
            return title;
        }
        public String getPic() {
            return pic;
        }
        public String getPrice() {
            return price;
        }
        public String getExplain_url() {
            return explain_url;
        }
        public int getId() {
            return id;
        }
        public void setId(int id) {
            this.id = id;
        }
        public int getTips_type() {
            return tips_type;
        }
        public int getType() {
            return type;
        }
    }

    public static class TabsBean implements Serializable {
        private int is_new;
        private int id;
        private String title;
        private int num;
        private int is_show;

        public int getIs_new() {
            return is_new;
        }
        public int getId() {
            return id;
        }
        public String getTitle() {
            return title;
        }
        public int getNum() {
            return num;
        }
        public int getIs_show() {
            return is_show;
        }
    }
}
