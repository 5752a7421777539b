/*
 * Holds one gift-sending message as a serializable bean of fields with getters and setters and no
 * validation. Each of the three constructors fills the same twelve core fields (type, gift id,
 * count, paths, sender flag, name, show type, recipients, time, source and user info). They differ
 * in which extra group they set: gift type, love type and guard details; video fields; or box name
 * and number plus video fields. Any field a constructor skips keeps its declared default, so
 * callers pick the constructor for the kind of gift and then use setters for the rest. Recipients
 * are kept as a list of the nested ToUserInfo entries.
 */
package com.brarofen.chatroom.bean.socket;

import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.typebean.TypeId33Type5;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：用于存放点击送礼后与服务器交互的javabean
 */
public class SendGiftBean implements Serializable {
    private String type;
    /**
     * Initialized at declaration, so every constructor leaves it at 4 unless setPlatforms changes
     * it afterwards.
     */
    private int platforms = 4;
    private String giftname;
    private int giftid;
    private int showtype;
    private int count;
    private String pathsvga;
    private String pathpic;
    private int from;
    private List<ToUserInfo> touserinfo;
    private String currentGiftTime;
    private long giftime;
    private String gifsrc;
    private SocketUserInfo userinfo;
    /**
     * Declared defaults here and on the fields below run before any constructor body, so a
     * constructor that does not assign a field leaves that default in place.
     */
    private String version = "1";
    /**
     * Only the third constructor assigns boxname and boxnum, so beans built with the other two
     * carry an empty string here rather than null, and 0 in boxnum.
     */
    private String boxname = "";
    private int boxnum = 0;
    private String video_pc_url;
    private String video_app_url;
    private int video_sound;
    private int video_type;
    private String video_app_md5;
    /**
     * Only the first constructor assigns gifttype, lovetypeid and the four guard fields below;
     * beans built with the video or box constructors keep -1 in the int fields and empty strings
     * in guardtital and guardpic.
     */
    private int gifttype = -1;
    private int lovetypeid = -1;
    private String guardtital = "";//守护标题
    private String guardpic = "";//守护头像
    private int guardranking = -1;//守护名列
    private int guardtype = -1;//守护类型
    /**
     * No constructor sets isshow or price, so they stay at 1 and 0 unless setIsshow or setPrice is
     * called.
     */
    private int isshow = 1;//是否显示总额
    private int price = 0;//总价值
    /**
     * No constructor touches delay_time; it stays 0 until setDelay_time is called.
     */
    private int delay_time;

    /**
     * Builds the variant with gift type, love type and guard details; box fields keep their empty
     * defaults and all video fields stay null or 0.
     */
    public SendGiftBean(String type, int giftid, int count, String pathsvga, String pathpic, int from,
                        String giftname, int showtype, List<ToUserInfo> touserinfo, String currentGiftTime,
                        String gifsrc, SocketUserInfo userinfo,
                        int gifttype,
                        int lovetypeid,
                        String guardtital,//守护标题
                        String guardpic,//守护头像
                        int guardranking,//守护名列
                        int guardtype) {//守护类型
        this.type = type;
        this.giftid = giftid;
        this.count = count;
        this.pathsvga = pathsvga;
        this.pathpic = pathpic;
        this.from = from;
        this.giftname = giftname;
        this.showtype = showtype;
        // The recipient list is stored by reference, so later changes the caller makes to that
        // list are visible through this bean.
        this.touserinfo = touserinfo;
        this.currentGiftTime = currentGiftTime;
        this.gifsrc = gifsrc;
        this.userinfo = userinfo;
        this.gifttype = gifttype;
        this.lovetypeid = lovetypeid;
        this.guardtital = guardtital;//守护标题
        this.guardpic = guardpic;//守护头像
        this.guardranking = guardranking;//守护名列
        this.guardtype = guardtype;//守护类型
    }

