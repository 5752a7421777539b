package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

/**
 * A room chat text; a pinned one (hasPermission) stays on top for delayedTime seconds on the
 * background image (background; backgroundRight its right-hand part).
 */
public class RoomTextBean implements Serializable {
    private String message;
    private boolean hasPermission;
    private int delayedTime;
    private String background;
    private String backgroundRight;

    public RoomTextBean(String message) {
        this.message = message;
    }
    public RoomTextBean(String message, boolean hasPermission, int delayedTime, String background, String backgroundRight) {
        this.message = message;
        this.hasPermission = hasPermission;
        this.delayedTime = delayedTime;
        this.background = background;
        this.backgroundRight = backgroundRight;
    }

    public String getRoomtext() {
        return message;
    }
    public boolean isHasPermission() {
        return hasPermission;
    }
    public int getDelayedTime() {
        return delayedTime;
    }
    public String getBackground() {
        return background;
    }
    public String getBackgroundRight() {
        return backgroundRight;
    }
}
