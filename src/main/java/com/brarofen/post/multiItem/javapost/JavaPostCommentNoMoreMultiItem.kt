package com.brarofen.post.multiItem.javapost

import android.content.Context
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.group.R
import com.brarofen.post.bean.JavaPostCommentBean

/**
 * The "no more" footer row of a comment list: the bean of commentType 2 that the lists append
 * after their comments. The layout is static, so convert binds nothing.
 */
class JavaPostCommentNoMoreMultiItem(context: Context) : ItemViewDelegate<JavaPostCommentBean> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_java_post_nomore
    }

    override fun isForViewType(item: JavaPostCommentBean, position: Int): Boolean {
        return item.commentType == 2
    }

    override fun convert(holder: ViewHolder, item: JavaPostCommentBean, position: Int) {
    }
}
