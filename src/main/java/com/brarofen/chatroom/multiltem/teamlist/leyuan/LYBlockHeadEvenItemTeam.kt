/*
 * Binds one team-list row for items whose deskType is style1. It fills the count, image, titles,
 * area tag, a coin or reward cost block, a join label, a top badge and an optional countdown. The
 * countdown runs on a TimerTextView whose tag remembers the target second, so rebinding does not
 * restart it. When the countdown targets a start time, its finish callback re-runs the time setup
 * a second later so the row can switch to the end countdown. Tapping the row either joins a room
 * or hands a GameClickBean to the pop's callback.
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
import com.brarofen.chatroom.bean.JoinInRoomBean
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean.DataBean
import com.brarofen.chatroom.multiltem.teamlist.wolf.PreviousFidInter
import com.brarofen.chatroom.pop.BaseGameTeamListPop
import com.brarofen.chatroom.utils.JoinInRoomUtils
import com.brarofen.chatroom.views.room.TimerTextView

/**
 * A zero mCurrentUid never marks a row as the user's own room, and a null mPreviousInter means no
 * row gets the recent badge.
 */
class LYBlockHeadEvenItemTeam(
    private val mContext: Context,
    private val mCurrentUid: Int,
    private val mPreviousInter: PreviousFidInter?,
    private val baseGameListPopBack: BaseGameTeamListPop.BaseGameListPopBack
) : ItemViewDelegate<DataBean> {

    override fun getItemViewLayoutId(): Int {
        if ("124" === PlatformUtil.getPlatform()) {
            return R.layout.item_pop_game_ly_list_new_enent_block_head
        } else {
            return R.layout.item_pop_game_disneyland_list_event_block_head
        }
    }

    /**
     * TextUtils.equals is used, so a null deskType fails the match instead of throwing.
     */
    override fun isForViewType(dataBean: DataBean, position: Int): Boolean {
        return TextUtils.equals("style1", dataBean.deskType)
    }

    override fun convert(holder: ViewHolder, dataBean: DataBean, position: Int) {
        // Caps the shown count: num 150 shows 99+, while 99 shows 99.
        holder.setText(R.id.tv_team_dec, if (dataBean.num > 99) "99+" else dataBean.num.toString())

        GlideTools.loadImageCenterCrop(
            this.mContext,
            dataBean.pic,
            holder.getView<View>(R.id.riv_header_team_item) as ImageView,
            1,
            R.drawable.anim_header_loading,
            R.drawable.ic_wheat_placeholer,
            R.drawable.ic_wheat_placeholer
        )
        holder.setText(R.id.tv_des_team, dataBean.desc)

        // Sets the text even when the subtitle is empty, so a recycled row does not keep an
        // earlier subtitle.
        holder.setText(
            R.id.tv_des_team_small,
            if (TextUtils.isEmpty(dataBean.subTitle)) ""
            else "（" + dataBean.subTitle + "）"
        )

        // The tag color is applied only when area_color is non-empty and the layout's tv_tag is a
        // RoundTextView.
        if (!TextUtils.isEmpty(dataBean.area_color) && holder.getView<View>(R.id.tv_tag) is RoundTextView) {
            val roundTextView = holder.getView<View>(R.id.tv_tag) as RoundTextView
            roundTextView.delegate
                .setBackgroundColor(ColorUtils.parseColor(dataBean.area_color))
        }
        holder.setText(R.id.tv_tag, dataBean.area)
        // coinsRoom 1 takes precedence over any reward type. On platform 124 the layout has
        // separate llCoin and llReward containers, and each branch shows one and hides the other.
        // Other platforms reuse llCoin for both cases and switch only its title, icon and amount.
        if (dataBean.coinsRoom == 1) {
            if (PlatformUtil.getPlatform().equals("124")) {
                holder.setText(R.id.tvCoinCount, dataBean.needCoinsStr)
                holder.setVisible(R.id.llReward, false)
                holder.setVisible(R.id.llCoin, true)
            } else {
                // Clears the title because the reward branch writes 奖金 into the same view, and a
                // recycled row could keep it.
                holder.setText(R.id.tvGoldTital, "")
                holder.setText(R.id.tvGoldCount, dataBean.needCoinsStr)
                holder.setImageResource(R.id.iv_gold_num, com.brarofen.android.R.drawable.icon_ly_small_gold)
                holder.setVisible(R.id.llCoin, true)
            }
        } else if (dataBean.roomRewardCostType == 1 || dataBean.roomRewardCostType == 2) {
            if (PlatformUtil.getPlatform().equals("124")) {
                holder.setImageResource(
                    R.id.iv_reward_num,
                    if (dataBean.roomRewardCostType == 2) com.brarofen.android.R.drawable.icon_ly_small_gold
                    else com.brarofen.android.R.drawable.icon_ly_small_diamond
                )
                holder.setText(R.id.tvRewardCount, dataBean.roomRewardCostsStr)
                holder.setVisible(R.id.llCoin, false)
                holder.setVisible(R.id.llReward, true)
            } else {
                holder.setImageResource(
                    R.id.iv_gold_num,
                    if (dataBean.roomRewardCostType == 2) com.brarofen.android.R.drawable.icon_ly_small_gold
                    else com.brarofen.android.R.drawable.icon_ly_small_diamond
                )
                holder.setText(R.id.tvGoldTital, "奖金")
                holder.setText(R.id.tvGoldCount, dataBean.roomRewardCostsStr)
                holder.setVisible(R.id.llCoin, true)
            }

        } else {
            // With neither coins nor a reward, hides the cost containers that this platform's
            // layout has.
            if (PlatformUtil.getPlatform().equals("124")) {
                holder.setVisible(R.id.llReward, false)
                holder.setVisible(R.id.llCoin, false)
            } else {
                holder.setVisible(R.id.llCoin, false)
            }
        }

        // tv_join may be absent from the inflated layout, so it is checked for null; the row click
        // goes to goToGame either way.
        if (holder.getView<View>(R.id.tv_join) != null) {
            if (dataBean.roomStatus == 1) {
                holder.setText(R.id.tv_join, "加入")
                holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_light_for_leyuan)
            } else {
                holder.setText(R.id.tv_join, "游戏中")
                holder.setBackgroundRes(R.id.tv_join, R.drawable.icon_teamlist_dark_for_leyuan)
            }
            holder.setOnClickListener(R.id.rl_content, View.OnClickListener { v -> goToGame(dataBean) })
        } else {
            holder.setOnClickListener(R.id.rl_content, View.OnClickListener { v -> goToGame(dataBean) })
        }
        // The three badge checks run in order, and later matches overwrite the image, so the
        // YingXin badge beats my-room, which beats recent. For example, a room that is the
        // previous fid and was created by the current user shows the my-room icon. Only this first
        // check hides the badge.
        if (mPreviousInter != null && mPreviousInter.getPreviousFid() == dataBean.fid) {
            // 最近玩的
            holder.setImageDrawable(
                R.id.riv_header_team_item_top,
                ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_lasted)
            )
            holder.setVisible(R.id.riv_header_team_item_top, true)
        } else {
            holder.setVisible(R.id.riv_header_team_item_top, false)
        }
        if (dataBean.createUserId == mCurrentUid && mCurrentUid != 0) {
            // 我的房间
            holder.setImageDrawable(
                R.id.riv_header_team_item_top,
                ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_myroom)
            )
            holder.setVisible(R.id.riv_header_team_item_top, true)
        }
        if (dataBean.isYingXinRoom) {
            // 应心房间
            holder.setImageDrawable(
                R.id.riv_header_team_item_top,
                ResUtil.getDrawable(R.drawable.icon_teamlist_gaming_yingxinroom)
            )
            holder.setVisible(R.id.riv_header_team_item_top, true)
        }
        // The countdown appears only when both timestamps are positive; they are compared with
        // System.currentTimeMillis() / 1000, so they are in seconds.
        if (dataBean.startTime > 0 && dataBean.endTime > 0) {
            holder.setVisible(R.id.ll_time, true)
            repareTime(holder, dataBean)
        } else {
            holder.setVisible(R.id.ll_time, false)
        }
    }

    /**
     * 根据开始/结束时间更新倒计时标题和计时
     */
    private fun repareTime(holder: ViewHolder, dataBean: DataBean) {
        val tv_time_tital = holder.getView<View>(R.id.tv_time_tital) as TextView
        val start = dataBean.startTime
        val end = dataBean.endTime
        // Before the start, it counts down to start with callBack true, so finishing re-enters
        // here; from the start onward, it counts down to end with no follow-up.
        if (System.currentTimeMillis() / 1000 < start) {
            //未开始
            repareTimeUI(holder, dataBean, start, true)
            tv_time_tital.text = "即将开始"
        } else {
            //已开始
            repareTimeUI(holder, dataBean, end, false)
            tv_time_tital.text = "剩余时间"
        }
    }

    /**
     * prepareTime is the target epoch second, and callBack decides whether finishing schedules
     * another repareTime pass.
     */
    private fun repareTimeUI(
        holder: ViewHolder,
        dataBean: DataBean,
        prepareTime: Long,
        callBack: Boolean
    ) {
        val tv_time_value = holder.getView<View>(R.id.tv_time_value) as TimerTextView
        var oldTime: Long = 0

        // A tag that is not a Long is ignored and leaves oldTime at 0, which forces a restart.
        try {
            if (tv_time_value.tag != null) {
                oldTime = tv_time_value.tag as Long
            }
        } catch (e: Exception) {

        }
        if (tv_time_value.isRun && oldTime == prepareTime) {//如果已经在进行中，则不需要继续循环
            return
        }
        // A running timer with a different target is stopped before it restarts, such as after the
        // row is rebound to another item or the start has passed.
        if (tv_time_value.isRun) {
            tv_time_value.stopRun()
        }
        tv_time_value.tag = prepareTime
        tv_time_value.setTimes(formatDuration(prepareTime))
        tv_time_value.beginRun()
        tv_time_value.setTimeFinish {
            if (callBack) {
                // After the start countdown ends, the one-second delay reruns repareTime, so the
                // check against start can switch to the end countdown.
                tv_time_value.postDelayed(
                    Runnable { repareTime(holder, dataBean) },
                    1000
                )
            }
        }
    }

    private fun goToGame(dataBean: DataBean) {
        // Items whose dataType is room are joined directly with typeid, channel_name and the live
        // flag. Every other item reaches the pop callback as fid, verTypeid, gameId and roomType.
        if ("room" == dataBean.dataType) {
            val bean = JoinInRoomBean(dataBean.typeid, dataBean.channel_name, 0, false)
            bean.live = dataBean.live
            JoinInRoomUtils.clickJoinRoom(this.mContext, bean)
        } else {
            baseGameListPopBack.clickItemGameTable(
                GameClickBean(
                    dataBean.fid,
                    dataBean.verTypeid,
                    dataBean.gameId,
                    dataBean.roomType
                )
            )
        }
    }

    /**
     * 计算分钟和秒
     *
     * @param endTime 时间 s
     */
    private fun formatDuration(endTime: Long): LongArray? {
        try {
            // For example, an endTime 125 seconds ahead gives duration 125, minutes 2 and seconds
            // 5, so the result is [2, 5].
            val duration: Long = endTime - System.currentTimeMillis() / 1000

            // A target that is now or in the past yields null.
            if (duration <= 0) {
                return null
            }
            // 剩余时间秒
            val remainSecond = duration
            // 分钟
            val minutes = remainSecond / 60
            // 秒
            val seconds = remainSecond % 60

            // Minutes are not folded into hours, so 3700 seconds gives [61, 40].
            val result = LongArray(2)
            result[0] = minutes
            result[1] = seconds
            return result
        } catch (e: Exception) {
            return null
        }
    }
}
