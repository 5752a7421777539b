package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.bindPush (the push device token bound to the account). No
 * caller reads its fields.
 */
public class PushBean {
}
