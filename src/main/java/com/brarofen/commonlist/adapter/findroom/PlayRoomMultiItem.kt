/*
 * Binds one room entry of a RecyclerView list to its card and turns a tap on the card into a
 * request to join that room. convert runs on every bind of a holder that may be recycled, so each
 * branch sets both the shown and the hidden state of the views it touches. onClick reads the same
 * WolfRoomItemBean.DataBean and reports the tap under tabName. It stops with a toast when the
 * entry's play limit forbids play, and otherwise passes the room number, cid and room type to the
 * chat-room service.
 */
package com.brarofen.commonlist.adapter.findroom

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar
import com.brarofen.commonlist.R
import com.brarofen.commonlist.entity.WolfRoomItemBean
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonservice.chartroom.bean.JoinGameBean

/**
 * Provider for view type itemViewType, which defaults to 0. tabIndexType is used only to build the
 * join entrance type, and tabName only as the reported action.
 */
class PlayRoomMultiItem(
    override val itemViewType: Int = 0,
    override val layoutId: Int = R.layout.cl_wolf_item_watch_war,
    private val tabIndexType: Int,
    private val tabName: String
) : BaseItemProvider<WolfRoomItemBean.DataBean>() {


    /**
     * Pixel sizes are converted once per provider. This top gap goes only to the row at position
     * 0.
     */
    private val dp11 = DimensionUtil.dp2px(11f)

    /**
     * These start margins are used only while roomStatus is 1, and the other branch resets both to
     * 0.
     */
    private val dp2 = DimensionUtil.dp2px(2f)

    private val dp3dot5 = DimensionUtil.dp2px(3.5f)




    override fun convert(holder: BaseViewHolder, item: WolfRoomItemBean.DataBean) {

        // The gap depends on layoutPosition. Every row other than 0 is reset to 0 because its
        // holder may have shown row 0 before. The cast requires shadowLayout's params to be
        // RecyclerView.LayoutParams, which means it is the item's root view.
        val position = holder.layoutPosition
        val shadowLayout = holder.getView<View>(R.id.shadowLayout)
        var params: RecyclerView.LayoutParams = shadowLayout.layoutParams as RecyclerView.LayoutParams
        params.topMargin = if (position == 0) {
            dp11
        } else {
            0
        }
        shadowLayout.layoutParams = params
        val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
        ivAvatar.loadCropRectImg(item.imgCover)

        holder.setText(R.id.tvTableName, item.roomName)
        holder.setText(R.id.tvName, item.roomTypeDesc)
        holder.getView<ImageView>(R.id.ivDayBg).loadCropRectImg(item.gameDayIcon)
        holder.setText(R.id.tvDay, String.format("第%s天", item.gameDay))
        holder.setText(R.id.tvWatchCount, item.players.toString())
        val tvStartTime = holder.getView<TextView>(R.id.tvStartTime)
        val iv_watch_time = holder.getView<ImageView>(R.id.ivWatchTime)
        val rlStartTime = holder.getView<LinearLayout>(R.id.rlStartTime)
        // roomStatus 1 shows the day badge and the watch icon with small start margins. Any other
        // value hides them, centers the row and clears the margins, so a recycled row never keeps
        // the other state's spacing.
        if (item.roomStatus == 1) {
            holder.setVisible(R.id.ivDayBg, true)
            holder.setVisible(R.id.tvDay, true)
            rlStartTime.gravity = Gravity.CENTER_VERTICAL
            iv_watch_time.visibility = View.VISIBLE
            var params: LinearLayout.LayoutParams = iv_watch_time.layoutParams as LinearLayout.LayoutParams
            params.marginStart = dp3dot5
            iv_watch_time.layoutParams = params
            params = tvStartTime.layoutParams as LinearLayout.LayoutParams
            params.marginStart = dp2
            tvStartTime.layoutParams = params
            // gameTime is divided by 60 with integer division and floored at 1. For example, 45
            // gives 0, which is shown as "1分钟", and 150 gives "2分钟".
            tvStartTime.text = String.format("%s分钟", (item.gameTime / 60).coerceAtLeast(1))
        } else {
            rlStartTime.gravity = Gravity.CENTER
            var params: LinearLayout.LayoutParams = iv_watch_time.layoutParams as LinearLayout.LayoutParams
            params.marginStart = 0
            iv_watch_time.layoutParams = params
            params = tvStartTime.layoutParams as LinearLayout.LayoutParams
            params.marginStart = 0
            tvStartTime.layoutParams = params
            iv_watch_time.visibility = View.GONE
            holder.setVisible(R.id.ivDayBg, false)
            holder.setVisible(R.id.tvDay, false)
            tvStartTime.text = "等待开局"
        }
        // coinsRoom 1 takes precedence over any reward fields and shows the needed coins with the
        // gold icon.
        if (item.coinsRoom == 1) {
            holder.setVisible(R.id.ivIcGold, true)
            holder.setVisible(R.id.tvGoldValue, true)
            holder.setText(R.id.tvGoldValue, "" + item.needCoins)
            holder.setImageResource(R.id.ivIcGold, R.drawable.cl_icon_gold_home)
        } else if (item.roomRewardCostType != 0 && item.roomRewardCosts != 0) {
            holder.setVisible(R.id.ivIcGold, true)
            holder.setVisible(R.id.tvGoldValue, true)
            holder.setText(R.id.tvGoldValue, "奖金" + item.roomRewardCosts)
            holder.setImageResource(R.id.ivIcGold,
                if (item.roomRewardCostType == 2)
                    R.drawable.cl_icon_gold_home
                else
                    R.drawable.cl_icon_dimand_home)
        } else {
            holder.setVisible(R.id.ivIcGold, false)
            holder.setVisible(R.id.tvGoldValue, false)
        }

        val tvRoomLabel = holder.getView<RoundTextView>(R.id.tvRoomLabel)
        if (item.roomLabel != null) {
            tvRoomLabel.visibility = View.VISIBLE
            tvRoomLabel.text = item.roomLabel?.labelName
            tvRoomLabel.delegate.backgroundColor = ColorUtils.parseColor(item.roomLabel?.labelBgColor)
        } else {
            tvRoomLabel.visibility = View.GONE
        }

        val wolfStarRatingBar = holder.getView<WolfStarRatingBar>(R.id.viewStar)
        val roomLevelInfo = item.roomLevelInfo
        // Stars show when level info exists and either level value is non-zero. INVISIBLE rather
        // than GONE keeps the bar's space in rows without stars.
        if (roomLevelInfo != null && (roomLevelInfo.roomLevel != 0 || roomLevelInfo.tempStarLevel != 0)) {
            wolfStarRatingBar.setCountNum(roomLevelInfo.tempStarLevel, roomLevelInfo.roomLevel)
            wolfStarRatingBar.visibility = View.VISIBLE
        } else {
            wolfStarRatingBar.visibility = View.INVISIBLE
        }

        val tvLimitJoin = holder.getView<TextView>(R.id.tvLimitJoin)
        if (item.limitRatingName.isNullOrEmpty()) {
            tvLimitJoin.visibility = View.GONE
        } else {
            tvLimitJoin.text = item.limitRatingName
            tvLimitJoin.visibility = View.VISIBLE
        }


        val tvPrettyId = holder.getView<TextView>(R.id.tvPrettyId)
        // A pretty number needs prettyNo above 0 and a background image URL. Its visibility,
        // background and text are set only in onResourceReady, once Glide has delivered the
        // drawable.
        if (item.prettyNo > 0 && !item.prettyNoBgImg.isNullOrEmpty()) {
            GlideApp.with(tvPrettyId.context).load(item.prettyNoBgImg).into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    tvPrettyId.visibility = View.VISIBLE
                    tvPrettyId.background = resource
                    tvPrettyId.text = item.prettyNo.toString()
                }

            })
        } else {
            tvPrettyId.visibility = View.GONE
        }
    }

    /**
     * Does nothing when the provider's context is not a FragmentActivity, since that activity is
     * what joinGame receives.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: WolfRoomItemBean.DataBean, position: Int) {
        val activity = context as? FragmentActivity
        if (activity != null) {
            // The report comes before the lock check, so taps on locked tables are reported too,
            // with the room type as nums.
            addReport(tabName, data.roomType.toString())
            // canPlay 0 ends the tap with a toast. It shows lockToast when that is non-empty, and
            // otherwise a default locked-table text.
            if (data.playLimit != null && data.playLimit!!.canPlay == 0) {
                BaseToastUtils.getInstance()
                    .showToast(if (TextUtils.isEmpty(data.playLimit!!.lockToast)) "游戏桌已锁" else data.playLimit!!.lockToast)
                return
            }
            // Without a chat-room service, the tap does nothing more. The entrance type is 3200
            // plus tabIndexType, so tab index 2 gives 3202.
            val chatRoomService = ARouterUtil.navigationChatRoomService()
            if (chatRoomService != null) {
                chatRoomService.joinGame(
                    activity,
                    JoinGameBean.configGameEntryParams(data.roomNum.toInt(), data.cid,
                        1,
                        data.roomType)
                        .entranceType(3200 + tabIndexType))
            }
        }
    }

    /**
     * Exceptions from building or sending the event are caught and printed, so an exception from
     * reporting does not abort the click.
     */
    @SuppressLint("CheckResult")
    private fun addReport(action: String, nums: String) {
        try {
            val map: MutableMap<String, String> = HashMap()
            map["action"] = action
            map["nums"] = nums
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
