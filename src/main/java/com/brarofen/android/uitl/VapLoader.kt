/*
 * Keeps the last container and url passed to play. cancel clears both. The start callback compares
 * its own url with playingUrl and stops animations that begin after a cancel.
 */
package com.brarofen.android.uitl

import android.app.Activity
import android.view.ViewGroup
import androidx.core.view.children
import com.brarofen.android.entity.VapVideoFile
import com.brarofen.android.inter.VapInter
import com.tencent.qgame.animplayer.AnimView

/**
 * 在一个容器里播放一段 vap 动画（下载、校验与播放见 [VapVideoUtil]），并可按地址取消：
 * 取消后停止容器里正在播的动画，还在下载的那一段到达后也不再播放。
 */
class VapLoader {

    private var container: ViewGroup? = null
    private var playingUrl: String? = null

    /**
     * @param loopCount 播放次数，-1 为一直循环
     */
    fun play(vapVideoFile: VapVideoFile, container: ViewGroup, loopCount: Int) {
        // Without an Activity context nothing plays, and the earlier container and url stay as
        // they were.
        val activity = container.context as? Activity ?: return
        this.container = container
        val url = vapVideoFile.vapUrl
        playingUrl = url
        VapVideoUtil.playVapVideo(activity, vapVideoFile, container, object : VapInter {
            override fun vapStart() {
                // 取消之后才播起来的（下载晚到）立即停掉
                if (playingUrl != url) {
                    // Posting runs the stop later on the container's message queue, not inside the
                    // player's callback.
                    container.post { stopIn(container) }
                }
            }
        }, loopCount)
    }

    /**
     * 取消 url 的播放；url 为 null 时取消当前的播放
     */
    fun cancel(url: String?) {
        // A url that is no longer the playing one leaves the current playback alone.
        if (url != null && url != playingUrl) {
            return
        }
        playingUrl = null
        container?.let { stopIn(it) }
        container = null
    }

    private fun stopIn(container: ViewGroup) {
        // toList copies the children first, since removing views while walking the live children
        // could skip views or fail.
        container.children.filterIsInstance<AnimView>().toList().forEach {
            it.stopPlay()
            container.removeView(it)
        }
    }
}
