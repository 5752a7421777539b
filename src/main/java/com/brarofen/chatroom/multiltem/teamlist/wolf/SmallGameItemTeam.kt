/*
 * Shows one list row made of a single tappable entry image, for entries that have an empty
 * deskType. isForViewType picks those rows, and convert then sets the margins of the rl_back
 * container from type and its size from setImageWide. It then loads listTopEntry.pic into ivEntry
 * and sends taps to the optional callback as a GameClickBean.
 */
package com.brarofen.chatroom.multiltem.teamlist.wolf

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GameClickBean
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean
import com.brarofen.chatroom.multiltem.TeamItemUtil
import com.brarofen.chatroom.pop.BaseGameTeamListPop

/**
 * 小游戏入口
 */
class SmallGameItemTeam(
    val setImageWide: Boolean,
    val type: Int,
    val baseGameListPopBack: BaseGameTeamListPop.BaseGameListPopBack? = null
) : ItemViewDelegate<PcTeamTypeid18Bean.DataBean?> {
    /**
     * Computed once per delegate and reused as the horizontal margins in convert.
     */
    private val dp10 = DimensionUtil.dp2px(10f)
    private val dp5 = DimensionUtil.dp2px(5f)

    override fun getItemViewLayoutId() = R.layout.item_little_game_entry

    override fun isForViewType(
        dataBean: PcTeamTypeid18Bean.DataBean?,
        position: Int
    ): Boolean {
        // A null bean is never claimed, and a non-null one only when deskType equals the empty
        // string.
        dataBean?.let {
            return it.deskType == ""
        }
        return false
    }

    override fun convert(
        holder: ViewHolder,
        dataBean: PcTeamTypeid18Bean.DataBean?,
        position: Int
    ) {
        // With no bean or no listTopEntry nothing is bound, so the view keeps whatever it last
        // held.
        dataBean ?: return
        val listTopEntry =
            dataBean.listTopEntry ?: return
        holder.getView<View>(R.id.rl_back).apply {
            val layoutParams = this.layoutParams as RelativeLayout.LayoutParams
            // Type 3 gets a 9dp bottom margin and every other type gets 2.5dp; the top margin is
            // 2.5dp in all cases.
            layoutParams.bottomMargin = if (type == 3) {
                DimensionUtil.dp2px(9f)
            } else {
                DimensionUtil.dp2px(2.5f)
            }
            layoutParams.topMargin = if (type == 3) {
                DimensionUtil.dp2px(2.5f)
            } else {
                DimensionUtil.dp2px(2.5f)
            }
            // Types 1 and 2 get 5dp start and end margins; any other type gets 10dp.
            layoutParams.marginStart = if (type == 1 || type == 2) {
                dp5
            } else {
                dp10
            }
            layoutParams.marginEnd = if (type == 1 || type == 2) {
                dp5
            } else {
                dp10
            }
            this.layoutParams = layoutParams
        }
        holder.getView<RelativeLayout?>(R.id.rl_back).let { rlBack ->
            if (setImageWide) {
                rlBack?.apply {
                    val layoutParams = this.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.width = TeamItemUtil.itemWidth
                    layoutParams.height = (TeamItemUtil.itemWidth * 182 / 730f).toInt()
                    this.layoutParams = layoutParams
                }
            } else {
                rlBack?.apply {
                    val layoutParams = this.layoutParams as RelativeLayout.LayoutParams
                    // Without setImageWide the row spans the full screen width.
                    layoutParams.width = DimensionUtil.screenWidth()
                    layoutParams.height = (DimensionUtil.screenWidth() * 182 / 730f).toInt()
                    this.layoutParams = layoutParams
                }
            }
        }
        holder.getView<ImageView>(R.id.ivEntry).apply {
            loadRectImg(
                listTopEntry.pic,
                R.color.room_transparent
            )
        }
        // Only gameType is passed on, with -1 in the other two fields; with no callback the tap
        // does nothing.
        holder.setOnClickListener(R.id.ivEntry) {
            baseGameListPopBack?.clickItemGameTable(
                GameClickBean(-1, listTopEntry.gameType,-1)
            )
        }
    }
}
