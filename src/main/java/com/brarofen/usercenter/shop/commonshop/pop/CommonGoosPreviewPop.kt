package com.brarofen.usercenter.shop.commonshop.pop

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.loadImage
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData
import com.lxj.xpopup.core.ContentPopupView

/**
 * A goods item's preview in the shop (shown through XPopup): picture, name, price and a buy button
 * that opens the purchase confirmation.
 */
class CommonGoosPreviewPop(
    private val activity: Activity,
    private val navid: String,
    private val data: SubShoppingServiceData,
) : ContentPopupView(activity, Gravity.CENTER, false, false) {

    override fun getImplLayoutId(): Int = R.layout.uc_pop_shop_goods_preview

    override fun initPopupContent() {
        super.initPopupContent()
        bindGoodsPreview(this, activity, navid, data) { dismiss() }
    }
}

/**
 * Fills a uc_pop_shop_goods_preview view with the goods and makes its buy button open
 * CommonGoodsBuyConfirmPop with the goods' first price.
 */
internal fun bindGoodsPreview(
    root: View,
    context: Context,
    navid: String,
    data: SubShoppingServiceData,
    close: () -> Unit,
) {
    val money = data.moneyIndexShowList?.firstOrNull() ?: data.moneyList.firstOrNull()
    root.findViewById<ImageView>(R.id.ivPreviewGoods).loadImage(data.icon)
    root.findViewById<TextView>(R.id.tvPreviewName).text = data.title
    root.findViewById<TextView>(R.id.tvPreviewPrice).text = money?.let { "${it.money}${it.unit}" } ?: ""
    root.findViewById<View>(R.id.tvPreviewBuy).setOnClickListener {
        if (money == null) {
            BaseToastUtils.getInstance().showToast("商品价格信息有误")
            return@setOnClickListener
        }
        close()
        CommonGoodsBuyConfirmPop(
            context, data.id, data.payType, data.type, navid, money,
            "确认花费${money.money}${money.unit}购买${data.title}吗？", data.title,
            data.icon, null, data.payTypeTitle
        ).showPopupWindow()
    }
}
