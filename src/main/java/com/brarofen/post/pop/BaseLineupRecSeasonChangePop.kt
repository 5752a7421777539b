/*
 * Shows a drop-down popup that lists season tags in a three-column grid and reports the one the
 * user taps. It sits below its anchor and slides in from the top. The caller builds it with a
 * BaseSureBack, then calls setData with the tags and the currently chosen tag id. setData settles
 * the selected id and name and builds the adapter. The tagId field is shared by convert, which
 * styles the matching item as selected, and by the item click listener, which updates it, redraws
 * the grid, passes id and name to clickSure and closes the popup.
 */
package com.brarofen.post.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundConstraintLayout
import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.post.bean.JavaLineUpSeasonTag
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class BaseLineupRecSeasonChangePop(val context: Context, val sureBack: BaseSureBack) : BasePopupWindow(context) {
    private lateinit var recyclerView: RecyclerView
    /**
     * Backing list handed to the adapter; setData appends to it rather than replacing it, so the
     * grid shows every list passed in across calls.
     */
    private val mListData = mutableListOf<JavaLineUpSeasonTag>()

    var mAdapter: CommonAdapter<JavaLineUpSeasonTag>? = null

    /**
     * Id of the selected tag, compared with each item's id in convert to pick the highlighted
     * style; it stays empty until setData runs.
     */
    var tagId: String = ""
    /**
     * Name matching tagId; it keeps its previous value when setData gets a tag id that no item
     * carries.
     */
    var tagName: String = ""


    override fun onCreateContentView(): View? {
        val view: View =
            createPopupById(R.layout.pop_layout_lineup_rec_season_change)
        return view
    }

    init {
        // Places the popup under its anchor, centred horizontally, with a transparent background
        // so the screen behind is not dimmed.
        setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        setBackground(com.brarofen.android.R.color.base_transparent)
        // Runs when the popup is constructed, so recyclerView is assigned before any setData call
        // can reach initRecycleView.
        initListener()
    }


    override fun onCreateShowAnimation(): Animation {
        // Slides the content down from above over 180 ms when shown.
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP.duration(180)).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_TOP.duration(150)).toShow()
    }


    private fun initListener() {
        // A tap anywhere on the root layout closes the popup without calling sureBack, so the
        // caller's selection is left as it was.
        findViewById<View>(R.id.rootSeasonView).setOnClickListener { dismiss() }
        recyclerView = findViewById(R.id.recyclerView)
    }

    fun setData(seasonTagListData: List<JavaLineUpSeasonTag>, txcHomeLineUpSeasonTag: String) {
        mListData.addAll(seasonTagListData)
        // An empty incoming id means nothing is chosen yet, so the first tag becomes the
        // selection; the list must then hold at least one item, or reading index 0 throws.
        if (txcHomeLineUpSeasonTag.isEmpty()) {
            tagId = seasonTagListData[0].id.toString()
            tagName = seasonTagListData[0].name.toString()
        } else {
            tagId = txcHomeLineUpSeasonTag
            // Looks up the name for the given id: if several items share it, the last match wins,
            // and if none does, tagName is not touched.
            seasonTagListData.forEach {
                if (it.id == tagId) {
                    tagName = it.name.toString()
                }
            }
        }
        // Builds a fresh adapter and attaches it on every call.
        initRecycleView()
    }

    private fun initRecycleView() {
        mAdapter = object : CommonAdapter<JavaLineUpSeasonTag>(context, R.layout.group_layout_lineup_season_item, mListData) {
            override fun convert(holder: ViewHolder, item: JavaLineUpSeasonTag, position: Int) {
                val clSeasonTag = holder.getView<RoundConstraintLayout>(R.id.clSeasonTag)
                val tvSeasonTag = holder.getView<RoundTextView>(R.id.tvSeasonTag)
                val ivSeasonTag = holder.getView<ImageView>(R.id.ivSeasonTag)

                holder.setText(R.id.tvSeasonTag, item.name)

                // Selected item: transparent border and fill, a gradient whose two colours depend
                // on PlatformUtil.isUseTxcUI, white text and the selectedIcon image.
                when (tagId == item.id) {
                    true -> {
                        clSeasonTag.delegate.strokeColor = ColorUtils.parseColor("#00FFFFFF")
                        val isUseTxcUI = PlatformUtil.isUseTxcUI()

                        clSeasonTag.delegate.backgroundColor = ColorUtils.parseColor("#00FFFFFF")
                        clSeasonTag.delegate.gradientStartColor = ColorUtils.parseColor(
                            if (isUseTxcUI) "#FF9101" else "#919CFF"
                        )
                        clSeasonTag.delegate.gradientEndColor = ColorUtils.parseColor(
                            if (isUseTxcUI) "#FFBF1D" else "#5A6BFF"
                        )

                        tvSeasonTag.setTextColor(ColorUtils.parseColor("#FFFFFF"))

                        GlideTools.loadImageCenterCrop(
                            context, item.selectedIcon, ivSeasonTag, 0,
                            com.brarofen.android.R.color.base_transparent
                        )

                    }
                    // Every other item: grey border, transparent fill and gradient, grey text and
                    // the unSelectedIcon image.
                    false -> {
                        clSeasonTag.delegate.strokeColor = ColorUtils.parseColor("#FFCED7E3")
                        clSeasonTag.delegate.backgroundColor = ColorUtils.parseColor("#00FFFFFF")
                        clSeasonTag.delegate.gradientStartColor = ColorUtils.parseColor("#00FFFFFF")
                        clSeasonTag.delegate.gradientEndColor = ColorUtils.parseColor("#00FFFFFF")
                        tvSeasonTag.setTextColor(ColorUtils.parseColor("#666666"))
                        GlideTools.loadImageCenterCrop(
                            context, item.unSelectedIcon, ivSeasonTag, 0,
                            com.brarofen.android.R.color.base_transparent
                        )
                    }
                }


            }
        }
        mAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, pos: Int) {
                // pos indexes mListData directly, because that list is what the adapter displays.
                val jsonTag = mListData[pos] ?: return
                tagId = jsonTag.id.toString()
                tagName = jsonTag.name.toString()

                // Redraws all items so the old highlight clears and the new one shows; only then
                // is the choice sent to the caller and the popup closed.
                mAdapter?.notifyDataSetChanged()

                sureBack.clickSure(tagId, tagName)

                dismiss()
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, pos: Int): Boolean {
                return false
            }
        })

        // Three tags per row.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = mAdapter
    }


    /**
     * Receives the chosen tag id and name; it is called only from an item tap, never when the
     * popup is dismissed through the root view.
     */
    interface BaseSureBack {
        fun clickSure(tagId: String, tagName: String)
    }
}
