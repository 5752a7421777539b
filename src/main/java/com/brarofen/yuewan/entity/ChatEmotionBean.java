package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getEmotion. No caller reads its fields.
 */
public class ChatEmotionBean {
}
