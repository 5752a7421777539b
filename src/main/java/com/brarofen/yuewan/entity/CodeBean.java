package com.brarofen.yuewan.entity;

/**
 * The server's replies to YueWanService.mGiveGift, YueWanService.pingHistory. No caller reads its fields.
 */
public class CodeBean {
}
