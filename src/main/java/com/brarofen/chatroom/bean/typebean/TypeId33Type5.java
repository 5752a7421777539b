package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.SvgaAttrBean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type5 implements Serializable {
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
        private String svga_app;
        private String video_app_url;
        private String video_sound;
        private int video_type;
        private int giftid;
        private int teacherid;
        private String attr;
        private int giftime;
        private String pag_app_url;
        private boolean fullScreenGift;
        private int uid;
        private String vap_app_url;
        private String vap_app_md5;
        private boolean gift;
        private String wheat_gif;
        private String wheat_frames;
        private String token;
        private String timestamp;
        private int giftUserId;
        private int type;
        private int rebroadcastId;
        private String video_app_md5;

        public boolean isIs_ignore() {
            return is_ignore;
        }
        public String getSvga_app() {
            return svga_app;
        }
        public String getVideo_app_url() {
            return video_app_url;
        }
        public String getVideo_sound() {
            return video_sound;
        }
        public int getVideo_type() {
            return video_type;
        }
        public int getGiftid() {
            return giftid;
        }
        public int getTeacherid() {
            return teacherid;
        }
        public String getAttr() {
            return attr;
        }
        public int getGiftime() {
            return giftime;
        }
        public String getPag_app_url() {
            return pag_app_url;
        }
        public boolean isFullScreenGift() {
            return fullScreenGift;
        }
        public int getUid() {
            return uid;
        }
        public String getVap_app_url() {
            return vap_app_url;
        }
        public String getVap_app_md5() {
            return vap_app_md5;
        }
        public boolean isGift() {
            return gift;
        }
        public String getWheat_gif() {
            return wheat_gif;
        }
        public String getWheat_frames() {
            return wheat_frames;
        }
        public String getToken() {
            return token;
        }
        public String getTimestamp() {
            return timestamp;
        }
        public int getGiftUserId() {
            return giftUserId;
        }
        public int getType() {
            return type;
        }
        public int getRebroadcastId() {
            return rebroadcastId;
        }
        public String getVideo_app_md5() {
            return video_app_md5;
        }
    }

    public static class DataBeanX implements Serializable {
        private int uid;
        private int teacherid;
        private int cid;
        private int exclude_cid;
        private String vap_app_url_2;
        private String vap_app_md5_2;
        private String vap_app_url;
        private String vap_app_md5;
        private String svga_app;
        private String video_app_url;
        private boolean gift;
        private String video_sound;
        private int video_type;
        private int giftid;
        private List<AttrBean> attr;
        private int giftime;
        private String video_app_md5;
        private String pag_app_url;
        private boolean fullScreenGift;
        private String wheat_gif;
        private String wheat_frames;

        public int getUid() {
            return uid;
        }
        public int getTeacherid() {
            return teacherid;
        }
        public int getCid() {
            return cid;
        }
        public int getExclude_cid() {
            return exclude_cid;
        }
        public String getVap_app_url_2() {
            return vap_app_url_2;
        }
        public String getVap_app_md5_2() {
            return vap_app_md5_2;
        }
        public String getVap_app_url() {
            return vap_app_url;
        }
        public void setVap_app_url(String vap_app_url) {
            this.vap_app_url = vap_app_url;
        }
        public String getVap_app_md5() {
            return vap_app_md5;
        }
        public void setVap_app_md5(String vap_app_md5) {
            this.vap_app_md5 = vap_app_md5;
        }
        public String getSvga_app() {
            return svga_app;
        }
        public String getVideo_app_url() {
            return video_app_url;
        }
        public boolean isGift() {
            return gift;
        }
        public String getVideo_sound() {
            return video_sound;
        }
        public int getVideo_type() {
            return video_type;
        }
        public int getGiftid() {
            return giftid;
        }
        public List<AttrBean> getAttr() {
            return attr;
        }
        public int getGiftime() {
            return giftime;
        }
        public String getVideo_app_md5() {
            return video_app_md5;
        }
        public String getPag_app_url() {
            return pag_app_url;
        }
        public boolean isFullScreenGift() {
            return fullScreenGift;
        }
        public String getWheat_gif() {
            return wheat_gif;
        }
        public String getWheat_frames() {
            return wheat_frames;
        }

        public static class AttrBean implements Serializable {
            private int typeid;
            private String skey;
            private String pic;
            private String title;
            private String color;
            private String size;
            private SvgaAttrBean.DataBean data;

            public SvgaAttrBean.DataBean getData() {
                return data;
            }
            public int getTypeid() {
                return typeid;
            }
            public String getSkey() {
                return skey;
            }
            public String getPic() {
                return pic;
            }
            public String getTitle() {
                return title;
            }
            public String getColor() {
                return color;
            }
            public String getSize() {
                return size;
            }
        }
    }
}
