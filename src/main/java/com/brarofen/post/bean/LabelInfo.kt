/*
 * Immutable label record; allFlag and code accept any non-null value.
 */
package com.brarofen.post.bean

data class LabelInfo(
    val allFlag: Any,
    val code: Any,
    val id: Int,
    val name: String,
    val sortOrder: Int
)
