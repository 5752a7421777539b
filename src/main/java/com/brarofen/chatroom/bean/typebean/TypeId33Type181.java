/*
 * Holds a TypeId33Type181List payload behind a getter and nothing else.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type181 implements Serializable {
    private TypeId33Type181List data;

    public TypeId33Type181List getData() {
        return data;
    }
}
