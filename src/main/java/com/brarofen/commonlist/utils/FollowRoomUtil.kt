package com.brarofen.commonlist.utils

import com.brarofen.android.uitl.mmkv.MmkvDataUtils

/**
 * The room list filter tags the user chose, kept per tag group across launches (ids joined by
 * commas).
 */
object FollowRoomUtil {

    private fun key(type: FilterTagType) = "room_list_filter_tags_" + type.name

    fun getFilterSelectedIds(type: FilterTagType): Set<Int> {
        return MmkvDataUtils.getInstance().readString(key(type), "")
            .split(",").mapNotNull { it.toIntOrNull() }.toSet()
    }

    fun writeFilterTagIds(type: FilterTagType, ids: Set<Int>) {
        MmkvDataUtils.getInstance().writeString(key(type), ids.joinToString(","))
    }

    fun addFilterTagIds(type: FilterTagType, id: Int) {
        writeFilterTagIds(type, getFilterSelectedIds(type) + id)
    }

    fun removeFilterTagIds(type: FilterTagType, id: Int) {
        writeFilterTagIds(type, getFilterSelectedIds(type) - id)
    }

    /**
     * Clears the choice of every tag group.
     */
    fun cleaFilterAll() {
        FilterTagType.values().forEach { writeFilterTagIds(it, emptySet()) }
    }
}
