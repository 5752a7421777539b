package com.brarofen.post.multiItem.javapost

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ResUtil
import com.brarofen.group.R
import com.brarofen.post.bean.LineupData
import com.brarofen.post.bean.TagInfo
import com.brarofen.post.utils.TxcHomeDataUtils

/**
 * The tag tabs of a lineup card. The selected tag (shared in TxcHomeDataUtils; the first tag when
 * none is chosen) is bold and orange; a tap on another tag selects it and loads that tag's lineup
 * into the card.
 */
internal class LineupTabsAdapter(
    private val recyclerView: RecyclerView,
    private val multiItem: JavaPostLineupListNewMultiItem,
    private val cardHolder: ViewHolder,
    private val lineupData: LineupData,
    context: Context,
    layoutId: Int,
    tags: List<TagInfo>?
) : CommonAdapter<TagInfo>(context, layoutId, tags ?: emptyList()) {

    override fun convert(holder: ViewHolder, tagInfo: TagInfo, position: Int) {
        holder.setText(R.id.tvTag, tagInfo.name)
        if (TxcHomeDataUtils.selectLineUpTagId == 0 && position == 0) {
            TxcHomeDataUtils.selectLineUpTagId = tagInfo.id
            TxcHomeDataUtils.selectLineUpTagName = tagInfo.name
        }
        val tvTag = holder.getView<TextView>(R.id.tvTag)
        val selected = TxcHomeDataUtils.selectLineUpTagId == tagInfo.id
        tvTag.setTextColor(ResUtil.getColor(if (selected) R.color.group_color_ff7732 else R.color.group_color_5e6671))
        tvTag.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        holder.setOnClickListener(R.id.tvTag) {
            if (TxcHomeDataUtils.selectLineUpTagId != tagInfo.id) {
                TxcHomeDataUtils.selectLineUpTagId = tagInfo.id
                TxcHomeDataUtils.selectLineUpTagName = tagInfo.name
                recyclerView.adapter?.notifyDataSetChanged()
                multiItem.getTxcJavaSearchLineUp(tagInfo.id, cardHolder, lineupData)
            }
        }
    }
}
