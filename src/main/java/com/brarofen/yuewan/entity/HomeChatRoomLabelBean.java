package com.brarofen.yuewan.entity;

/**
 * The server's replies to YueWanService.getAppNav, YueWanService.getAppNavV4. No caller reads its fields.
 */
public class HomeChatRoomLabelBean {
}
