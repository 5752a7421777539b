/*
 * Wraps a payload with an int cid and a data block that carries a list of SendGiftBean entries,
 * two flags and nested marquee resources, reached as data, then marquee_resources, then app.
 * Nothing here sets a field, so unassigned ints read 0, booleans false and references null.
 * Callers must check each level of that chain for null before reaching url, md5 or radio.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import com.brarofen.chatroom.bean.socket.SendGiftBean;

import java.io.Serializable;
import java.util.List;

public class AppTypeid36Type191Bean implements Serializable {
    private DataBean data;
    private int cid;

    public DataBean getData() {
        return data;
    }
    public int getCid() {
        return cid;
    }

    public static class DataBean implements Serializable {
        private boolean is_ignore;
        private List<SendGiftBean> gift_list;
        private boolean is_multi_barrage;
        private MarqueeResourcesBean marquee_resources;

        public boolean isIs_ignore() {
            return is_ignore;
        }
        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it show up in
         * this bean.
         */
        public List<SendGiftBean> getGift_list() {
            return gift_list;
        }
        public boolean isIs_multi_barrage() {
            return is_multi_barrage;
        }
        public MarqueeResourcesBean getMarquee_resources() {
            return marquee_resources;
        }

        public static class MarqueeResourcesBean implements Serializable {
            private AppBean app;

            public AppBean getApp() {
                return app;
            }

            public static class AppBean implements Serializable {
                private String url;
                private String md5;
                private String radio;

                public String getUrl() {
                    return url;
                }
                public String getMd5() {
                    return md5;
                }
                public String getRadio() {
                    return radio;
                }
            }
        }
    }
}
