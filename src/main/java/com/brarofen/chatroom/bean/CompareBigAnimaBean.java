/*
 * Bundles a list of NumberCompareBean entries with countdown values and two string markers. All of
 * them are set once through the constructor and then only read through getters.
 */
package com.brarofen.chatroom.bean;

import com.brarofen.chatroom.seatview.gameseat.bean.NumberCompareBean;

import java.io.Serializable;
import java.util.List;

public class CompareBigAnimaBean implements Serializable {
    private List<NumberCompareBean> number_list;
    private long countdown;
    private long waitCountdown;
    private boolean halfJoinRoom;
    private String wait_countdown;
    private String _halfway;

    /**
     * Stores the list reference as given, without copying it, so later changes to the caller's
     * list show through getNumber_list().
     */
    public CompareBigAnimaBean(List<NumberCompareBean> number_list, long countdown, String wait_countdown, String _halfway) {
        this.number_list = number_list;
        this.countdown = countdown;
        this.wait_countdown = wait_countdown;
        this._halfway = _halfway;
    }

    public List<NumberCompareBean> getNumber_list() {
        return number_list;
    }
    public long getCountdown() {
        return countdown;
    }
    public long getWaitCountdown() {
        return waitCountdown;
    }
    public boolean isHalfJoinRoom() {
        return halfJoinRoom;
    }
}
