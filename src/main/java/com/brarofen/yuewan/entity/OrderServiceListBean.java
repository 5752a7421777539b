package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getOrderServiceList. No caller reads its fields.
 */
public class OrderServiceListBean {
}
