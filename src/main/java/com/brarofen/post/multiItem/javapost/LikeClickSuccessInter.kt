/*
 * Applies a confirmed like change to a post and its row. It refreshes the like view state, then
 * updates isLike and likeCount from addLike, and finally redraws the like view.
 */
package com.brarofen.post.multiItem.javapost

import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.inter.LikeSuccessInter

internal class LikeClickSuccessInter(private val multiItem: JavaPostBaseMultiItem,
                                                         private val holder: ViewHolder, private val type: Int,
                                                         private val item: JavaPostBean) : LikeSuccessInter {

    override fun likeSuccess(addLike: Boolean) {

        // type 1 means the post was not liked when tapped, and the same value is passed as both
        // flags.
        multiItem.updateLikeViewState(holder, type == 1, type == 1)

        item.isLike = if (addLike) 1 else 0
        // The count moves by one in the direction of addLike.
        item.likeCount = if (addLike) item.likeCount + 1 else item.likeCount - 1

        multiItem.setLikeView(holder, item, type == 1)
    }

}
