package com.brarofen.group.bean.groupsocket;

/**
 * Body of the group socket's disconnect message: type 1 leaves the group room.
 */
public class GroupSocketLoginOutBean {
    private int type;

    public GroupSocketLoginOutBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
