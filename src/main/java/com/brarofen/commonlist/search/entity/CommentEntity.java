package com.brarofen.commonlist.search.entity;

/**
 * A comment under a post in the search results (no row reads its fields).
 */
public class CommentEntity {
}
