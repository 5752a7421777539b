package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Socket "clearQueue" payload: which seat queues to empty ("order", "queue").
 */
public class TeacherClearQueueMikeBean implements Serializable {
    private List<String> types;

    public List<String> getTypes() {
        return types;
    }
    public void setTypes(List<String> types) {
        this.types = types;
    }
}
