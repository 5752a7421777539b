package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getGroupManageInfo. No caller reads its fields.
 */
public class GroupManageInfo {
}
