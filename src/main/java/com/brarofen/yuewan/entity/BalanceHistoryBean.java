package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getPayRecordList. No caller reads its fields.
 */
public class BalanceHistoryBean {
}
