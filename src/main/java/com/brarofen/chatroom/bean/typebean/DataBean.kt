/*
 * Carries one text content value as a Serializable object.
 */
package com.brarofen.chatroom.bean.typebean

import java.io.Serializable

data class DataBean(val content: String = "") : Serializable
