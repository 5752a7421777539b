/*
 * Holds one room list page as a Serializable tree: the outer bean carries the list rows (data),
 * the tab strip (tabs), a cid and a typeID, plus a flag the caller sets after building. Each
 * DataBean row is a flat record of room, owner, gift and display values; most have only getters,
 * and a few setters let callers change a row after it exists. TabsBean and RoomLevelInfo are small
 * nested records hung off the page and the rows. Every nested type implements Serializable because
 * Java serialization of the outer bean also writes every non-transient object it reaches.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class PcTeamTypeid18Bean implements Serializable {
    /**
     * The list reference is stored and returned as given, not copied, so edits made through
     * getData() change this page's rows; it is null if the constructor got null.
     */
    private List<DataBean> data;
    private List<TabsBean> tabs;
    /**
     * Not set by the constructor, so it starts false until setNeedShowPreGameFid is called.
     */
    private boolean needShowPreGameFid;
    /**
     * Page-level cid, kept apart from each DataBean's own cid; setting one never changes the
     * other.
     */
    private int cid;
    private int typeID;

    /**
     * Takes typeID first and cid second, the reverse of the field order; swapping the two int
     * arguments still compiles but stores each value in the other field.
     */
    public PcTeamTypeid18Bean(int typeID, int cid, List<DataBean> data, List<TabsBean> tabs) {
        this.typeID = typeID;
        this.cid = cid;
        this.data = data;
        this.tabs = tabs;
    }

    public List<DataBean> getData() {
        return data;
    }
    public List<TabsBean> getTabs() {
        return tabs;
    }
    public boolean isNeedShowPreGameFid() {
        return needShowPreGameFid;
    }
    public void setNeedShowPreGameFid(boolean needShowPreGameFid) {
        this.needShowPreGameFid = needShowPreGameFid;
    }
    public int getCid() {
        return cid;
    }

    /**
     * A row built with the no-arg constructor has every field at its default: 0 for ints and
     * longs, false for booleans and null for strings, lists and nested beans.
     */
    public static class DataBean implements Serializable {
        private String filter_type;
        private int areaid;
        private int vip;
        private String avatar;
        private int state;
        private int sex;
        private int sports;
        private int giftid;
        private int giftnum;
        private String gifticon;
        private int num;
        private String desc;
        private String area;
        private String nickname;
        private String vipicon;
        private int fid;
        private int gameId;
        private int roomType;
        private int type;
        private int roomStatus;
        private String pic;
        private int total;
        private String roomTypeDesc;
        private int buildTypeId;
        private String roomListBgUrl;
        private int roomRewardCostType;
        private String roomRewardCostsStr;
        private int coinsRoom;
        private String needCoinsStr;
        private String roomDesc;
        private int level;
        /**
         * Holds boxed Integers, so reading an element into an int unboxes it and throws
         * NullPointerException on a null entry.
         */
        private List<Integer> uids;
        private int jcc_type;
        private int live;
        private String deskType;
        private int mode;
        private int cid;
        private int game_type_tmp;
        private String channel_name;
        private int entrance_type;
        private int typeid;
        private int type_join;
        private int entrance_open;
        private int error;
        private String error_msg;
        private int game_type;
        /**
         * Its getter is is_warband_game_fleet(), named from the field with the leading underscore
         * dropped.
         */
        private boolean _warband_game_fleet;
        private String bgImgNew;
        private String run_label_new;
        private String tag;
        private String tag_color;
        /**
         * The two-argument constructor is the only shown path that assigns tjData; there is no
         * setter for it.
         */
        private OrderRecBean.DataBean tjData;
        private String areaNum;
        private String rankLimitDesc;
        private String subTitle;
        private String area_color;
        private int createUserId;
        private boolean yingXinRoom;
        /**
         * startTime and endTime are longs, so values beyond the int range fit without overflow.
         */
        private long startTime;
        private long endTime;
        private int verTypeid;
        private String area_img;
        private RoomLevelInfo roomLevelInfo;
        /**
         * hide_vip and hide_user_num are read only through the boolean methods hide_vip() and
         * hide_user_num(), which compare the stored int with 1.
         */
        private int hide_vip;
        private int hide_user_num;
        /**
         * prettyNo, prettyNoBgImg and buttonType are public with no accessors, so other code reads
         * and writes them directly.
         */
        public int prettyNo;
        public String prettyNoBgImg;
        /**
         * Kept beside gameId and buildTypeId; this class never derives it from them and only
         * returns what was stored.
         */
        private int gameIdByBuildTypeId;
        private String dataType;
        private String gold;
        private String gameMode;
        private GameListTopEntryItem listTopEntry;
        private int protect;
        private boolean run_state;
        private String room_desc;
        public int buttonType;
        private String vipWealthUrl;
        private int vipWealthRatio;
        private int vipWealthShowType;
        private int rec;

        public DataBean() {

        }
        /**
         * Builds a row that carries only a type and a tjData reference; every other field keeps
         * its default, so getNickname() returns null and getFid() returns 0.
         */
        public DataBean(int type, OrderRecBean.DataBean tjData) {
            this.type = type;
            this.tjData = tjData;
        }

        public String getFilter_type() {
            return filter_type;
        }

        public int getAreaid() {
            return areaid;
        }
        public int getVip() {
            return vip;
        }
        public String getAvatar() {
            return avatar;
        }
        public int getState() {
            return state;
        }
        public int getSex() {
            return sex;
        }
        public int getSports() {
            return sports;
        }
        public int getGiftid() {
            return giftid;
        }
        public int getGiftnum() {
            return giftnum;
        }
        public String getGifticon() {
            return gifticon;
        }
        public int getNum() {
            return num;
        }
        /**
         * setNum, setFid, setType, setRoomStatus, setPic, setUids, setLive, setCid,
         * setChannel_name, setEntrance_type, setTypeid and setType_join are the only setters on a
         * row; every other field changes only through the constructors or from outside the
         * accessors.
         */
        public void setNum(int num) {
            this.num = num;
        }
        public String getDesc() {
            return desc;
        }
        public String getArea() {
            return area;
        }
        public String getNickname() {
            return nickname;
        }
        public String getVipicon() {
            return vipicon;
        }
        public int getFid() {
            return fid;
        }
        public void setFid(int fid) {
            this.fid = fid;
        }
        public int getGameId() {
            return gameId;
        }
        public int getRoomType() {
            return roomType;
        }
        /**
         * type and typeid are two separate ints with separate setters, as are game_type and
         * game_type_tmp; none is computed from another here.
         */
        public int getType() {
            return type;
        }
        public void setType(int type) {
            this.type = type;
        }
        public int getRoomStatus() {
            return roomStatus;
        }
        public void setRoomStatus(int roomStatus) {
            this.roomStatus = roomStatus;
        }
        public String getPic() {
            return pic;
        }
        public void setPic(String pic) {
            this.pic = pic;
        }
        public int getTotal() {
            return total;
        }
        public String getRoomTypeDesc() {
            return roomTypeDesc;
        }
        public int getBuildTypeId() {
            return buildTypeId;
        }
        public String getRoomListBgUrl() {
            return roomListBgUrl;
        }
        public int getRoomRewardCostType() {
            return roomRewardCostType;
        }
        public String getRoomRewardCostsStr() {
            return roomRewardCostsStr;
        }
        public int getCoinsRoom() {
            return coinsRoom;
        }
        public String getNeedCoinsStr() {
            return needCoinsStr;
        }
        public String getRoomDesc() {
            return roomDesc;
        }
        public int getLevel() {
            return level;
        }
        /**
         * Returns the stored list itself, so adding to it changes this row; it is null unless
         * setUids or outside code stored one.
         */
        public List<Integer> getUids() {
            return uids;
        }
        public void setUids(List<Integer> uids) {
            this.uids = uids;
        }
        public int getJcc_type() {
            return jcc_type;
        }
        public int getLive() {
            return live;
        }
        public void setLive(int live) {
            this.live = live;
        }
        public String getDeskType() {
            return deskType;
        }
        public int getMode() {
            return mode;
        }
        /**
         * Row cid, independent of the page-level getCid() on the outer bean.
         */
        public int getCid() {
            return cid;
        }
        public void setCid(int cid) {
            this.cid = cid;
        }
        public int getGame_type_tmp() {
            return game_type_tmp;
        }
        public String getChannel_name() {
            return channel_name;
        }
        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }
        public int getEntrance_type() {
            return entrance_type;
        }
        public void setEntrance_type(int entrance_type) {
            this.entrance_type = entrance_type;
        }
        public int getTypeid() {
            return typeid;
        }
        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }
        public int getType_join() {
            return type_join;
        }
        public void setType_join(int type_join) {
            this.type_join = type_join;
        }
        public int getEntrance_open() {
            return entrance_open;
        }
        public int getError() {
            return error;
        }
        public String getError_msg() {
            return error_msg;
        }
        public int getGame_type() {
            return game_type;
        }
        public boolean is_warband_game_fleet() {
            return _warband_game_fleet;
        }
        public String getBgImgNew() {
            return bgImgNew;
        }
        public String getRun_label_new() {
            return run_label_new;
        }
        public String getTag() {
            return tag;
        }
        public String getTag_color() {
            return tag_color;
        }
        public OrderRecBean.DataBean getTjData() {
            return tjData;
        }
        public String getAreaNum() {
            return areaNum;
        }
        public String getRankLimitDesc() {
            return rankLimitDesc;
        }
        public String getSubTitle() {
            return subTitle;
        }
        public String getArea_color() {
            return area_color;
        }
        public int getCreateUserId() {
            return createUserId;
        }
        public boolean isYingXinRoom() {
            return yingXinRoom;
        }
        public long getStartTime() {
            return startTime;
        }
        public long getEndTime() {
            return endTime;
        }
        public int getVerTypeid() {
            return verTypeid;
        }
        public String getArea_img() {
            return area_img;
        }
        /**
         * Returns null when nothing stored level info, and calling getRoomLevel() on that result
         * then throws NullPointerException.
         */
        public RoomLevelInfo getRoomLevelInfo() {
            return roomLevelInfo;
        }
        public int getGameIdByBuildTypeId() {
            return gameIdByBuildTypeId;
        }
        public String getDataType() {
            return dataType;
        }
        public String getGold() {
            return gold;
        }
        public String getGameMode() {
            return gameMode;
        }
        public GameListTopEntryItem getListTopEntry() {
            return listTopEntry;
        }
        public int getProtect() {
            return protect;
        }
        /**
         * run_state is a boolean kept apart from the int roomStatus; neither updates the other.
         */
        public boolean isRun_state() {
            return run_state;
        }
        public String getRoom_desc() {
            return room_desc;
        }
        public String getVipWealthUrl() {
            return vipWealthUrl;
        }
        public int getVipWealthRatio() {
            return vipWealthRatio;
        }
        public int getVipWealthShowType() {
            return vipWealthShowType;
        }
        public int getRec() {
            return rec;
        }
        /**
         * Only a stored value of exactly 1 gives true; 0, 2 or -1 all give false, and
         * hide_user_num() follows the same rule.
         */
        public boolean hide_vip() {
            return hide_vip == 1;
        }
        public boolean hide_user_num() {
            return hide_user_num == 1;
        }

    }

    /**
     * An int id and a string value with getters only; a default-built tab has id 0 and value null.
     */
    public static class TabsBean implements Serializable {
        private String value;
        private int id;

        public String getValue() {
            return value;
        }
        public int getId() {
            return id;
        }
    }

    /**
     * is_team is an int, not a boolean, so callers compare it with a number themselves; roomLevel
     * and tempStarLevel are returned as stored.
     */
    public static class RoomLevelInfo implements Serializable {
        private int is_team;
        private int roomLevel;
        private int tempStarLevel;

        public int getIs_team() {
            return is_team;
        }

        public int getRoomLevel() {
            return roomLevel;
        }
        public int getTempStarLevel() {
            return tempStarLevel;
        }
    }
}
