package com.brarofen.socket.chatroom.message;

import com.brarofen.socket.chatroom.RoomBaseEvent;

/**
 * Room socket message of typeid 10, posted on EventBus by the room socket's dispatch.
 */
public class Type10Message extends RoomBaseEvent {
}
