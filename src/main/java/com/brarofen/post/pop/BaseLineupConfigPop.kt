/*
 * Shows a bottom-anchored filter popup with four grids of selectable chips (race, job, feature,
 * type) and returns the chosen values through a callback. The caller builds the popup with a
 * BaseSureBack, then calls setData with the option lists and the current selections. Each grid's
 * adapter reads the shared selection fields on every bind to decide which chip is highlighted. A
 * tap on a chip overwrites that field and refreshes its grid. Reset clears all four fields, and
 * Confirm hands them to the callback and then closes the popup.
 */
package com.brarofen.post.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundConstraintLayout
import com.flyco.roundview.RoundTextView
import com.brarofen.android.R
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.post.bean.FeatureTag
import com.brarofen.post.bean.JavaLineupConfigData
import com.brarofen.post.bean.JccJob
import com.brarofen.post.bean.RaceJob
import com.brarofen.post.bean.TypeTag
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * Context is exposed through a getter renamed for the JVM, so Java callers see getContext_2 and it
 * cannot collide with any getContext method that BasePopupWindow may provide.
 */
class BaseLineupConfigPop(@get:JvmName("getContext_2") val context: Context, val sureBack: BaseSureBack) : BasePopupWindow(context) {
    /**
     * These four grids are bound in initListener, which runs from init, so they are assigned
     * before setData first uses them.
     */
    private lateinit var raceRecyclerView: RecyclerView
    private lateinit var jobRecyclerView: RecyclerView
    private lateinit var featureRecyclerView: RecyclerView;
    private lateinit var typeRecyclerView: RecyclerView;

    /**
     * Each adapter stays null until setData builds it, so the reset handler uses safe calls and
     * does nothing to a grid that is not built yet.
     */
    private var mRaceAdapter: CommonAdapter<RaceJob>? = null
    private var mJobAdapter: CommonAdapter<JccJob>? = null
    private var mFeatureAdapter: CommonAdapter<FeatureTag>? = null
    private var mTypeTagAdapter: CommonAdapter<TypeTag>? = null
    /**
     * These lists are handed by reference to the adapters, so an adapter shows whatever these
     * lists hold when it is next refreshed.
     */
    private val mRaceListData: MutableList<RaceJob> = ArrayList()
    private val mJobListData: MutableList<JccJob> = ArrayList()
    private val mFeatureListData: MutableList<FeatureTag> = ArrayList()
    private val mTypeTagListData: MutableList<TypeTag> = ArrayList()
    /**
     * Both ids start at 0, which marks no choice, and reset returns them to 0. A chip still shows
     * as selected if its own id is 0.
     */
    private var mRaceId: Int = 0
    private var mJobId: Int = 0
    var tagId: String = ""
    var tagName: String = ""
    /**
     * An empty code means no feature or type is chosen, unless an item's code is itself empty.
     */
    private var mFeatureCode: String = ""
    private var mTypeCode: String = ""

    /**
     * The popup sits at the bottom of the screen over a translucent background, and its views and
     * buttons are wired here, before any data arrives.
     */
    init {
        popupGravity = Gravity.BOTTOM
        setBackground(R.color.base_80000000)
        initListener()
    }


    /**
     * The layout inflated here must contain every view id that initListener and the adapters look
     * up.
     */
    override fun onCreateContentView(): View {
        return createPopupById(com.brarofen.group.R.layout.pop_layout_lineup_config)
    }

