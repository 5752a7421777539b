package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class ItemChatRoomInfoBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** The room, in the shape of a room list row (typeid, channel_name, ...). */
    public static class DataBean extends AppNewListBean.DataBean implements Serializable {
    }
}
