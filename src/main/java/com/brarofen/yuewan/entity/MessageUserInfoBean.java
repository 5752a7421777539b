package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getItemUserInfo. No caller reads its fields.
 */
public class MessageUserInfoBean {
}
