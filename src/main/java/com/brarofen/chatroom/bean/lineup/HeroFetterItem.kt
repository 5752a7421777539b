/*
 * Immutable record for one fetter entry; colorList is the only nullable field and defaults to
 * null.
 */
package com.brarofen.chatroom.bean.lineup

import java.io.Serializable

/**
 * It is Serializable, and every field is a String or an Int.
 */
data class HeroFetterItem(
        val id: String ,
        val bgImage: String,
        val level: Int,
        val num: Int,
        val type: String,
        val name:String,
        val picture:String,
        val prefix:String,
        val desc2:String,
        val colorList:String? =null,
        val numList:String
) : Serializable
