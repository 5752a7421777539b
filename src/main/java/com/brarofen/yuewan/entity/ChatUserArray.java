package com.brarofen.yuewan.entity;

/**
 * The server's replies to YueWanService.getUserInfo, YueWanService.getUserInfoByPapi. No caller reads its fields.
 */
public class ChatUserArray {
}
