/*
 * Pairs a theme's id, code and name with optional UI styles.
 */
package com.brarofen.chatroom.bean

data class SituationPuzzleGameStyle(
        val themeId: Int = 0,
        val themeCode: String = "", //主题code
        val themeName: String = "", //主题名称
        val styles: SituationPuzzleUiTheme? = null
)
