/*
 * Immutable value whose String and Boolean fields let Java serialization handle it.
 */
package com.brarofen.post.bean

import java.io.Serializable

data class ToolsEnterConf(
    val imageUrl: String,
    val text: String,
    val show_tools_enter: Boolean
): Serializable
