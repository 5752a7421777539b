package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.selectService. No caller reads its fields.
 */
public class SelectServiceBean {
}
