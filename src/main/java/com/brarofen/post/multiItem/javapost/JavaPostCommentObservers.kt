package com.brarofen.post.multiItem.javapost

import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.group.R
import com.brarofen.group.bean.JavaLikePostBean
import com.brarofen.post.bean.JavaPostCommentBean
import com.brarofen.post.bean.JavaPostCommentListBean
import net.mikaelzero.mojito.interfaces.IProgress
import net.mikaelzero.mojito.loader.InstanceLoader

/**
 * Loading progress of a comment's pictures in the viewer.
 */
internal fun JavaPostCommentMultiItem.progressLoader(): InstanceLoader<IProgress> = ProgressLoaderImpl()

/**
 * Answer of one page of a comment's replies: they are added under the comment, the next page's
 * cursor is kept and the comment's row is drawn again; a refusal shows the server's text.
 */
internal fun JavaPostCommentMultiItem.secondReplayObserver(
    item: JavaPostCommentBean,
    holder: ViewHolder,
    position: Int
): CommonObserver<JavaPostCommentListBean> = object : CommonObserver<JavaPostCommentListBean>() {
    override fun onNext(value: JavaPostCommentListBean) {
        super.onNext(value)
        if (value.code != 0) {
            BaseToastUtils.getInstance().showToast(value.message ?: "网络异常")
            return
        }
        val replies = value.data?.list ?: return
        item.subCommentInfoList.addAll(replies)
        item.subLastId = value.data?.lastId ?: ""
        item.subPage += 1
        (holder.itemView.parent as? RecyclerView)?.adapter?.notifyItemChanged(position)
    }
}

/**
 * Answer of a like or unlike of a comment (postType 2) or of its reply at secondPosition
 * (postType 3): the liked state turns over, the count moves by one and the row's like count and
 * icon are drawn again; a refusal shows the server's text.
 */
internal fun JavaPostCommentMultiItem.likePostObserver(
    postType: Int,
    item: JavaPostCommentBean,
    holder: ViewHolder,
    secondPosition: Int
): CommonObserver<JavaLikePostBean> = object : CommonObserver<JavaLikePostBean>() {
    override fun onNext(value: JavaLikePostBean) {
        super.onNext(value)
        if (value.code != 0) {
            BaseToastUtils.getInstance().showToast(value.message ?: "操作失败")
            return
        }
        val liked = if (postType == 3) item.subCommentInfoList.getOrNull(secondPosition) ?: return else item
        liked.isLike = if (liked.isLike == 1) 0 else 1
        liked.likeCount = if (liked.isLike == 1) liked.likeCount + 1 else liked.likeCount - 1
        holder.setText(R.id.tvLikePost, if (liked.likeCount > 0) liked.likeCount.toString() else "0")
        holder.setTextColor(R.id.tvLikePost,
                ResUtil.getColor(if (liked.isLike == 1) R.color.group_color_ff597a else R.color.group_color_5e6671))
        holder.setImageResource(R.id.ivLikePost,
                if (liked.isLike == 1) R.drawable.group_ic_perfect_click_txc else R.drawable.group_ic_perfect_txc)
    }
}
