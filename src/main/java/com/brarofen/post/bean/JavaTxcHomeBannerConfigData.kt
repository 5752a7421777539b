/*
 * Immutable holder of two MainConfig lists, one per home layout position named by its field.
 */
package com.brarofen.post.bean

data class JavaTxcHomeBannerConfigData(
    val new_home_left: List<MainConfig>,
    val new_home_right_top: List<MainConfig>
)
