package com.brarofen.socket.chatroom;

/**
 * A message of the room socket, posted on EventBus as the TypeNMessage class of its typeid
 * (com.brarofen.socket.chatroom.message): obj1 the typeid, obj2 the message's data, obj3 the whole
 * message as a JSON string.
 */
public class RoomBaseEvent {
    public Object obj1;
    public Object obj2;
    public Object obj3;
}
