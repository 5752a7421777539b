package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.R
import kotlinx.coroutines.delay

/**
 * The type 48 speed game's word loop: from index on, each word is shown (white) for countdown
 * seconds as the word the recognizer must hear, and listening is (re)started for it. A
 * change_word message restarts the loop at the server's next index.
 */
internal suspend fun startXunFeiLoop(index: Int, wordList: List<String>, seatView: Type48SeatView, countdown: Int) {
    var i = index
    while (i >= 0 && i < wordList.size) {
        seatView.index = i
        seatView.showWord = wordList[i]
        seatView.tvGameText.text = wordList[i]
        seatView.tvGameText.setTextColor(ResUtil.getColor(R.color.room_ffffff))
        seatView.initXunFeiListener()
        delay(maxOf(countdown, 1) * 1000L)
        i++
    }
}

/**
 * The stage countdown in the game header: num seconds down to 0s, one a second.
 */
internal suspend fun countDownLoop(num: Int, seatView: Type48SeatView) {
    for (left in num downTo 0) {
        seatView.tvGameCountdown.text = "${left}s"
        if (left > 0) delay(1000L)
    }
}
