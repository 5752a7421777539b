/*
 * Holds a payload of roomId, gameType and is_u3d, all ints; is_u3d is an int rather than a
 * boolean, so it is tested by value, and every field reads 0 when unset.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type89 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int roomId;
        private int gameType;
        private int is_u3d;

        public int getRoomId() {
            return roomId;
        }
        public int getGameType() {
            return gameType;
        }
        public int getIs_u3d() {
            return is_u3d;
        }
    }
}
