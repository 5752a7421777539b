/*
 * After a successful share on any platform, reports the share to the server by post id, adds one
 * to the local shareCount and records a "share" report through the multi-item.
 */
package com.brarofen.post.multiItem.javapost

import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.umen.share.SharePlatform

internal class SharePlatformListener(private val multiItem: JavaPostBaseMultiItem,
                                                         private val item: JavaPostBean) : SharedPop.AdapterShareListener() {

    override fun onSuccess(platform: SharePlatform) {
        multiItem.postShareReport(item.postCommentId.toLong())

        // In this listener, only a success increases the local count.
        item.shareCount = item.shareCount + 1

        multiItem.addReport(item, "share")
    }
}
