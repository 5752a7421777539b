/*
 * Holds one visitor entry with profile, visit-count and VIP-wealth display fields.
 */
package com.brarofen.usercenter.mine.entity

/**
 * No field is annotated, so each JSON key must match its property name exactly, for example
 * vipWealthRatio.
 */
data class VisitorItemBean(
    val uid:Int=0,
    val age:Int=0,
    val sex:Int=0,
    val times:Int=0,
    val nickname:String?=null,
    val avatar:String?=null,
    val medal:String?=null,
    val vipicon:String?=null,
    val dates:String?=null,
    val vipWealthUrl:String?=null,
    val vipWealthRatio:Double=0.0,
    val vipWealthShowType:Int=0


)
