/*
 * Subclasses IjkPlayer only to override setOptions, which sets three flags, each to 1, on the
 * underlying mMediaPlayer.
 */
package com.brarofen.yuewan.utils

import android.content.Context
import com.brarofen.mediaplayer.player.IjkPlayer

/**
 * 礼物特效视频的播放器：硬件解码，准备好即开始播放，拖动时精确定位
 */
class GiftMediaPlayer(context: Context) : IjkPlayer(context) {

    override fun setOptions() {
        // 4 为播放器选项类
        mMediaPlayer.setOption(4, "mediacodec", 1)
        mMediaPlayer.setOption(4, "start-on-prepared", 1)
        mMediaPlayer.setOption(4, "enable-accurate-seek", 1)
    }
}
