package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.sendReplyComment and sendReplyCommentWithGo. No caller reads its fields.
 */
public class SecondCommentBean {
}
