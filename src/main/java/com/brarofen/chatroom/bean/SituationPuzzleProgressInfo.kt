/*
 * Holds text fields and numeric settings; every parameter has a default, so no-argument
 * construction works.
 */
package com.brarofen.chatroom.bean

data class SituationPuzzleProgressInfo(
    val title: String = "",
    val content: String = "",
    val imageUrl: String = "",
    var difficulty: Int = 1,
    var difficultyName: String = "简单",
    var theme: Int = 0,
    var themeName: String = "",
    var clueCount: Int = 0,
    var modelType: Int = 1,
    var aiPrompt: Int = 1,
)
