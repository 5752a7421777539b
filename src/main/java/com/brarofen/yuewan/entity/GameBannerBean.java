package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getBannerGame. No caller reads its fields.
 */
public class GameBannerBean {
}
