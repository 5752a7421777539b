/*
 * Two click listeners, one for a suit row and one for the suit entry of the gift grid, both call
 * one claim routine. That routine refuses any suit whose status is not 2. Otherwise it calls
 * receiveSuitAward on the IO dispatcher inside the fragment's lifecycleScope. On code 0 it sets
 * the suit's status to 3, hides the red dot, fades the button and shows the awards pop or a
 * success toast. Because bean is changed in place, the row's data reflects the claim without a
 * reload.
 */
package com.brarofen.usercenter.userhome

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.usercenter.ApiUserCenterServiceKt
import com.brarofen.usercenter.userhome.entity.GiftWallSuitData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The "领取" button of a suit on the "套装" page: claims the suit's award (status 2) and shows what
 * was received; the button then dims and the red dot goes.
 */
class SuitAwardClickListener(
    private val bean: GiftWallSuitData,
    private val fragment: Fragment,
    private val ivRedDot: View?,
    private val tvSuitAwad: View?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        claimSuitAward(fragment, bean, ivRedDot, tvSuitAwad)
    }
}

/**
 * The same button on the suit entry of the "全部" grid.
 */
class GiftSuitClickListener(
    private val bean: GiftWallSuitData,
    private val item: GiftSuitItem,
    private val ivRedDot: View?,
    private val tvSuitAwad: View?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Uses the fragment held by the GiftSuitItem for the request's scope and for the awards
        // pop.
        claimSuitAward(item.fragment, bean, ivRedDot, tvSuitAwad)
    }
}

private fun claimSuitAward(fragment: Fragment, bean: GiftWallSuitData, ivRedDot: View?, tvSuitAwad: View?) {
    // Any status but 2 is refused with a toast and no request. This includes a suit set to 3 by an
    // earlier claim, so a second tap does not claim again.
    if (bean.status != 2) {
        BaseToastUtils.getInstance().showToast("集齐套装礼物后可领取奖励")
        return
    }
    // lifecycleScope resumes on the main thread after the IO call, so the view changes below run
    // there.
    fragment.lifecycleScope.launch {
        val resp = try {
            withContext(Dispatchers.IO) { ApiUserCenterServiceKt.create().receiveSuitAward(bean.id) }
        } catch (e: Exception) {
            BaseToastUtils.getInstance().showToast("操作失败，请稍后重试")
            return@launch
        }
        if (resp.code != 0) {
            BaseToastUtils.getInstance().showToast(resp.message ?: "领取失败")
            return@launch
        }
        // Set only after a successful response; a failed request leaves status 2 so the button can
        // be tapped again.
        bean.status = 3
        ivRedDot?.visibility = View.GONE
        tvSuitAwad?.alpha = 0.5f
        val awards = resp.data.orEmpty()
        // The pop is shown only while the fragment is attached. If it is not attached, or the
        // award list is null or empty, a toast reports success instead.
        if (awards.isNotEmpty() && fragment.isAdded) {
            UserGiftWallAwardsPop(fragment, ArrayList(awards)).showPopupWindow()
        } else {
            BaseToastUtils.getInstance().showToast("领取成功")
        }
    }
}
