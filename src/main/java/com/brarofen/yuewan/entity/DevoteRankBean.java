package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getDevoteRank_Teacher. No caller reads its fields.
 */
public class DevoteRankBean {
}
