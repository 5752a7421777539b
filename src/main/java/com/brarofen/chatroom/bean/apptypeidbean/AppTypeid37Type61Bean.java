/*
 * Wraps an AppTypeid61Bean as its data field, null until assigned.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

public class AppTypeid37Type61Bean implements Serializable {
    private AppTypeid61Bean data;

    public AppTypeid61Bean getData() {
        return data;
    }
}
