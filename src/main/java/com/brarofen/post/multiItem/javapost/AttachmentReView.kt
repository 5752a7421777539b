package com.brarofen.post.multiItem.javapost

import android.content.Intent
import com.brarofen.group.activity.FilesPlayActivity
import com.brarofen.group.bean.Attachment
import com.brarofen.group.bean.FilesPlayBean
import com.brarofen.post.bean.JavaPostBean

/**
 * Opens a post's attachments full screen in the files player from [position]: pictures by their
 * file, videos by their file with the cover, voices by their file with the cover. Attachments
 * without a file are left out; nothing opens when none is left.
 */
fun JavaPostBaseMultiItem.startImageOrVideoReViewActivity(
    item: JavaPostBean,
    attachments: List<Attachment>,
    position: Int
) {
    val list = ArrayList<FilesPlayBean>()
    for (attachment in attachments) {
        if (attachment.fileUrl.isNullOrEmpty()) continue
        val bean = FilesPlayBean()
        bean.setType(attachment.fileType)
        when (attachment.fileType) {
            1 -> bean.setPicImag(attachment.fileUrl)
            2 -> {
                bean.setMediaPath(attachment.fileUrl)
                bean.setPicImag(attachment.coverUrl)
            }
            else -> {
                bean.setVoicePath(attachment.fileUrl)
                bean.setPicImag(attachment.coverUrl)
            }
        }
        list.add(bean)
    }
    if (list.isEmpty()) return
    val intent = Intent(context, FilesPlayActivity::class.java)
    intent.putExtra("list", list)
    intent.putExtra("currentposition", position.coerceIn(0, list.size - 1))
    context.startActivity(intent)
}
