package com.brarofen.im.meeting.bean;

import java.io.Serializable;

/**
 * The answer of ChatRoomService.getMeetingUserList (who is in a meeting). Its callers read none of its fields yet.
 */
public class MeetingUserListBean implements Serializable {
}
