/*
 * Binds one war record into a row: it chooses a result label and a background from the game-over
 * type and outcome, shows the MVP icon when mvp is 1, and formats the creation time with a
 * formatter shared by all rows.
 */
package com.brarofen.usercenter.mine.wolf.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.wolf.bean.WardRecordEntity

class WarRecordsAdapter :
    BaseQuickAdapter<WardRecordEntity.WardRecord, BaseViewHolder>(R.layout.uc_item_wolf_war_record) {

    companion object {
        /**
         * Built once in the companion, so every bind reuses the same minute-precision pattern
         * instead of creating a new formatter.
         */
        private val TIME_FORMAT = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")
    }

    override fun convert(holder: BaseViewHolder, item: WardRecordEntity.WardRecord) {
        // Order matters because gameOverType 1 or -1 wins over outcome. For example, gameOverType
        // 1 with outcome 1 shows the restart label on the fail background. Only outcome 1 with any
        // other gameOverType gets the win background.
        val (s, intValue) = when {
            item.gameOverType == 1 -> "游戏重开" to R.drawable.uc_bg_rv_item_wolf_war_record_fail
            item.gameOverType == -1 -> "游戏无效" to R.drawable.uc_bg_rv_item_wolf_war_record_fail
            item.outcome == 1 -> "游戏胜利" to R.drawable.uc_bg_rv_item_wolf_war_record_win
            else -> "游戏失败" to R.drawable.uc_bg_rv_item_wolf_war_record_fail
        }
        holder.setText(R.id.tvGameWin, s)
        holder.getView<ImageView>(R.id.ivBackground).setBackgroundResource(intValue)
        holder.setVisible(
            R.id.ivMvpIcon, item.mvp == 1
        ).setText(
            R.id.tvGameName,
            item.gameTypeDesc
        ).setText(
            R.id.tvUserLevel,
            item.roleName
        ).setText(
            R.id.tvGameTime,
            TimeUtils.millis2String(item.createTime, TIME_FORMAT)
        )
        holder.getView<ImageView>(R.id.ivAvatar).loadCropRectImg(
            item.roleIcon,
            R.color.uc_color_00000000
        )
    }
}
