package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getNewSplashInfo: the splash image (ip3x and its MD5), how
 * many seconds it shows, its buttons and link, and the splash game link in exts.
 */
public class NewSplashBean {

    public int error;
    public DataBean data;
    /**
     * Seconds the splash shows; 0 or less means no splash.
     */
    public int time;
    /**
     * 1 shows the countdown.
     */
    public int countdown;
    /**
     * 1 shows the skip button.
     */
    public int jump;
    public String url;
    public ExtsBean exts;

    public static class DataBean {
        private String ip3x;
        private String ip3x_md5;

        public String getIp3x() {
            return ip3x;
        }

        public String getIp3x_md5() {
            return ip3x_md5;
        }
    }

    public static class ExtsBean {
        private GameBean game;

        public GameBean getGame() {
            return game;
        }
    }

    public static class GameBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
