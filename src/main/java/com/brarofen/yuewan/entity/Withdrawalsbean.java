package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getDrawData. No caller reads its fields.
 */
public class Withdrawalsbean {
}
