package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getApiBuy: the order made for a home recharge pop.
 */
public class PopApiBean {

    /**
     * error : 0
     * order_id : 123
     */

    private int error;
    /**
     * The order number as text; the caller parses it into an int.
     */
    private String order_id;

    public int getError() {
        return error;
    }

    public String getOrder_id() {
        return order_id;
    }
}
