/*
 * Builds the login message sent over the socket. The constructor fixes all six values, and
 * toJsonObject turns the whole object into a JSON object in one step, including its nested
 * DataStatistics. DataStatistics holds seven device and session strings, which are written inside
 * that same JSON rather than sent on their own.
 */
package com.brarofen.chatroom.bean;

import com.brarofen.android.uitl.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public class LoginMessage implements Serializable {
    private int typeid;
    private int uid;
    private int time;
    private String socketToken;
    private int arg4;
    private DataStatistics statistics;

    public LoginMessage(int typeid, int uid, int time, String socketToken, int arg4, DataStatistics statistics) {
        this.typeid = typeid;
        this.uid = uid;
        this.time = time;
        this.socketToken = socketToken;
        this.arg4 = arg4;
        this.statistics = statistics;
    }

    /**
     * The message as the JSON object the socket sends; null if it can't be built.
     */
    public JSONObject toJsonObject() {
        try {
            // Gson reads the private fields directly, so neither class needs getters. The string
            // Gson produces is then parsed again into an org.json object.
            return new JSONObject(GsonUtil.toJson(this));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Has no getters, so its values leave the object only through reflection or serialisation, as
     * in the Gson call in toJsonObject.
     */
    public static class DataStatistics implements Serializable {
        private String mac;
        private String platform;
        private String systemModel;
        private String systemVersion;
        private String versionName;
        private String uMChannelCode;
        private String sessionId;

        public DataStatistics(String mac, String platform, String systemModel, String systemVersion, String versionName, String uMChannelCode, String sessionId) {
            this.mac = mac;
            this.platform = platform;
            this.systemModel = systemModel;
            this.systemVersion = systemVersion;
            this.versionName = versionName;
            this.uMChannelCode = uMChannelCode;
            this.sessionId = sessionId;
        }
    }
}
