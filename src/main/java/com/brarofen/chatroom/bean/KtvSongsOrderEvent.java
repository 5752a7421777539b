package com.brarofen.chatroom.bean;

import java.io.Serializable;

/** Posted on the EventBus by the chorus seat views when the current song changes (null: none). */
public class KtvSongsOrderEvent implements Serializable {
    private int arg0;
    private KtvMusicSong arg1;

    public KtvSongsOrderEvent(int arg0, KtvMusicSong arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
}