    /**
     * Builds the video variant: sets the four video fields but leaves boxname empty, boxnum 0, and
     * the gift-type and guard fields at -1 or empty; video_app_md5 is not a parameter and stays
     * null.
     */
    public SendGiftBean(String type, int giftid, int count, String pathsvga, String pathpic, int from,
                        String giftname, int showtype, List<ToUserInfo> touserinfo, String currentGiftTime,
                        String gifsrc, SocketUserInfo userinfo, String video_pc_url, String video_app_url,
                        int video_sound, int video_type) {
        this.type = type;
        this.giftid = giftid;
        this.count = count;
        this.pathsvga = pathsvga;
        this.pathpic = pathpic;
        this.from = from;
        this.giftname = giftname;
        this.showtype = showtype;
        this.touserinfo = touserinfo;
        this.currentGiftTime = currentGiftTime;
        this.gifsrc = gifsrc;
        this.userinfo = userinfo;
        this.video_pc_url = video_pc_url;
        this.video_app_url = video_app_url;
        this.video_sound = video_sound;
        this.video_type = video_type;
    }

    /**
     * Same as the video constructor plus boxname and boxnum, so it is the only way to set the box
     * fields at construction; gift-type and guard fields keep their defaults.
     */
    public SendGiftBean(String type, int giftid, int count, String pathsvga, String pathpic, int from,
                        String giftname, int showtype, List<ToUserInfo> touserinfo, String currentGiftTime,
                        String gifsrc, SocketUserInfo userinfo, String boxname, int boxnum,
                        String video_pc_url, String video_app_url, int video_sound, int video_type) {
        this.type = type;
        this.giftid = giftid;
        this.count = count;
        this.pathsvga = pathsvga;
        this.pathpic = pathpic;
        this.from = from;
        this.giftname = giftname;
        this.showtype = showtype;
        this.touserinfo = touserinfo;
        this.currentGiftTime = currentGiftTime;
        this.gifsrc = gifsrc;
        this.userinfo = userinfo;
        this.boxname = boxname;
        this.boxnum = boxnum;
        this.video_pc_url = video_pc_url;
        this.video_app_url = video_app_url;
        this.video_sound = video_sound;
        this.video_type = video_type;
    }

    /**
     * None of the fields from attr down to fly_wheat_flying_duration is assigned by a constructor,
     * and attr, pag_app_url, isFullScreenGift, wheat_gif and wheat_frames have no setter either,
     * so this class's own methods leave them null or 0.
     */
    private List<TypeId33Type5.DataBeanX.AttrBean> attr;
    private String pag_app_url;
    private String vap_app_url;
    private String vap_app_md5;
    private int isFullScreenGift;
    private String wheat_gif;
    private int wheat_frames;
    private int fly_wheat_length;
    private int fly_wheat_flying_duration;

    /**
     * Returns the stored list itself, not a copy; it is null unless something outside this class's
     * methods fills it.
     */
    public List<TypeId33Type5.DataBeanX.AttrBean> getAttr() {
        return attr;
    }

    public int getDelay_time() {
        return delay_time;
    }

    public void setDelay_time(int delay_time) {
        this.delay_time = delay_time;
    }

    public String getVideo_pc_url() {
        return video_pc_url;
    }

    public void setVideo_pc_url(String video_pc_url) {
        this.video_pc_url = video_pc_url;
    }

    public String getVideo_app_url() {
        return video_app_url;
    }

    public void setVideo_app_url(String video_app_url) {
        this.video_app_url = video_app_url;
    }

    public int getVideo_sound() {
        return video_sound;
    }

