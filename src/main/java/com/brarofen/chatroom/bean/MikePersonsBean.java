/*
 * Holds the mic-seat state of a room. Room-level values such as stage, countdown, signal and star
 * levels sit next to a list of DataBean entries, each describing one user with seat position,
 * scores, media flags and preparation state. Almost every member is a plain field with an accessor
 * pair, so values are read back exactly as they were set or deserialized. The only derived results
 * are a few DataBean helpers that turn 0/1 integer flags into booleans. No field is checked
 * against another and no range is enforced, so any integer is accepted.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class MikePersonsBean implements Serializable {

    private String desc;
    private int invite;
    private int stage;
    private int typeid;
    private int cid;
    private int isAllPrepared;
    private int cd;
    private int currSignal;
    private int is_pre;
    private String title;
    private String team_name;
    private int star_level;
    private int max_star_level;
    /**
     * Starts at 0 and changes only through setSource; nothing else in this class writes it.
     */
    private int source = 0;
    /**
     * Defaults to false, so an instance nobody configures reports isCloseCache() as false.
     */
    private boolean closeCache = false; // 是否关闭缓存

    /**
     * Null until setData is called or a deserializer fills it. getData returns this same list
     * object, so a caller that adds or removes entries changes this bean's contents. An empty list
     * and null are distinct and both pass through unchanged.
     */
    private List<DataBean> data;

    public boolean isCloseCache() {
        return closeCache;
    }

    public void setCloseCache(boolean closeCache) {
        this.closeCache = closeCache;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getInvite() {
        return invite;
    }

    public void setInvite(int invite) {
        this.invite = invite;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getIsAllPrepared() {
        return isAllPrepared;
    }

    public void setIsAllPrepared(int isAllPrepared) {
        this.isAllPrepared = isAllPrepared;
    }

    public int getCd() {
        return cd;
    }

    public void setCd(int cd) {
        this.cd = cd;
    }

    public int getCurrSignal() {
        return currSignal;
    }

    public void setCurrSignal(int currSignal) {
        this.currSignal = currSignal;
    }

    public int getIs_pre() {
        return is_pre;
    }

    public void setIs_pre(int is_pre) {
        this.is_pre = is_pre;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public int getStar_level() {
        return star_level;
    }

    public void setStar_level(int star_level) {
        this.star_level = star_level;
    }

    public int getMax_star_level() {
        return max_star_level;
    }

    public void setMax_star_level(int max_star_level) {
        this.max_star_level = max_star_level;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * One user entry inside data. Many of its flags are integers where 1 means yes. The boolean
     * helpers below test for exactly 1, so 0, 2 or a negative value all read as false.
     */
    public static class DataBean {

        private int sound;
        private int face;
        private int light;
        private int live;
        private int live_rec;  // 是否正在录制视频
        private String charm;
        private int uid;
        private String nickname;
        private String avatar;
        private int position;
        private String heads;
        private int role;
        private int owner;
        private int score;
        private int totalScore;
        private int roleId;
        private int guessed;
        private int setout;
        private int isnew;
        private int wheat_switch;
        /**
         * Kept as the raw list with no copy or null check; it is null when no value was supplied.
         */
        private List<SvgaAttrBean> wheat_attr;
        private int sex;
        private String vap_url;
        private String vap_md5;
        /**
         * Starts at 1 and is read through getHeadPlay, whose name differs from the field name. No
         * setter exists in this class, so another value can only arrive through deserialization.
         */
        private int head_play = 1;  // 头像播放 1：视频 2：静态图片
        /**
         * Initialised to an empty string rather than null, so getVoices returns a non-null value
         * unless setVoices(null) is called or null is deserialized.
         */
        private String voices = "";
        /**
         * Defaults to 1, so an entry built without an online value reads as online through
         * getOnline.
         */
        private int online = 1;  // 在线状态
        /**
         * No helper converts this value; callers compare the raw int against the codes listed in
         * the note beside it.
         */
        private int is_prepare;  // 是否准备 是否准备，准备按钮 1 ：准备、已准备、2：等待准备 \n3：隐藏所有按钮，非队员角色
        private int fail_num;  // 迟到次数
        private String remain_ticket;  // 球票
        private int ktvSeatRole;  // 0.无.1主唱.2副唱.3K歌
        private int position_order;  // 麦位排序位置
        private int level; // 财富等级
        /**
         * Exposed only through is_lead_singer(), with no setter here, so it is false unless
         * deserialization sets it.
         */
        private boolean is_lead_singer;  // 是否主唱

        public List<SvgaAttrBean> getWheat_attr() {
            return wheat_attr;
        }

        public void setWheat_attr(List<SvgaAttrBean> wheat_attr) {
            this.wheat_attr = wheat_attr;
        }

        public String getVap_url() {
            return vap_url;
        }

        public String getVap_md5() {
            return vap_md5;
        }

        public void setVap_url(String vap_url) {
            this.vap_url = vap_url;
        }

        public void setVap_md5(String vap_md5) {
            this.vap_md5 = vap_md5;
        }

        public String getVoices() {
            return voices;
        }

        public void setVoices(String voices) {
            this.voices = voices;
        }

        /**
         * Returns head_play unchanged, which is 1 for a freshly built entry.
         */
        public int getHeadPlay() {
            return head_play;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public int getSound() {
            return sound;
        }

        public void setSound(int sound) {
            this.sound = sound;
        }

        public int getFace() {
            return face;
        }

        public void setFace(int face) {
            this.face = face;
        }

        public int getLight() {
            return light;
        }

        public void setLight(int light) {
            this.light = light;
        }

        public int getLive() {
            return live;
        }

        public int getLive_rec() {
            return live_rec;
        }

        public String getHeads() {
            return heads;
        }

        public void setHeads(String heads) {
            this.heads = heads;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getCharm() {
            return charm;
        }

        public void setCharm(String charm) {
            this.charm = charm;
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

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Returns the same heads string as getHeads; there is no separate field behind it, so
         * setHeads changes both results at once.
         */
        public String getAvatarSvga() {
            return heads;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        /**
         * True only when live is exactly 1. For example, live = 0 and live = 2 both give false;
         * getLive exposes the raw value when other codes matter.
         */
        public boolean isLiving() {
            return live == 1;    // 是否正在直播
        }

        public void setLive(int live) {
            this.live = live;
        }

        /**
         * Applies the same exact-1 test to live_rec; getLive_rec returns the raw value instead.
         */
        public boolean isLiveRec() {
            return live_rec == 1;
        }

        /**
         * owner has no getter or setter of its own. It can be read only as this boolean and
         * written only through deserialization; owner = 1 gives true, anything else false.
         */
        public boolean isRoomOwner() {
            return owner == 1;    // 是否房主
        }

        public void setLive_rec(int live_rec) {
            this.live_rec = live_rec;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public int getRoleId() {
            return roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public int getGuessed() {
            return guessed;
        }

        public void setGuessed(int guessed) {
            this.guessed = guessed;
        }

        public int getSetout() {
            return setout;
        }

        public void setSetout(int setout) {
            this.setout = setout;
        }

        /**
         * isnew is exposed only through this comparison. isnew = 1 gives true, while 0 or any
         * other number gives false.
         */
        public boolean isNewUser() {
            return isnew == 1;
        }

        public int getIs_prepare() {
            return is_prepare;
        }

        public void setIs_prepare(int is_prepare) {
            this.is_prepare = is_prepare;
        }

        public int getFail_num() {
            return fail_num;
        }

        public void setFail_num(int fail_num) {
            this.fail_num = fail_num;
        }

        public String getRemain_ticket() {
            return remain_ticket;
        }

        public void setRemain_ticket(String remain_ticket) {
            this.remain_ticket = remain_ticket;
        }

        public int getKtvSeatRole() {
            return ktvSeatRole;
        }

        public void setKtvSeatRole(int ktvSeatRole) {
            this.ktvSeatRole = ktvSeatRole;
        }

        /**
         * Reads wheat_switch, which has no other accessor. A value of 1 gives true and every other
         * value gives false.
         */
        public boolean isOpenMic() {
            return wheat_switch == 1;
        }

        public boolean is_lead_singer() {
            return is_lead_singer;
        }

        public int getPosition_order() {
            return position_order;
        }

        public void setPosition_order(int position_order) {
            this.position_order = position_order;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
