/*
 * Binds ordinary room rows of the team-list popup: every desk type except "hour_match",
 * "quick_join" and "style1". The list adapter uses `isForViewType` to route items here, inflates
 * the platform-specific layout, and calls `convert` on each recycled `ViewHolder`. `convert` fills
 * the background, host avatar, seat count, area tag and image, star rating, price area, join state
 * and badge. A tap on the row forwards the room ids to the popup callback.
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
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.widget.ratingbar.LYStarRatingBar
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GameClickBean
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean
import com.brarofen.chatroom.multiltem.teamlist.wolf.PreviousFidInter
import com.brarofen.chatroom.pop.BaseGameTeamListPop

class LYNomalItemTeam(
    private val mContext: Context,
    private val mCurrentUid:Int,
    private val mPreviousInter: PreviousFidInter?,
    private val baseGameListPopBack: BaseGameTeamListPop.BaseGameListPopBack
    ) :
        ItemViewDelegate<PcTeamTypeid18Bean.DataBean>{
    /**
     * Layout depends on the platform string. `bg_default`, `tvLevelLimit`, `ivAreaImg`,
     * `view_star` and `tv_join` are treated as optional in `convert` because of this.
     */
    override fun getItemViewLayoutId(): Int {
        return if ("124"===PlatformUtil.getPlatform()) {
            R.layout.item_pop_game_ly_list_new
        }else{
            R.layout.item_pop_game_disneyland_list
        }
    }

    override fun isForViewType(dataBean: PcTeamTypeid18Bean.DataBean, position: Int): Boolean {
        // Accepts any `deskType` outside the three listed. A null `deskType` therefore lands here,
        // while "quick_join" and "style1" are matched by neither of these two delegates.
        return !TextUtils.equals("hour_match",dataBean.deskType) && !TextUtils.equals("quick_join",dataBean.deskType) && !TextUtils.equals("style1",dataBean.deskType)
    }

    override fun convert(holder: ViewHolder, dataBean: PcTeamTypeid18Bean.DataBean, position: Int) {

        // The default background is only set for the non-"124" layout. `buildTypeId` 2 or 3 picks
        // the luxury image, and any other value picks the default.
        if (!PlatformUtil.getPlatform().equals("124")) {
            //默认背景
            if (dataBean.buildTypeId==2 || dataBean.buildTypeId==3) {
                holder.setBackgroundRes(R.id.bg_default, R.drawable.icon_leyuan_luxury_bg)
            } else {
                holder.setBackgroundRes(R.id.bg_default, R.drawable.icon_leyuan_default_bg)
            }
        }
        //段位要求
        if ("124"==PlatformUtil.getPlatform()){
            holder.getView<TextView>(R.id.tvLevelLimit)?.run {
                if (dataBean.rankLimitDesc==null || dataBean.rankLimitDesc!!.isEmpty()){
                    setText("段位要求：无")
                }else{
                    setText(dataBean.rankLimitDesc)
                }
            }
        }
        //房主头像
        GlideTools.loadImageCenterCrop(mContext, dataBean.pic, holder.getView(R.id.riv_header_team_item),  1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
        // Shows occupancy as "num/total", for example "3/6".
        holder.setText(R.id.tv_table_person, dataBean.num.toString() + "/" + dataBean.total)
        holder.setText(R.id.tv_des_team, dataBean.desc)
        holder.setText(R.id.tv_des_team_small, if (TextUtils.isEmpty(dataBean.subTitle)) "" else "（" + dataBean.subTitle + "）")
        // The same area colour tints both the tag and the table-number badge, each only if it is a
        // `RoundTextView`.
        if (!TextUtils.isEmpty(dataBean.area_color)) {
            if (holder.getView<View>(R.id.tv_tag) is RoundTextView) {
                val view = holder.getView<View>(R.id.tv_tag) as RoundTextView
                view.delegate.setBackgroundColor(ColorUtils.parseColor(dataBean.area_color))
            }
            if (holder.getView<View>(R.id.tv_table_num)  is RoundTextView) {
                val view = holder.getView<View>(R.id.tv_table_num) as RoundTextView
                view.delegate.setBackgroundColor(ColorUtils.parseColor(dataBean.area_color))
            }
        }
        // The area image view exists only in some layouts, hence the null check before loading
        // `area_img`.
        if (holder.getView<View>(R.id.ivAreaImg) != null) {
            val view = holder.getView<View>(R.id.ivAreaImg) as ImageView
            view.loadImage(dataBean.area_img)
        }
        holder.setText(R.id.tv_tag,dataBean.area)
        //男女图标
        holder.setVisible(R.id.iv_nannv,"124"==PlatformUtil.getPlatform())

        // `sex == 1` gives the boy icon, and any other value, including 0, gives the girl icon.
        holder.setImageDrawable(R.id.iv_nannv,ResUtil.getDrawable(if (dataBean.sex==1) R.drawable.ic_game_ly_boy else R.drawable.ic_game_ly_girl))

        val roomLevelInfo = dataBean.roomLevelInfo
        val mStarRatingView = holder.getView<LYStarRatingBar>(R.id.view_star)
        // Without `roomLevelInfo` the star bar is hidden. With it, the bar is shown and given
        // `tempStarLevel` and `roomLevel`. The safe calls cover layouts lacking `view_star`.
        if (roomLevelInfo!=null) {
            mStarRatingView?.run{
                visibility=View.VISIBLE
            }
            val roomLevel = roomLevelInfo.roomLevel
            val tempStarLevel = roomLevelInfo.tempStarLevel
            mStarRatingView?.setCountNum(tempStarLevel, roomLevel)
        } else {
            mStarRatingView?.run{
                visibility=View.GONE
            }
        }

        // An empty `roomDesc` is replaced by "" so a recycled row's old text is cleared.
        holder.setText(R.id.tv_table_num,if(TextUtils.isEmpty(dataBean.roomDesc))"" else dataBean.roomDesc)
        // Same three-way price logic as the hour-match row: the coin price first, then a reward of
        // type 1 (diamond) or 2 (gold), else the price block is hidden.
        if (dataBean.coinsRoom==1){
            if (PlatformUtil.getPlatform().equals("124")){
                holder.setText(R.id.tvCoinCount, dataBean.needCoinsStr)
                holder.setVisible(R.id.llReward,false)
                holder.setVisible(R.id.llCoin, true)
            }else{
                holder.setText(R.id.tvGoldTital, "")
                holder.setText(R.id.tvGoldCount, dataBean.needCoinsStr);
                holder.setImageResource(R.id.iv_gold_num, com.brarofen.android.R.drawable.icon_ly_small_gold);
                holder.setVisible(R.id.llCoin, true);
            }
        }else if(dataBean.roomRewardCostType==1 || dataBean.roomRewardCostType==2){
            if (PlatformUtil.getPlatform().equals("124")){
                holder.setImageResource(R.id.iv_reward_num,if (dataBean.roomRewardCostType==2) com.brarofen.android.R.drawable.icon_ly_small_gold else com.brarofen.android.R.drawable.icon_ly_small_diamond)
                holder.setText(R.id.tvRewardCount, dataBean.roomRewardCostsStr)
                holder.setVisible(R.id.llCoin, false)
                holder.setVisible(R.id.llReward, true)
            }else{
                holder.setImageResource(R.id.iv_gold_num,if (dataBean.roomRewardCostType==2) com.brarofen.android.R.drawable.icon_ly_small_gold else com.brarofen.android.R.drawable.icon_ly_small_diamond)
                holder.setText(R.id.tvGoldTital, "奖金");
                holder.setText(R.id.tvGoldCount, dataBean.roomRewardCostsStr)
                holder.setVisible(R.id.llCoin, true)
            }
        }else{
            if (PlatformUtil.getPlatform().equals("124")){
                holder.setVisible(R.id.llReward,false)
                holder.setVisible(R.id.llCoin, false)
            }else{
                holder.setVisible(R.id.llCoin, false)
            }
        }

        //房间状态
        //跳游戏
        if (holder.getView<View>(R.id.tv_join) != null) {
            if (dataBean.roomStatus == 1) {
                //空闲
                holder.setText(R.id.tv_join, "加入")
                holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_light_for_leyuan)
            } else {
                //游戏中
                holder.setText(R.id.tv_join, "游戏中")
                holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_dark_for_leyuan)
            }
            holder.setOnClickListener(R.id.rl_content) {
                goToGame(dataBean)
            }
        }else{
                holder.setOnClickListener(R.id.rl_content) {
                goToGame(dataBean)
            }
        }

        //是不是上一次玩过的房间
        if (mPreviousInter != null && mPreviousInter.getPreviousFid() == dataBean.fid) {
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_lasted))
            holder.setVisible(R.id.riv_header_team_item_top, true)
        } else {
            holder.setVisible(R.id.riv_header_team_item_top, false)
        }

        //是不是自己的房间
        if (dataBean.createUserId == mCurrentUid && mCurrentUid != 0) {
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_myroom))
            holder.setVisible(R.id.riv_header_team_item_top, true)
        }
        //迎新房间
        if (dataBean.isYingXinRoom) {
            holder.setImageDrawable(R.id.riv_header_team_item_top, ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_yingxinroom))
            holder.setVisible(R.id.riv_header_team_item_top, true)
        }
    }

    /**
     * 跳转游戏
     * @param item
     */
    private fun goToGame(item: PcTeamTypeid18Bean.DataBean){
        // Packs the room's `fid`, `verTypeid`, `gameId` and `roomType` into a `GameClickBean` for
        // the popup callback.
        baseGameListPopBack.clickItemGameTable(GameClickBean(item.fid,item.verTypeid,item.gameId,item.roomType))
    }
}
