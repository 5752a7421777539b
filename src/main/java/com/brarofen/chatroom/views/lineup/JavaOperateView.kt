/*
 * Shows one lineup operation entry: a title and description, a horizontal strip of hero cards, and
 * a toggleable 4×7 grid of hero positions. Construction inflates the layout, looks up the child
 * views and builds the 28 grid cells once. Each setData call then fills the texts, binds a new
 * adapter for the hero strip, and places each hero into a grid cell parsed from its location
 * string. The grid must exist before setData runs, because hero placement only fills the cells
 * that were already created.
 */
package com.brarofen.chatroom.views.lineup

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundFrameLayout
import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.lineup.HeroLocation
import com.brarofen.chatroom.bean.lineup.OperateInfo
import com.brarofen.chatroom.utils.ChatRoomUtils

class JavaOperateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var itemOperateItemParent: ViewGroup
    private lateinit var viewLine: View
    private lateinit var tvLineupDescSubTitle: TextView
    private lateinit var tvLineupDescStub: TextView
    private lateinit var tvLineupDesc: TextView
    private lateinit var rvOtherHero: RecyclerView
    private lateinit var llReviewLocation: ViewGroup
    private lateinit var tvReviewLocation: TextView
    private lateinit var ivReviewLocation: ImageView

    private lateinit var clLocation: ViewGroup
    private lateinit var flLocationContent: FrameLayout
    private lateinit var flowLayout: LabelHeroFlowLayout
    private var operateInfo: OperateInfo? = null

    /**
     * Pixel sizes are computed lazily from dp and shared by every grid cell, so each cell is
     * 26.5dp square with 2dp row gaps and 5dp column gaps.
     */
    private val locationWidth by lazy { DimensionUtil.dp2px(26.5F) }
    private val locationMarginTop by lazy { DimensionUtil.dp2px(2F) }
    private val locationMarginLeft by lazy { DimensionUtil.dp2px(5F) }
    private var brokeColors = arrayListOf("#ACC0DD", "#4DDE82", "#2CCDE9", "#FF7BD5", "#FFB937")

    init {
        setContentView()
    }

    private fun setContentView() {
        LayoutInflater.from(context).inflate(getViewLayoutId(), this)
        initView()
    }

    @LayoutRes
    private fun getViewLayoutId() = R.layout.room_layout_lineup_operate_item

    /**
     * Runs from init through setContentView, after the layout has been inflated into this view, so
     * every lateinit field is set before any other method can use it.
     */
    fun initView() {
        itemOperateItemParent = findViewById(R.id.itemOperateItemParent)
        viewLine = findViewById(R.id.viewLine)
        tvLineupDescSubTitle = findViewById(R.id.tvLineupDescSubTitle)
        tvLineupDescStub = findViewById(R.id.tvLineupDescStub)
        tvLineupDesc = findViewById(R.id.tvLineupDesc)
        rvOtherHero = findViewById(R.id.rvOtherHero)
        llReviewLocation = findViewById(R.id.llReviewLocation)
        tvReviewLocation = findViewById(R.id.tvReviewLocation)
        ivReviewLocation = findViewById(R.id.ivReviewLocation)
        clLocation = findViewById(R.id.clLocation)
        // The toggle reads clLocation's current visibility, so the first tap shows or hides the
        // grid depending on the state the layout starts in, and the label and arrow icon change
        // with it.
        llReviewLocation.setOnClickListener {
            if (clLocation.visibility == GONE) {
                clLocation.visibility = VISIBLE
                tvReviewLocation.text = "收起站位"
                ivReviewLocation.setImageResource(R.drawable.room_ic_lineup_review_up)
            } else {
                clLocation.visibility = GONE
                tvReviewLocation.text = "查看站位"
                ivReviewLocation.setImageResource(R.drawable.room_ic_lineup_review_down)
            }
        }
        flLocationContent = findViewById(R.id.flLocationContent)
        flowLayout = findViewById(R.id.flowLayout)
        flowLayout.setOnTagClickListener { }
        initHeroLocationView()
    }

    /**
     * May be called repeatedly on the same view. With no heroes, both the strip and the grid
     * container are hidden, and the grid cells keep whatever they showed before.
     */
    fun setData(item: OperateInfo) {
        operateInfo = item
        tvLineupDescSubTitle.text = item.title
        tvLineupDescStub.text = item.desc
        tvLineupDesc.text = item.desc
        val heroLocationList = item.heroLocationList
        if (!heroLocationList.isNullOrEmpty()) {
            rvOtherHero.visibility = View.VISIBLE
            flLocationContent.visibility = VISIBLE
            initOtherHeroes(rvOtherHero, heroLocationList)
            setHeroLocationData(heroLocationList)
        } else {
            rvOtherHero.visibility = View.GONE
            flLocationContent.visibility = GONE
        }
    }

    private fun initOtherHeroes(recyclerView: RecyclerView, heros: List<HeroLocation>) {
        // A fresh adapter is created on every setData call, replacing the previous one rather than
        // updating it.
        val mAdapter = object : CommonAdapter<HeroLocation>(
            context, R.layout.room_layout_java_other_hero_item2, heros
        ) {
            override fun convert(holder: ViewHolder, item: HeroLocation, position: Int) {
                val flHeroCover = holder.getView<RoundFrameLayout>(R.id.flHeroCover)
                // The stroke color is picked from the cost: fee 3 uses getBrokeColors()[2]. A fee
                // of 0, a negative fee or a fee larger than the list size falls back to the first
                // color.
                flHeroCover.delegate.setStrokeColor(
                    if (item.fee > 0 && item.fee <= ChatRoomUtils.getBrokeColors().size) {
                        ColorUtils.parseColor(ChatRoomUtils.getBrokeColors()[item.fee - 1])
                    } else {
                        ColorUtils.parseColor(ChatRoomUtils.getBrokeColors()[0])
                    }
                )
                GlideTools.loadImageCenterCrop(
                    context, item.picture, holder.getView<ImageView>(R.id.ivHeroItem), true, 2, com.brarofen.android.R.color.base_transparent
                )

                holder.setOnClickListener(R.id.cdHeroContent) {

                }
                // Only the heroType values "main_c" and "main_t" show a badge, labelled "C" or "T"
                // with their own gradient; any other value hides it.
                val showHeroType = "main_c" == item.heroType || "main_t" == item.heroType

                holder.setVisible(R.id.tvHeroType, showHeroType)

                if (showHeroType) {
                    val tvHeroType = holder.getView<RoundTextView>(R.id.tvHeroType)
                    val heroType = if ("main_c" == item.heroType) {
                        tvHeroType.delegate.setGradientStartColor(ResUtil.getColor(R.color.room_ff5151))
                        tvHeroType.delegate.setGradientEndColor(ResUtil.getColor(R.color.room_ff8f20))
                        "C"
                    } else if ("main_t" == item.heroType) {
                        tvHeroType.delegate.setGradientStartColor(ResUtil.getColor(R.color.room_5741ff))
                        tvHeroType.delegate.setGradientEndColor(ResUtil.getColor(R.color.room_4a7aff))
                        "T"
                    } else ""
                    holder.setText(R.id.tvHeroType, heroType)
                }

                val llEquems = holder.getView<RelativeLayout>(R.id.llEquems)
                // Holders are recycled, so icons left by a previous item are cleared before new
                // ones are added.
                llEquems.removeAllViews()
                val equipmentList = item.equipmentList
                if (!equipmentList.isNullOrEmpty()) {
                    llEquems.visibility = View.VISIBLE
                    val size = equipmentList.size
                    // Icons go into a RelativeLayout with no position rules, so they all start at
                    // the left edge and overlap. Only marginStart separates them, and children
                    // added later are drawn on top. With three items the reversed order places the
                    // last item at 16dp, the middle one at 9dp and the first at 0, topmost. With
                    // two items the second sits at 9dp and the first at 0. From a fourth item on,
                    // every extra icon also sits at 0.
                    equipmentList.reversed().forEachIndexed { index, equipment ->
                        val itemView = RoundFrameLayout(context)
                        val ivHero = ImageView(context)
                        GlideTools.loadImageCenterCrop(
                            context, equipment.picture, ivHero, true, 1, com.brarofen.android.R.color.base_transparent
                        )
                        val ivWidth = DimensionUtil.dp2px(11F)
                        val ivHeight = DimensionUtil.dp2px(11F)
                        val ivParams = RelativeLayout.LayoutParams(ivWidth, ivHeight)
                        ivHero.setPadding(DimensionUtil.dp2px(0.5F), DimensionUtil.dp2px(0.5F), DimensionUtil.dp2px(0.5F), DimensionUtil.dp2px(0.5F))
                        itemView.addView(ivHero, ivParams)
                        val width = DimensionUtil.dp2px(11F)
                        val height = DimensionUtil.dp2px(11F)
                        val layoutParams = RelativeLayout.LayoutParams(width, height)
                        itemView.delegate.setStrokeWidth(DimensionUtil.dp2px(0.5F))
                        itemView.delegate.setStrokeColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                        // A radius of 90 is far larger than the 11dp icon, so each 11dp icon is
                        // drawn as a circle with a 0.5dp white ring.
                        itemView.delegate.cornerRadius = 90
                        if (size > 2) {
                            if (0 == index) {
                                layoutParams.marginStart = DimensionUtil.dp2px(16F)
                            } else if (1 == index) {
                                layoutParams.marginStart = DimensionUtil.dp2px(9F)
                            }
                        } else if (size > 1 && 0 == index) {
                            layoutParams.marginStart = DimensionUtil.dp2px(9F)
                        }
                        llEquems.addView(itemView, layoutParams)
                    }
                } else {
                    llEquems.visibility = View.GONE
                }
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = mAdapter
    }


    private fun initHeroLocationView() {
        // Clearing first keeps the child count at exactly 28, and setHeroLocationData relies on
        // that count.
        flLocationContent.removeAllViews()
        for (index in 0 until 28) {
            val itemView = JavaHeroLocationView(context)
            val params = LayoutParams(locationWidth, locationWidth)
            // Cell index i is row i / 7 and column i % 7. For index 9, the row is 1 and the column
            // is 2, so topMargin is (2dp + 26.5dp) and leftMargin is 13.25dp + (5dp + 26.5dp) × 2.
            // The extra 13.25dp is the half-cell shift applied to odd rows.
            params.topMargin = (locationMarginTop + locationWidth) * (index / 7)
            // odd rows are shifted by half a cell
            val marginStart = if ((index / 7 % 2) == 1) {
                locationWidth / 2
            } else {
                0
            }
            params.leftMargin = marginStart + (locationMarginLeft + locationWidth) * (index % 7)
            flLocationContent.addView(itemView, params)
        }
    }

    /**
     * Hides only viewLine; the location grid and its toggle are untouched.
     */
    fun goneLocation() {
        viewLine.visibility = View.GONE
    }

    /**
     * The argument is in dp and sets only the top padding. The bottom is always 10dp and the sides
     * are 0; for example, 16 gives dp2px(16) at the top.
     */
    fun setFistPadding(padding: Int) {
        itemOperateItemParent.setPadding(0, DimensionUtil.dp2px(padding.toFloat()), 0, DimensionUtil.dp2px(10F))
    }

    private fun setHeroLocationData(heroLocationList: List<HeroLocation>) {
        // Keys are zero-based grid indices. When two heroes share a location, the later one
        // overwrites the earlier.
        val hashMap = HashMap<Int, HeroLocation>()
        heroLocationList.forEach {
            if (!TextUtils.isEmpty(it.location)) {
                val location = it.location!!.split(",")
                var index = 0
                if (location.size == 2) {
                    try {
                        // "row,column" is one-based, so "2,3" maps to (2 − 1) × 7 + (3 − 1) = 9. A
                        // row of 0 or below is clamped to row 1, so "0,3" maps to 2. The column is
                        // not clamped: "1,0" gives −1 and the hero is dropped, while "1,9" gives 8
                        // and lands on the next row.
                        index = ((location[0].toInt() - 1).coerceAtLeast(0)) * 7
                        index += (location[1].toInt() - 1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (location.size == 1) {
                    try {
                        // A single number is a one-based flat index, so "10" maps to cell 9.
                        // Strings with three or more parts are rejected with −1.
                        index = (location[0].toInt() - 1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    index = -1
                }
                if (index >= 0) {
                    hashMap[index] = it
                }
            }
        }
        // The cast holds because initHeroLocationView adds only JavaHeroLocationView children.
        // Every cell receives either its hero or null, which clears data from an earlier call, and
        // indices above 27 match no cell.
        for (i in 0 until flLocationContent.childCount) {
            val childAt = flLocationContent.getChildAt(i) as JavaHeroLocationView
            if (hashMap.containsKey(i)) {
                childAt.setData(hashMap[i])
            } else {
                childAt.setData(null)
            }
        }
    }
}
