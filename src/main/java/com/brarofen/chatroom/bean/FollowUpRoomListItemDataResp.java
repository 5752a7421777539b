/*
 * Read-only row data: every field is private with a getter and no setter, so its values stay as
 * they were first filled.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * 乐园跟进列表的一个房间：桌号 roomId、房间 cid、是否 U3D 游戏，以及列表行显示的房间名与人数。
 */
public class FollowUpRoomListItemDataResp implements Serializable {
    private int roomId;
    private int cid;
    private int is_u3d;
    private String roomName;
    private int players;

    public int getRoomId() {
        return roomId;
    }

    public int getCid() {
        return cid;
    }

    /**
     * Named like the field, without a get prefix; it returns the raw int flag rather than a
     * boolean.
     */
    public int is_u3d() {
        return is_u3d;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getPlayers() {
        return players;
    }
}
