/*
 * Models a type-36 gift message. An envelope with typeid, cid and a sender uid wraps a DataBean.
 * The DataBean describes the gift, how it is to be displayed (static image, SVGA, video, PAG and
 * fly-screen timings), the sender as SocketUserInfo, and a list of TouserinfoBean recipients. The
 * envelope and DataBean implement Serializable. Most fields have matching getters and setters.
 * giftime, pag_app_url, isFullScreenGift, wheat_gif, wheat_frames and is_ignore only have getters,
 * so nothing in these classes changes them. No method derives anything; every value comes back
 * exactly as stored.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * @type 36
 * <p>
 * 礼物
 */
public class AppTypeid36GiftBean implements Serializable {
    private int typeid;
    private int cid;
    /**
     * uid is a String here, whereas TouserinfoBean.userid is an int, so matching a sender against
     * a recipient needs a conversion.
     */
    private String uid;
    private DataBean data;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Fields given explicit initialisers (-1, empty string, 0, false) keep those values until a
     * setter overwrites them; the rest start as null or 0.
     */
    public static class DataBean implements Serializable {
        /**
         * lovetypeid : 心恋爱buffid
         * giftime : 大额礼物发送时间
         */

        private int video_sound;//0静音 1音效

        private int video_type;//0：pc+app 1：app 2：pc

        private String video_pc_url;
        private String video_app_url;

        /**
         * currentGiftTime is a String and giftime below is a long; they are separate fields and
         * neither is derived from the other in this class.
         */
        private String currentGiftTime;
        /**
         * gifttype, lovetypeid, guardranking and guardtype start at -1 instead of 0, so an unset
         * value stays distinct from a real 0.
         */
        private int gifttype = -1;
        private int lovetypeid = -1;
        /**
         * Both start as empty strings, so getGuardtital and getGuardpic return non-null values
         * unless a setter stores null.
         */
        private String guardtital = "";
        private String guardpic = "";
        private int guardranking = -1;
        private int guardtype = -1;

        /**
         * Explicitly 0, the same as the int default. price and count are stored independently and
         * nothing here multiplies them, so any total is computed by the caller.
         */
        private int price = 0;
        private String boxname;
        private int boxnum;
        private int count;//连送数量
        private int from;//**1**： 背包赠送 ** 2**、7**：续送礼物
        private String gifsrc;
        private int giftid;
        private String giftname;
        private String pathpic;
        private String pathsvga;
        private int platforms;
        private int showtype;//**1**：普通礼物2从上到下（弹幕）结束后不消失3从上到下（弹幕）结束后消失 4**： 中奖礼物 5 toptip
        private String type;//	3 pathsvga，2,pathpic
        private SocketUserInfo userinfo;
        private String version;
        /**
         * One TouserinfoBean per recipient. It is null until set, and the list is held by
         * reference, so edits the caller makes to it are visible through getTouserinfo.
         */
        private List<TouserinfoBean> touserinfo;

        /**
         * No setter exists and no method here assigns giftime, so it reads 0 unless the field is
         * filled from outside the methods shown.
         */
        private long giftime;


        /**
         * No setter exists and isIs_ignore only reads it, so within this class it stays false.
         */
        private boolean is_ignore = false;

        public boolean isIs_ignore() {
            return is_ignore;
        }

        private String pag_app_url;//	礼物提示礼花onebyone字段 需要有序返回

        private int isFullScreenGift;//0，1，2 (0==飞屏，1==飘屏幕，2==高亮)

        private String wheat_gif;//飞屏关闭发送放大的gif图 0，1，2 （0，986*604  1，700*428  2，768*470）



        private int delay_time;//时间结束时，自动关闭弹窗


        private int wheat_frames;//gif帧数

        /**
         * This class stores the MD5 text next to video_app_url but never compares it with
         * anything.
         */
        private String video_app_md5;

        private int fly_wheat_length;//飞屏时间

        private int fly_wheat_flying_duration;//飞屏飞的时长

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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCurrentGiftTime() {
            return currentGiftTime;
        }

        public void setCurrentGiftTime(String currentGiftTime) {
            this.currentGiftTime = currentGiftTime;
        }

        public int getFrom() {
            return from;
        }

        public void setFrom(int from) {
            this.from = from;
        }

        public String getGifsrc() {
            return gifsrc;
        }

        public void setGifsrc(String gifsrc) {
            this.gifsrc = gifsrc;
        }

        public int getGiftid() {
            return giftid;
        }

        public void setGiftid(int giftid) {
            this.giftid = giftid;
        }

        public String getGiftname() {
            return giftname;
        }

        public void setGiftname(String giftname) {
            this.giftname = giftname;
        }

        public String getPathpic() {
            return pathpic;
        }

        public void setPathpic(String pathpic) {
            this.pathpic = pathpic;
        }

        public String getPathsvga() {
            return pathsvga;
        }

        public void setPathsvga(String pathsvga) {
            this.pathsvga = pathsvga;
        }

        public int getPlatforms() {
            return platforms;
        }

        public void setPlatforms(int platforms) {
            this.platforms = platforms;
        }

        public int getShowtype() {
            return showtype;
        }

        public void setShowtype(int showtype) {
            this.showtype = showtype;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public SocketUserInfo getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(SocketUserInfo userinfo) {
            this.userinfo = userinfo;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public List<TouserinfoBean> getTouserinfo() {
            return touserinfo;
        }

        public void setTouserinfo(List<TouserinfoBean> touserinfo) {
            this.touserinfo = touserinfo;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public long getGiftime() {
            return giftime;
        }

        public String getPag_app_url() {
            return pag_app_url;
        }

        /**
         * Returns the int mode, not a boolean, despite the is prefix. Callers must compare it
         * against the numeric codes listed at the field.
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

        public String getVideo_app_md5() {
            return video_app_md5;
        }

        public void setVideo_app_md5(String video_app_md5) {
            this.video_app_md5 = video_app_md5;
        }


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
         * lastGiftNum with lastGiftTime and newGiftNum are kept side by side and never combined
         * here, so any running count per recipient is left to the caller.
         */
        public static class TouserinfoBean {

            private String username;
            private String color;
            private int lastGiftNum;
            private String lastGiftTime;
            private int userid;

            /**
             * Explicitly 0, so a recipient reads zero new gifts until setNewGiftNum runs.
             */
            private int newGiftNum = 0;//新送的礼物数量


            public int getNewGiftNum() {
                return newGiftNum;
            }

            public void setNewGiftNum(int newGiftNum) {
                this.newGiftNum = newGiftNum;
            }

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

            public int getLastGiftNum() {
                return lastGiftNum;
            }

            public void setLastGiftNum(int lastGiftNum) {
                this.lastGiftNum = lastGiftNum;
            }

            public String getLastGiftTime() {
                return lastGiftTime;
            }

            public void setLastGiftTime(String lastGiftTime) {
                this.lastGiftTime = lastGiftTime;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }
        }
    }
}
