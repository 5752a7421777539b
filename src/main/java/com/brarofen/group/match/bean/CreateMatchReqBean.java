/*
 * Holds the fields of one match request, each filled by its own setter and never read back through
 * a getter of this class. Fields left unset keep Java defaults: 0 for the ints and for duration,
 * and null for the strings and for attachmentInfo. The nested AttachmentInfo describes the cover
 * file the same way, with one setter per field. Every setter stores its value as given, and
 * nothing here checks ranges, time formats or that matchEndTime comes after matchStartTime.
 */
package com.brarofen.group.match.bean;

/**
 * Body of the create-match and update-match calls.
 */
public class CreateMatchReqBean {

    private String matchId;
    private String matchName;
    private int matchType;
    private String ruleReward;
    private String matchStartTime;
    private String matchEndTime;
    private int cid;
    private int uid;
    private int gameId;
    /**
     * Stays null until setAttachmentInfo is called, so a request built without a cover carries no
     * attachment.
     */
    private AttachmentInfo attachmentInfo;

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setRuleReward(String ruleReward) {
        this.ruleReward = ruleReward;
    }

    public void setMatchStartTime(String matchStartTime) {
        this.matchStartTime = matchStartTime;
    }

    public void setMatchEndTime(String matchEndTime) {
        this.matchEndTime = matchEndTime;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /**
     * Keeps the caller's object itself rather than a copy, so changes made to it later still show
     * in this request.
     */
    public void setAttachmentInfo(AttachmentInfo attachmentInfo) {
        this.attachmentInfo = attachmentInfo;
    }

    /** The match's cover picture, sent once it is uploaded. */
    public static class AttachmentInfo {
        private String bucketName;
        private String fileName;
        private int fileType;
        /**
         * The only long among the attachment's fields, and 0 unless it is set.
         */
        private long duration;
        private int positionNum;
        private int width;
        private int height;

        public void setBucketName(String bucketName) {
            this.bucketName = bucketName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setPositionNum(int positionNum) {
            this.positionNum = positionNum;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
