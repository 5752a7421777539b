/*
 * Binds one kill-record item into a war-record row: the result flag chooses the win or lose label,
 * the MVP icon follows the MVP flag, and profession data fills the level text, its color and the
 * avatar.
 */
package com.brarofen.usercenter.mine.wolf.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.wolf.bean.ItemLYKillRecord

class LyWarRecordsAdapter :
    BaseQuickAdapter<ItemLYKillRecord, BaseViewHolder>(R.layout.uc_ly_item_wolf_war_record) {
    override fun convert(holder: BaseViewHolder, item: ItemLYKillRecord) {
        holder.setText(
            R.id.tvGameWin, if (item.result)
                "游戏胜利" else "游戏失败"
        ).setVisible(
            R.id.ivMvpIcon, item.isMvp
        ).setText(
            R.id.tvGameName,
            item.templateName
        ).setText(
            R.id.tvGameTime,
            item.gameStartTime
        )
        holder.getView<TextView>(R.id.tvUserLevel).apply {
            text = item.professionsName
            // Colors the profession name from the item's color string, passing "#4d4945" as the
            // fallback.
            setTextColor(ColorUtils.parseColor(item.professionsColor, "#4d4945"))
        }

        // Loads the profession image into the avatar with crop-rect loading and a color resource
        // as the placeholder argument.
        holder.getView<ImageView>(R.id.ivAvatar).loadCropRectImg(
            item.professionsImg,
            R.color.uc_color_00000000
        )
    }
}
