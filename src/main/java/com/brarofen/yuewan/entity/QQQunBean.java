package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getQQQun. No caller reads its fields.
 */
public class QQQunBean {
}
