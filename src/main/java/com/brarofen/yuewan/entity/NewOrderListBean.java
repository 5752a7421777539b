package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getNewOrderList. No caller reads its fields.
 */
public class NewOrderListBean {
}
