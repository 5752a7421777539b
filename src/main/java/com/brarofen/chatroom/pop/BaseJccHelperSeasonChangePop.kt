/*
 * Popup for picking one season tag from a two-column grid and confirming it. setData fills the
 * list, chooses the preselected tag from a saved id and builds the adapter. tagId and tagName hold
 * the current choice: the adapter reads them to style the highlighted cell, and the confirm button
 * passes them to BaseSureBack and dismisses. Tapping a cell only updates them and redraws the
 * grid. setData has to run before showing, because the RecyclerView gets its adapter there.
 */
package com.brarofen.chatroom.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.flyco.roundview.RoundConstraintLayout
import com.flyco.roundview.RoundTextView
import com.brarofen.android.R
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.bean.lineup.RoomLineUpSeason

import razerdp.basepopup.BasePopupWindow

class BaseJccHelperSeasonChangePop(
    private val context: Context,
    val sureBack: BaseSureBack
) :
    BasePopupWindow(context) {
    /**
     * Shared with the adapter by reference, and item clicks index into it using the adapter
     * position.
     */
    private val mListData: MutableList<RoomLineUpSeason> = ArrayList()

    private lateinit var recyclerView: RecyclerView

    /**
     * Stays null until setData builds it in initRecycleView.
     */
    var mAdapter: CommonAdapter<RoomLineUpSeason>? = null
    /**
     * Holds the current selection, and the adapter compares each item's id with it, so exactly the
     * items with a matching id render as selected.
     */
    var tagId: String = ""
    var tagName: String = ""

    /**
     * initListener runs here, so the close and confirm buttons are wired and recyclerView is bound
     * before setData is called.
     */
    init {
        this.setPopupGravity(Gravity.CENTER)
        setBackground(R.color.base_50black)
        initListener()
    }

    override fun onCreateContentView(): View {
        return if (PlatformUtil.isUseTxcUI()) {
            createPopupById(
                com.brarofen.chatroom.R.layout.pop_layout_room_season_change
            )
        } else {
            createPopupById(
                com.brarofen.chatroom.R.layout.pop_layout_room_season_change_dd
            )
        }
    }

    private fun initListener() {
        findViewById<View>(com.brarofen.chatroom.R.id.ivPopClose).setOnClickListener { dismiss() }

        recyclerView = findViewById(com.brarofen.chatroom.R.id.recyclerView)

        findViewById<TextView>(com.brarofen.chatroom.R.id.tvChange).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Sends whatever is selected at tap time; if no cell was tapped, this is the
                // choice made in setData.
                sureBack.clickSure(tagId, tagName)
                dismiss()
            }
        })
    }

    /**
     * Appends to mListData instead of replacing it, so a second call duplicates the entries and
     * builds a new adapter.
     */
    fun setData(seasonTagListData: List<RoomLineUpSeason>, txcHomeLineUpSeasonTag: String) {
        mListData.addAll(seasonTagListData)

        // An empty saved tag selects the first season, so the list must be non-empty in that case;
        // for example, ids "5","6" with saved tag "" give tagId "5" and that item's name.
        if (txcHomeLineUpSeasonTag.isEmpty()) {
            tagId = seasonTagListData[0].id.toString()
            tagName = seasonTagListData[0].name.toString()

        } else {
            // A non-empty saved tag becomes the id even when no season matches, and tagName then
            // keeps its previous value, empty on first use. For example, saved "6" with ids
            // "5","6" yields the second item's name.
            tagId = txcHomeLineUpSeasonTag

            // The loop does not break, so when ids repeat, the last matching item's name wins.
            for (item in seasonTagListData) {
                if (item.id == tagId) {
                    tagName = item.name.toString()
                }
            }
        }

        initRecycleView()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecycleView() {
        mAdapter = object :
            CommonAdapter<RoomLineUpSeason>(
                context,
                com.brarofen.chatroom.R.layout.room_layout_lineup_season_item,
                mListData
            ) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: ViewHolder, item: RoomLineUpSeason, position: Int) {
                val clSeasonTag = holder.getView<RoundConstraintLayout>(com.brarofen.chatroom.R.id.clSeasonTag)
                val tvSeasonTag = holder.getView<RoundTextView>(com.brarofen.chatroom.R.id.tvSeasonTag)
                val ivSeasonTag = holder.getView<ImageView>(com.brarofen.chatroom.R.id.ivSeasonTag)

                holder.setText(com.brarofen.chatroom.R.id.tvSeasonTag, item.name)

                val txcUI = PlatformUtil.isUseTxcUI()

                when (tagId) {
                    item.id -> {
                        // Selected style: transparent stroke and fill, a gradient whose colours
                        // depend on the UI flavour, white text and the selected icon.
                        clSeasonTag.delegate.strokeColor = ColorUtils.parseColor("#00FFFFFF")
                        clSeasonTag.delegate.backgroundColor = ColorUtils.parseColor("#00FFFFFF")
                        clSeasonTag.delegate.gradientStartColor =
                            ColorUtils.parseColor(if (txcUI) "#FF9101" else "#919CFF")
                        clSeasonTag.delegate.gradientEndColor =
                            ColorUtils.parseColor(if (txcUI) "#FFBF1D" else "#5A6BFF")

                        tvSeasonTag.setTextColor(ColorUtils.parseColor("#FFFFFF"))

                        GlideTools.loadImageCenterCrop(
                            getContext_2(), item.selectedIcon, ivSeasonTag,
                            0, R.color.base_transparent
                        )
                    }

                    else -> {
                        // The unselected branch resets every property the selected branch sets,
                        // because a recycled holder may still carry the highlight.
                        clSeasonTag.delegate.strokeColor = ColorUtils.parseColor("#FFCED7E3")
                        clSeasonTag.delegate.backgroundColor = ColorUtils.parseColor("#00FFFFFF")
                        clSeasonTag.delegate.gradientStartColor = ColorUtils.parseColor("#00FFFFFF")
                        clSeasonTag.delegate.gradientEndColor = ColorUtils.parseColor("#00FFFFFF")

                        tvSeasonTag.setTextColor(ColorUtils.parseColor("#5E6671"))

                        GlideTools.loadImageCenterCrop(
                            getContext_2(), item.unSelectedIcon, ivSeasonTag,
                            0, R.color.base_transparent
                        )
                    }
                }
            }
        }.apply {

            setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                override fun onItemClick(
                    view: View,
                    holder: RecyclerView.ViewHolder,
                    position: Int
                ) {
                    // position indexes mListData directly, which works because the adapter was
                    // built over this same list.
                    val mRoomLineUpSeason = mListData[position]
                    mRoomLineUpSeason.let {
                        tagId = it.id.toString()
                        tagName = it.name.toString()
                        // A full refresh is needed because both the previously selected cell and
                        // the new one must be restyled.
                        mAdapter?.notifyDataSetChanged()
                    }
                }

                override fun onItemLongClick(
                    view: View,
                    holder: RecyclerView.ViewHolder,
                    position: Int
                ): Boolean {
                    return false
                }
            })
        }

        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = mAdapter
    }

    /**
     * Returns the constructor context, which the adapter's convert uses for image loading.
     */
    fun getContext_2() = context

    /**
     * Receives the confirmed tag id and name when the change button is tapped.
     */
    interface BaseSureBack {
        fun clickSure(tagId: String, tagName: String)
    }
}
