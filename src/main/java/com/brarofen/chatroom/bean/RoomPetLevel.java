package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class RoomPetLevel implements Serializable {
    private List<String> levelMap;
    private int level;
    private int vitality;

    public List<String> getLevelMap() {
        return levelMap;
    }
    public int getLevel() {
        return level;
    }
    public int getVitality() {
        return vitality;
    }
}
