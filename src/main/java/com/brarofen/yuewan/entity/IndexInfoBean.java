package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getIndexInfo. No caller reads its fields.
 */
public class IndexInfoBean {
}
