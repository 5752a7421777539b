package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getCommentInfo. No caller reads its fields.
 */
public class CommentInfoBean {
}
