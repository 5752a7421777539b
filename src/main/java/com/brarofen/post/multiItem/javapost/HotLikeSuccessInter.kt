package com.brarofen.post.multiItem.javapost

import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.group.R
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.inter.LikeSuccessInter

/**
 * Like or unlike of a post's hot comment went through: the comment's state and count change and
 * the hot block's like count and icon are drawn again.
 */
internal class HotLikeSuccessInter(private val hotComment: JavaPostBean,
                                   private val holder: ViewHolder) : LikeSuccessInter {

    override fun likeSuccess(addLike: Boolean) {
        hotComment.isLike = if (addLike) 1 else 0
        hotComment.likeCount = if (addLike) hotComment.likeCount + 1 else hotComment.likeCount - 1

        holder.setText(R.id.hotReplayLikeNum, hotComment.likeCount.toString())
        holder.setImageResource(
            R.id.hotReplayLikeIcon,
            if (hotComment.isLike == 1) R.drawable.group_ic_perfect_click_txc else R.drawable.group_ic_perfect_txc
        )
    }
}
