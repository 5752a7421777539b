package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.searchSubmit. No caller reads its fields.
 */
public class GroupSearchBean {
}
