package com.brarofen.im.meeting.bean;

import java.io.Serializable;

/**
 * The answer of ChatRoomService.getMeetingInfo (a meeting's details). Its callers read none of its fields yet.
 */
public class MeetingInfoBean implements Serializable {
}
