package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getPostDetail and getPostDetailWithGo. No caller reads its fields.
 */
public class PostInfoDetailBean {
}
