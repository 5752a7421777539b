package com.brarofen.android.entity.bus.group;

/**
 * EventBus event for one message from the group socket: its typeid and its data as JSON text.
 */
public class GroupSocketBackBean {
    private final int typeid;
    private final String message;

    public GroupSocketBackBean(int typeid, String message) {
        this.typeid = typeid;
        this.message = message;
    }

    public int getTypeid() {
        return typeid;
    }

    public String getMessage() {
        return message;
    }
}
