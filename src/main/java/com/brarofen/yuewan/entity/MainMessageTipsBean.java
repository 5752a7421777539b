package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.mainMessageTipList. No caller reads its fields.
 */
public class MainMessageTipsBean {
}
