package com.brarofen.post.multiItem.javapost

import android.view.View
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.group.R
import com.brarofen.group.bean.Attachment
import com.brarofen.mediaplayer.player.IjkVideoView
import com.brarofen.post.bean.JavaPostBean

/**
 * A tap on the video inside the list's player controller: the list stops playing it and the
 * post's videos open full screen at this attachment, opening from the row's video card.
 */
internal class JavaPostVideoControllListener(private val item: JavaPostBean,
                                             private val multiItem: JavaPostVideoMultiItem,
                                             private val attachment: Attachment,
                                             private val ijkItemVideo: IjkVideoView,
                                             private val holder: ViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (ijkItemVideo.isPlaying) {
            ijkItemVideo.pause()
        }
        multiItem.startVideoPlayDetail(attachment, item, holder.getView(R.id.cvItemVideo))
    }
}
