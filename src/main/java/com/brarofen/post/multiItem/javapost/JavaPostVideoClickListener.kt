package com.brarofen.post.multiItem.javapost

import android.view.View
import com.brarofen.group.bean.Attachment
import com.brarofen.mediaplayer.player.IjkVideoView
import com.brarofen.post.bean.JavaPostBean

/**
 * A tap on a post's video card opens the post's videos full screen at this attachment, opening
 * from the list's video view.
 */
internal class JavaPostVideoClickListener(private val item: JavaPostBean,
                                          private val multiItem: JavaPostVideoMultiItem,
                                          private val attachment: Attachment,
                                          private val ijkItemVideo: IjkVideoView) : View.OnClickListener {

    override fun onClick(v: View?) {
        multiItem.startVideoPlayDetail(attachment, item, ijkItemVideo)
    }
}
