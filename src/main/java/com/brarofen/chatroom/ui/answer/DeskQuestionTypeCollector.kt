package com.brarofen.chatroom.ui.answer

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the questions loaded for the answer page. The page's layout holds no question views
 * (only the back icon), so a loaded list changes nothing on screen; it is kept for the activity.
 */
internal class DeskQuestionTypeCollector(private val activity: WolfDanUpgradeAnswerActivity) :
    FlowCollector<List<WolfDanUpgradeQuestion>> {
    var questions: List<WolfDanUpgradeQuestion> = emptyList()
        private set

    override suspend fun emit(value: List<WolfDanUpgradeQuestion>) {
        questions = value
    }
}
