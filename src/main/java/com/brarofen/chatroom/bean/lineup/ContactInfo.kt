/*
 * Holds one contact record whose fields are all read-only and non-null; data class equality
 * compares every field.
 */
package com.brarofen.chatroom.bean.lineup

data class ContactInfo(
        val season: Int,
        val version: String,
        val id: Int,
        val num: Int,
        val name: String,
        val desc: String,
        val prefix: String,
        val color: String,
        val picture: String,
        val type: String
)
