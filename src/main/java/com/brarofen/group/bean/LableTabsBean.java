package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getLabelTabs. No caller reads its fields.
 */
public class LableTabsBean {
}
