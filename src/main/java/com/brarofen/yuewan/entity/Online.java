package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getOnLineInfo. No caller reads its fields.
 */
public class Online {
}
