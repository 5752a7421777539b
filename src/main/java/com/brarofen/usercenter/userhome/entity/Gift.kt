/*
 * Data holder with non-null fields and no defaults, so every value must be given at construction.
 */
package com.brarofen.usercenter.userhome.entity

data class Gift(
    val id: String,
    val is_collect: Int,
    val pic: String,
    val title: String,
    val h5_url: String
)
