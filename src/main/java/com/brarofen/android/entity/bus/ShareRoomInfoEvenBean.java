/*
 * Both values are set once in the constructor and only read afterwards. The edit screen passes
 * them already trimmed.
 */
package com.brarofen.android.entity.bus;

/**
 * EventBus 事件：分享房间的名称与简介被编辑后发出，分享弹窗据此更新显示
 */
public class ShareRoomInfoEvenBean {
    private String roomName;
    private String roomDes;

    public ShareRoomInfoEvenBean(String roomName, String roomDes) {
        this.roomName = roomName;
        this.roomDes = roomDes;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomDes() {
        return roomDes;
    }
}
