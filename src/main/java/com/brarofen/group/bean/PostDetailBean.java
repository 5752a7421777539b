package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getPostDetailByLabel. No caller reads its fields.
 */
public class PostDetailBean {
}
