/*
 * Binds the score-list row for posts of type 12, showing cover, title, content, the aggregate
 * score or a placeholder, the top comment or a placeholder, and an optional comment-input row. A
 * star change on the rating bar goes to postScore. postScore checks the network, shows the chosen
 * stars at once and sends the rating on an IO thread, then delivers the result on the main thread
 * to PostScoreObserver. Tapping the input row opens PostScoreInputPop with a
 * PostScoreInputClickBack callback. The defaultComment passed in at construction decides, together
 * with the user's own rating, whether that input row appears.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.widget.ratingbar.XLHRatingBar
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostMultiParam
import com.brarofen.post.pop.PostScoreInputPop
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class JavaPostScoreListMultiItem(
    context: Context,
    private val defaultComment: String
) :
    JavaPostBaseMultiItem(context, JavaPostMultiParam()),
    ItemViewDelegate<JavaPostBean> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.layout_item_captaion_score_list
    }

    override fun isForViewType(item: JavaPostBean, position: Int): Boolean {
        return item.postType == 12
    }

    override fun convert(holder: ViewHolder, item: JavaPostBean, position: Int) {
        val cover: String =
            if (item.attachments.isNullOrEmpty()) "" else item.attachments!![0].coverUrl
        GlideTools.loadImageCenterCrop(
            context,
            cover,
            holder.getView(R.id.ivAvatar),
            1,
            -1
        )
        holder.setText(R.id.tvScoreName, item.postTitle)
        holder.setText(R.id.tvScoreDesc, item.postContent)
        val starView = holder.getView<XLHRatingBar>(R.id.starView)
        val score = item.score
        // A score of exactly 0f is treated like a missing score, so the placeholder branch runs.
        // For example, score 4.5 with count 20 shows "4.5" and "20铲友评分", while 0f shows an empty
        // score and "评分积累中".
        if (score != null && score.score != 0f) {
            starView.setCountSelected(score.selfStar)
            holder.setText(R.id.tvScore, score.score.toString())
            holder.setText(R.id.tvScoreNum, "${score.count}铲友评分")
            holder.setVisible(R.id.flScoreEmpty, false)
        } else {
            // Every field is reset in this branch because recycled holders may still show a
            // previous item's score.
            starView.setCountSelected(0)
            holder.setText(R.id.tvScore, "")
            holder.setText(R.id.tvScoreNum, "评分积累中")
            holder.setVisible(R.id.flScoreEmpty, true)
        }
        // Picking the star count already stored on the item sends nothing. For example, with
        // selfStar 3, tapping 3 is ignored and tapping 4 posts. If item.score is null, any value
        // differs, so every change posts.
        starView.setOnRatingChangeListener { selfStar ->
            if (selfStar == item.score?.selfStar) return@setOnRatingChangeListener
            postScore(holder, item, selfStar)
        }


        val tvScoreCommit = holder.getView<RoundTextView>(R.id.tvScoreCommit)
        val llScoreCommit = holder.getView<View>(R.id.llScoreCommit)
        // The comment row is made visible in both branches, and each branch sets text, colour and
        // background so a recycled row never keeps another post's styling.
        if (item.topComments.isNullOrEmpty() || TextUtils.isEmpty(item.topComments!![0].postContent)) {
            llScoreCommit.visibility = View.VISIBLE
            tvScoreCommit.setTextColor(ResUtil.getColor(R.color.group_bg_8b8b8b))
            tvScoreCommit.text = "“虚位以待，等你神评。”"
            tvScoreCommit.delegate.backgroundColor = -1
        } else {
            llScoreCommit.visibility = View.VISIBLE
            tvScoreCommit.setTextColor(ResUtil.getColor(R.color.group_color_d18a6f))
            tvScoreCommit.text = item.topComments?.get(0)?.postContent ?: ""
            tvScoreCommit.delegate.backgroundColor =
                ResUtil.getColor(R.color.group_color_fff6ec)
        }

        // The input row appears only after the user has rated (selfStar above 0) and a non-empty
        // defaultComment was given. The avatar shown beside it is the one stored under the
        // current-avatar key.
        if (item.score != null && item.score!!.selfStar > 0 && !TextUtils.isEmpty(defaultComment)) {
            holder.setVisible(R.id.llCommitInput, true)
            val curentAvator = MmkvDataUtils.getInstance()
                .readString(MmkvDataKey.DATAKEY_CURENT_AVATOR)
            GlideTools.loadImageCenterCrop(
                context,
                curentAvator,
                holder.getView(R.id.ivAvatarCommit),
                1,
                -1
            )
            holder.setText(R.id.tvCommitInput, defaultComment)
        } else {
            holder.setVisible(R.id.llCommitInput, false)
        }

        // The click listener is attached even when the row is hidden. NoDoubleClickListener
        // filters repeated taps so only one popup opens.
        holder.setOnClickListener(R.id.llCommitInput, object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                PostScoreInputPop(
                    context, item,
                    PostScoreInputClickBack(this@JavaPostScoreListMultiItem, holder, item)
                ).showPopupWindow()
            }
        })
    }

    /**
     * Sends the user's star rating for the post's postCommentId.
     */
    fun postScore(holder: ViewHolder, item: JavaPostBean, selfStar: Int) {
        // Without a network the user gets a toast and the method returns before the star view
        // changes or any request starts.
        if (!NetworkUtil.isAvailable(context)) {
            BaseToastUtils.getInstance()
                .showToast(context.resources.getString(R.string.network_is_not_available))
            return
        }
        val starView = holder.getView<XLHRatingBar>(R.id.starView)
        // The stars are set before the request so the bar shows the choice straight away. The same
        // view is handed to PostScoreObserver with the response.
        starView.setCountSelected(selfStar)
        CommonServiceFactory.getInstance()
            .createCommonService(GroupNetApiService::class.java)
            .postScore(item.postCommentId, selfStar)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                PostScoreObserver(
                    item,
                    holder,
                    this@JavaPostScoreListMultiItem,
                    starView
                )
            )
    }
}
