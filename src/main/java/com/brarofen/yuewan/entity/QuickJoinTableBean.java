package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getQuickFidv2. No caller reads its fields.
 */
public class QuickJoinTableBean {
}
