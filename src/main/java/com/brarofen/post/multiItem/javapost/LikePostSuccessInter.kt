/*
 * Updates a post row after a like or unlike is accepted. It first writes the new isLike and
 * likeCount into the post, then redraws the count, colour and icon from those values, so the field
 * updates must come first. When shown from a post detail page, it also broadcasts the updated post
 * as JSON through EventBus for any subscriber holding the same item.
 */
package com.brarofen.post.multiItem.javapost

import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.group.R
import com.brarofen.group.bean.JavaPostEvenBean
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.inter.LikeSuccessInter
import org.greenrobot.eventbus.EventBus
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

internal class LikePostSuccessInter(private val item: JavaPostBean,
                                                        private val holder: ViewHolder,
                                                        private val multiItem: JavaPostBaseMultiItem,
                                                        private val position: Int) : LikeSuccessInter {

    override fun likeSuccess(addLike: Boolean) {

        item.isLike = if (addLike) 1 else 0
        // For example, likeCount 5 with addLike true becomes 6, and unliking at 0 gives -1.
        item.likeCount = if (addLike) item.likeCount + 1 else item.likeCount - 1

        // Counts at or below zero display as "0".
        holder.setText(R.id.tvLikePost, if (item.likeCount > 0) item.likeCount.toString() else "0")
        holder.setTextColor(R.id.tvLikePost, ResUtil.getColor(if (item.isLike == 1) R.color.group_color_ff597a else R.color.group_color_97a3b4))

        // A like swaps the static icon for the animated one; an unlike shows the static icon
        // again.
        if (item.isLike == 1) {
            val gifImageView = holder.getView<GifImageView>(R.id.ivGiftLikePost)
            gifImageView.setImageResource(R.drawable.group_txc_perfect_anim)
            holder.setVisible(R.id.ivLikePost, false)
            holder.setVisible(R.id.ivGiftLikePost, true)

            // play the like animation only once
            gifImageView.post {
                // Reading the drawable inside post defers it until the view's queue runs, and only
                // a GifDrawable gets the single-loop setting.
                val drawable = gifImageView.getDrawable()
                if (drawable is GifDrawable) {
                    drawable.setLoopCount(1)
                }
            }
        } else {
            // isLike is never 1 in this branch, so the unliked icon is always chosen.
            holder.setImageResource(R.id.ivLikePost, if (item.isLike == 1) R.drawable.group_ic_perfect_click_txc else R.drawable.group_ic_perfect_txc)
            holder.setVisible(R.id.ivLikePost, true)
            holder.setVisible(R.id.ivGiftLikePost, false)
        }

        // Event code 70001 carries the post id, type, position and the full post JSON.
        if (multiItem.javaPostMultiParam.fromJavaPostDetail) {
            val javaPostEvenBean = JavaPostEvenBean()
            javaPostEvenBean.evenCode = 70001
            javaPostEvenBean.evenType = 0
            javaPostEvenBean.updateType = 1
            javaPostEvenBean.postId = item.postCommentId
            javaPostEvenBean.itemID = item.postCommentId
            javaPostEvenBean.itemPostType = item.postType
            javaPostEvenBean.itemPosition = position
            javaPostEvenBean.itemJson = GsonUtil.toJson(item)
            EventBus.getDefault().post(javaPostEvenBean)
        }

    }

}