    public void setVideo_sound(int video_sound) {
        this.video_sound = video_sound;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    public int getGifttype() {
        return gifttype;
    }

    public void setGifttype(int gifttype) {
        this.gifttype = gifttype;
    }

    public int getLovetypeid() {
        return lovetypeid;
    }

    public void setLovetypeid(int lovetypeid) {
        this.lovetypeid = lovetypeid;
    }

    public String getGuardtital() {
        return guardtital;
    }

    public void setGuardtital(String guardtital) {
        this.guardtital = guardtital;
    }

    public String getGuardpic() {
        return guardpic;
    }

    public void setGuardpic(String guardpic) {
        this.guardpic = guardpic;
    }

    public int getGuardranking() {
        return guardranking;
    }

    public void setGuardranking(int guardranking) {
        this.guardranking = guardranking;
    }

    public int getGuardtype() {
        return guardtype;
    }

    public void setGuardtype(int guardtype) {
        this.guardtype = guardtype;
    }

    public String getBoxname() {
        return boxname;
    }

    public void setBoxname(String boxname) {
        this.boxname = boxname;
    }

    public int getBoxnum() {
        return boxnum;
    }

    public void setBoxnum(int boxnum) {
        this.boxnum = boxnum;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getGifsrc() {
        return gifsrc;
    }

    public void setGifsrc(String gifsrc) {
        this.gifsrc = gifsrc;
    }

    public SocketUserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(SocketUserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public int getPlatforms() {
        return platforms;
    }

    public void setPlatforms(int platforms) {
        this.platforms = platforms;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getGiftid() {
        return giftid;
    }

    public void setGiftid(int giftid) {
        this.giftid = giftid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPathsvga() {
        return pathsvga;
    }

    public void setPathsvga(String pathsvga) {
        this.pathsvga = pathsvga;
    }

    public String getPathpic() {
        return pathpic;
    }

    public void setPathpic(String pathpic) {
        this.pathpic = pathpic;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public List<ToUserInfo> getTouserinfo() {
        return touserinfo;
    }

    public void setTouserinfo(List<ToUserInfo> touserinfo) {
        this.touserinfo = touserinfo;
    }

    public String getCurrentGiftTime() {
        return currentGiftTime;
    }

    public void setCurrentGiftTime(String currentGiftTime) {
        this.currentGiftTime = currentGiftTime;
    }

    /**
     * Per-recipient entry kept in touserinfo; the constructor takes id, last gift time and count,
     * name and color, while newGiftNum starts at 0 and changes only through setNewGiftNum.
     */
    public static class ToUserInfo implements Serializable {
        public ToUserInfo(int userid, String lastGiftTime, int lastGiftNum, String username, String color) {
            this.userid = userid;
            this.lastGiftTime = lastGiftTime;
            this.lastGiftNum = lastGiftNum;
            this.username = username;
            this.color = color;
        }


        private int userid;
        private String lastGiftTime;
        private int lastGiftNum;
        /**
         * Kept apart from lastGiftNum: the constructor never assigns this one, so a fresh entry
         * always reads 0 here even when lastGiftNum is non-zero.
         */
        private int newGiftNum = 0;

        public int getNewGiftNum() {
            return newGiftNum;
        }

        public void setNewGiftNum(int newGiftNum) {
            this.newGiftNum = newGiftNum;
        }

        private String username;
        private String color;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getLastGiftTime() {
            return lastGiftTime;
        }

        public void setLastGiftTime(String lastGiftTime) {
            this.lastGiftTime = lastGiftTime;
        }

        public int getLastGiftNum() {
            return lastGiftNum;
        }

        public void setLastGiftNum(int lastGiftNum) {
            this.lastGiftNum = lastGiftNum;
        }
    }

    /**
     * giftime has no setter and no constructor assigns it, so it reads 0 unless filled from
     * outside this class's methods.
     */
    public long getGiftime() {
        return giftime;
    }

    public String getPag_app_url() {
        return pag_app_url;
    }

    /**
     * Returns the raw int field, not a boolean, so callers compare it with a number; it is 0
     * unless filled from outside this class's methods.
     */
    public int isFullScreenGift() {
        return isFullScreenGift;
    }

    public String getWheat_gif() {
        return wheat_gif;
    }

    public int getWheat_frames() {
        return wheat_frames;
    }

    /**
     * video_app_md5 is set only through this setter; neither video constructor takes it, even
     * though both set video_app_url.
     */
    public String getVideo_app_md5() {
        return video_app_md5;
    }

    public void setVideo_app_md5(String video_app_md5) {
        this.video_app_md5 = video_app_md5;
    }

    /**
     * fly_wheat_length and fly_wheat_flying_duration are plain ints stored unchanged, with no
     * range checks, so zero or negative values pass straight through.
     */
    public int getFly_wheat_length() {
        return fly_wheat_length;
    }

    public void setFly_wheat_length(int fly_wheat_length) {
        this.fly_wheat_length = fly_wheat_length;
    }

    public int getFly_wheat_flying_duration() {
        return fly_wheat_flying_duration;
    }

    public void setFly_wheat_flying_duration(int fly_wheat_flying_duration) {
        this.fly_wheat_flying_duration = fly_wheat_flying_duration;
    }

    /**
     * vap_app_url and vap_app_md5 are independent fields; setting one does not update or clear the
     * other.
     */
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
}
