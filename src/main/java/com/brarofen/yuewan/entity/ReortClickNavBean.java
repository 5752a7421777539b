package com.brarofen.yuewan.entity;

/**
 * The server's replies to YueWanService.reortClickNav, YueWanService.reortPullNav. No caller reads its fields.
 */
public class ReortClickNavBean {
}
