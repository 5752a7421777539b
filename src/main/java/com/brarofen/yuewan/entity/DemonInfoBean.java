package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getDeiamondInfo. No caller reads its fields.
 */
public class DemonInfoBean {
}
