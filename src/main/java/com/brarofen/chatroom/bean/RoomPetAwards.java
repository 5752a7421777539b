package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class RoomPetAwards implements Serializable {
    private boolean showProcess;
    private int star;
    private String awards;

    public boolean getShowProcess() {
        return showProcess;
    }
    public int getStar() {
        return star;
    }
    public String getAwards() {
        return awards;
    }
}
