/*
 * Wraps a data object that pairs an integer msgType with a nested message holding detail, status
 * and notice strings and a notice type.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type44 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int msgType;
        /**
         * Null when never set, so check it before reading any notice field.
         */
        private MessageBean message;

        public int getMsgType() {
            return msgType;
        }
        public MessageBean getMessage() {
            return message;
        }

        public static class MessageBean implements Serializable {
            private String detailDesc;
            private String statusDesc;
            private String noticeMessage;
            /**
             * An int separate from the outer msgType; nothing here keeps the two consistent.
             */
            private int noticeType;

            public String getDetailDesc() {
                return detailDesc;
            }
            public String getStatusDesc() {
                return statusDesc;
            }
            public String getNoticeMessage() {
                return noticeMessage;
            }
            public int getNoticeType() {
                return noticeType;
            }
        }
    }
}
