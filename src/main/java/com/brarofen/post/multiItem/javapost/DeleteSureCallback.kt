/*
 * Confirm-dialog callback: choosing sure deletes the post through the multi-item, passing its id
 * as a Long, type 1 and the list position, while choosing no does nothing.
 */
package com.brarofen.post.multiItem.javapost

import com.brarofen.android.widget.pop.BaseCommonSureText2Pop
import com.brarofen.post.bean.JavaPostBean

internal class DeleteSureCallback(private val multiItem: JavaPostBaseMultiItem,
                                  private val item: JavaPostBean, private val position: Int) : BaseCommonSureText2Pop.BaseSureBack {

    override fun clickSure() {
        multiItem.deletePost(item.postCommentId.toLong(), 1, position)
    }

    override fun clickNo() {

    }
}
