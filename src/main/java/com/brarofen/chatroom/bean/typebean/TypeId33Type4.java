/*
 * Models a message with a typeid, type and cid header and a DataBeanX payload. The payload holds a
 * user's identity fields (uid, nickname, avatar, colors, medal), share text, and display
 * resources: svga paths for pc and app, vap and video URLs with md5 values, brand and wealth-level
 * images with ratios, and an attr list. Most fields have plain getters and setters. The video
 * fields are public with getters only. The wealth show type is stored as an int but read back as a
 * boolean, and the brand URL accessor maps to a field of a different name.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type4 implements Serializable {
    private int typeid;
    private int type;
    private int cid;
    /**
     * Null until setData runs or something outside this class fills it.
     */
    private DataBeanX data;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {
        private int uid;
        private String nickname;
        private String avatar;
        private int playvip;
        private String vipicon;
        private String svga_pc;
        private String svga_app;
        /**
         * Uses the same element type as SendGiftBean.attr, so the two lists hold compatible
         * entries.
         */
        private List<TypeId33Type5.DataBeanX.AttrBean> attr;
        private int face;
        private String share_desc;
        private String share_nickname;
        private String share_color;
        private String name_color;
        private String medal;
        private String color;
        private int teacher;
        private int show_type;
        private String vap_app_url;
        /**
         * The four video fields are public with getters but no setters, so any writer assigns the
         * fields directly.
         */
        public String video_app_url;
        public String video_app_md5;
        public int video_sound;
        public int video_type;
        private String vap_app_md5;
        /**
         * The explicit 0 equals the int default, and getIs_full returns it unchanged.
         */
        private int is_full = 0;
        /**
         * brand_ratio is a float while vipWealthRatio is a double, so moving a value from the
         * double to the float can lose precision.
         */
        private float brand_ratio;
        private String brand_url_v2;

        private int vipWealthLevel;
        private int vipWealthShowType; // 0 1
        private String vipWealthUrl;
        private double vipWealthRatio;

        public int getVipWealthLevel() {
            return vipWealthLevel;
        }

        public void setVipWealthLevel(int vipWealthLevel) {
            this.vipWealthLevel = vipWealthLevel;
        }

        /**
         * Converts the stored int to a boolean: 1 gives true, while 0 or any other value such as 2
         * gives false, so the setter takes an int but the getter returns a boolean.
         */
        public boolean getVipWealthShowType() {
            return vipWealthShowType == 1;
        }

        public void setVipWealthShowType(int vipWealthShowType) {
            this.vipWealthShowType = vipWealthShowType;
        }

        public String getVipWealthUrl() {
            return vipWealthUrl;
        }

        public void setVipWealthUrl(String vipWealthUrl) {
            this.vipWealthUrl = vipWealthUrl;
        }

        public double getVipWealthRatio() {
            return vipWealthRatio;
        }

        public void setVipWealthRatio(double vipWealthRatio) {
            this.vipWealthRatio = vipWealthRatio;
        }

        /**
         * The accessor name differs from the field: getBrand_url and setBrand_url use
         * brand_url_v2, so a mapper working from accessors sees brand_url while one working from
         * fields sees brand_url_v2.
         */
        public String getBrand_url() {
            return brand_url_v2;
        }

        public void setBrand_url(String brand_url) {
            this.brand_url_v2 = brand_url;
        }

        public float getBrand_ratio() {
            return brand_ratio;
        }

        public void setBrand_ratio(float brand_ratio) {
            this.brand_ratio = brand_ratio;
        }

        public int getIs_full() {
            return is_full;
        }

        public void setIs_full(int is_full) {
            this.is_full = is_full;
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

        /**
         * Reads the public field, so a direct assignment elsewhere is seen here at once.
         */
        public String getVideo_app_url() {
            return video_app_url;
        }

        public String getVideo_app_md5() {
            return video_app_md5;
        }

        public int getVideo_sound() {
            return video_sound;
        }

        public int getVideo_type() {
            return video_type;
        }

        /**
         * show_type is a raw int passed through unchanged; no value is checked or mapped here.
         */
        public int getShow_type() {
            return show_type;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public String getMedal() {
            return medal;
        }

        public void setMedal(String medal) {
            this.medal = medal;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getTeacher() {
            return teacher;
        }

        public void setTeacher(int teacher) {
            this.teacher = teacher;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getPlayvip() {
            return playvip;
        }

        public void setPlayvip(int playvip) {
            this.playvip = playvip;
        }

        public String getVipicon() {
            return vipicon;
        }

        public void setVipicon(String vipicon) {
            this.vipicon = vipicon;
        }

        public String getSvga_pc() {
            return svga_pc;
        }

        public void setSvga_pc(String svga_pc) {
            this.svga_pc = svga_pc;
        }

        public String getSvga_app() {
            return svga_app;
        }

        public void setSvga_app(String svga_app) {
            this.svga_app = svga_app;
        }

        /**
         * Returns the stored list itself, and setAttr keeps the caller's list as given, so both
         * sides share one list object.
         */
        public List<TypeId33Type5.DataBeanX.AttrBean> getAttr() {
            return attr;
        }

        public void setAttr(List<TypeId33Type5.DataBeanX.AttrBean> attr) {
            this.attr = attr;
        }

        public int getFace() {
            return face;
        }

        public void setFace(int face) {
            this.face = face;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public String getShare_nickname() {
            return share_nickname;
        }

        public void setShare_nickname(String share_nickname) {
            this.share_nickname = share_nickname;
        }

        public String getShare_color() {
            return share_color;
        }

        public void setShare_color(String share_color) {
            this.share_color = share_color;
        }

        public String getName_color() {
            return name_color;
        }

        public void setName_color(String name_color) {
            this.name_color = name_color;
        }
    }
}
