package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.updateMessageReadState. No caller reads its fields.
 */
public class MainMessageTipReadState {
}
