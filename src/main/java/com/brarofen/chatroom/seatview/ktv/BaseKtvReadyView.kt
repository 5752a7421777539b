/*
 * The ready panel of the KTV seat views (Type1013/Type1024, R.id.clSongReady): the song about to
 * be sung with who ordered it, and a status line that follows the user's role (0 listener,
 * 1 lead singer, 3 co-singer) and the song's download progress.
 */
package com.brarofen.chatroom.seatview.ktv

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.brarofen.chatroom.bean.KtvMusicSong

class BaseKtvReadyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvSongName = TextView(context)
    private val tvSinger = TextView(context)
    private val tvStatus = TextView(context)
    private var mCid = 0
    private var mRole = 0
    private var mDownloading = false
    private var mProgress = 0

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        listOf(tvSongName, tvSinger, tvStatus).forEach {
            it.setTextColor(Color.WHITE)
            it.gravity = Gravity.CENTER
            addView(it)
        }
    }

    fun setData(cid: Int, song: KtvMusicSong) {
        mCid = cid
        tvSongName.text = song.name ?: ""
        tvSinger.text = if (song.nickname.isNullOrEmpty()) "" else "点歌人：${song.nickname}"
        visibility = View.VISIBLE
    }

    /** @param downloading the song file is still being downloaded */
    fun updateBtnStatus(role: Int, downloading: Boolean) {
        mRole = role
        mDownloading = downloading
        showStatus()
    }

    /** @param progress download progress in percent */
    fun setDownloadProgress(progress: Int) {
        mProgress = progress
        showStatus()
    }

    private fun showStatus() {
        tvStatus.text = when {
            mDownloading && mRole != 0 -> "歌曲下载中 ${mProgress}%"
            mRole == 1 -> "准备演唱"
            mRole == 3 -> "准备合唱"
            else -> "等待演唱开始"
        }
    }
}
