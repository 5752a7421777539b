/*
 * Opens the pin options for a post on a debounced tap. Edit rights mean the post author's userId
 * equals the multi-item's currentUid, and a missing userInfo leaves them false.
 */
package com.brarofen.post.multiItem.javapost

import android.view.View
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.post.bean.JavaPostBean

internal class ToppingClickListener internal constructor(
    private val item: JavaPostBean,
    private val multiItem: JavaPostBaseMultiItem,
    private val holder: ViewHolder
) : NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        var isCanEdit = false
        if (item.userInfo != null) {
            isCanEdit = item.userInfo!!.userId == multiItem.currentUid
        }
        // && binds tighter than ||, so isMyPost alone is enough, while a detail page also needs
        // the user to own the post.
        if (multiItem.javaPostMultiParam.isMyPost || multiItem.javaPostMultiParam.fromJavaPostDetail && isCanEdit) {
            multiItem.showTopping(holder,item)
        }
    }
}
