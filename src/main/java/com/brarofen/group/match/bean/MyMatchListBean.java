/*
 * Holds one page of a match list as a search-after string, a has-next flag, a total count and a
 * list of MatchItem rows, plus a ShareData type that pairs a background image URL with its own
 * MatchItem list. The outer class and ShareData have getters only, so no code here assigns their
 * fields. MatchItem has getters and setters, so callers can build or edit a row directly, for
 * example to pass into MatchConfirmDialog.
 */
package com.brarofen.group.match.bean;

import java.util.List;

/**
 * @description 我的比赛列表响应
 */
public class MyMatchListBean {

    /**
     * Stored as an opaque string; nothing here parses or builds it.
     */
    private String searchAfter;
    private boolean hasNext;
    /**
     * Total is kept separately from list, so it is not derived from list.size() and the two can
     * differ.
     */
    private int total;
    /**
     * Stays null unless assigned, so callers iterating it must handle null.
     */
    private List<MatchItem> list;

    public String getSearchAfter() {
        return searchAfter;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public int getTotal() {
        return total;
    }

    public List<MatchItem> getList() {
        return list;
    }

    /**
     * Mutable row for one match; unset strings stay null and unset ints stay 0.
     */
    public static class MatchItem {
        private String matchId;
        private String matchName;
        private int uid;
        /**
         * The numeric type and the text matchTypeTag are separate fields; neither is derived from
         * the other here.
         */
        private int matchType;
        private String matchImageUrl;
        /**
         * Start and end times are plain strings with no format enforced here; MatchConfirmDialog
         * shows them joined as "start - end".
         */
        private String matchStartTime;
        private String matchEndTime;
        /**
         * Kept as a raw int; no status values are defined in this class.
         */
        private int auditStatus;
        private String createTime;
        private String matchStatusTag;
        private String matchTypeTag;
        private String matchRule;
        private String organizer;
        private String gameName;
        private String h5HomeUrl;

        public String getMatchId() {
            return matchId;
        }

        public String getMatchName() {
            return matchName;
        }

        public int getUid() {
            return uid;
        }

        public int getMatchType() {
            return matchType;
        }

        public String getMatchImageUrl() {
            return matchImageUrl;
        }

        public String getMatchStartTime() {
            return matchStartTime;
        }

        public String getMatchEndTime() {
            return matchEndTime;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMatchStatusTag() {
            return matchStatusTag;
        }

        public String getMatchTypeTag() {
            return matchTypeTag;
        }

        public String getMatchRule() {
            return matchRule;
        }

        public String getOrganizer() {
            return organizer;
        }

        public String getGameName() {
            return gameName;
        }

        public String getH5HomeUrl() {
            return h5HomeUrl;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setMatchType(int matchType) {
            this.matchType = matchType;
        }

        public void setMatchImageUrl(String matchImageUrl) {
            this.matchImageUrl = matchImageUrl;
        }

        public void setMatchStartTime(String matchStartTime) {
            this.matchStartTime = matchStartTime;
        }

        public void setMatchEndTime(String matchEndTime) {
            this.matchEndTime = matchEndTime;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setMatchStatusTag(String matchStatusTag) {
            this.matchStatusTag = matchStatusTag;
        }

        public void setMatchTypeTag(String matchTypeTag) {
            this.matchTypeTag = matchTypeTag;
        }

        public void setMatchRule(String matchRule) {
            this.matchRule = matchRule;
        }

        public void setOrganizer(String organizer) {
            this.organizer = organizer;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }
    }

    /**
     * Reuses MatchItem for its list, so share rows carry the same fields as ordinary list rows.
     */
    public static class ShareData {
        private String bgImageUrl;
        private List<MatchItem> matchList;

        public String getBgImageUrl() {
            return bgImageUrl;
        }

        public List<MatchItem> getMatchList() {
            return matchList;
        }
    }
}
