package com.brarofen.im.meeting.bean;

import java.io.Serializable;

/**
 * The answer of ChatRoomService.getMeetingUserCount (how many are in a meeting). Its callers read none of its fields yet.
 */
public class MeetingUserCountBean implements Serializable {
}
