package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getPrivacy. No caller reads its fields.
 */
public class Privacy {
}
