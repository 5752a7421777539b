/*
 * Response with a code, a message and a DataBean of token, user_id, expire and song_id. The nested
 * values exist only when data is non-null, so callers check data before reading the token.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * 音速达的用户凭证：code 为 0 时 data 有效
 */
public class YsdMusicUserBean implements Serializable {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String token;
        private String user_id;
        /**
         * 过期时间（秒）
         */
        private long expire;
        private String song_id;

        public String getToken() {
            return token;
        }

        public String getUser_id() {
            return user_id;
        }

        /**
         * Being seconds, the value must be multiplied by 1000 before comparing it with a
         * millisecond clock: 3600 becomes 3600000.
         */
        public long getExpire() {
            return expire;
        }

        public String getSong_id() {
            return song_id;
        }
    }
}
