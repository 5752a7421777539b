/*
 * Holds whether creation is allowed, a nullable price list and a description.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class WelcomeFleet(
    val can_create: Boolean = false,
    val price: List<WelcomeFleetMode>? = emptyList(),
    val desc: String = ""
) : Serializable
