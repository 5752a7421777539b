/*
 * A LinearLayout that shows a reward description above a vertical RecyclerView of stages. setData
 * refills one shared list that the adapter holds by reference, creates the layout manager and
 * adapter on the first non-empty call, and on later calls only notifies the adapter. Each bound
 * stage shows its text one character per line and rebuilds its wish grid in code: two equal-width
 * cells per row, a fixed gap between the cells, and a bottom margin on every row except the last.
 */
package com.brarofen.chatroom.views.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.lineup.LineupGodRewardStageInfo
import com.brarofen.chatroom.bean.lineup.LineupGodRewardWish
import com.brarofen.chatroom.bean.lineup.LineupSeasonGodRewardInfo

class LineupSeasonGodRewardLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * The adapter is given this exact list instance, so it is cleared and refilled in place, never
     * replaced. Swapping the instance would leave the adapter showing the old data.
     */
    private val stageList = mutableListOf<LineupGodRewardStageInfo>()

    private lateinit var tvDesc: TextView
    private lateinit var recycler: RecyclerView

    private var stageAdapter: CommonAdapter<LineupGodRewardStageInfo>? = null
    /**
     * Horizontal gap between the two cells of a row, and also before the spacer in a row with a
     * single cell.
     */
    private val rowGapPx = DimensionUtil.dp2px(6f)
    /**
     * Vertical space below each wish row except the last one.
     */
    private val rowBottomMarginPx = DimensionUtil.dp2px(6f)

    init {
        val root = inflate(context, R.layout.room_layout_lineup_god_reward, this)
        tvDesc = root.findViewById(R.id.tvDesc)
        recycler = root.findViewById(R.id.recycler)
    }

    fun setData(data: LineupSeasonGodRewardInfo) {
        tvDesc.text = data.godRewardInfo.orEmpty()
        stageList.clear()
        stageList.addAll(data.godInfoList.orEmpty())
        // With no stages the whole view is hidden, and the method returns before any RecyclerView
        // setup or notify happens.
        visibility = if (stageList.isNotEmpty()) View.VISIBLE else View.GONE
        if (visibility != View.VISIBLE) return

        // The layout manager and animator are attached only once, on the first call that has
        // stages.
        if (recycler.layoutManager == null) {
            recycler.layoutManager = LinearLayoutManager(context)
            recycler.itemAnimator = DefaultItemAnimator()

        }
        // The adapter is built once over stageList. Later calls rely on notifyDataSetChanged to
        // rebind the rows from the refilled list.
        if (stageAdapter == null) {
            stageAdapter = object : CommonAdapter<LineupGodRewardStageInfo>(
                context,
                R.layout.room_layout_java_lineup_god_reward_stage_item,
                stageList
            ) {
                override fun convert(
                    holder: ViewHolder,
                    item: LineupGodRewardStageInfo,
                    position: Int
                ) {
                    val stageText = formatStageText(item.stageDesc.orEmpty())
                    holder.setText(R.id.tvStageDesc, stageText)

                    val wishContainer =
                        holder.getView(R.id.llWishContainer) as LinearLayout
                    // The wish rows are rebuilt on every bind because the view holder, and its
                    // container, can be reused for another stage.
                    populateWishRows(wishContainer, item.wishes.orEmpty())
                }
            }
            recycler.adapter = stageAdapter
        } else {
            stageAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 阶段里多个心愿用「两两一行」渲染：每行两列等宽，并在两行之间加入固定间距。
     */
    private fun populateWishRows(container: LinearLayout, wishes: List<LineupGodRewardWish>) {
        // Clearing first stops rows from a previously bound stage from piling up in a recycled
        // container.
        container.removeAllViews()
        if (wishes.isEmpty()) return

        // Rounding up gives one row per pair of wishes. For example, 5 wishes give (5+1)/2 = 3
        // rows: rows 0 and 1 get the bottom margin, and row 2 gets 0.
        val rowCount = (wishes.size + 1) / 2
        var i = 0
        var rowIndex = 0
        while (i < wishes.size) {
            val left = wishes[i]
            val right = wishes.getOrNull(i + 1)

            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    bottomMargin = if (rowIndex < rowCount - 1) rowBottomMarginPx else 0
                }
            }

            row.addView(buildWishCell(row, left))
            if (right != null) {
                row.addView(buildHorizontalGap(row, rowGapPx))
                row.addView(buildWishCell(row, right))
            } else {
                row.addView(buildHorizontalGap(row, rowGapPx))
                row.addView(buildRowEndSpacer(row))
            }

            container.addView(row)
            i += 2
            rowIndex++
        }
    }

    /**
     * 单个心愿卡位：复用统一 item 布局，列均分宽度。
     */
    private fun buildWishCell(parent: ViewGroup, data: LineupGodRewardWish): View {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.room_layout_java_lineup_god_reward_wish_item, parent, false)
        // A width of 0 with weight 1 makes the two cells split whatever width is left after the
        // fixed gap.
        v.layoutParams = LinearLayout.LayoutParams(
            0,
            LayoutParams.WRAP_CONTENT,
            1f
        )
        bindWishItem(v, data)
        return v
    }

    /**
     * 行内固定间距占位：两列之间保持恒定 gap；右侧空位也会有同样 gap。
     */
    private fun buildHorizontalGap(parent: ViewGroup, widthPx: Int): View {
        return View(context).apply {
            // The gap has a fixed width and MATCH_PARENT height. It takes no layout weight, so it
            // keeps its size whatever the row width.
            layoutParams = LinearLayout.LayoutParams(widthPx, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * 单列行末补位：奇数项时占住右侧空列，使最后一项保持半宽。
     */
    private fun buildRowEndSpacer(parent: ViewGroup): View {
        return View(context).apply {
            // The spacer has the same weight as a wish cell, so it claims the empty right column
            // while drawing nothing.
            layoutParams = LinearLayout.LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                1f
            )
        }
    }

    /**
     * 绑定 [LineupGodRewardWish]：展示图标/名称。
     */
    private fun bindWishItem(itemView: View, wish: LineupGodRewardWish) {
        val iv = itemView.findViewById<ImageView>(R.id.ivIcon)
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvDesc = itemView.findViewById<TextView>(R.id.tvDesc)

        // Only the icon and the name are set on the wish item view.
        GlideTools.loadImageCenterCrop(context,
            wish.icon,
            iv,0,
            com.brarofen.android.R.color.base_transparent)

        tvName.text = wish.name.orEmpty()
    }

    /**
     * 将阶段字符串拆成竖排字形。
     */
    private fun formatStageText(raw: String): String {
        // Newlines and spaces are removed first, then each remaining character goes on its own
        // line. For example, "A 1\nB" becomes "A1B" and then "A\n1\nB". Input that is left blank
        // after this, such as text made only of tabs, returns an empty string.
        val normalized = raw.replace("\n", "").replace(" ", "")
        if (normalized.isBlank()) return ""
        return normalized.toCharArray().joinToString("\n") { it.toString() }
    }
}
