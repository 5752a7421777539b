package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getYuYueList. No caller reads its fields.
 */
public class YuYueHistoryListBean {
}
