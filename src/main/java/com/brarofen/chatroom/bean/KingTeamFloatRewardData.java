/*
 * Holds a stage, a text and a cid. stage and text are read-only, while setCid can overwrite cid.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class KingTeamFloatRewardData implements Serializable {
    private int stage;
    private String text;
    private int cid;

    public int getStage() {
        return stage;
    }
    public String getText() {
        return text;
    }
    public int getCid() {
        return cid;
    }
    /**
     * cid is the one mutable field and can be set after loading.
     */
    public void setCid(int cid) {
        this.cid = cid;
    }
}
