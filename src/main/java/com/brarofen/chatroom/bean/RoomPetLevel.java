package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class RoomPetLevel implements Serializable {
    private List<LevelVitality> levelMap;
    private int level;
    private long vitality;
    private int currLevel;

    public List<LevelVitality> getLevelMap() {
        return levelMap;
    }
    public int getLevel() {
        return level;
    }
    public long getVitality() {
        return vitality;
    }

    /** The pool level the pet pop shows (set by the pop, not sent by the server). */
    public int getCurrLevel() {
        return currLevel;
    }

    public void setCurrLevel(int currLevel) {
        this.currLevel = currLevel;
    }

    /**
     * One level of the pet and the vitality it takes to reach it.
     */
    public static class LevelVitality implements Serializable {
        private int level;
        private long vitality;

        public int getLevel() {
            return level;
        }
        public long getVitality() {
            return vitality;
        }
    }
}
