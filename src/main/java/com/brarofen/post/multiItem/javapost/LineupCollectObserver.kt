package com.brarofen.post.multiItem.javapost

import android.text.TextUtils
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.group.bean.ErrorMsgV2Bean
import com.brarofen.post.bean.LineupData
import org.greenrobot.eventbus.EventBus

/**
 * The answer to a lineup card's collect tap: on code 0 the card flips its collected state and
 * count (never below 0) and plays the collect animation (in the collect list an un-collect
 * posts cancelLineupFavs with the id, which drops the row); otherwise the server's message or a
 * failure toast shows and the state stays.
 */
internal class LineupCollectObserver(
    private val item: LineupData,
    private val multiItem: JavaPostLineupListNewMultiItem,
    private val holder: ViewHolder
) : CommonObserver<ErrorMsgV2Bean>() {

    override fun onNext(bean: ErrorMsgV2Bean) {
        super.onNext(bean)
        if (bean.code == 0) {
            item.isFavs = !item.isFavs
            val count = item.collectValue.toIntOrNull() ?: 0
            item.collectValue = (if (item.isFavs) count + 1 else maxOf(count - 1, 0)).toString()
            multiItem.updateCollectUI(item, holder, true)
            if (multiItem.source == 10001 && !item.isFavs) {
                // The collect list (source 10001) drops the row instead of showing a toast.
                EventBus.getDefault().post(BaseEvenTagBean("cancelLineupFavs").apply { value = item.lineupId.toIntOrNull() ?: 0 })
            } else {
                BaseToastUtils.getInstance().showToast(if (item.isFavs) "已收藏" else "已取消收藏")
            }
        } else if (!TextUtils.isEmpty(bean.message)) {
            BaseToastUtils.getInstance().showToast(bean.message)
        } else {
            BaseToastUtils.getInstance().showToast(if (item.isFavs) "取消收藏失败" else "收藏失败")
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.getInstance().showToast(if (item.isFavs) "取消收藏失败" else "收藏失败")
    }
}
