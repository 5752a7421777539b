package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 语音会议参会人接口（getJoinMeetingUsers）的返回
 */
public class JoinUsersResp implements Serializable {
}
