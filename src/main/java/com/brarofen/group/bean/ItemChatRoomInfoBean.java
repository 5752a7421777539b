package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getItemRoomInfo. No caller reads its fields.
 */
public class ItemChatRoomInfoBean {
}
