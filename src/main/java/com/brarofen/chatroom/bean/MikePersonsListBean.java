/*
 * Reply shape with an error code, a cid and a list of DataBean users, each giving a uid, nickname
 * and avatar. The nested ServicesBean and ChatUserGuard declare no members.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class MikePersonsListBean implements Serializable {
    /**
     * An int with no initialiser, so it reads 0 whenever no value was filled in.
     */
    private int error;
    private List<DataBean> data;
    private int cid;

    public int getError() {
        return error;
    }
    public List<DataBean> getData() {
        return data;
    }
    public int getCid() {
        return cid;
    }

    public static class DataBean implements Serializable {
        private int uid;
        private String nickname;
        private String avatar;

        public int getUid() {
            return uid;
        }
        public String getNickname() {
            return nickname;
        }
        public String getAvatar() {
            return avatar;
        }

        public static class ServicesBean implements Serializable {
        }
    }

    public static class ChatUserGuard implements Serializable {
    }
}
