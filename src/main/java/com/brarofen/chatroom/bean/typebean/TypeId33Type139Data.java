package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type139Data implements Serializable {
    private String button_title;

    public String getButton_title() {
        return button_title;
    }
}
