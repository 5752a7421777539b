package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class TeacherClearQueueMikeBean implements Serializable {
    private String types;

    public String getTypes() {
        return types;
    }
    public void setTypes(String types) {
        this.types = types;
    }
}
