package com.brarofen.post.utils

import com.brarofen.group.bean.EvenReleseBean
import com.brarofen.post.bean.JavaPostCommentBean
import org.greenrobot.eventbus.EventBus

/**
 * Posts the publish task's progress on the event bus as EvenReleseBean, layout_type the task's
 * kind (1 a post, 2 to 4 comments): 70015 the task started, 70016 upload progress (per mille),
 * 70017 it failed, 70018 one file's upload starts, 70019 it was published (with the new comment
 * and the places of the comments it answers).
 */
object JavaUpLoadAttachmentsEvenBusUtils {

    @JvmStatic
    fun even70015(layoutType: Int, fileCount: Int) {
        val bean = EvenReleseBean(70015)
        bean.layout_type = layoutType
        bean.intParam1 = fileCount
        EventBus.getDefault().post(bean)
    }

    @JvmStatic
    fun even70016(layoutType: Int, progress: Int) {
        val bean = EvenReleseBean(70016)
        bean.layout_type = layoutType
        bean.currentProgressValues = progress
        EventBus.getDefault().post(bean)
    }

    @JvmStatic
    fun even70017(layoutType: Int) {
        val bean = EvenReleseBean(70017)
        bean.layout_type = layoutType
        EventBus.getDefault().post(bean)
    }

    /**
     * The file at [fileIndex] of the task's [fileCount] starts uploading (intParam1 its index);
     * [selectType] is the kind of the chosen entry and [fileType] of the file going up.
     */
    @JvmStatic
    fun even70018(layoutType: Int, selectType: Int, fileType: Int, fileCount: Int, fileIndex: Int) {
        val bean = EvenReleseBean(70018)
        bean.layout_type = layoutType
        bean.intParam1 = fileIndex
        EventBus.getDefault().post(bean)
    }

    @JvmStatic
    @JvmOverloads
    fun even70019(
        layoutType: Int,
        commentBean: JavaPostCommentBean?,
        firstCommentPosition: Int,
        secondCommentPosition: Int = -1
    ) {
        val bean = EvenReleseBean(70019)
        bean.layout_type = layoutType
        bean.javaPostCommentBean = commentBean
        bean.firstCommentPosition = firstCommentPosition
        bean.secondCommentPosition = secondCommentPosition
        EventBus.getDefault().post(bean)
    }
}
