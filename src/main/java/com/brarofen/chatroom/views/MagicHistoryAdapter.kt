/*
 * convert fills each row with "name xnum" and the time. When a BlindBoxHistoryView is given and
 * has a strColor, it also paints both texts in that color.
 */
package com.brarofen.chatroom.views

import android.content.Context
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.chatroom.R
import com.brarofen.game.bean.MagicHistoryBean

/**
 * 抽奖记录列表：每行显示所得礼物与数量、时间；盲盒记录用 BlindBoxHistoryView 当前的文字颜色。
 */
class MagicHistoryAdapter(
    private val blindBoxHistoryView: BlindBoxHistoryView?,
    context: Context,
    layoutId: Int,
    datas: List<MagicHistoryBean.HistoryData>
) : CommonAdapter<MagicHistoryBean.HistoryData>(context, layoutId, datas) {

    /**
     * Without a view the rows keep the colors from the layout.
     */
    constructor(context: Context, layoutId: Int, datas: List<MagicHistoryBean.HistoryData>) :
            this(null, context, layoutId, datas)

    override fun convert(holder: ViewHolder, t: MagicHistoryBean.HistoryData, position: Int) {
        // A null name or time shows as empty text. For example, a null name with num 3 shows "
        // x3".
        holder.setText(R.id.tvGiftName, "${t.name.orEmpty()} x${t.num}")
        holder.setText(R.id.tvTime, t.time.orEmpty())
        // strColor is read on every bind, so a new color applies to rows as they are bound again.
        blindBoxHistoryView?.strColor?.let {
            val color = ColorUtils.parseColor(it)
            holder.setTextColor(R.id.tvGiftName, color)
            holder.setTextColor(R.id.tvTime, color)
        }
    }
}
