/*
 * Wraps one BaseGameStatusData payload under data, read-only and null until assigned from outside
 * the class.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData;

import java.io.Serializable;

public class TypeId33Type82 implements Serializable {
    private BaseGameStatusData data;

    public BaseGameStatusData getData() {
        return data;
    }
}
