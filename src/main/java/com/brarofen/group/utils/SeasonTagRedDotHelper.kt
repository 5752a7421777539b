/*
 * Keeps a red-dot flag and the last seen list of season tag IDs in MMKV, and raises the flag when
 * a fetched list contains an ID the cached list lacks. Only markAsRead and dismissRedDot clear the
 * flag, so once raised it stays on across later checks.
 */
package com.brarofen.group.utils

import com.brarofen.android.uitl.mmkv.MmkvConfigUtils

object SeasonTagRedDotHelper {
    private const val KEY_SHOW_RED_DOT = "season_tag_show_red_dot"
    private const val KEY_SEASON_TAG_IDS = "season_tag_ids_cache"

    /**
     * 判断新标签是否需要显示红点并更新存储。
     *
     * @param newTagIds 本次请求的新标签 ID 列表
     * @return 标记是否需要显示红点提醒（true 表示需提醒）
     */
    fun checkAndUpdateRedDot(newTagIds: List<String>): Boolean {
        // An empty or all-blank list leaves the cache untouched and just reports the stored flag.
        val validIds = newTagIds.filterNotNull().filter { it.isNotEmpty() }

        if (validIds.isEmpty()) {
            return hasRedDot()
        }

        val cachedIdsStr =
            MmkvConfigUtils.getInstance().readString(KEY_SEASON_TAG_IDS)

        val shouldShow = if (cachedIdsStr.isNullOrEmpty()) {
            // 首次使用，默认显示
            true
        } else {
            // Example: with the cache "a,b" and new IDs [b, c], the result is true because c is
            // new. New IDs [a] alone give false, since removed IDs never raise the dot.
            val cachedIds = cachedIdsStr.split(",").toSet()
            // 如果新的 ID 列表中有任何一个在缓存中找不到，就显示
            validIds.any { it !in cachedIds }
        }

        // 无论是否“显示”，都要更新当前列表到缓存
        MmkvConfigUtils.getInstance().writeString(KEY_SEASON_TAG_IDS, validIds.joinToString(","))

        // A false result never clears the flag. The method returns the stored flag, not
        // shouldShow.
        if (shouldShow) {
            setRedDotStatus(true)
        }

        return hasRedDot()
    }

    /**
     * 判断是否需要显示红点提醒。
     */
    fun hasRedDot(): Boolean {
        // Defaults to true when the flag was never written, so a fresh install shows the dot.
        return MmkvConfigUtils.getInstance().readBoolean(KEY_SHOW_RED_DOT, true)
    }

    /**
     * 标记红点为已读。
     * 同时将当前列表更新为已读记录。
     */
    fun markAsRead(tagIds: List<String>) {
        val validIds = tagIds.filterNotNull().filter { it.isNotEmpty() }
        // An empty list stores an empty string, which the next check treats as first use, so the
        // dot shows again.
        MmkvConfigUtils.getInstance().writeString(KEY_SEASON_TAG_IDS, validIds.joinToString(","))
        setRedDotStatus(false)
    }

    /**
     * 主动清除红点提醒。
     */
    fun dismissRedDot() {
        setRedDotStatus(false)
    }

    private fun setRedDotStatus(show: Boolean) {
        MmkvConfigUtils.getInstance().writeBoolean(KEY_SHOW_RED_DOT, show)
    }
}
