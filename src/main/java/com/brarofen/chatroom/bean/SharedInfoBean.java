package com.brarofen.chatroom.bean;

/**
 * The chat room's name for the share content answer (error, data with title, pic, content, urls).
 */
public class SharedInfoBean extends com.brarofen.usercenter.mine.entity.SharedInfoBean {
}
