/*
 * Response envelope holding one page of lineup news with a code and two message strings.
 */
package com.brarofen.post.bean

data class JavaLineupNewsBean(
    val code: Int,
    val data: JavaLineupNewsData,
    val message: String,
    val msg: String
)
