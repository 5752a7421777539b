/*
 * Reply to opening a box: an error code, an error message and a list of DataBean entries. Each
 * DataBean holds a box count with tips and a remark, and beside them a full gift description:
 * price, charm score, diamond, type, tid, gift type, box name, attributes, and animation sources
 * for GIF, video, VAP and PAG. UidsBean gives per-user entries, each with a count, uid, nickname
 * and colour. All fields are read-only and start at null or 0.
 */
package com.brarofen.chatroom.bean;

import com.brarofen.chatroom.bean.typebean.TypeId33Type5;

import java.io.Serializable;
import java.util.List;

public class OpenBoxBean implements Serializable {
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

    /**
     * Fields fall into two groups declared apart: box_num, tips and remark first, then the gift
     * fields. An entry that carries only one group leaves the other at null or 0.
     */
    public static class DataBean implements Serializable {
        private int box_num;
        private String tips;
        private String remark;

        public int getBox_num() {
            return box_num;
        }

        public String getTips() {
            return tips;
        }

        public String getRemark() {
            return remark;
        }

        private int id;
        private String title;
        private String pic;
        private String intro;
        private String gifpic;
        private int price;
        private int charm_score;
        /**
         * Null when absent. Each UidsBean holds one user's uid, nickname, colour and num.
         */
        private List<UidsBean> uids;
        private String app_gif;
        private int giftime;
        private int show_type;
        private int type;
        private int tips_type;
        private String video_app_url;
        private int video_sound;
        private int video_type;
        private List<TypeId33Type5.DataBeanX.AttrBean> attr;
        private String vap_app_url;
        private String vap_app_md5;
        private String pag_app_url;
        private int gift_type;
        private String box_name;
        private String video_pc_url;
        private String video_app_md5;
        /**
         * diamond and price are separate ints, and neither is derived from the other here.
         */
        private int diamond;
        private int tid;
        private String gold_pic;

        public int getId() {
            return id;
        }
        public String getTitle() {
            return title;
        }
        public String getPic() {
            return pic;
        }
        public String getIntro() {
            return intro;
        }
        public String getGifpic() {
            return gifpic;
        }
        public int getPrice() {
            return price;
        }
        public int getCharm_score() {
            return charm_score;
        }
        public List<UidsBean> getUids() {
            return uids;
        }
        public String getApp_gif() {
            return app_gif;
        }
        public int getGiftime() {
            return giftime;
        }
        public int getShow_type() {
            return show_type;
        }
        public int getType() {
            return type;
        }
        public int getTips_type() {
            return tips_type;
        }
        public String getVideo_app_url() {
            return video_app_url;
        }
        public int getVideo_sound() {
            return video_sound;
        }
        public int getVideo_type() {
            return video_type;
        }
        public List<TypeId33Type5.DataBeanX.AttrBean> getAttr() {
            return attr;
        }
        public String getVap_app_url() {
            return vap_app_url;
        }
        public String getVap_app_md5() {
            return vap_app_md5;
        }
        public String getPag_app_url() {
            return pag_app_url;
        }
        public int getGift_type() {
            return gift_type;
        }
        public String getBox_name() {
            return box_name;
        }
        public String getVideo_pc_url() {
            return video_pc_url;
        }
        public String getVideo_app_md5() {
            return video_app_md5;
        }
        public int getDiamond() {
            return diamond;
        }
        public int getTid() {
            return tid;
        }
        public String getGold_pic() {
            return gold_pic;
        }

        /**
         * Also the element type of OpenGoldProcessBean.DataBean.uids, so changing a field here
         * changes both replies.
         */
        public static class UidsBean implements Serializable {
            private int num;
            private int uid;
            private String nickname;
            private String color;

            public int getNum() {
                return num;
            }
            public int getUid() {
                return uid;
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
