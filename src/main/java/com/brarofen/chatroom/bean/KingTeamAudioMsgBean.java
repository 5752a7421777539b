package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class KingTeamAudioMsgBean implements Serializable {
    private boolean liked;
    private int id;
    private int like_count;

    public boolean isLiked() {
        return liked;
    }
    public void setLiked(boolean liked) {
        this.liked = liked;
    }
    public int getId() {
        return id;
    }
    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }
}
