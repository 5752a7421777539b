package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getUserIsNew. No caller reads its fields.
 */
public class NewUserBean {
}
