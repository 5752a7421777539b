package com.brarofen.socket.chatroom.message;

import com.brarofen.socket.chatroom.RoomBaseEvent;

/**
 * Room socket message of typeid 11, posted on EventBus by the room socket's dispatch.
 */
public class Type11Message extends RoomBaseEvent {
}
