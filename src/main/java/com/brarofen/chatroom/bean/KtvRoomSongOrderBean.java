package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The KTV room's ordered songs (ktv/orderList): each order's id, song and who ordered it (our
 * reading of the server's fields).
 */
public class KtvRoomSongOrderBean implements Serializable {
    private List<OrderBean> list;

    public List<OrderBean> getList() {
        return list;
    }

    public static class OrderBean implements Serializable {
        private int order_id;
        private String song_code;
        private String song_name;
        private String nickname;

        public int getOrder_id() {
            return order_id;
        }

        public String getSong_code() {
            return song_code;
        }

        public String getSong_name() {
            return song_name;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
