package com.brarofen.post.bean

import java.io.Serializable

/**
 * A hero of a lineup. heroType is set by the list itself (1 the C hero, 2 the T hero); the three
 * equipment lists are the core, backup and normal recommendations.
 */
data class JccHero(
    val id: Int = 0,
    val name: String? = null,
    val picture: String? = null,
    val fee: Int = 0,
    val starLevel: Int = 0,
    val season: Int = 0,
    var heroType: Int = 0,
    val coreEquipmentList: List<JccEquipment>? = null,
    val backupEquipmentList: List<JccEquipment>? = null,
    val normalEquipmentList: List<JccEquipment>? = null
) : Serializable
