/*
 * Supplies the empty-comment row for a multi-type list adapter, claiming beans whose commentType
 * is 1 and inflating the reply-empty layout. When PlatformUtil.isUseTxcUI() is false, convert sets
 * the crying drawable, resizes the image to 120dp square, adds a 10dp top margin to the text and
 * sets the empty-state text; otherwise the inflated layout is left untouched.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.group.R
import com.brarofen.post.bean.JavaPostCommentBean

/**
 *<pre>
 *    @desc : 帖子无评论样式
 *</pre>
 */
public class JavaPostCommentEmptyMultiItem(context: Context) : ItemViewDelegate<JavaPostCommentBean> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_java_post_reply_empty
    }

    override fun isForViewType(item: JavaPostCommentBean, position: Int): Boolean {
        // Only beans with commentType 1 are drawn by this delegate.
        return item.commentType == 1
    }

    override fun convert(holder: ViewHolder, item: JavaPostCommentBean, position: Int) {
        // This branch is empty, so under that UI the row shows whatever its XML defines.
        if (PlatformUtil.isUseTxcUI()) {

        } else {
            holder.setImageResource(R.id.ivEmpty, com.brarofen.android.R.drawable.con_diandian_empty_cry)
            val tvEmpty = holder.getView<TextView>(R.id.tvEmpty)
            val ivEmpty = holder.getView<View>(R.id.ivEmpty)
            // The cast requires the image's parent to be a ConstraintLayout; any other parent
            // throws ClassCastException.
            val ivParams = ivEmpty.layoutParams as ConstraintLayout.LayoutParams
            ivParams.width = DimensionUtil.dp2px(120f)
            ivParams.height = DimensionUtil.dp2px(120f)
            // Reassigning layoutParams requests a new layout; only changing fields on the old
            // object would not.
            ivEmpty.layoutParams = ivParams

            val tvEmptyParams = tvEmpty.layoutParams as ConstraintLayout.LayoutParams
            tvEmptyParams.topMargin = DimensionUtil.dp2px(10f)
            tvEmpty.layoutParams = tvEmptyParams
            tvEmpty.text = "空空如也"
        }
    }

}
