/*
 * Immutable record for one job entry; as a data class, equality, hashing and copy cover all
 * seventeen properties, and none may be null.
 */
package com.brarofen.post.bean

data class JccJob(
    val color: String,
    val createTime: String,
    val desc2: String,
    val id: Int,
    val mapId: Int,
    val maxLevel: Int,
    val name: String,
    val numList: String,
    val picture: String,
    val pictureSelf: String,
    val prefix: String,
    val season: Int,
    val setId: Int,
    val tftClassId: Int,
    val updateTime: String,
    val uuid: Int,
    val version: String
)
