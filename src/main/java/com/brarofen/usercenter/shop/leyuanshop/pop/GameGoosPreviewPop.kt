package com.brarofen.usercenter.shop.leyuanshop.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.commonshop.pop.bindGoodsPreview
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData
import razerdp.basepopup.BasePopupWindow

/**
 * A goods item's preview in the game shop: picture, name, price and a buy button that opens the
 * purchase confirmation.
 */
class GameGoosPreviewPop(
    context: Context,
    navid: String,
    data: SubShoppingServiceData,
) : BasePopupWindow(context) {

    init {
        setPopupGravity(Gravity.CENTER)
        bindGoodsPreview(contentView, context, navid, data) { dismiss() }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.uc_pop_shop_goods_preview)
}
