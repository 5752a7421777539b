/*
 * Holds one chat-room user's profile and decoration data as plain fields. Each field is read and
 * written through a matching getter and setter that does no checks or conversion, except the few
 * accessors noted below. Gson's SerializedName annotation sets the JSON key wherever a Java name
 * differs from it, both here and in the nested BubbleApp. ChatUserSerivce, ChatUserGuard with its
 * TypeidsBean, and BubbleApp are Serializable value types held in the user's lists and bubble_app
 * field; the outer class itself does not implement Serializable. Instances share no state and need
 * no call order.
 */
package com.brarofen.chatroom.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChatUserInfo {
    private int uid;
    private String nickname;
    private int age;
    private int sex;
    private int vip;
    private int viplevel;
    private String vipicon;
    private int online;

    private int vipuid;

    public int getVipuid() {
        return vipuid;
    }

    public void setVipuid(int vipuid) {
        this.vipuid = vipuid;
    }

    /**
     * Like role further down, vip_pic has only a getter, so callers can read it but not change it;
     * it stays null unless filled by field-level reflection such as Gson's.
     */
    public String getVip_pic() {
        return vip_pic;
    }

    private String vip_pic; // vip背景图

    private String avatar;
    private String city;//城市名
    private int teacher;
    private int ordernum;

    private int face;

    /**
     * Public and without accessors; Gson fills it from the JSON key is_e_athlete, and an absent
     * key leaves it false.
     */
    @SerializedName("is_e_athlete")
    public boolean isEAthlete;

    public int getFace() {
        return face;
    }

    public void setFace(int face) {
        this.face = face;
    }

    public String getPlatforms() {
        return platforms;
    }

    public void setPlatforms(String platforms) {
        this.platforms = platforms;
    }

    /**
     * Starts as "4" rather than null, so a new instance reports "4" until setPlatforms replaces
     * it; a Gson read without this key keeps it too, because the implicit no-argument constructor
     * runs the initializer.
     */
    private String platforms = "4";

    public int getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(int isupdate) {
        this.isupdate = isupdate;
    }

    /**
     * Starts at -1 so it stays apart from any 0 or positive value supplied later; nothing in this
     * class interprets the value.
     */
    private int isupdate = -1;

    public int getViplevel() {
        return viplevel;
    }

    public void setViplevel(int viplevel) {
        this.viplevel = viplevel;
    }

    public int getBubble() {
        return bubble;
    }

    public void setBubble(int bubble) {
        this.bubble = bubble;
    }

    public BubbleApp getBubble_app() {
        return bubble_app;
    }

    public void setBubble_app(BubbleApp bubble_app) {
        this.bubble_app = bubble_app;
    }

    /**
     * Kept as the exact list reference passed in or deserialized, and getServices returns that
     * same reference, so a caller's changes to the list show up here.
     */
    private List<ChatUserSerivce> services;
    private String pendant;//头像挂件
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Starts empty rather than null, so getTime returns "" until setTime, or a JSON null,
     * overwrites it.
     */
    private String time = "";

    public String getName() {
        return name;
    }

    public String getPendant() {
        return pendant;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public List<ChatUserGuard> getGuard() {
        return guard;
    }

    public void setGuard(List<ChatUserGuard> guard) {
        this.guard = guard;
    }

    /**
     * Stored and returned as the same reference; each ChatUserGuard in it carries its own nested
     * TypeidsBean list.
     */
    private List<ChatUserGuard> guard;

    private String color;

    /**
     * Null until set, so callers of getBubble_app must check for null before reading the
     * BubbleApp's fields.
     */
    private BubbleApp bubble_app;

    public String getFont_effect() {
        return font_effect;
    }

    public void setFont_effect(String font_effect) {
        this.font_effect = font_effect;
    }

    private String font_effect;

    public String getSkin_real_avatar_frame_app() {
        return skin_real_avatar_frame_app;
    }

    public void setSkin_real_avatar_frame_app(String skin_real_avatar_frame_app) {
        this.skin_real_avatar_frame_app = skin_real_avatar_frame_app;
    }

    private String skin_real_avatar_frame_app;

    /**
     * Turns the stored int into a flag that is true only for exactly 1, so 0, 2 or -1 all give
     * false; the setter takes the raw int, so the getter and setter types differ.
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

    private int vipWealthShowType;//是否显示vip
    private String vipWealthUrl;//VIP等级icon
    private double vipWealthRatio;


    public String getMatch_user_icon() {
        return match_user_icon;
    }

    public void setMatch_user_icon(String match_user_icon) {
        this.match_user_icon = match_user_icon;
    }

    private String match_user_icon;

    /**
     * Role has only this getter, so it is filled only by field-level reading such as Gson's, or
     * stays null.
     */
    public String getRole() {
        return role;
    }

    private String role;

    public int getVipWealthLevel() {
        return vipWealthLevel;
    }

    public void setVipWealthLevel(int vipWealthLevel) {
        this.vipWealthLevel = vipWealthLevel;
    }

    private int vipWealthLevel;

    private String medal;
    private String sid;
    /**
     * A list of strings here, while each ChatUserSerivce carries a single dtid string; no code in
     * this class links the two.
     */
    private List<String> dtid;

    private int shenfen = 0;

    /**
     * Pairs with setUserWheatPosition further down; the two names are spelt differently, so search
     * for both when tracing this value.
     */
    public int getUserWheatPositon() {
        return userWheatPosition;
    }

    private int userWheatPosition;

    public String  getSkin_bg_app_new() {
        return skin_bg_app_new;
    }
    public String  getVap_md5() {
        return vap_md5;
    }
    private String vap_md5;

    public String getSkin_frame_app() {
        return skin_frame_app;
    }

    public String getSkin_avatar_frame_app() {
        return skin_avatar_frame_app;
    }

    private String skin_frame_app;

    public void setSkin_bg_app_new(String skin_bg_app_new) {
        this.skin_bg_app_new = skin_bg_app_new;
    }

    /**
     * Separate from skin_bg_app; the two strings are stored and read independently, and the width
     * and height floats sit beside skin_bg_app only.
     */
    private String skin_bg_app_new;

    public void setSkin_frame_app(String skin_frame_app) {
        this.skin_frame_app = skin_frame_app;

    }

    public void setSkin_avatar_frame_app(String skin_avatar_frame_app) {
        this.skin_avatar_frame_app = skin_avatar_frame_app;
    }

    private String skin_avatar_frame_app;
    /**
     * Backed by the field named state rather than by a field of its own name, so a Gson read fills
     * it from the JSON key state.
     */
    public int getInviteStatue() {
        return state;
    }

    public void setInviteStatue(int state) {
        this.state = state;
    }

    private int state;

    public void setUserWheatPosition(int  userWheatPosition) {
        this.userWheatPosition = userWheatPosition;
    }



    public String  getSkin_bg_app() {
        return skin_bg_app;
    }

    private String skin_bg_app;


    public float getSkin_bg_app_width() {
        return skin_bg_app_width;
    }

    public void setSkin_bg_app_width(float skin_bg_app_width) {
        this.skin_bg_app_width = skin_bg_app_width;
    }

    private float skin_bg_app_width;

    public float getSkin_bg_app_height() {
        return skin_bg_app_height;
    }

    public void setSkin_bg_app_height(float skin_bg_app_height) {
        this.skin_bg_app_height = skin_bg_app_height;
    }

    private float skin_bg_app_height;

    public void setSkin_bg_app(String skin_bg_app) {
        this.skin_bg_app = skin_bg_app;
    }
    public int getUid() {
        return uid;
    }

    /**
     * Builds the decimal text of uid on each call; for example, uid 10086 gives "10086" and an
     * unset uid gives "0".
     */
    public String getUidStr() {
        return String.valueOf(uid);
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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getVipicon() {
        return vipicon;
    }

    public void setVipicon(String vipicon) {
        this.vipicon = vipicon;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getTeacher() {
        return teacher;
    }

    public void setTeacher(int teacher) {
        this.teacher = teacher;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }


    @Override
    public String toString() {
        // Prints only a subset of the fields, leaving out the skin, wealth, vip_pic, role and
        // position fields. Nested lists print through their elements' own toString; TypeidsBean
        // has none, so guard type entries appear as class name and hash.
        return "ChatUserInfo{" +
                "uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", name='" + name + '\'' +
                ", age=" + age +
                ", sex=" + sex +
                ", vip=" + vip +
                ", vipicon='" + vipicon + '\'' +
                ", online=" + online +
                ", avatar='" + avatar + '\'' +
                ", city='" + city + '\'' +
                ", medal='" + medal + '\'' +
                ", teacher=" + teacher +
                ", ordernum=" + ordernum +
                ", color='" + color + '\'' +
                ", sid='" + sid + '\'' +
                ", dtid=" + dtid +
                ", services=" + services +
                ", pendant='" + pendant + '\'' +
                ", shenfen=" + shenfen +
                ", guard=" + guard +
                ", bubble_app=" + bubble_app +
                ", bubble=" + bubble +
                '}';
    }

    /**
     * One entry of the services list, made of plain text fields and a float price; being
     * Serializable lets it go through Java serialization with its parent list.
     */
    public static class ChatUserSerivce implements Serializable {

        private String dtid;
        private String title;
        private String grading;
        private String sid;
        /**
         * Float storage rounds decimals; for example, 0.1f holds about 0.100000001, so exact
         * amounts need care when compared or summed.
         */
        private float price;
        private String unit;

        public String getDtid() {
            return dtid;
        }

        public void setDtid(String dtid) {
            this.dtid = dtid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGrading() {
            return grading;
        }

        public void setGrading(String grading) {
            this.grading = grading;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        @Override
        public String toString() {
            return "ChatUserSerivce{" +
                    "dtid='" + dtid + '\'' +
                    ", title='" + title + '\'' +
                    ", grading='" + grading + '\'' +
                    ", sid='" + sid + '\'' +
                    ", price=" + price +
                    ", unit='" + unit + '\'' +
                    '}';
        }
    }

    /**
     * Groups a hostuid and cid with a list of TypeidsBean entries; the list reference is stored
     * and returned as is.
     */
    public static class ChatUserGuard implements Serializable {

        private int hostuid;
        private int cid;
        private List<TypeidsBean> typeids;

        public int getHostuid() {
            return hostuid;
        }

        public void setHostuid(int hostuid) {
            this.hostuid = hostuid;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public List<TypeidsBean> getTypeids() {
            return typeids;
        }

        public void setTypeids(List<TypeidsBean> typeids) {
            this.typeids = typeids;
        }

        @Override
        public String toString() {
            return "ChatUserGuard{" +
                    "hostuid=" + hostuid +
                    ", cid=" + cid +
                    ", typeids=" + typeids +
                    '}';
        }

        /**
         * Plain holder of typeid, pic and eday with no toString override, so printing its
         * ChatUserGuard shows these entries as class name and hash.
         */
        public static class TypeidsBean implements Serializable{

            private int typeid;
            private String pic;
            /**
             * Kept as raw text; nothing in this class parses it.
             */
            private String eday;

            public int getTypeid() {
                return typeid;
            }

            public void setTypeid(int typeid) {
                this.typeid = typeid;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getEday() {
                return eday;
            }

            public void setEday(String eday) {
                this.eday = eday;
            }
        }
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getMedal() {
        return medal;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }

    public int getShenfen() {
        return shenfen;
    }

    public void setShenfen(int shenfen) {
        this.shenfen = shenfen;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public List<String> getDtid() {
        return dtid;
    }

    public void setDtid(List<String> dtid) {
        this.dtid = dtid;
    }

    public List<ChatUserSerivce> getServices() {
        return services;
    }

    public void setServices(List<ChatUserSerivce> services) {
        this.services = services;
    }


    /**
     * Bubble styling read from JSON. Some fields are public and used directly, others go through
     * getters, and SerializedName maps snake_case keys such as bgpc_height onto camelCase fields.
     */
    public static class BubbleApp implements Serializable{
        private String bg;
        private List<String> icon;
        private List<String> icon_pc;
        private String bgpc;
        public String bg2x;
        /**
         * Public, so it can be read and written directly as well as through getExtendJson and
         * setExtendJson.
         */
        public String extendJson;
        @SerializedName("bgpc_color")
        private String bgPcColor;
        @SerializedName("bgpc_height")
        public int bgPcHeight;
        @SerializedName("bgpc_width")
        public int bgPcWidth;
        /**
         * Integer list from the key image_padding, returned as is by getImage_padding; null when
         * the key is absent.
         */
        @SerializedName("image_padding")
        public List<Integer> imagePadding;
        @SerializedName("image_slice")
        public List<Integer> imageSlice;

        private int id;

        /**
         * Named after the JSON key while the field is textColor; both refer to text_color.
         */
        public String getText_color() {
            return textColor;
        }
        @SerializedName("text_color")
        private String textColor;

        public String getBg() {
            return bg;
        }

        public List<String> getIcon() {
            return icon;
        }

        public void setIcon(List<String> icon) {
            this.icon = icon;
        }

        public List<Integer> getImage_padding() {
            return imagePadding;
        }

        public String getExtendJson() {
            return extendJson;
        }

        public void setExtendJson(String extendJson) {
            this.extendJson = extendJson;
        }

        @Override
        public String toString() {
            // Prints only bg and icon, so logs from it omit the PC, padding, slice and colour
            // values.
            return "BubbleApp{" +
                    "bg='" + bg + '\'' +
                    ", icon=" + icon +
                    '}';
        }
    }

    /**
     * A plain int kept apart from bubble_app; setting one does not change the other.
     */
    private int bubble;

}
