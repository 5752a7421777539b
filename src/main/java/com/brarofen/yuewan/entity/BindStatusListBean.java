package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getBindList. No caller reads its fields.
 */
public class BindStatusListBean {
}
