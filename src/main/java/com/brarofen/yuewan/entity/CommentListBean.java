package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getCommentList. No caller reads its fields.
 */
public class CommentListBean {
}
