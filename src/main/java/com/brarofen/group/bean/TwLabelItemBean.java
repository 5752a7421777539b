package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getBraroFenDisCoverTabData and getBraroFenHomeTabData. No caller reads its fields.
 */
public class TwLabelItemBean {
}
