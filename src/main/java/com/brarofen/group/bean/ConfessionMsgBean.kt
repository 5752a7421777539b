/*
 * Models one confession message and holds shared pickers that give each message a rotating
 * background drawable and text color. The instance getters fill their fields once from the
 * companion and then keep them, so a message keeps its look on later calls. The companion keeps
 * two process-wide cursors, one for type 0 and one for any other type. The background picker
 * advances a cursor and the text color picker only reads it, so asking for the background first
 * pairs both at the same slot.
 */
package com.brarofen.group.bean

import com.brarofen.group.R

data class ConfessionMsgBean(
    val id: Int = 0,
    val toUid: String?,
    val toName: String?,
    val toAvatar: String?,
    val byUid: String?,
    val byName: String?,
    val byAvatar: String?,
    val startTime: String?,
    val endTime: String?,
    val content: String = "",
    val days: String?,
    val confession_global: Int,
    val top: Int,
    var confessionBgRes: Int = 0,
    var confessionTextColor: String?,
    val is_tag: Int,
    val tag: MutableList<String>? = null,
    val imageurl: String? = null
) {
    /**
     * Zero means not yet assigned. The first call for a message advances the shared cursor for
     * that type, and later calls return the stored drawable without moving the cursor.
     */
    fun getConfessionBgRes(
        type: Int,//0表示群表白消息的背景，1表示列表里表白人的背景
    ): Int {
        if (confessionBgRes == 0) {
            confessionBgRes = Companion.getConfessionBgRes(type)
        }
        return confessionBgRes
    }

    /**
     * A null or empty field is filled from the companion, while any non-empty value, including one
     * passed to the constructor, is kept.
     */
    fun getConfessionTextColor(
        type: Int,//0表示群表白消息的字体颜色，1表示列表里表白人端字体颜色
    ): String {
        if (confessionTextColor.isNullOrEmpty()) {
            confessionTextColor = Companion.getConfessionTextColor(type)
        }
        return confessionTextColor!!
    }

    companion object {
        /**
         * Cursor for type 0. It starts at -1 so that the first advance lands on index 0.
         */
        private var currFessionMsgIndex: Int = -1

        /**
         * Cursor for every type other than 0, moved independently of the type 0 cursor.
         */
        private var currFessionListIndex: Int = -1

        /**
         * Five background drawables, filled on first use and emptied by confessionDestroy.
         */
        private var confessionBgResCache: MutableList<Int>? = null
        private var confessionBgResLyCache: MutableList<LyConfessionBgBean>? = null

        /**
         * Any type other than 0 uses the list cursor. Example with five entries: the cursor goes
         * from -1 to 0 and returns the first drawable, and the sixth call moves it to 5, which
         * wraps to 5 % 5 = 0.
         */
        fun getConfessionBgRes(
            type: Int,//0表示群表白消息的背景，1表示列表里表白人的背景
        ): Int {
            if (confessionBgResCache == null) {
                confessionBgResCache = mutableListOf()
            }
            if (confessionBgResCache!!.isEmpty()) {
                confessionBgResCache!!.add(R.drawable.group_bg_room_confession1)
                confessionBgResCache!!.add(R.drawable.group_bg_room_confession2)
                confessionBgResCache!!.add(R.drawable.group_bg_room_confession3)
                confessionBgResCache!!.add(R.drawable.group_bg_room_confession4)
                confessionBgResCache!!.add(R.drawable.group_bg_room_confession5)
            }

            return if (type == 0) {
                currFessionMsgIndex++
                if (currFessionMsgIndex >= confessionBgResCache!!.size) {
                    currFessionMsgIndex %= confessionBgResCache!!.size
                } else if (currFessionMsgIndex < 0) {
                    currFessionMsgIndex = 0
                }
                confessionBgResCache!![currFessionMsgIndex]
            } else {
                currFessionListIndex++
                if (currFessionListIndex >= confessionBgResCache!!.size) {
                    currFessionListIndex %= confessionBgResCache!!.size
                } else if (currFessionListIndex < 0) {
                    currFessionListIndex = 0
                }
                confessionBgResCache!![currFessionListIndex]
            }
        }

        private var confessionTextColorsCache: MutableList<String>? = null
        /**
         * Holds the first non-empty color returned. Once it is set, every later call returns it
         * whatever the type, and confessionDestroy does not clear it.
         */
        private var confessionTextColorCache: String? = null
        fun getConfessionTextColor(
            type: Int,//0表示群表白消息的字体颜色，1表示列表里表白人端字体颜色
        ): String {
            if (confessionTextColorCache.isNullOrEmpty()) {
                confessionTextColorCache = getConfessionTextColorInner(type = type)
            }
            return confessionTextColorCache!!
        }

        /**
         * Reads the cursor without advancing it, so the color matches the background chosen by the
         * last getConfessionBgRes call of the same type. If no background was picked yet, the
         * cursor is moved from -1 to 0 here, and the next background advance then moves it on to
         * 1.
         */
        fun getConfessionTextColorInner(
            type: Int,//0表示群表白消息的字体颜色，1表示列表里表白人端字体颜色
        ): String {
            if (confessionTextColorsCache == null) {
                confessionTextColorsCache = mutableListOf()
            }
            if (confessionTextColorsCache!!.isEmpty()) {
                confessionTextColorsCache!!.add("#E7CDFF")
                confessionTextColorsCache!!.add("#CCC7FF")
                confessionTextColorsCache!!.add("#F9D5FF")
                confessionTextColorsCache!!.add("#FFEBBA")
                confessionTextColorsCache!!.add("#B5E8F3")
            }

            return if (type == 0) {
                if (currFessionMsgIndex >= confessionTextColorsCache!!.size) {
                    currFessionMsgIndex %= confessionTextColorsCache!!.size
                } else if (currFessionMsgIndex < 0) {
                    currFessionMsgIndex = 0
                }
                confessionTextColorsCache!![currFessionMsgIndex]
            } else {
                if (currFessionListIndex >= confessionTextColorsCache!!.size) {
                    currFessionListIndex %= confessionTextColorsCache!!.size
                } else if (currFessionListIndex < 0) {
                    currFessionListIndex = 0
                }
                confessionTextColorsCache!![currFessionListIndex]
            }
        }

        /**
         * The result depends only on position and never touches the rotating cursors. Example:
         * position 6 selects 6 % 4 = 2, the third pair.
         */
        @JvmStatic
        fun getConfessionBgResLy(position: Int): LyConfessionBgBean {
            if (confessionBgResLyCache == null) {
                confessionBgResLyCache = mutableListOf()
            }

            if (confessionBgResLyCache!!.isEmpty()) {
                confessionBgResLyCache!!.add(
                    LyConfessionBgBean(
                        bgResId = R.drawable.group_room_ly_bg_confession1,
                        bgTextResBg = R.drawable.group_room_ly_bg_confession1_txt
                    )
                )

                confessionBgResLyCache!!.add(
                    LyConfessionBgBean(
                        bgResId = R.drawable.group_room_ly_bg_confession2,
                        bgTextResBg = R.drawable.group_room_ly_bg_confession2_txt
                    )
                )

                confessionBgResLyCache!!.add(
                    LyConfessionBgBean(
                        bgResId = R.drawable.group_room_ly_bg_confession3,
                        bgTextResBg = R.drawable.group_room_ly_bg_confession3_txt
                    )
                )

                confessionBgResLyCache!!.add(
                    LyConfessionBgBean(
                        bgResId = R.drawable.group_room_ly_bg_confession4,
                        bgTextResBg = R.drawable.group_room_ly_bg_confession4_txt
                    )
                )
            }

            // Position must be non-negative, because a negative remainder is not a valid list
            // index.
            return confessionBgResLyCache!![position % confessionBgResLyCache!!.size]
        }

        /**
         * Clears the background and color lists and returns both cursors to -1, so the next
         * background pick starts again at the first entry. The layout pair list and the stored
         * single text color remain.
         */
        fun confessionDestroy() {
            confessionBgResCache?.clear()
            confessionBgResCache = null
            confessionTextColorsCache?.clear()
            confessionTextColorsCache = null
            currFessionMsgIndex = -1
            currFessionListIndex = -1
        }
    }
}
