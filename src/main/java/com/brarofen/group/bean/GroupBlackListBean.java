package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getBlacklist. No caller reads its fields.
 */
public class GroupBlackListBean {
}
