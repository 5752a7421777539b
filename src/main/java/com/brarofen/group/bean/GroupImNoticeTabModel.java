package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getImNoticeTabs. No caller reads its fields.
 */
public class GroupImNoticeTabModel {
}
