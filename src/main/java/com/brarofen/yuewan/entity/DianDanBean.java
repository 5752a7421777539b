package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getOneOrderRechargeInfo (odds/getdiandan). Unlike most
 * replies, error 1 means the order was found.
 */
public class DianDanBean {

    /**
     * error : 1
     */

    private int error;

    public int getError() {
        return error;
    }
}
