/*
 * Wraps a list of KtvRoomSongOrderListBean rows and returns it as stored, null if absent.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class KtvRoomSongOrderBean implements Serializable {
    private List<KtvRoomSongOrderListBean> list;

    public List<KtvRoomSongOrderListBean> getList() {
        return list;
    }
}
