package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getGameGuanZhu1. No caller reads its fields.
 */
public class GameGZBean {
}
