/*
 * Holds no fields of its own; its nested DataBean, a room's type id and channel name, is also
 * ItemChatRoomInfoBean's data.
 */
package com.brarofen.common.bean;

/**
 * 房间列表的房间信息
 */
public class AppNewListBean {

    public static class DataBean {
        private int typeid;
        private String channel_name;

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }
    }
}
