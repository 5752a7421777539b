/*
 * Carries a single message string, read through getMessage.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type115GoType2 implements Serializable {
    private String message;

    public String getMessage() {
        return message;
    }
}
