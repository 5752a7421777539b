/*
 * Section view with a four-column grid whose adapter shares the buffs list. setData stores the
 * cell width and refills buffs with the recommended entries followed by the replacements. It then
 * hides the view when none remain and asks the adapter to redraw.
 */
package com.brarofen.post.view.lineup

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.bean.lineup.BuffInfo
import com.brarofen.chatroom.bean.lineup.LineupHexBuffInfo
import com.brarofen.group.R

/**
 * The lineup detail's hex buffs: the recommended buffs, then the replacements, each an icon (one
 * equipment cell wide) and its name.
 */
class LineupHexBuffInfoLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val recyclerView: RecyclerView
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val buffs: MutableList<BuffInfo> = ArrayList()
    private var equipWidth = 0

    init {
        val view = inflate(context, R.layout.layout_lineup_hex_buff_info, this)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = object : CommonAdapter<BuffInfo>(context, R.layout.layout_java_lineup_hex_buff_item, buffs) {
            override fun convert(holder: ViewHolder, item: BuffInfo, position: Int) {
                val iv = holder.getView<ImageView>(R.id.ivPic)
                // A width of 0 or less keeps the layout's own icon size.
                if (equipWidth > 0) iv.layoutParams = iv.layoutParams.apply { width = equipWidth; height = equipWidth }
                // An empty picture falls back to the icon field.
                GlideTools.loadImageCenterCrop(context, item.picture.ifEmpty { item.icon }, iv, true, 2, com.brarofen.android.R.color.base_transparent)
                holder.setText(R.id.tvName, item.name)
            }
        }
    }

    fun setData(info: LineupHexBuffInfo, equipWidth: Int) {
        // This is stored before notifyDataSetChanged because convert reads it when rows are
        // rebound.
        this.equipWidth = equipWidth
        buffs.clear()
        info.recommendList?.let { buffs.addAll(it) }
        info.replaceList?.let { buffs.addAll(it) }
        // E.g. two recommended buffs and one replacement give three cells in one row; null or
        // empty lists on both sides hide the section.
        visibility = if (buffs.isEmpty()) GONE else VISIBLE
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
