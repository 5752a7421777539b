package com.brarofen.socket.chatroom.message;

import com.brarofen.socket.chatroom.RoomBaseEvent;

/**
 * Room socket message of typeid 20, posted on EventBus by the room socket's dispatch.
 */
public class Type20Message extends RoomBaseEvent {
}
