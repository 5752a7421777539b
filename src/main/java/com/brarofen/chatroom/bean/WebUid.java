package com.brarofen.chatroom.bean;

/**
 * The chat room's name for the uid that an H5 page passes in (data.uid).
 */
public class WebUid extends com.brarofen.yuewan.entity.WebUid {
}
