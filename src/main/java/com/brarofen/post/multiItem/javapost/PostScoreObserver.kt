package com.brarofen.post.multiItem.javapost

import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.widget.ratingbar.XLHRatingBar
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostScoreBean
import com.brarofen.post.bean.JavaPostScoreResultBean

/**
 * The answer to a rating from the score list: on success the post's score takes the server's new
 * average, count and the reader's stars and the row is drawn again (which shows the comment input);
 * otherwise the stars go back to the reader's earlier rating.
 */
internal class PostScoreObserver(
    private val item: JavaPostBean,
    private val holder: ViewHolder,
    private val multiItem: JavaPostScoreListMultiItem,
    private val starView: XLHRatingBar
) : CommonObserver<BaseResp<JavaPostScoreResultBean>>() {

    override fun onNext(resp: BaseResp<JavaPostScoreResultBean>) {
        super.onNext(resp)
        val data = resp.data
        if (resp.code == 0 && data != null) {
            val score = item.score ?: JavaPostScoreBean().also {
                it.postCommentId = item.postCommentId
                item.score = it
            }
            score.score = data.score
            score.count = data.count
            score.selfStar = data.selfStar
            multiItem.convert(holder, item, holder.adapterPosition)
        } else {
            starView.setCountSelected(item.score?.selfStar ?: 0)
            BaseToastUtils.getInstance().showToast(if (resp.message.isNullOrEmpty()) "评分失败" else resp.message)
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        starView.setCountSelected(item.score?.selfStar ?: 0)
        BaseToastUtils.getInstance().showToast("网络异常")
    }
}
