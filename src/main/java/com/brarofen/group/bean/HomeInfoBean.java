package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getMyHome and getHomeByUserId. No caller reads its fields.
 */
public class HomeInfoBean {
}
