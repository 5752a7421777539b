package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getCommentList and its second-level and Go twins. No caller reads its fields.
 */
public class CommentListBean {
}
