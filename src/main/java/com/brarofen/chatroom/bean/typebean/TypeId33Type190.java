/*
 * Holds a KingGameVideoListData payload behind a getter; the value stays null until something
 * fills the private field.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.KingGameVideoListData;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type190 implements Serializable {
    private KingGameVideoListData data;

    public KingGameVideoListData getData() {
        return data;
    }
}
