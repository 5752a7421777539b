/*
 * Shows a drop-down list of CurrencyData for room creation. Each row shows the item's showName,
 * and the row whose id equals currentId gets a different text colour. A tap closes the pop and
 * then reports the tapped row's position to onSelect. The list is set up in init from a view with
 * id recyclerView, which subclasses must keep when they change the layout.
 */
package com.brarofen.chatroom.pop

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CurrencyData
import razerdp.basepopup.BasePopupWindow

/**
 * 乐园创建房间的下拉选择列表：当前 id 的一项高亮，点一项先关闭再回调该项的位置；列表至少与锚点同宽。
 * PHP 游戏的列表（CreatPhpSelectListPop）同样工作，只换布局。
 */
open class CreatLeyuanSelectListPop(
    private val mActivity: Activity,
    private val mData: List<CurrencyData>,
    private val currentId: Int,
    private val anchorWidth: Int,
    private val onSelect: (Int) -> Unit
) : BasePopupWindow(mActivity) {

    init {
        initRecyclerView(findViewById(R.id.recyclerView))
        setTouchable(true)
    }

    private fun initRecyclerView(recyclerView: RecyclerView) {
        // A width of 0 or less leaves the list at its layout width; a positive width makes the
        // list at least as wide as the anchor.
        if (anchorWidth > 0) {
            recyclerView.minimumWidth = anchorWidth
        }
        val adapter = object : CommonAdapter<CurrencyData>(mActivity, R.layout.item_pop_creat_team_list, mData) {
            override fun convert(holder: ViewHolder, item: CurrencyData, position: Int) {
                // Matching is by item id, not position. If no item has currentId, no row is
                // highlighted, and if several do, all are.
                if (currentId == item.id) {
                    holder.setTextColor(R.id.tv_item_text, ResUtil.getColor(com.brarofen.android.R.color.base_white))
                } else {
                    holder.setTextColor(R.id.tv_item_text, ResUtil.getColor(R.color.room_4dffffff))
                }
                // An empty or missing showName shows as a blank row, not as text from the layout.
                holder.setText(R.id.tv_item_text, if (TextUtils.isEmpty(item.showName)) "" else item.showName)
            }
        }
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Dismissing first means the pop is already closing when onSelect runs. The
                // reported value is the index into mData, not the item's id.
                dismiss()
                onSelect(position)
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        recyclerView.itemAnimator = DefaultItemAnimator()
        // With nested scrolling off, the list does not pass its scroll gestures on to a scrolling
        // parent.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_creat_self_leyuan_select_list)
    }
}
