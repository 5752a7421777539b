package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.inviteCode. No caller reads its fields.
 */
public class InviteCodeBean {
}
