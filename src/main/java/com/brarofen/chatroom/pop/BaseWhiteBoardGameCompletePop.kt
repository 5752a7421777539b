/*
 * Ends a draw-and-guess round with a message and a countdown. The countdown length comes from the
 * bean's cd. When the countdown finishes the pop dismisses itself, and dismissing any other way
 * cancels the timer. The play-again callback is set after construction and runs before the pop
 * closes.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid53Bean
import razerdp.basepopup.BasePopupWindow

/**
 * 你画我猜本轮结束：显示结束提示与 cd 秒倒计时，倒计时结束自动关闭；点击“再来一局”回调后关闭
 */
class BaseWhiteBoardGameCompletePop(context: Context?, private val appTypeid53Bean: AppTypeid53Bean) :
    BasePopupWindow(context) {

    /**
     * Null until setOnClickAgainGame is called; if it is never set, the button only closes the
     * pop.
     */
    private var onClickAgainGame: (() -> Unit)? = null
    private val tvTime: TextView = findViewById(R.id.tv_time)
    private var countDownTimer: CountDownTimer? = null

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_transparent)
        // Only the close icon, the play-again button or the countdown's end can close the pop.
        setOutSideDismiss(false)
        findViewById<TextView>(R.id.tv_content).text = appTypeid53Bean.data?.msg ?: ""
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_sure).setOnClickListener {
            onClickAgainGame?.invoke()
            dismiss()
        }
        // A missing data block or cd gives 0, which shows "0s" and starts no timer, so the pop
        // then never closes by itself.
        startCountDown(appTypeid53Bean.data?.cd ?: 0)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_base_white_board_game_complete)
    }

    fun setOnClickAgainGame(onClickAgainGame: () -> Unit) {
        this.onClickAgainGame = onClickAgainGame
    }

    private fun startCountDown(seconds: Int) {
        tvTime.text = "${seconds}s"
        if (seconds <= 0) return
        countDownTimer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounding rather than truncating keeps the first tick on the full count. With cd
                // 5 the first tick may report about 4990 ms, which rounds to "5s" where dividing
                // down would show "4s".
                tvTime.text = "${Math.round(millisUntilFinished / 1000.0)}s"
            }

            override fun onFinish() {
                tvTime.text = "0s"
                dismiss()
            }
        }.start()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Cancelling here stops a running timer from updating the text or calling dismiss again
        // after the pop has closed by a button.
        countDownTimer?.cancel()
    }
}
