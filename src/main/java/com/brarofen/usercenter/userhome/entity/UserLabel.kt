package com.brarofen.usercenter.userhome.entity

/**
 * A label on the home page's info tab. itemType 1 is a label, 2 the owner's "add label" button.
 */
data class UserLabel(
    val label_id: Int = 0,
    val label_name: String = "",
    val itemType: Int = 1
)
