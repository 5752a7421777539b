/*
 * Groups award rows under a title with a star count and a showProcess flag; RoomPetExchangeResult
 * reuses the same RoomPetAwardBean rows for lottery results.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class RoomPetAwards implements Serializable {
    private boolean showProcess;
    private int star;
    private String title;
    private List<RoomPetAwardBean> awards;

    public boolean getShowProcess() {
        return showProcess;
    }
    public int getStar() {
        return star;
    }
    public String getTitle() {
        return title;
    }
    public List<RoomPetAwardBean> getAwards() {
        return awards;
    }
}
