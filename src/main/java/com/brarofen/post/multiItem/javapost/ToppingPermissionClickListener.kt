/*
 * Uses the same pin check as ToppingClickListener: a debounced tap shows the pin options through
 * showTopping only when permitted.
 */
package com.brarofen.post.multiItem.javapost

import android.view.View
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.post.bean.JavaPostBean

internal class ToppingPermissionClickListener internal constructor(private val item: JavaPostBean,
                                                                  private val multiItem: JavaPostBaseMultiItem,
                                                                  private val holder: ViewHolder) : NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {

        var isCanEdit = false
        // A missing userInfo leaves edit rights false.
        if (item.userInfo != null) {
            isCanEdit = item.userInfo!!.userId == multiItem.currentUid
        }
        // This reads as isMyPost || (fromJavaPostDetail && isCanEdit); outside both cases the tap
        // is ignored.
        if (multiItem.javaPostMultiParam.isMyPost || multiItem.javaPostMultiParam.fromJavaPostDetail && isCanEdit) {
            multiItem.showTopping(holder,item)
        }
    }
}
