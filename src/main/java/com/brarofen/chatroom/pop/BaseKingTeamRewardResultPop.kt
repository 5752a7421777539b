/*
 * A centered popup that shows the rewards won in a three-column grid over a half-black background.
 * awardList backs the adapter, so setData changes that list in place and then notifies the
 * adapter. The close icon and the sure button both just dismiss the popup.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KingTeamFloatRewardResultData
import razerdp.basepopup.BasePopupWindow

/**
 * 王者战队奖池抽奖结果：列出抽中的奖励（图片与名称），点击确定或关闭收起
 */
class BaseKingTeamRewardResultPop(context: Context?) : BasePopupWindow(context) {

    private val awardList = ArrayList<KingTeamFloatRewardResultData.AwardBean>()
    /**
     * The adapter holds this same awardList instance, which is why setData clears and refills it
     * instead of assigning a new list.
     */
    private val adapter = object : CommonAdapter<KingTeamFloatRewardResultData.AwardBean>(context, com.brarofen.android.R.layout.item_king_team_reward_result, awardList) {
        override fun convert(holder: ViewHolder, item: KingTeamFloatRewardResultData.AwardBean, position: Int) {
            GlideTools.loadImageCenterFitCenter(getContext(), item.pic, holder.getView<ImageView>(R.id.ivGiftImg), 0, com.brarofen.android.R.color.base_transparent)
            // A null title is shown as an empty string.
            holder.setText(R.id.tvGiftDes, item.title ?: "")
        }
    }

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(com.brarofen.android.R.color.base_50black)
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_sure).setOnClickListener { dismiss() }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // Three rewards fit in each row, so a fourth reward starts a second row.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.adapter = adapter
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_layout_king_team_reward_result)
    }

    /**
     * 替换为本次抽中的奖励；null 时列表为空
     */
    fun setData(list: List<KingTeamFloatRewardResultData.AwardBean>?) {
        awardList.clear()
        if (list != null) {
            awardList.addAll(list)
        }
        // A full refresh follows every replacement. A null list still triggers it, which leaves
        // the grid empty.
        adapter.notifyDataSetChanged()
    }
}
