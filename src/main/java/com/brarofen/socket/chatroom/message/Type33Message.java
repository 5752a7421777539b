package com.brarofen.socket.chatroom.message;

import com.brarofen.socket.chatroom.RoomBaseEvent;

/**
 * Room socket message of typeid 33, posted on EventBus by the room socket's dispatch.
 */
public class Type33Message extends RoomBaseEvent {
}
