package com.brarofen.im.meeting.bean;

import java.io.Serializable;

/**
 * The answer of ChatRoomService.setMeetingWheatStatus (a member's seat state in a meeting). Its callers read none of its fields yet.
 */
public class MeetingWheatStatusBean implements Serializable {
}
