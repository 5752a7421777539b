package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What a pet lottery gave (pet/doLottery) (our reading of the
 * server's fields).
 */
public class RoomPetExchangeResult implements Serializable {
    private List<RoomPetAwardBean> awards;

    public List<RoomPetAwardBean> getAwards() {
        return awards;
    }
}
