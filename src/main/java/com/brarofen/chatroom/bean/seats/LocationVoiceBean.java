/*
 * Stores two ints, localvolume and localVad, both set once by the constructor with no setter to
 * change them.
 */
package com.brarofen.chatroom.bean.seats;

import java.io.Serializable;

public class LocationVoiceBean implements Serializable {
    private int localvolume;
    private int localVad;

    public LocationVoiceBean(int localvolume, int localVad) {
        this.localvolume = localvolume;
        this.localVad = localVad;
    }
}
