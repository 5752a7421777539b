/*
 * Immutable value holding a tag's code, name, list type and comment id.
 */
package com.brarofen.post.bean

data class TypeTag(
    val code: String,
    val listType: Any,
    val name: String,
    val postCommentId: Any
)
