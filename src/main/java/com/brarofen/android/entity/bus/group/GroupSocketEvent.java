/*
 * Immutable command object whose type tells the socket side whether to only send the data or to
 * send it and then close.
 */
package com.brarofen.android.entity.bus.group;

/**
 * EventBus command to the group socket: send data under the event name, or send it and then
 * disconnect.
 */
public class GroupSocketEvent {
    public static final int TYPE_MESSAGE = 1;
    public static final int TYPE_DISCONNECT = 2;

    private final int type;
    private final String event;
    private final Object data;

    /**
     * Private, so the only way to create an event is through the two factories, which keeps type
     * at one of the two constants.
     */
    private GroupSocketEvent(int type, String event, Object data) {
        this.type = type;
        this.event = event;
        this.data = data;
    }

    public static GroupSocketEvent createMessage(String event, Object data) {
        return new GroupSocketEvent(TYPE_MESSAGE, event, data);
    }

    public static GroupSocketEvent createDisconnectMessage(String event, Object data) {
        return new GroupSocketEvent(TYPE_DISCONNECT, event, data);
    }

    public int getType() {
        return type;
    }

    public String getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
