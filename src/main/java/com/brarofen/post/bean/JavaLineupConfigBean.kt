/*
 * Response envelope holding lineup configuration data with a code and two message strings.
 */
package com.brarofen.post.bean

data class JavaLineupConfigBean(
    val code: Int,
    val data: JavaLineupConfigData,
    val message: String,
    val msg: String
)
