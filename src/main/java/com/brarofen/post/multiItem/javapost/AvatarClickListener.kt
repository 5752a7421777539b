package com.brarofen.post.multiItem.javapost

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.brarofen.post.bean.JavaPostBean
import net.mikaelzero.mojito.Mojito

/**
 * A tap on a score object's picture opens its first attachment full screen from the picture, when
 * it has a cover.
 */
internal class AvatarClickListener(private val item: JavaPostBean,
                                   private val multiItem: JavaPostBaseMultiItem,
                                   private val ivAvatar: ImageView) : View.OnClickListener {

    override fun onClick(v: View?) {
        val attachment = item.attachments?.firstOrNull() ?: return
        if (TextUtils.isEmpty(attachment.coverUrl)) return
        Mojito.start(multiItem.context) {
            urls(attachment.coverUrl, attachment.fileUrl)
            views(ivAvatar)
        }
    }
}
