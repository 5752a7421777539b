package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getActivityList. No caller reads its fields.
 */
public class ActivityListBean {
}
