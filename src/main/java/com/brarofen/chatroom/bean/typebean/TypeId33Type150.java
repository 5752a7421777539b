/*
 * Wraps a data object holding a URL string and an integer game id, both exposed only through
 * getters.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type150 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String miniGameWinUrl;
        /**
         * Zero when never set.
         */
        private int gameId;

        public String getMiniGameWinUrl() {
            return miniGameWinUrl;
        }
        public int getGameId() {
            return gameId;
        }
    }
}
