/*
 * Wraps a data object holding a game type, an fid, a SocketUserInfo, a number string, a float
 * ratio and a thumb string.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class TypeId33Type43 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int game_type;
        private int fid;

        public int getGame_type() {
            return game_type;
        }
        public int getFid() {
            return fid;
        }
        private SocketUserInfo userinfo;
        /**
         * Kept as text; no parsing happens here.
         */
        private String numstr;
        /**
         * A float here, while TypeId33Type36 uses a double for its ratio; it is 0.0 when never
         * set.
         */
        private float ratio;
        private String thumb;

        public SocketUserInfo getUserinfo() {
            return userinfo;
        }
        public String getNumstr() {
            return numstr;
        }
        public float getRatio() {
            return ratio;
        }
        public String getThumb() {
            return thumb;
        }
    }
}
