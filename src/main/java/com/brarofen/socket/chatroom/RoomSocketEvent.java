package com.brarofen.socket.chatroom;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * EventBus event to and from RoomSocketService. type 0: the service was created; 1: connect with
 * the room details in obj1; 2 and 3: emit the event named obj1 with the payload obj2 (3 only while
 * a socket exists); 4: logged in to the room socket.
 */
public class RoomSocketEvent {

    public static final int TYPE_MESSAGE = 3;

    private static final Gson GSON = new Gson();

    public int type;
    public Object obj1;
    public Object obj2;

    public RoomSocketEvent(int type) {
        this.type = type;
    }

    public RoomSocketEvent(int type, Object obj1, Object obj2) {
        this.type = type;
        this.obj1 = obj1;
        this.obj2 = obj2;
    }

    /**
     * The event that sends a message to the room socket: eventName (see RoomSocketEventType) with
     * data as its JSON payload (a bean is turned into a JSONObject).
     */
    public static RoomSocketEvent createMessage(String eventName, Object data) {
        return new RoomSocketEvent(TYPE_MESSAGE, eventName, toPayload(data));
    }

    private static Object toPayload(Object data) {
        if (data == null || data instanceof JSONObject || data instanceof JSONArray
                || data instanceof String || data instanceof Number || data instanceof Boolean) {
            return data;
        }
        String json = GSON.toJson(data);
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return json;
        }
    }
}
