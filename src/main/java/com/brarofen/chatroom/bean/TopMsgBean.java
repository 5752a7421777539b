package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * Whether the user may pin messages, how long a pinned message stays and its background.
 */
public class TopMsgBean implements Serializable {
    private boolean hasPermission;
    private int duration;
    private Background background;

    public boolean isHasPermission() {
        return hasPermission;
    }

    public int getDuration() {
        return duration;
    }

    public Background getBackground() {
        return background;
    }

    public static class Background implements Serializable {
        private String app;
        private String appIcon;

        public String getApp() {
            return app;
        }

        public String getAppIcon() {
            return appIcon;
        }
    }
}
