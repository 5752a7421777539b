package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getOrdersList. No caller reads its fields.
 */
public class OrdersCenterBean {
}
