/*
 * Carries only an integer error code, which getError() reads.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class ErrorBean implements Serializable {
    private int error;

    public int getError() {
        return error;
    }
}
