package com.brarofen.im.meeting.bean;

import java.io.Serializable;

/**
 * The data of the global socket's meeting-start message (type 3), which IMNotifyMeetingStartPop shows. Its callers read none of its fields yet.
 */
public class GlobalMeetingCallMessage implements Serializable {
}
