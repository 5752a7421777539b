/*
 * Holds one audio message with its poster's SocketUserInfo, an id, like data, a background image
 * and a link with an open-type int. Only liked and like_count are mutable, so a like toggle can
 * update the bean in place; every other field is read-only.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class KingTeamAudioMsgBean implements Serializable {
    /** 语音地址与时长（毫秒）。 */
    private String audio_url;
    private long audio_duration;

    public String getAudio_url() {
        return audio_url;
    }
    public long getAudio_duration() {
        return audio_duration;
    }

    /**
     * setLiked and setLike_count are separate, so code that toggles a like changes both to keep
     * them in step, for example liked becoming true while 10 becomes 11.
     */
    private boolean liked;
    private SocketUserInfo userinfo;
    private int id;
    private int like_count;
    private String bg_image;
    private String link_url;
    /**
     * h5_open_type is a raw int, and this class neither interprets it nor checks link_url.
     */
    private int h5_open_type;

    public SocketUserInfo getUserinfo() {
        return userinfo;
    }
    public boolean isLiked() {
        return liked;
    }
    public void setLiked(boolean liked) {
        this.liked = liked;
    }
    public int getId() {
        return id;
    }
    public int getLike_count() {
        return like_count;
    }

    public String getBg_image() {
        return bg_image;
    }

    public String getLink_url() {
        return link_url;
    }

    public int getH5_open_type() {
        return h5_open_type;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }
}
