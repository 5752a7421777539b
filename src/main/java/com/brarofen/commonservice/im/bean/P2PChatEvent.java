package com.brarofen.commonservice.im.bean;

/**
 * EventBus event: open the chat of a session (typeSession 0 a person, 1 a team) from a message
 * inside a room.
 */
public class P2PChatEvent {
    private final String sessionName;
    private final String sessionID;
    private final int typeSession;

    public P2PChatEvent(String sessionName, String sessionID, int typeSession) {
        this.sessionName = sessionName;
        this.sessionID = sessionID;
        this.typeSession = typeSession;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getSessionID() {
        return sessionID;
    }

    public int getTypeSession() {
        return typeSession;
    }
}
