package com.brarofen.chatroom.seatview

import android.os.CountDownTimer
import android.widget.TextView

/**
 * The countdown before the chorus starts: shows the seconds left every second.
 */
class ReadyCountDownTimer(private val textView: TextView?, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        textView?.text = "合唱即将开始 ${millisUntilFinished / 1000}s"
    }

    override fun onFinish() {
    }
}
