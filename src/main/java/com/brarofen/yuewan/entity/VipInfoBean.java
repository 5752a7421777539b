package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getVIPInfo. No caller reads its fields.
 */
public class VipInfoBean {
}
