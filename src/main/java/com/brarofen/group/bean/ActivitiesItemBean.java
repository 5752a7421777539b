package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getActivitiesItems. No caller reads its fields.
 */
public class ActivitiesItemBean {
}
