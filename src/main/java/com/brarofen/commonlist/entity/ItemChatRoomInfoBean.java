package com.brarofen.commonlist.entity;

/**
 * One room of the H5 room list (Chatroom/getAppH5RoomListV2); the same answer as {@link com.brarofen.common.bean.ItemChatRoomInfoBean}, under the home lists' own name.
 */
public class ItemChatRoomInfoBean extends com.brarofen.common.bean.ItemChatRoomInfoBean {
}
