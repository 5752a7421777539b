/*
 * Handles the answer to one tag's lineup request for a single card, using the holder and item
 * given at construction. The loading mark is hidden on every outcome. After that, either the
 * card's own LineupData is filled in place and redrawn through the list item, or the item's empty
 * or error view is shown.
 */
package com.brarofen.post.multiItem.javapost

import android.text.TextUtils
import android.view.View
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.group.R
import com.brarofen.post.bean.JavaTxcHomeSearchLineUpBean
import com.brarofen.post.bean.LineupData
import com.brarofen.post.utils.TxcHomeDataUtils

/**
 * The answer to a lineup card's tag request: the tag's lineup is copied into the card's item and
 * shown (collapsed), no lineup shows the empty view, a failure the error view.
 */
internal class TxcJavaSearchLineUpObserver(
    private val holder: ViewHolder,
    private val item: LineupData,
    private val multiItem: JavaPostLineupListNewMultiItem
) : CommonObserver<JavaTxcHomeSearchLineUpBean>() {

    override fun onNext(bean: JavaTxcHomeSearchLineUpBean) {
        super.onNext(bean)
        holder.getView<View>(R.id.ivLoading).visibility = View.GONE
        val data = bean.data
        // Only code 0 counts as success. With data the card redraws, and without data
        // showEmptyOrErrorView gets mode 0. Any other code toasts the server's msg when it is
        // non-empty and passes mode 1.
        if (bean.code == 0) {
            if (data != null) {
                item.lineupCode = data.lineupCode
                item.lineupId = data.lineupId
                item.rateLabelIcon = data.rateLabelIcon
                item.lineupOperateDesc = data.lineupOperateDesc
                item.mainCHero = data.mainCHero
                item.mainTHero = data.mainTHero
                item.name = data.name
                item.isFavs = data.isFavs
                item.otherHeroList = data.otherHeroList
                item.videoInfoList = data.videoInfoList
                item.hotValue = data.hotValue
                item.commentValue = data.commentValue
                item.collectValue = data.collectValue
                // Reset so the refreshed lineup starts folded even if the previous one was
                // expanded.
                item.isContentExpand = false
                multiItem.updateLineupUi(holder, item, true)
                // The tag id and name come from TxcHomeDataUtils' current selection rather than
                // from the answer, so the report names whichever tag is selected when the answer
                // arrives.
                multiItem.addReport("click_label", TxcHomeDataUtils.selectLineUpTagId.toString(), TxcHomeDataUtils.selectLineUpTagName, item)
            } else {
                multiItem.showEmptyOrErrorView(holder, item, 0)
            }
        } else {
            if (!TextUtils.isEmpty(bean.msg)) BaseToastUtils.getInstance().showToast(bean.msg)
            multiItem.showEmptyOrErrorView(holder, item, 1)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        holder.getView<View>(R.id.ivLoading).visibility = View.GONE
        multiItem.showEmptyOrErrorView(holder, item, 1)
    }
}
