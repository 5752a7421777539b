/*
 * Uses the PHP-game layout for the same list. The layout must still hold the recyclerView and item
 * text ids that the inherited init uses.
 */
package com.brarofen.chatroom.pop

import android.app.Activity
import android.view.View
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CurrencyData

/**
 * PHP 游戏创建房间的下拉选择列表：与乐园的列表（CreatLeyuanSelectListPop）同样工作，只是布局不同。
 */
class CreatPhpSelectListPop(
    mActivity: Activity,
    mData: List<CurrencyData>,
    currentId: Int,
    anchorWidth: Int,
    onSelect: (Int) -> Unit
) : CreatLeyuanSelectListPop(mActivity, mData, currentId, anchorWidth, onSelect) {

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_creat_select_list_php)
    }
}
