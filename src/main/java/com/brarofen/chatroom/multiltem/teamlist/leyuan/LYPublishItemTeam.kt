/*
 * Renders one quick-join team entry in a multi-type list: isForViewType claims only rows whose
 * deskType is "quick_join", and convert fills the row from a DataBean each time the adapter binds
 * it. Layout choice and many bind branches depend on whether PlatformUtil.getPlatform() returns
 * "124", so both places must test the same value. Tapping the row's content builds a GameClickBean
 * and hands it to the BaseGameListPopBack callback. The badge over the header image is set by
 * three checks in a fixed order, so a later match overwrites an earlier one.
 */
package com.brarofen.chatroom.multiltem.teamlist.leyuan

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GameClickBean
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean.DataBean
import com.brarofen.chatroom.multiltem.teamlist.wolf.PreviousFidInter
import com.brarofen.chatroom.pop.BaseGameTeamListPop

/**
 * mPreviousInter may be null, and then no last-played badge is shown; mCurrentUid of 0 never
 * counts as the room's creator.
 */
class LYPublishItemTeam(
    private val mContext: Context,
    private val mCurrentUid: Int,
    private val mPreviousInter: PreviousFidInter?,
    private val baseGameListPopBack: BaseGameTeamListPop.BaseGameListPopBack
) : ItemViewDelegate<DataBean> {

    /**
     * convert looks up tvLevelLimit and toggles llReward only on the "124" branch, so it must
     * branch on the same platform value this method uses to choose the layout.
     */
    override fun getItemViewLayoutId(): Int {
        return if ("124" == PlatformUtil.getPlatform())
            R.layout.item_pop_game_ly_list_new_public
        else
            R.layout.item_pop_game_disneyland_list_public
    }

    override fun isForViewType(dataBean: DataBean, position: Int): Boolean {
        return TextUtils.equals("quick_join", dataBean.deskType)
    }

    override fun convert(holder: ViewHolder, dataBean: DataBean, position: Int) {
        // Both a null and an empty areaNum show "0".
        holder.setText(R.id.tv_team_dec, if (dataBean.areaNum != null && !TextUtils.isEmpty(dataBean.areaNum)) dataBean.areaNum else "0")

        if ("124" == PlatformUtil.getPlatform()) {
            // getView may give null here, and the safe call then skips the rank text; an empty or
            // null rankLimitDesc falls back to the fixed label.
            val tvLevelLimit: TextView? = holder.getView(R.id.tvLevelLimit)
            tvLevelLimit?.let {
                it.text = if (dataBean.rankLimitDesc.isNullOrEmpty()) "段位要求：无" else dataBean.rankLimitDesc
            }
        }
        GlideTools.loadImageCenterCrop(
            mContext, dataBean.pic, holder.getView(R.id.riv_header_team_item) as ImageView, 1,
            R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer
        )

        holder.setText(R.id.tv_des_team, dataBean.desc)
        // An empty or null subTitle sets "" so a reused holder does not keep an earlier row's
        // subtitle; otherwise it is wrapped in full-width brackets.
        holder.setText(R.id.tv_des_team_small, if (TextUtils.isEmpty(dataBean.subTitle)) "" else "（${dataBean.subTitle}）")

        // The type check guards the RoundTextView cast on the next line, and the tint is applied
        // only when area_color is non-empty.
        if (!TextUtils.isEmpty(dataBean.area_color) && holder.getView<View>(R.id.tv_tag) is RoundTextView) {
            holder.getView<RoundTextView>(R.id.tv_tag).delegate.backgroundColor = ColorUtils.parseColor(dataBean.area_color)
        }

        holder.setText(R.id.tv_tag, dataBean.area)
        // Exactly one of three cases sets the cost strip: coin rooms, rooms whose reward cost type
        // is 1 or 2, and all others, which hide it; on the "124" layout llCoin and llReward are
        // toggled as a pair so at most one shows.
        if (dataBean.coinsRoom == 1) {
            if (PlatformUtil.getPlatform().equals("124")) {
                holder.setText(R.id.tvCoinCount, dataBean.needCoinsStr)

                holder.setVisible(R.id.llReward,false)

                holder.setVisible(R.id.llCoin,true)
            } else {
                // The other layout shares one llCoin strip between coins and rewards, so the title
                // is cleared and the icon reset here to undo what a reward row may have set.
                holder.setText(R.id.tvGoldTital, "")
                holder.setText(R.id.tvGoldCount, dataBean.needCoinsStr)
                holder.setImageResource(R.id.iv_gold_num, com.brarofen.android.R.drawable.icon_ly_small_gold)
                holder.setVisible(R.id.llCoin, true)
            }
        } else if (dataBean.roomRewardCostType == 1 || dataBean.roomRewardCostType == 2) {
            if (PlatformUtil.getPlatform().equals("124")) {
                // Type 2 shows the gold icon and type 1 the diamond icon; for example
                // roomRewardCostType 1 with roomRewardCostsStr "50" shows the diamond beside 50.
                holder.setImageResource(R.id.iv_reward_num, if (dataBean.roomRewardCostType == 2) com.brarofen.android.R.drawable.icon_ly_small_gold else com.brarofen.android.R.drawable.icon_ly_small_diamond)
                holder.setText(R.id.tvRewardCount, dataBean.roomRewardCostsStr)

                holder.setVisible(R.id.llCoin,false)
                holder.setVisible(R.id.llReward,true)
            } else {
                holder.setImageResource(R.id.iv_gold_num, if (dataBean.roomRewardCostType == 2) com.brarofen.android.R.drawable.icon_ly_small_gold else com.brarofen.android.R.drawable.icon_ly_small_diamond)
                holder.setText(R.id.tvGoldTital, "奖金")
                holder.setText(R.id.tvGoldCount, dataBean.roomRewardCostsStr)
                holder.setVisible(R.id.llCoin, true)
            }
        } else {
            if (PlatformUtil.getPlatform().equals("124")) {
                holder.setVisible(R.id.llReward, false)

                holder.setVisible(R.id.llCoin, false)
            } else {
                holder.setVisible(R.id.llCoin, false)
            }
        }

        // Only layouts that contain tv_join get its text and background from roomStatus: 1 gives
        // the light background, any other value the dark one; in both branches tapping rl_content
        // opens the game.
        if (holder.getView<View>(R.id.tv_join) != null) {
            if (dataBean.roomStatus == 1) {
                holder.setText(R.id.tv_join, "加入")
                holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_light_for_leyuan)
            } else {
                holder.setText(R.id.tv_join, "游戏中")
                holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_dark_for_leyuan)
            }
            holder.setOnClickListener(R.id.rl_content) { goToGame(dataBean) }
        } else {
            holder.setOnClickListener(R.id.rl_content) { goToGame(dataBean) }
        }

        // Badge order is last-played fid, then own room, then isYingXinRoom; a room that is both
        // the previous fid and created by a nonzero mCurrentUid ends with the own-room drawable.
        if (mPreviousInter != null && mPreviousInter.previousFid == dataBean.fid) {
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_lasted))
            holder.setVisible(R.id.riv_header_team_item_top, true)
        } else {
            holder.setVisible(R.id.riv_header_team_item_top, false)
        }

        if (dataBean.createUserId == mCurrentUid && mCurrentUid != 0) {
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_myroom))
            holder.setVisible(R.id.riv_header_team_item_top, true)
        }

        if(dataBean.isYingXinRoom) {
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_yingxinroom))
            holder.setVisible(R.id.riv_header_team_item_top, true)
        }
    }

    /**
     * Passes fid, verTypeid, gameId and roomType to the pop's callback, which decides what happens
     * next.
     */
    private fun goToGame(body: DataBean) {
        baseGameListPopBack.clickItemGameTable(GameClickBean(body.fid, body.verTypeid, body.gameId, body.roomType))
    }
}
