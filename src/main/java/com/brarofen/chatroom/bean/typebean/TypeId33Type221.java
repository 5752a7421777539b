/*
 * Holds a TypeId33Type221Data payload, read only through getData().
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type221 implements Serializable {
    private TypeId33Type221Data data;

    public TypeId33Type221Data getData() {
        return data;
    }
}
