package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.addBlacklist, removeBlacklist, addGeneralManager and removeGeneralManager. No caller reads its fields.
 */
public class GroupCommonBean {
}
