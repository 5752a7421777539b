/*
 * Holds tableId, msg and gameid; gameid is declared after the getters but is an ordinary private
 * field like the other two.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type92Data implements Serializable {
    private int tableId;
    private String msg;

    public int getTableId() {
        return tableId;
    }

    public String getMsg() {
        return msg;
    }
    private int gameid;

    public int getGameid() {
        return gameid;
    }
}
