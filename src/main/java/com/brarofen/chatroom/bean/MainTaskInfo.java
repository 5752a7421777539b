/*
 * Read-only description of a task entry. It holds whether a task exists and its status, a title
 * and a description with a colour, three SVGA animation addresses, an icon and a prize amount with
 * a border colour. It also holds a delay, a URL with an open type and a room-pet flag. The boolean
 * getters use the get prefix, so getHas_task and getStatus return the raw flags.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class MainTaskInfo implements Serializable {
    /**
     * Primitive fields like this default to false or 0 when never filled. So a missing has_task
     * reads as no task, and a missing delay or open_type reads as 0.
     */
    private boolean has_task;
    private String title;
    private boolean status;
    private String app_background_svga;
    private String app_background_small_svga;
    private String app_icon_background_svga;
    private String desc;
    private String desc_color;
    private String app_icon;
    /**
     * Kept as a string, so the prize amount reaches callers exactly as sent and is never parsed
     * here.
     */
    private String prize_num;
    private String prize_num_font_border_color;
    private int delay;
    private String app_url;
    private int open_type;
    private boolean is_open_room_pet;

    public boolean getHas_task() {
        return has_task;
    }
    public String getTitle() {
        return title;
    }
    public boolean getStatus() {
        return status;
    }
    public String getApp_background_svga() {
        return app_background_svga;
    }
    public String getApp_background_small_svga() {
        return app_background_small_svga;
    }
    public String getApp_icon_background_svga() {
        return app_icon_background_svga;
    }
    public String getDesc() {
        return desc;
    }
    public String getDesc_color() {
        return desc_color;
    }
    public String getApp_icon() {
        return app_icon;
    }
    public String getPrize_num() {
        return prize_num;
    }
    public String getPrize_num_font_border_color() {
        return prize_num_font_border_color;
    }
    public int getDelay() {
        return delay;
    }
    public String getApp_url() {
        return app_url;
    }
    public int getOpen_type() {
        return open_type;
    }
    public boolean getIs_open_room_pet() {
        return is_open_room_pet;
    }
}
