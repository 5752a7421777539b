package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getHomeDataV3. No caller reads its fields.
 */
public class NewHomeBean {
}
