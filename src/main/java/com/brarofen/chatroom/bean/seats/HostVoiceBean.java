/*
 * Stores a single int arg0, fixed at construction.
 */
package com.brarofen.chatroom.bean.seats;

import java.io.Serializable;

public class HostVoiceBean implements Serializable {
    private int arg0;

    public HostVoiceBean(int arg0) {
        this.arg0 = arg0;
    }
}
