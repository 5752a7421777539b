package com.brarofen.post.multiItem.javapost

import android.content.Context
import com.brarofen.mediaplayer.player.IjkPlayer

/**
 * Decoder of the videos that play inside the post list: the IJK player.
 */
internal class JavaPostVideoPlayer(context: Context) : IjkPlayer(context)
