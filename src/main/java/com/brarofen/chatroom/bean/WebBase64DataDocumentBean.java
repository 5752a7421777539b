package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class WebBase64DataDocumentBean implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
