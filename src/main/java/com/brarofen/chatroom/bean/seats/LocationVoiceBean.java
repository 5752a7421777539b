package com.brarofen.chatroom.bean.seats;

import java.io.Serializable;

public class LocationVoiceBean implements Serializable {
    private String localvolume;
    private String localVad;

    public LocationVoiceBean(String localvolume, String localVad) {
        this.localvolume = localvolume;
        this.localVad = localVad;
    }
}
