package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.updateMessageReadState. No caller reads its fields.
 */
public class MainMessageTipReadState {
}
