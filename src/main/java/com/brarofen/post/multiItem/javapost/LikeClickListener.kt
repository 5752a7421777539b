/*
 * Sends a like or unlike request for a post on a debounced tap. The callback receives type 2 when
 * the post is already liked and 1 otherwise. The request flag is 1 only when isLike is 0.
 * LikeClickSuccessInter then applies the result to the row.
 */
package com.brarofen.post.multiItem.javapost

import android.view.View
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.inter.LikeSuccessInter
import com.brarofen.post.utils.NetUtils
import java.lang.ref.WeakReference

internal class LikeClickListener internal constructor(private val item: JavaPostBean,
                                                     private val multiItem: JavaPostBaseMultiItem,
                                                     private val holder: ViewHolder) : NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        // 2 when the post is already liked, otherwise 1
        val type: Int = if (item.isLike == 1) 2 else 1
        // For example, isLike 0 gives iLike 1 and type 1, and isLike 1 gives iLike 0 and type 2.
        val iLike = if (item.isLike == 0) 1 else 0
        val weakLikeSuccessInter = WeakReference<LikeSuccessInter>(LikeClickSuccessInter(multiItem,
                holder, type, item))
        NetUtils.likePost(2, iLike, item.postCommentId, weakLikeSuccessInter.get())
    }
}
