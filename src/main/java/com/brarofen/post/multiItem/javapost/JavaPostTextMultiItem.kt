/*
 * Handles text-only feed rows (postType 1) without adding any views of its own. It picks one of
 * two text layouts using PlatformUtil.isUseTxcUI() and fills the shared post content through the
 * base class.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context

import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.group.R
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostMultiParam

class JavaPostTextMultiItem(context: Context, javaPostMultiParam: JavaPostMultiParam)
    : JavaPostBaseMultiItem(context, javaPostMultiParam),
        ItemViewDelegate<JavaPostBean> {
    override fun getItemViewLayoutId(): Int {
        if (PlatformUtil.isUseTxcUI()) {
            return R.layout.item_java_post_text
        } else {
            return R.layout.item_java_post_text_yw
        }
    }

    override fun isForViewType(item: JavaPostBean, position: Int): Boolean {
        return item.postType == 1
    }

    /**
     * The layout has no extra views, so the base class's common binding is all that runs.
     */
    override fun convert(holder: ViewHolder, item: JavaPostBean, position: Int) {
        convertCommonView(holder, item, position)
    }
}
