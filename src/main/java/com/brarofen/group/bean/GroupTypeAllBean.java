package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getGroupTypeAll. No caller reads its fields.
 */
public class GroupTypeAllBean {
}
