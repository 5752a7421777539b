/*
 * Binds one room row of the team-list popup for entries whose desk type is "hour_match", which
 * carry an optional countdown. The list adapter asks `isForViewType` to pick this delegate,
 * `getItemViewLayoutId` for the row layout, and `convert` to fill a recycled `ViewHolder`.
 * `convert` sets the host avatar, area tag, coin or reward price, join state and badge. When start
 * and end times are present, it hands off to `repareTime`/`repareTimeUI`, which drive a
 * `TimerTextView`. Tapping the row sends the room's ids to the popup callback.
 */
package com.brarofen.chatroom.multiltem.teamlist.leyuan

import android.content.Context
import android.text.TextUtils
import android.view.View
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
import com.brarofen.chatroom.multiltem.teamlist.wolf.PreviousFidInter
import com.brarofen.chatroom.pop.BaseGameTeamListPop
import com.brarofen.chatroom.views.room.TimerTextView

class LYEvenItemTeam(
    private val mContext: Context,
    private val mCurrentUid: Int,
    private val mPreviousInter: PreviousFidInter?,
    private val baseGameListPopBack: BaseGameTeamListPop.BaseGameListPopBack
) :
        ItemViewDelegate<PcTeamTypeid18Bean.DataBean>{
    /**
     * Chooses between two layouts by platform string. Views that exist in only one layout, such as
     * `tvLevelLimit`, `llReward` or `tv_join`, are looked up defensively in `convert`.
     */
    override fun getItemViewLayoutId(): Int {
        return if ("124"===PlatformUtil.getPlatform()) {
            R.layout.item_pop_game_ly_list_new_enent
        }else{
            R.layout.item_pop_game_disneyland_list_event
        }
    }

    /**
     * Claims only "hour_match" rows, which are exactly the rows `LYNomalItemTeam` rejects, so the
     * two delegates never match the same item.
     */
    override fun isForViewType(dataBean: PcTeamTypeid18Bean.DataBean, position: Int): Boolean {
        return TextUtils.equals("hour_match",dataBean.deskType)
    }

    override fun convert(holder: ViewHolder, dataBean: PcTeamTypeid18Bean.DataBean, position: Int) {
        //数量
        val num = if (dataBean.areaNum != null && !TextUtils.isEmpty(dataBean.areaNum)) dataBean.areaNum else "0"
        // Falls back to "0" when `areaNum` is null or empty, so the count never shows blank.
        holder.setText(R.id.tv_team_dec, num)
        //段位要求
        if ("124"==PlatformUtil.getPlatform()){
            holder.getView<TextView>(R.id.tvLevelLimit)?.run {
                text = if (dataBean.rankLimitDesc==null || dataBean.rankLimitDesc!!.isEmpty()){
                    "段位要求：无"
                }else{
                    dataBean.rankLimitDesc
                }
            }
        }
        //房主头像
        GlideTools.loadImageCenterCrop(mContext, dataBean.pic, holder.getView(R.id.riv_header_team_item),  1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
        holder.setText(R.id.tv_des_team, dataBean.desc)
        // Wraps the subtitle in full-width parentheses, giving for example "（新手）". A missing
        // subtitle yields an empty string, so a recycled row doesn't keep the old text.
        holder.setText(R.id.tv_des_team_small, if (TextUtils.isEmpty(dataBean.subTitle)) "" else "（" + dataBean.subTitle + "）")
        // Recolors the tag only when a colour is supplied and the view is a `RoundTextView`.
        // Otherwise the background keeps whatever the layout or a previous binding set.
        if (!TextUtils.isEmpty(dataBean.area_color)) {
            if (holder.getView<View>(R.id.tv_tag) is RoundTextView) {
                val view = holder.getView<View>(R.id.tv_tag)
                (view as RoundTextView).delegate.backgroundColor = ColorUtils.parseColor(dataBean.area_color)
            }
        }
        holder.setText(R.id.tv_tag,dataBean.area)

        // Price area has three cases. `coinsRoom == 1` wins over any reward type, so `coinsRoom =
        // 1` with `roomRewardCostType = 2` shows the coin price. Every branch sets visibility
        // explicitly because rows are recycled.
        if (dataBean.coinsRoom==1){
            if (PlatformUtil.getPlatform().equals("124")){
                holder.setText(R.id.tvCoinCount, dataBean.needCoinsStr);
                holder.setVisible(R.id.llReward, false);
                holder.setVisible(R.id.llCoin, true);
            }else{
                holder.setText(R.id.tvGoldTital, "");
                holder.setText(R.id.tvGoldCount, dataBean.needCoinsStr);
                holder.setImageResource(R.id.iv_gold_num, com.brarofen.android.R.drawable.icon_ly_small_gold);
                holder.setVisible(R.id.llCoin, true);
            }
        }else if(dataBean.roomRewardCostType==1 || dataBean.roomRewardCostType==2){
            if (PlatformUtil.getPlatform().equals("124")){
                // Reward type 2 shows the gold icon and type 1 the diamond icon.
                holder.setImageResource(R.id.iv_reward_num,if (dataBean.roomRewardCostType==2) com.brarofen.android.R.drawable.icon_ly_small_gold else com.brarofen.android.R.drawable.icon_ly_small_diamond)
                holder.setText(R.id.tvRewardCount, dataBean.roomRewardCostsStr);
                holder.setVisible(R.id.llCoin, false);
                holder.setVisible(R.id.llReward, true);
            }else{
                holder.setImageResource(R.id.iv_gold_num,if (dataBean.roomRewardCostType==2) com.brarofen.android.R.drawable.icon_ly_small_gold else com.brarofen.android.R.drawable.icon_ly_small_diamond)
                holder.setText(R.id.tvGoldTital, "奖金");
                holder.setText(R.id.tvGoldCount, dataBean.roomRewardCostsStr);
                holder.setVisible(R.id.llCoin, true);
            }
        }else{
            if (PlatformUtil.getPlatform().equals("124")){
                holder.setVisible(R.id.llReward, false);
                holder.setVisible(R.id.llCoin, false);
            }else{
                holder.setVisible(R.id.llCoin, false);
            }
        }
        //房间状态 //跳游戏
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
        if (mPreviousInter != null && mPreviousInter.previousFid == dataBean.fid) {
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

        // The countdown appears only when both timestamps are positive. Otherwise the whole time
        // block is hidden.
        if (dataBean.startTime>0 && dataBean.endTime>0) {
            holder.setVisible(R.id.ll_time, true)
            repareTime(holder, dataBean)
        } else{
            holder.setVisible(R.id.ll_time, false)
        }
    }

    /**
     * 计算时间差
     * @param holder
     * @param dataBean
     */
    private fun repareTime(holder: ViewHolder, dataBean: PcTeamTypeid18Bean.DataBean) {
        // Timestamps are compared with `currentTimeMillis() / 1000`, so `startTime` and `endTime`
        // are in seconds. Before the start, the timer counts to the start and asks for a
        // follow-up. After it, the timer counts to the end with no follow-up.
        val tvName: TextView = holder.getView(R.id.tv_time_tital)
        //设置时间大小
        val startTime =dataBean.startTime
        val endTime = dataBean.endTime
        if (System.currentTimeMillis() / 1000 < startTime) {
            repareTimeUI(holder, dataBean, startTime, true);
            tvName.text = "即将开始"
        } else {
            repareTimeUI(holder, dataBean, endTime, false);
            tvName.text = "剩余时间"
        }
    }

    /**
     * 给控件赋值
     * @param holder
     * @param dataBean
     * @param prepareTime
     * @param callBack
     */
    private fun repareTimeUI(holder: ViewHolder, dataBean: PcTeamTypeid18Bean.DataBean, prepareTime: Long, callBack: Boolean) {
        // The timer's tag holds the target second it is counting to. A tag that is missing or not
        // a `Long` is treated as 0.
        val ttv_time = holder.getView<TimerTextView>(R.id.tv_time_value)
        var tag: Long = 0
        try {
            if (ttv_time.getTag() != null) {
                tag = ttv_time.getTag() as Long
            }
        } catch (e: Exception) {
        }

        // Restarts only when idle or when the target changed, so rebinding the same row does not
        // reset a running countdown.
        if (!ttv_time.isRun() || tag != prepareTime) {
            if (ttv_time.isRun()) {
                ttv_time.stopRun()
            }
            ttv_time.setTag(prepareTime)
            ttv_time.setTimes(formatDuration(prepareTime))
            ttv_time.beginRun()
            // When a pre-start countdown ends, `repareTime` runs again a second later and switches
            // to the end countdown. For example, with now = 1000, start = 1060 and end = 1600, the
            // row first shows 1:00 "即将开始". After the finish and delay, now ≈ 1061, so it shows
            // about 8:59 "剩余时间".
            ttv_time.setTimeFinish {
                if (callBack) {
                    ttv_time.postDelayed({ repareTime(holder, dataBean) }, 1000)
                }
            }
        }
    }

    /**
     * 跳转游戏
     * @param item
     */
    private fun goToGame(item: PcTeamTypeid18Bean.DataBean){
        // Forwards the room's `fid`, `verTypeid`, `gameId` and `roomType` to the popup callback,
        // which performs the actual jump.
        baseGameListPopBack.clickItemGameTable(GameClickBean(item.fid,item.verTypeid,item.gameId,item.roomType))
    }

    /**
     * Returns `[minutes, seconds]` from now until `endTime` (in seconds), or null when the target
     * is now or past. Minutes are not capped at 60, so 3725 s gives [62, 5].
     */
    private fun formatDuration(endTime: Long): LongArray? {
        try {
            val durtion = endTime - System.currentTimeMillis() / 1000
            if (durtion <= 0) {
                return null
            }
            val min = durtion / 60
            val sec = durtion % 60
            return longArrayOf(min, sec)
        } catch (e: Exception) {
            return null
        }

    }
}
