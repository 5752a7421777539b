/*
 * Drives one CountDownTimer per process through a lazily created instance and writes the remaining
 * seconds to a TextView once a second. The view is held weakly, so a timer can outlive its screen:
 * its ticks then write nowhere, but onFinished still runs.
 */
package com.brarofen.chatroom.utils

import android.os.CountDownTimer
import android.widget.TextView
import java.lang.ref.WeakReference

/**
 * 房间游戏的倒计时：每秒把剩余秒数写到TextView上，同一时间只跑一个倒计时，新的倒计时会取消旧的。
 */
class TimeCountDownUtils private constructor() {

    private var countDownTimer: CountDownTimer? = null

    /**
     * @param seconds 倒计时秒数，小于等于0时只显示0并立即结束
     * @param showUnit 为true时显示为"10s"，否则只显示数字
     * @param onFinished 倒计时走完时调用（被cancelRelease取消时不调用）
     */
    fun setTextViewAndRunTimer(
        textView: TextView?,
        seconds: Int,
        showUnit: Boolean = false,
        onFinished: (() -> Unit)? = null
    ) {
        cancelRelease()
        val viewRef = WeakReference(textView)
        // Zero or negative seconds finish at once, before this call returns.
        if (seconds <= 0) {
            viewRef.get()?.text = format(0, showUnit)
            onFinished?.invoke()
            return
        }
        // Written before the start so the full value shows without waiting for the first tick.
        viewRef.get()?.text = format(seconds, showUnit)
        countDownTimer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounded up, so a 10 s timer shows 10, 9 ... 1 and then 0 when it finishes.
                viewRef.get()?.text = format(((millisUntilFinished + 999) / 1000).toInt(), showUnit)
            }

            override fun onFinish() {
                viewRef.get()?.text = format(0, showUnit)
                // Cleared before onFinished runs, so a new countdown started inside that callback
                // is not wiped out afterwards.
                countDownTimer = null
                onFinished?.invoke()
            }
        }.start()
    }

    /**
     * 取消正在进行的倒计时。
     */
    fun cancelRelease() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun format(seconds: Int, showUnit: Boolean): String {
        return if (showUnit) "${seconds}s" else seconds.toString()
    }

    companion object {
        private val sInstance by lazy { TimeCountDownUtils() }

        @JvmStatic
        fun getInstance(): TimeCountDownUtils = sInstance
    }
}
