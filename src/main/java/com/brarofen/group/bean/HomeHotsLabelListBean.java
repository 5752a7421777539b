package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getGameinfoLabels. No caller reads its fields.
 */
public class HomeHotsLabelListBean {
}
