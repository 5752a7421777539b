/*
 * Describes one entry in a room list together with its nested parts, all as public fields that are
 * read and written directly, with no accessors or logic. The outer class holds no state of its own
 * and only groups the nested types. DataBean is the entry itself: itemType tells which kind of row
 * it is. It points to RoomLabel, RoomLevelInfo, PlayLimitBean, a list of ShowHeadImgsBean and a
 * list of RoomTagList for its label, level, play permission, shown avatars and tags.
 */
package com.brarofen.commonlist.entity;

import java.util.List;

public class WolfRoomItemBean {

    /**
     * 房间标签
     */
    public static class RoomLabel{
        /**
         * A label as an id plus display text and background color; each is 0 or null until
         * assigned.
         */
        public int id;
        public String labelName;
        public String labelBgColor;
    }

    /**
     * 房间的等级信息
     */
    public static class RoomLevelInfo{
        /**
         * 房间分数
         */
        public String roomScore;
        /**
         * 等级显示的名字
         */
        public String roomLevelName;
        /**
         * 房间等级
         */
        public int roomLevel;
        /**
         * 房间星星的数量
         */
        public int tempStarLevel;

    }

    public static class DataBean {

        /**
         * itemType 的取值
         */
        public static final int CREATE_ROOM_ITEM = 1;
        /**
         * The kind codes do not form a contiguous range: they run -2, -1, 0, 1, 2 and then jump to
         * 5, so code that branches on itemType should match these names rather than test a numeric
         * range.
         */
        public static final int NO_CREATE_ROOM_ITEM = 2;
        /**
         * PLAY_ROOM_ITEM is 0, which is also the initial value of itemType, so a row whose kind is
         * never set counts as a playable room.
         */
        public static final int PLAY_ROOM_ITEM = 0;
        public static final int NO_OFFLINE_ROOM_ITEM = -2;
        public static final int ITEM_TITLE_ITEM = -1;
        public static final int TOGETHER_PLAYED_OR_FRIEND_PLAYING_ITEM = 5;
        public List<Integer> playerList;
        public int players;
        public String naming;
        public int roomId;//房间id
        public int sex;
        public int cid;
        public int coinsRoom;
        public int needCoins;
        public int roomRewardCostType;
        public int roomRewardCosts;
        /**
         * itemType 的类型
         */
        public int itemType = 0;
        /**
         * 房间玩法类型
         */
        public int type;
        public int gameDay;
        public int gameStartTime;
        public int gameTime;
        public int matchCount;
        public String gameTimeColor;
        public String gameDayIcon;
        public String roomTypeDesc;
        /**
         * List fields here, such as roomTagList, showHeadImgs and playerList, start as null rather
         * than empty, so callers must check before iterating.
         */
        public List<RoomTagList> roomTagList;
        public int roomTotalPlayer;
        public List<ShowHeadImgsBean> showHeadImgs;
        public int togetherCount;
        public String headImg;
        public String chatName;//群名称
        public int createUserId;
        public boolean follow;// 是否关注
        public int roomOwner;//是否房主

        public String roomNum;
        public int watchers;
        public int userId;
        public String ratingName;
        public String roomName;
        public boolean inGame;
        public int roomLabelId;
        public String gameName;
        public int gameType;
        public int roomType;
        public int buildTypeId;

        public String roomTypeIcon;
        /**
         * 房间状态
         */
        public int roomStatus;
        public String nickName;
        public String roomTitle;
        public String imgCover;
        public boolean selfRoom;

        public RoomLabel roomLabel;

        public String guideUrl;
        public String bgUrl;
        public String roomListBgUrl;
        
        public String prettyNoBgImg;
        public int prettyNo;
        public String limitRatingName;

        /**
         * 房间的等级信息
         */
        public RoomLevelInfo roomLevelInfo;

        public boolean isHotPanelSelected;
 
        public int is_u3d = 0;

        /**
         * 玩法权限限制
         */
        public PlayLimitBean playLimit;
        /**
         * 预览描述
         */
        public String preViewDesc;

        public static class PlayLimitBean {
            /**
             * The permission flags are ints, not booleans, so readers compare the numbers
             * themselves; both stay 0 unless assigned.
             */
            public int canPlay;
            public int canToast;
            public int gameType;
            /**
             * 上锁弹窗提示
             */
            public String lockToast;
            /**
             * 解锁弹窗提示
             */
            public String unLockToast;
        }

        /**
         * 房间头像信息
         */
        public static class ShowHeadImgsBean {
            public String headImg;
            public int userId;
            /**
             * 匹配积分
             */
            public int score;
            /**
             * 等级对应的图标
             */
            public String ratingIcon;
            /**
             * 房间对应的段位等级
             */
            public int ratingLevel;
            /**
             * 房间段位名字
             */
            public String ratingName;
        }

        /**
         *显示标签数组
         */
       public static class RoomTagList{
           private String tagName;
       }
    }
}
