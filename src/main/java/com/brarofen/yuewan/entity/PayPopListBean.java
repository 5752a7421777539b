package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getPayPopList. No caller reads its fields.
 */
public class PayPopListBean {
}
