package com.brarofen.im.meeting.bean;

import java.io.Serializable;

/**
 * The data of the global socket's meeting-start message (type 3), which IMNotifyMeetingStartPop
 * shows: the meeting and its group under the keys the meeting requests use (id, group_id), who
 * started it (nickname, as in the team's meeting-start message) and its subject.
 */
public class GlobalMeetingCallMessage implements Serializable {
    private String id;
    private String group_id;
    private String nickname;
    private String subject;

    public String getId() {
        return id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSubject() {
        return subject;
    }
}