    /**
     * The popup slides up from the bottom over 200 ms, and the dismiss animation below slides it
     * back down over the same time.
     */
    override fun onCreateShowAnimation() = AnimationHelper.asAnimation()
        .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
        .toShow()

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
            .toShow()
    }

    private fun initListener() {
        raceRecyclerView = findViewById(com.brarofen.group.R.id.raceRecyclerView)
        jobRecyclerView = findViewById(com.brarofen.group.R.id.jobRecyclerView)
        featureRecyclerView = findViewById(com.brarofen.group.R.id.featureRecyclerView);
        typeRecyclerView = findViewById(com.brarofen.group.R.id.typeRecyclerView);
        // Reset only clears the selections and redraws the grids; the option lists stay as they
        // are and the callback is not called.
        findViewById<View>(com.brarofen.group.R.id.tvReset).setOnClickListener {
            mRaceId = 0
            mJobId = 0
            mFeatureCode = ""
            mTypeCode = ""
            mRaceAdapter?.notifyDataSetChanged()
            mJobAdapter?.notifyDataSetChanged()
            mFeatureAdapter?.notifyDataSetChanged()
            mTypeTagAdapter?.notifyDataSetChanged()
        }
        // Confirm passes the current values, which may still be the ones given to setData if the
        // user changed nothing, and then closes the popup.
        findViewById<View>(com.brarofen.group.R.id.tvConfirm).setOnClickListener {
            sureBack.clickSure(mRaceId, mJobId, mFeatureCode, mTypeCode)
            dismiss()
        }
    }

    /**
     * The given ids and codes preselect chips. For example, raceId 3 with races of ids 1, 3 and 5
     * highlights only the race with id 3. The txcHomeLineUpSeasonTag argument is not read here.
     */
    fun setData(seasonTagListData: JavaLineupConfigData, txcHomeLineUpSeasonTag: String, raceId: Int, jobId: Int, featureCode: String, typeCode: String) {
        mRaceId = raceId
        mJobId = jobId
        mFeatureCode = featureCode
        mTypeCode = typeCode
        // Entries are appended to whatever the lists already hold, so a second call adds to the
        // earlier entries instead of replacing them.
        mRaceListData.addAll(seasonTagListData.raceJobs)
        mJobListData.addAll(seasonTagListData.jccJobs)
        mFeatureListData.addAll(seasonTagListData.featureTags)
        mTypeTagListData.addAll(seasonTagListData.typeTags)
        // A new adapter is built for each grid on every call, and it replaces the one held before.
        initRaceRecycleView()
        initJobRecycleView()
        initFeatureRecycleView()
        initTypeRecycleView()
    }

    /**
     * All four grids share one item layout and the same two color pairs. They differ only in which
     * list they show and which selection field they compare against.
     */
    private fun initRaceRecycleView() {
        mRaceAdapter =
            object : CommonAdapter<RaceJob>(
                context,
                com.brarofen.group.R.layout.group_layout_lineup_config_item,
                mRaceListData
            ) {
                override fun convert(holder: ViewHolder, item: RaceJob, position: Int) {
                    val rc = holder.getView<RoundConstraintLayout>(com.brarofen.group.R.id.clSeasonTag)
                    val rtv = holder.getView<RoundTextView>(com.brarofen.group.R.id.tvSeasonTag)
                    holder.setText(com.brarofen.group.R.id.tvSeasonTag, item.name)
                    // This comparison runs on every bind, so only the chip whose id equals mRaceId
                    // gets the highlight colors. Every other chip gets the plain colors, which
                    // also clears any highlight left on a recycled view.
                    if (mRaceId == item.id) {
                        rc.delegate.backgroundColor = ColorUtils.parseColor("#1AFF932E")
                        rtv.setTextColor(ColorUtils.parseColor("#FF932E"))
                    } else {
                        rc.delegate.backgroundColor = ColorUtils.parseColor("#f1f5f9")
                        rtv.setTextColor(ColorUtils.parseColor("#000000"))
                    }
                }
            }
        // The position from the tap indexes straight into mRaceListData, which is the list this
        // adapter displays.
        mRaceAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                val data = mRaceListData[position]
                data?.let {
                    mRaceId = it.id
                    // The whole grid is refreshed, not just the tapped chip, so the chip selected
                    // before also goes back to the plain colors. The grid allows only one choice.
                    mRaceAdapter?.notifyDataSetChanged()
                }
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean {
                return false
            }
        })
        // Four chips per row, so ten races fill rows of 4, 4 and 2.
        raceRecyclerView.layoutManager = GridLayoutManager(context, 4)
        raceRecyclerView.itemAnimator = DefaultItemAnimator()
        raceRecyclerView.adapter = mRaceAdapter
    }

    /**
     * Same pattern as the race grid, using job ids and mJobId.
     */
    private fun initJobRecycleView() {
        mJobAdapter =
            object : CommonAdapter<JccJob>(
                context,
                com.brarofen.group.R.layout.group_layout_lineup_config_item,
                mJobListData
            ) {
                override fun convert(holder: ViewHolder, item: JccJob, position: Int) {
                    val rc = holder.getView<RoundConstraintLayout>(com.brarofen.group.R.id.clSeasonTag)
                    val rtv = holder.getView<RoundTextView>(com.brarofen.group.R.id.tvSeasonTag)
                    holder.setText(com.brarofen.group.R.id.tvSeasonTag, item.name)
                    if (mJobId == item.id) {
                        rc.delegate.backgroundColor = ColorUtils.parseColor("#1AFF932E")
                        rtv.setTextColor(ColorUtils.parseColor("#FF932E"))
                    } else {
                        rc.delegate.backgroundColor = ColorUtils.parseColor("#f1f5f9")
                        rtv.setTextColor(ColorUtils.parseColor("#000000"))
                    }
                }
            }
        mJobAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                val data = mJobListData[position]
                data?.let {
                    mJobId = it.id
                    mJobAdapter?.notifyDataSetChanged()
                }
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean {
                return false
            }
        })
        jobRecyclerView.layoutManager = GridLayoutManager(context, 4)
        jobRecyclerView.itemAnimator = DefaultItemAnimator()
        jobRecyclerView.adapter = mJobAdapter
    }

    /**
     * Same pattern, but the selection is a String code instead of an int id.
     */
    private fun initFeatureRecycleView() {
        mFeatureAdapter =
            object : CommonAdapter<FeatureTag>(
                context,
                com.brarofen.group.R.layout.group_layout_lineup_config_item,
                mFeatureListData
            ) {
                override fun convert(holder: ViewHolder, item: FeatureTag, position: Int) {
                    val rc = holder.getView<RoundConstraintLayout>(com.brarofen.group.R.id.clSeasonTag)
                    val rtv = holder.getView<RoundTextView>(com.brarofen.group.R.id.tvSeasonTag)
                    holder.setText(com.brarofen.group.R.id.tvSeasonTag, item.name)
                    // Here the code is compared as is, but a tap stores code.toString(). Both must
                    // produce the same text for a tapped chip to light up.
                    if (mFeatureCode == item.code) {
                        rc.delegate.backgroundColor = ColorUtils.parseColor("#1AFF932E")
                        rtv.setTextColor(ColorUtils.parseColor("#FF932E"))
                    } else {
                        rc.delegate.backgroundColor = ColorUtils.parseColor("#f1f5f9")
                        rtv.setTextColor(ColorUtils.parseColor("#000000"))
                    }
                }
            }
        mFeatureAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                val data = mFeatureListData[position]
                data?.let {
                    mFeatureCode = it.code.toString()
                    mFeatureAdapter?.notifyDataSetChanged()
                }
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean {
                return false
            }
        })
        featureRecyclerView.layoutManager = GridLayoutManager(context, 4)
        featureRecyclerView.itemAnimator = DefaultItemAnimator()
        featureRecyclerView.adapter = mFeatureAdapter
    }

    /**
     * Same pattern for type tags, stored in mTypeCode.
     */
    private fun initTypeRecycleView() {
        mTypeTagAdapter =
            object : CommonAdapter<TypeTag>(
                context,
                com.brarofen.group.R.layout.group_layout_lineup_config_item,
                mTypeTagListData
            ) {
                override fun convert(holder: ViewHolder, item: TypeTag, position: Int) {
                    val rc = holder.getView<RoundConstraintLayout>(com.brarofen.group.R.id.clSeasonTag)
                    val rtv = holder.getView<RoundTextView>(com.brarofen.group.R.id.tvSeasonTag)
                    holder.setText(com.brarofen.group.R.id.tvSeasonTag, item.name)
                    // In this grid the item code is turned to a string for the comparison, while a
                    // tap stores it directly, the reverse of the feature grid.
                    if (mTypeCode == item.code.toString()) {
                        rc.delegate.backgroundColor = ColorUtils.parseColor("#1AFF932E")
                        rtv.setTextColor(ColorUtils.parseColor("#FF932E"))
                    } else {
                        rc.delegate.backgroundColor = ColorUtils.parseColor("#f1f5f9")
                        rtv.setTextColor(ColorUtils.parseColor("#000000"))
                    }
                }
            }
        mTypeTagAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                val data = mTypeTagListData[position]
                data?.let {
                    mTypeCode = it.code
                    mTypeTagAdapter?.notifyDataSetChanged()
                }
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean {
                return false
            }
        })
        typeRecyclerView.layoutManager = GridLayoutManager(context, 4)
        typeRecyclerView.itemAnimator = DefaultItemAnimator()
        typeRecyclerView.adapter = mTypeTagAdapter
    }

    /**
     * Implemented by the caller to receive the four final selections when Confirm is pressed. An
     * id of 0 or an empty code means that category was left unchosen.
     */
    interface BaseSureBack {
        fun clickSure(
            mRaceId: Int,
            mJobId: Int,
            mFeatureCode: String,
            mTypeCode: String
        )
    }
}
