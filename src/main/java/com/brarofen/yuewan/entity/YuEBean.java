package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getYuE. No caller reads its fields.
 */
public class YuEBean {
}
