package com.brarofen.group.bean;

import java.util.List;

/**
 * One page of the notices shown in the message tips list (comments, likes and replies on the
 * user's posts).
 */
public class MainMessageTipsBean {
    public List<MessageBean> list;

    /**
     * One notice: who (userId, nickName, headImg, attention 1 if followed), what was said
     * (commentContent, commentTime or commentTimeUnix in seconds), about which post (postId,
     * postImg, postType), where it came from (sourceType, businessType) and whether it was read.
     */
    public static class MessageBean {
        public long id;
        public int userId;
        public String nickName;
        public String headImg;
        public int attention;
        public String commentContent;
        public String commentTime;
        public long commentTimeUnix;
        public String postImg;
        public String postId;
        public int postType;
        public int sourceType;
        public int businessType;
        /** 1 once read */
        public int isRead;

        public boolean messageIsRead() {
            return isRead == 1;
        }

        public void setMessageRead() {
            isRead = 1;
        }
    }
}
