package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getCardsInfo. No caller reads its fields.
 */
public class NewCardBean {
}
