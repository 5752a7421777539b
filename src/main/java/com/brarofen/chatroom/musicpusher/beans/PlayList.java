package com.brarofen.chatroom.musicpusher.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A local song list. The list of type TYPE_LOCAL holds every scanned song and cannot be renamed
 * or removed; the lists the user creates are TYPE_USER and hold the ids of their songs.
 */
public class PlayList implements Serializable {
    public static final int TYPE_LOCAL = 1;
    public static final int TYPE_USER = 2;

    private int id;
    private String name;
    private int type;
    private List<Integer> musicIds = new ArrayList<>();

    public PlayList() {
    }

    public PlayList(int id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public List<Integer> getMusicIds() {
        if (musicIds == null) {
            musicIds = new ArrayList<>();
        }
        return musicIds;
    }

    public int getMusicCount() {
        return getMusicIds().size();
    }
}
