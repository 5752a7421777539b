package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getTopicDesc. No caller reads its fields.
 */
public class TopicDescBean {
}
