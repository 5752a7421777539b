/*
 * Wraps one DataBean of five ints (fid, cid, gameId, gameType, entrance_type) and the string
 * gameArea. Only getters exist, so an unset int reads 0 and gameArea null; check data and gameArea
 * before use.
 */
package com.brarofen.chatroom.bean.androidjs;

import java.io.Serializable;

public class Type24Bean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int fid;
        private int cid;
        private int gameId;
        private int gameType;
        private String gameArea;
        private int entrance_type;

        public int getFid() {
            return fid;
        }
        public int getCid() {
            return cid;
        }
        public int getGameId() {
            return gameId;
        }
        public int getGameType() {
            return gameType;
        }
        public String getGameArea() {
            return gameArea;
        }
        public int getEntrance_type() {
            return entrance_type;
        }
    }
}
