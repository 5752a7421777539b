package com.brarofen.post.multiItem.javapost

import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.pop.PostScoreInputPop

/**
 * When the score comment pop publishes with a changed star count, the row sends that rating.
 */
internal class PostScoreInputClickBack(
    private val multiItem: JavaPostScoreListMultiItem,
    private val holder: ViewHolder,
    private val item: JavaPostBean
) : PostScoreInputPop.ClickBack {
    override fun addCommitSuccess(starCount: Int) {
        multiItem.postScore(holder, item, starCount)
    }
}
