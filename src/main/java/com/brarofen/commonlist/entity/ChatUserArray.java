package com.brarofen.commonlist.entity;

/**
 * Chat room users' cards (Chatroom/getUserInfo); the same answer as {@link com.brarofen.chatroom.bean.ChatUserArray}, under the home lists' own name.
 */
public class ChatUserArray extends com.brarofen.chatroom.bean.ChatUserArray {
}
