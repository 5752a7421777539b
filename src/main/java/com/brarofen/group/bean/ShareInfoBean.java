package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getGameShareInfo. No caller reads its fields.
 */
public class ShareInfoBean {
}
