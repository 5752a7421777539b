/*
 * Shows a centred popup over a half-black backdrop with season tags in a vertical list. Tapping a
 * row only moves the highlight; the choice is committed when the change button is pressed. The
 * popup and row layouts are picked by PlatformUtil.isUseTxcUI. setData sets the starting tagId and
 * tagName and builds the adapter. Row taps update those fields and redraw, the change button
 * passes them to clickSure and closes, and the close and cancel views dismiss without calling
 * back.
 */
package com.brarofen.post.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.group.R
import com.brarofen.post.bean.JavaLineUpSeasonTag
import razerdp.basepopup.BasePopupWindow

class BaseTxcSeasonTagChangePop(val context: Context, val sureBack: BaseSureBack) : BasePopupWindow(context) {
    private lateinit var recyclerView: RecyclerView
    /**
     * Appended to by setData, never cleared, and shown by the adapter as is.
     */
    private val mListData = mutableListOf<JavaLineUpSeasonTag>()

    var mAdapter: CommonAdapter<JavaLineUpSeasonTag>? = null

    /**
     * Highlighted tag id, read by convert and by the change button; written by setData and by row
     * taps.
     */
    var tagId: String = ""
    var tagName: String = ""


    override fun onCreateContentView(): View? {
        val view: View =
            createPopupById(
                if (PlatformUtil.isUseTxcUI()) R.layout.pop_layout_txc_season_tag_change else
                    R.layout.pop_layout_txc_season_tag_change_for_dd
            )
        return view
    }

    init {
        // Centred on the screen instead of being tied to an anchor view.
        popupGravity = Gravity.CENTER
        setBackground(com.brarofen.android.R.color.base_50black)
        initListener()
    }

    private fun initListener() {

        findViewById<View>(R.id.ivPopClose).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
        recyclerView = findViewById(R.id.recyclerView)

        findViewById<TextView>(R.id.tvChange).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(p0: View?) {
                // Commits whatever tagId and tagName hold at this moment, which are the setData
                // defaults if no row was tapped.
                sureBack.clickSure(tagId, tagName)
                dismiss()
            }
        })

    }

    fun setData(seasonTagListData: List<JavaLineUpSeasonTag>, txcHomeLineUpSeasonTag: String) {
        mListData.addAll(seasonTagListData)
        // An empty incoming id selects the first tag, so the list must then be non-empty, or index
        // 0 throws.
        if (txcHomeLineUpSeasonTag.isEmpty()) {
            tagId = seasonTagListData[0].id.toString()
            tagName = seasonTagListData[0].name.toString()
        } else {
            tagId = txcHomeLineUpSeasonTag
            // If no item has the given id, tagName stays as it was (empty on a first call), while
            // tagId still holds the given id.
            seasonTagListData.forEach {
                if (it.id == tagId) {
                    tagName = it.name.toString()
                }
            }
        }
        initRecycleView()
    }

    private fun initRecycleView() {
        mAdapter = object : CommonAdapter<JavaLineUpSeasonTag>(
            context,
            if (PlatformUtil.isUseTxcUI()) R.layout.group_layout_txc_season_tag_item else
                R.layout.group_layout_txc_season_tag_item_for_dd,
            mListData
        ) {
            override fun convert(holder: ViewHolder, item: JavaLineUpSeasonTag, position: Int) {
                val tvSeasonTag = holder.getView<RoundTextView>(R.id.tvSeasonTag)

                holder.setText(R.id.tvSeasonTag, item.name)
                val isUseTxcUI = PlatformUtil.isUseTxcUI()
                // Selected row: with the Txc UI it gets a filled background in the border colour
                // and white text; otherwise it gets a transparent fill, with the border and text
                // in one accent colour.
                when (tagId == item.id) {
                    true -> {
                        tvSeasonTag.delegate.strokeColor =
                            ColorUtils.parseColor(
                                if (isUseTxcUI) "#FFFFCA71" else "#FFFF6691"
                            )
                        tvSeasonTag.delegate.backgroundColor =
                            ColorUtils.parseColor(
                                if (isUseTxcUI) "#FFFFCA71" else
                                    "#00FFFFFF"
                            )
                        tvSeasonTag.setTextColor(ColorUtils.parseColor(if (isUseTxcUI) "#FFFFFF" else "#FFFF6691"))
                    }
                    // Unselected rows share one style on both UIs.
                    false -> {
                        tvSeasonTag.delegate.strokeColor = ColorUtils.parseColor("#FFCED7E3")
                        tvSeasonTag.delegate.backgroundColor = ColorUtils.parseColor("#FFFFFF")
                        tvSeasonTag.setTextColor(ColorUtils.parseColor("#5E6671"))
                    }
                }
            }
        }
        mAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, pos: Int) {
                val jsonTag = mListData[pos] ?: return
                tagId = jsonTag.id.toString()
                tagName = jsonTag.name.toString()

                // Only moves the highlight; nothing reaches sureBack until the change button is
                // tapped.
                mAdapter?.notifyDataSetChanged()
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, pos: Int): Boolean {
                return false
            }
        })

        // One tag per row, stacked vertically.
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = mAdapter
    }


    interface BaseSureBack {
        fun clickSure(tagId: String, tagName: String)
    }
}
