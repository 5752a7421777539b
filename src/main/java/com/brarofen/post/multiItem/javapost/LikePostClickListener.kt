/*
 * Toggles a like on a post row on a debounced tap. It sends the opposite of the current isLike to
 * likePost and passes a LikePostSuccessInter, holding the row's holder and position, as the
 * callback that redraws the row and may broadcast the change.
 */
package com.brarofen.post.multiItem.javapost

import android.view.View
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.inter.LikeSuccessInter
import com.brarofen.post.utils.NetUtils
import java.lang.ref.WeakReference

internal class LikePostClickListener internal constructor(private val item: JavaPostBean,
                                                         private val holder: ViewHolder,
                                                         private val multiItem: JavaPostBaseMultiItem,
                                                         private val position: Int) : NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        val weakLikeSuccessInter = WeakReference<LikeSuccessInter>(LikePostSuccessInter(item, holder, multiItem, position))
        // isLike 0 sends 1; any other value sends 0.
        NetUtils.likePost(2, if (item.isLike == 0) 1 else 0, item.postCommentId, weakLikeSuccessInter.get())
    }
}
