package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.flushTeamList. No caller reads its fields.
 */
public class HomePopTeamListBean {
}
