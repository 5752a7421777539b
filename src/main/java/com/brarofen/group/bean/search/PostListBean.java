package com.brarofen.group.bean.search;

/**
 * The server's reply to GroupService.getUserCenterPost. No caller reads its fields.
 */
public class PostListBean {
}
