package com.brarofen.commonlist.data.model

/**
 * Answer of the hall activities call: the activity cards.
 */
data class HallListActivitiesResp(
    val banner: List<HallListActivityItem>? = null
)
