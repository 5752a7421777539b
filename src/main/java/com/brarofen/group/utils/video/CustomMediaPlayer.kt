package com.brarofen.group.utils.video

import android.content.Context
import com.brarofen.mediaplayer.player.IjkPlayer

/**
 * Decoder of the previewer's video pages (IJKPlayerImpl): the IJK player.
 */
internal class CustomMediaPlayer(context: Context) : IjkPlayer(context)
