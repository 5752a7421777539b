package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getBanner. No caller reads its fields.
 */
public class SquareBannerBean {
}
