package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 语音会议详情接口（getMeetingInfo）的返回
 */
public class MeetingDetailResp implements Serializable {
}
