package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.teachIfOnline. No caller reads its fields.
 */
public class OnLineBean {
}
