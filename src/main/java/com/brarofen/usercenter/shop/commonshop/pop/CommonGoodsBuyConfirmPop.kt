/*
 * Shows a centered purchase confirmation and, on confirm, calls buyGoods with the goods id, pay
 * type, type and the chosen Money's id. On success it opens CommonGoosPayResultPop with the icon,
 * title and pack rewards, posts a BaseEvenTagBean whose messageStr names the tab, and closes this
 * pop. On failure it shows a toast and leaves the pop open, so the user can retry or cancel.
 */
package com.brarofen.usercenter.shop.commonshop.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.networkRequest
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.commonshop.ApiCommonShopService
import com.brarofen.usercenter.shop.entity.Money
import com.brarofen.usercenter.shop.entity.PackRewardData
import kotlinx.coroutines.MainScope
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow

/**
 * Asks to confirm a purchase (title, question, pay line). Confirming buys the goods with the given
 * price; on success the result shows (CommonGoosPayResultPop: the icon, title and pack rewards)
 * and the shop tab navid is told to refresh ("refreshShoppingPage_<navid>").
 */
class CommonGoodsBuyConfirmPop(
    context: Context,
    private val goodsId: Int,
    private val payType: Int,
    private val type: String,
    private val navid: String,
    private val money: Money,
    desc: String,
    private val title: String,
    private val icon: String,
    private val packageRewardList: List<PackRewardData>?,
    bottomDes: String,
) : BasePopupWindow(context) {

    init {
        setPopupGravity(Gravity.CENTER)
        findViewById<TextView>(R.id.tvConfirmTitle).text = title
        findViewById<TextView>(R.id.tvConfirmDesc).text = desc
        findViewById<TextView>(R.id.tvConfirmBottom).text = bottomDes
        findViewById<View>(R.id.tvConfirmCancel).setOnClickListener { dismiss() }
        // Confirm does not close the pop; only a successful purchase or the cancel button does.
        findViewById<View>(R.id.tvConfirmOk).setOnClickListener { buy() }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.uc_pop_common_goods_buy_confirm)

    private fun buy() {
        // Each tap starts the request in a new MainScope, which is not tied to the pop's lifetime.
        MainScope().networkRequest<Any> {
            api { ApiCommonShopService.create().buyGoods(goodsId, payType, type, money.id) }
            onSuccess { _, _ ->
                CommonGoosPayResultPop(context, 5, icon, title, packageRewardList).showPopupWindow()
                // E.g. navid 3 posts refreshShoppingPage_3.
                EventBus.getDefault().post(BaseEvenTagBean().apply { messageStr = "refreshShoppingPage_$navid" })
                dismiss()
            }
            onFailed { _, message, _ ->
                BaseToastUtils.getInstance().showToast(if (message.isNullOrEmpty()) "购买失败" else message)
            }
        }
    }
}
