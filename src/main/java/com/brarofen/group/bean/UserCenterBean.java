package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getUserCenter. No caller reads its fields.
 */
public class UserCenterBean {
}
