package com.brarofen.chatroom.bean.receivesocket;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public class BaseMessage implements Serializable {
    private int typeid;
    private String data;

    /**
     * Reads a socket message: its typeid and its data as JSON text (an object, an array or a plain
     * value). Null when the text is empty or not a JSON object.
     */
    public static BaseMessage parseToObject(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            BaseMessage message = new BaseMessage();
            message.typeid = object.optInt("typeid");
            Object data = object.opt("data");
            message.data = data == null || data == JSONObject.NULL ? null : data.toString();
            return message;
        } catch (JSONException e) {
            return null;
        }
    }

    public int getTypeid() {
        return typeid;
    }
    public String getData() {
        return data;
    }
}
