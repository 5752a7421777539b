package com.brarofen.chatroom.musicpusher.beans;

import java.io.Serializable;

/**
 * One audio file found on the device: its media-store id, file path, ID3 title and artist, and
 * length in milliseconds.
 */
public class MusicItem implements Serializable {
    public int id;
    public String path;
    public String id3name;
    public String id3artist;
    public long period;

    public MusicItem() {
    }

    public MusicItem(int id, String path, String id3name, String id3artist, long period) {
        this.id = id;
        this.path = path;
        this.id3name = id3name;
        this.id3artist = id3artist;
        this.period = period;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getId3name() {
        return id3name;
    }

    public String getId3artist() {
        return id3artist;
    }

    public long getPeriod() {
        return period;
    }
}
