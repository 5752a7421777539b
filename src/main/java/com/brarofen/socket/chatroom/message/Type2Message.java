package com.brarofen.socket.chatroom.message;

import com.brarofen.socket.chatroom.RoomBaseEvent;

/**
 * Room socket message of typeid 2, posted on EventBus by the room socket's dispatch.
 */
public class Type2Message extends RoomBaseEvent {
}
