package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getGuanMingInfo and getBiaoBaiInfo: the naming or confession
 * that a user holds on a teacher, found by id.
 */
public class GuanMingInfoBean {

    /**
     * error : 0
     * teacherid : 0
     * id : 0
     */

    private int error;
    private int teacherid;
    private int id;

    public int getError() {
        return error;
    }

    public int getTeacherid() {
        return teacherid;
    }

    public int getId() {
        return id;
    }
}
