package com.brarofen.post.multiItem.javapost

import android.content.Context
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.group.R
import com.brarofen.post.bean.JavaPostBean

/**
 * The pinned posts at the head of a post list, one title row each.
 */
internal class ToppingCommonAdapter(topList: List<JavaPostBean>, context: Context, layoutId: Int) :
    CommonAdapter<JavaPostBean>(context, layoutId, topList) {

    override fun convert(holder: ViewHolder, item: JavaPostBean, position: Int) {
        // A post without a title shows its text instead.
        holder.setText(R.id.tvTopTitle, if (item.postTitle.isNullOrEmpty()) item.postContent else item.postTitle)
    }
}
