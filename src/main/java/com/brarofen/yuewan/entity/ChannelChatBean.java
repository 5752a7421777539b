package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getChannelChat: the game or chat room that a user coming
 * from an ad channel enters directly, and for how many hours that holds.
 */
public class ChannelChatBean {

    /**
     * error : 0
     * data : {"hours":0,"chat":1,"game":{"fid":0,"cid":0,"gameId":0},"info":{"uid":0,"typeid":0,"channel":""}}
     */

    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int hours;
        /**
         * 1 when a chat room is to be entered.
         */
        private int chat;
        private GameBean game;
        private InfoBean info;

        public int getHours() {
            return hours;
        }

        public int getChat() {
            return chat;
        }

        public GameBean getGame() {
            return game;
        }

        public InfoBean getInfo() {
            return info;
        }
    }

    public static class GameBean {
        private int fid;
        private int cid;
        private int gameId;

        public int getFid() {
            return fid;
        }

        public int getCid() {
            return cid;
        }

        public int getGameId() {
            return gameId;
        }
    }

    public static class InfoBean {
        private int uid;
        private int typeid;
        private String channel;

        public int getUid() {
            return uid;
        }

        public int getTypeid() {
            return typeid;
        }

        public String getChannel() {
            return channel;
        }
    }
}
