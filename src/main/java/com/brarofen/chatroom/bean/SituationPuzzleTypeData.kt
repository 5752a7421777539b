/*
 * Holds four nullable lists of SituationPuzzleType options; each defaults to empty, but an
 * explicit null is still accepted.
 */
package com.brarofen.chatroom.bean

import androidx.annotation.Keep

@Keep
data class SituationPuzzleTypeData(
    val theme:List<SituationPuzzleType>? = emptyList(),
    val difficulty:List<SituationPuzzleType>? = emptyList(),
    val modelList:List<SituationPuzzleType>? = emptyList(),
    val aiPromptList:List<SituationPuzzleType>? = emptyList(),
)
