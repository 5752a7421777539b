/*
 * Tag with required code and name plus two Any-typed fields.
 */
package com.brarofen.post.bean

data class FeatureTag(
    val code: String,
    val listType: Any,
    val name: String,
    val postCommentId: Any
)
