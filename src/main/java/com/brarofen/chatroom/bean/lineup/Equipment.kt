/*
 * Holds one equipment item as read-only, non-null values; synthesis1 and synthesis2 are stored as
 * plain Int fields.
 */
package com.brarofen.chatroom.bean.lineup

data class Equipment(
        val count: Int,
        val id: Int,
        val name: String,
        val picture: String,
        val season: Int,
        val synthesis1: Int,
        val synthesis2: Int,
        val type: String,
        val version: String
)
