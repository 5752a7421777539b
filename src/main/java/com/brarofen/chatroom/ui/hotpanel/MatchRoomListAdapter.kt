/*
 * Binds each WolfRoomBean into a room_item_watch_war row of a BaseQuickAdapter list. convert runs
 * for every bound row and sets each conditional view on both branches, so a recycled row never
 * keeps a previous room's visibility or text. It fills the cover, names, start state, day, player
 * count, a coin or reward badge, an optional coloured label and a star rating.
 */
package com.brarofen.chatroom.ui.hotpanel

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar
import com.brarofen.chatroom.R

class MatchRoomListAdapter : BaseQuickAdapter<WolfRoomBean, BaseViewHolder>(R.layout.room_item_watch_war) {

    /**
     * Extra top margin in pixels, given only to the first row and computed once per adapter.
     */
    private val dp12 = DimensionUtil.dp2px(12f)

    override fun convert(holder: BaseViewHolder, item: WolfRoomBean) {
        // Rows other than position 0 get margin 0, so a recycled first-row view loses its extra
        // spacing.
        val pos = holder.layoutPosition
        val root = holder.getView<View>(R.id.itemRoot)
        (root.layoutParams as RecyclerView.LayoutParams).topMargin = if (pos == 0) dp12 else 0
        // Reassigning layoutParams makes the view request a new layout, so the changed margin
        // takes effect.
        root.layoutParams = root.layoutParams
        holder.getView<ImageView>(R.id.ivAvatar).loadCropRectImg(item.imgCover)
        holder.setText(R.id.tvTableName, item.roomName)
        holder.setText(R.id.tvName, item.roomTypeDesc)
        val tvStartTime = holder.getView<TextView>(R.id.tvStartTime)
        // Status 1 shows the day badge and elapsed time; any other status hides them and shows the
        // waiting text.
        if (item.roomStatus == 1) {
            holder.setVisible(R.id.ivDayBg, true)
            holder.setVisible(R.id.tvDay, true)
            // Integer division truncates: a gameTime of 150 gives 2, and values under 60 give 0,
            // which is raised to 1 so the count never reads 0.
            var minutes = item.gameTime / 60
            if (minutes <= 0) {
                minutes = 1
            }
            tvStartTime.text = "已经开局" + minutes + "分钟"
        } else {
            holder.setVisible(R.id.ivDayBg, false)
            holder.setVisible(R.id.tvDay, false)
            tvStartTime.text = "等待开局"
        }
        // The day icon and day text are set whatever the status; when hidden they just hold unseen
        // values.
        holder.getView<ImageView>(R.id.ivDayBg).loadCropRectImg(item.gameDayIcon)
        holder.setText(R.id.tvDay, String.format("第%s天", item.gameDay))
        holder.setText(R.id.tvWatchCount, item.players.toString())

        // A coin room shows needCoins with the gold icon and takes precedence over any reward.
        if (item.coinsRoom == 1) {
            holder.setVisible(R.id.ivIcGold, true)
            holder.setVisible(R.id.tvGoldValue, true)
            holder.setText(R.id.tvGoldValue, "" + item.needCoins)
            holder.setImageResource(R.id.ivIcGold, R.drawable.room_icon_gold_home)
        } else {
            // A reward badge appears only when both the reward type and amount are non-zero, using
            // the gold icon for type 2 and the diamond icon for any other type.
            if (item.roomRewardCostType != 0 && item.roomRewardCosts != 0) {
                holder.setVisible(R.id.ivIcGold, true)
                holder.setVisible(R.id.tvGoldValue, true)
                holder.setText(R.id.tvGoldValue, "奖金" + item.roomRewardCosts)
                holder.setImageResource(
                        R.id.ivIcGold,
                        if (item.roomRewardCostType == 2) R.drawable.room_icon_gold_home else R.drawable.room_icon_dimand_home
                )
            } else {
                holder.setVisible(R.id.ivIcGold, false)
                holder.setVisible(R.id.tvGoldValue, false)
            }
        }

        val roomLabel = holder.getView<RoundTextView>(R.id.tvRoomLabel)
        // The label text and background colour come from roomLabel; a null label removes the view
        // from layout with GONE.
        if (item.roomLabel != null) {
            roomLabel.visibility = View.VISIBLE
            roomLabel.text = item.roomLabel?.labelName
            roomLabel.delegate.setBackgroundColor(ColorUtils.parseColor(item.roomLabel?.labelBgColor))
        } else {
            roomLabel.visibility = View.GONE
        }

        val viewStar = holder.getView<WolfStarRatingBar>(R.id.viewStar)
        val star = item.roomLevelInfo
        // INVISIBLE keeps the rating's space in the row; the rating is hidden when level info is
        // missing or both levels are 0.
        if (star == null || (star.roomLevel == 0 && star.tempStarLevel == 0)) {
            viewStar.visibility = View.INVISIBLE
        } else {
            viewStar.setCountNum(star.tempStarLevel, star.roomLevel)
            viewStar.visibility = View.VISIBLE
        }
    }
}
