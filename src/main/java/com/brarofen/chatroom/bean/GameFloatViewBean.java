/*
 * Packs a detail description and a status description, which are set in the constructor and have
 * no getters or setters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class GameFloatViewBean implements Serializable {
    private String detailDesc;
    private String statusDesc;

    public GameFloatViewBean(String detailDesc, String statusDesc) {
        this.detailDesc = detailDesc;
        this.statusDesc = statusDesc;
    }
}
