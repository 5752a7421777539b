/*
 * Holds a WheatAvatrData payload behind a read-only getter.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type179 implements Serializable {
    private WheatAvatrData data;

    public WheatAvatrData getData() {
        return data;
    }
}
