package com.brarofen.group.bean;

/**
 * The group module's name for the chat room's emotion list answer (error, data of mark and img).
 */
public class ChatEmotionBean extends com.brarofen.chatroom.bean.ChatEmotionBean {
}
