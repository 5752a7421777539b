/*
 * The end panel of the KTV seat views (Type1013/Type1024, R.id.clSongEnd): the song just sung,
 * its score when scoring is on, and the seconds left before the next song. A tap on the panel is
 * handed to the seat view (setChildViewClick), which goes back to the ready panel.
 */
package com.brarofen.chatroom.seatview.ktv

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.brarofen.chatroom.bean.KtvMusicSong

class BaseKtvEndView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvSongName = TextView(context)
    private val tvScore = TextView(context)
    private val tvCountdown = TextView(context)
    private var timer: CountDownTimer? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        listOf(tvSongName, tvScore, tvCountdown).forEach {
            it.setTextColor(Color.WHITE)
            it.gravity = Gravity.CENTER
            addView(it)
        }
    }

    /** @param countdown seconds left; @param scoreSwitch 1 when the song was scored */
    fun setData(countdown: Int, scoreSwitch: Int, song: KtvMusicSong) {
        tvSongName.text = "《${song.name ?: ""}》演唱结束"
        tvScore.text = "得分：${song.score}"
        tvScore.visibility = if (1 == scoreSwitch) View.VISIBLE else View.GONE
        timer?.cancel()
        tvCountdown.text = ""
        if (countdown > 0) {
            timer = object : CountDownTimer(countdown * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    tvCountdown.text = "${(millisUntilFinished + 999) / 1000}s后开始下一首"
                }

                override fun onFinish() {
                    tvCountdown.text = ""
                }
            }.start()
        }
        visibility = View.VISIBLE
    }

    fun setChildViewClick(click: () -> Unit) {
        setOnClickListener {
            visibility = View.GONE
            click()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
        timer = null
    }
}
