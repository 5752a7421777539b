package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getPostsByLabel. No caller reads its fields.
 */
public class PostInfoMatchListBean {
}
