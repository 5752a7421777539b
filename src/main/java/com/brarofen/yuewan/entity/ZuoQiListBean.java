package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getUserWearAttr. No caller reads its fields.
 */
public class ZuoQiListBean {
}
