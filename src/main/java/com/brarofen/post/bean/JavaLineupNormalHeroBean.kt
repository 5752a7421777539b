/*
 * Wraps a response code and an optional list of HeroInfo, both defaulted.
 */
package com.brarofen.post.bean

import com.brarofen.group.bean.HeroInfo

data class JavaLineupNormalHeroBean(
    val code: Int = 0,
    val data: List<HeroInfo>? = null
)
