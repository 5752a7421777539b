/*
 * Holds one page of a user's game records together with that user's profile and season summary, as
 * plain data objects read through getters. The outer entity pairs the WardRecord list with a
 * UserGameInfo. That info's gameInfoSimpleList holds GameRecord totals, and each GameRecord points
 * to a UserGameInfoMax with best-season rank data. Only the private constructor sets the list and
 * the profile, so outside code in this file gets an instance through empty(). No method here
 * writes the paging fields or most nested fields, so they keep their initial values unless set by
 * other means.
 */
package com.brarofen.usercenter.mine.wolf.bean;

import java.util.ArrayList;
import java.util.List;

public class WardRecordEntity {
    /**
     * Starts at -1, with hasMore at 0, so an instance from empty() reports a cursor of -1 and
     * hasMore of 0.
     */
    private int pageCursor = -1;
    private int hasMore = 0;
    private UserGameInfo userGameInfo;
    private List<WardRecord> outComeList;

    private WardRecordEntity(List<WardRecord> outComeList, UserGameInfo userGameInfo) {
        this.outComeList = outComeList;
        this.userGameInfo = userGameInfo;
    }


    public int getPageCursor() {
        return pageCursor;
    }

    public int getHasMore() {
        return hasMore;
    }

    public List<WardRecord> getOutComeList() {
        return outComeList;
    }

    public UserGameInfo getUserGameInfo() {
        return userGameInfo;
    }

    /**
     * Returns a new empty mutable list and a null profile. Callers can iterate getOutComeList()
     * without a null check, but must check getUserGameInfo() before using it.
     */
    public static WardRecordEntity empty() {
        return new WardRecordEntity(new ArrayList<>(), null);
    }

    public static class WardRecord {
        private int outcome;
        private int gameType;
        private String gameTypeDesc;
        private String roomId;
        private String gameId;
        private Long createTime;
        private String nickname;
        /**
         * unity and gameOverType are public and have no getters, so callers read these two fields
         * directly.
         */
        public int unity;

        private int mvp;
        private String headImg;

        public int gameOverType;
        private String roleName;
        private String roleNewIcon;

        public String getGameId() {
            return gameId;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getGameTypeDesc() {
            return gameTypeDesc;
        }

        public String getRoleName() {
            return roleName;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public String getNickname() {
            return nickname;
        }

        public int getGameType() {
            return gameType;
        }

        public int getWofVictory() {
            return wofVictory;
        }

        private int wofVictory;

        /**
         * Returns roleNewIcon; the getter name does not match the field name.
         */
        public String getRoleIcon() {
            return roleNewIcon;
        }

        public int getOutcome() {
            return outcome;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getMvp() {
            return mvp;
        }
    }

    public static class UserGameInfo {
        private String headImg;
        private String userName;
        private String ratingName;
        public List<GameRecord> gameInfoSimpleList;
        private int seasonsScore;
        private int seasonRankLevel;
        private int seasonCurLevelScore;
        private String seasonRatingIcon;
        private int seasonRatingLevel;
        private String seasonRatingName;

        /**
         * Sets only the profile strings and the GameRecord list. The season fields stay 0 or null
         * because nothing in this class assigns them.
         */
        public UserGameInfo(String headImg, String userName, String ratingName, List<GameRecord> gameInfoSimpleList) {
            this.headImg = headImg;
            this.userName = userName;
            this.ratingName = ratingName;
            this.gameInfoSimpleList = gameInfoSimpleList;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getSeasonsScore() {
            return seasonsScore;
        }

        public int getSeasonRankLevel() {
            return seasonRankLevel;
        }

        public int getSeasonCurLevelScore() {
            return seasonCurLevelScore;
        }

        public String getSeasonRatingIcon() {
            return seasonRatingIcon;
        }

        public int getSeasonRatingLevel() {
            return seasonRatingLevel;
        }

        public String getSeasonRatingName() {
            return seasonRatingName;
        }

        public String getUserName() {
            return userName;
        }

        public String getRatingName() {
            return ratingName;
        }
    }

    public static class GameRecord {

        public int mvpCount;
        public int count;
        /**
         * Defaults to the text "0%" rather than null, so a record with no rate still gives a
         * percentage string.
         */
        public String winning = "0%";
        public int userTotalScore;

        /**
         * Null unless something assigns it; no default is created here.
         */
        public UserGameInfoMax userGameInfoHistoryMax;
    }

    public static class UserGameInfoMax {
        public int seasonRankLevel;
        public String seasonRatingIcon;
        public String seasonRatingName;
    }
}
