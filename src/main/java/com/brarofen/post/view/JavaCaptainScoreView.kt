/*
 * Score block that inflates its layout into itself. Each setData either shows the rounded star
 * count, the average and the rater count, or resets every view to the empty state.
 */
package com.brarofen.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.brarofen.android.widget.ratingbar.XLHRatingBar
import com.brarofen.group.R
import com.brarofen.post.bean.JavaPostBean

/**
 * 评分详情的得分区：平均分、评分人数与星级；还没有分数时显示“评分积累中”。
 */
class JavaCaptainScoreView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val tvScore: TextView
    private val tvScoreNum: TextView
    private val starView: XLHRatingBar
    private val flScoreEmpty: View

    init {
        val contentView = inflate(getContext(), R.layout.layout_java_captaion_score_view, this)
        tvScore = contentView.findViewById(R.id.tvScore)
        tvScoreNum = contentView.findViewById(R.id.tvScoreNum)
        starView = contentView.findViewById(R.id.starView)
        flScoreEmpty = contentView.findViewById(R.id.flScoreEmpty)
    }

    fun setData(item: JavaPostBean) {
        val score = item.score
        // A score of exactly 0 is treated like a missing one. E.g. a score of 4.6 from 12 raters
        // gives 5 stars, "4.6" and "12铲友评分", while 3.4 would give 3 stars.
        if (score != null && score.score != 0f) {
            starView.setCountSelected(Math.round(score.score))
            tvScore.text = score.score.toString()
            tvScoreNum.text = "${score.count}铲友评分"
            flScoreEmpty.visibility = View.GONE
        } else {
            // Every view is reset here so a reused view does not keep an earlier post's stars or
            // numbers.
            starView.setCountSelected(0)
            tvScore.text = ""
            tvScoreNum.text = "评分积累中"
            flScoreEmpty.visibility = View.VISIBLE
        }
    }
}
