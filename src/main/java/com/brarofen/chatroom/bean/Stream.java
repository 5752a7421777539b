package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class Stream implements Serializable {
    private String url_recommend;

    public String getUrl_recommend() {
        return url_recommend;
    }
}
