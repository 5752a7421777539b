/*
 * Holds one record as an immutable value; all seventeen properties are non-null and have no
 * defaults, so construction must supply every one.
 */
package com.brarofen.post.bean

data class RaceJob(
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
    val tftSpecId: Int,
    val updateTime: String,
    val uuid: Int,
    val version: String
)
