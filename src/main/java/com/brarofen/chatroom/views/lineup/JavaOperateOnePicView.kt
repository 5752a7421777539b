/*
 * Renders one lineup-operation card: a horizontal list of hero portraits plus a fixed grid of 28
 * board cells, 4 rows of 7, where the heroes are placed by their location strings. The constructor
 * inflates the layout, looks up the child views and builds the empty grid once, so the grid exists
 * before any data arrives. Each setData call then either hides both hero areas or fills the
 * portrait list and reassigns every grid cell. setHeroLocationData relies on the grid's children
 * being JavaHeroLocationView instances added in cell-index order.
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
import com.brarofen.chatroom.bean.lineup.Equipment
import com.brarofen.chatroom.bean.lineup.HeroLocation
import com.brarofen.chatroom.bean.lineup.OperateInfo
import com.brarofen.chatroom.utils.ChatRoomUtils

class JavaOperateOnePicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var tvLineupDescSubTitle: TextView
    private lateinit var tvLineupDescStub: TextView
    private lateinit var tvLineupDesc: TextView
    private lateinit var operateInfo: OperateInfo
    private lateinit var itemOperateItemParent: ViewGroup
    private lateinit var clLocation: ViewGroup
    private lateinit var rvOtherHero: RecyclerView
    private lateinit var flLocationContent: FrameLayout

    private lateinit var flowLayout: LabelHeroFlowLayout

    private var brokeColors = arrayListOf<String>("#ACC0DD", "#4DDE82", "#2CCDE9", "#FF7BD5", "#FFB937")

    /**
     * Side length in pixels of one square grid cell, also used as the row and column step together
     * with the two margins below.
     */
    private val locationWidth: Int = DimensionUtil.dp2px(29.0f)

    private val locationMarginTop: Int = DimensionUtil.dp2px(2.0f)

    private val locationMarginLeft: Int = DimensionUtil.dp2px(5.0f)

    init {
        setContentView()
    }


    /**
     * Inflates into this FrameLayout itself (attach root is this), so findViewById in initView can
     * resolve the children right afterwards.
     */
    private fun setContentView() {
        LayoutInflater.from(context).inflate(getViewLayoutId(), this)
        initView()
    }

    private fun getViewLayoutId(): Int {
        return R.layout.room_layout_lineup_operate_one_pic_item
    }

    fun initView() {
        itemOperateItemParent = findViewById(R.id.itemOperateItemParent)
        tvLineupDescSubTitle = findViewById(R.id.tvLineupDescSubTitle)
        tvLineupDescStub = findViewById(R.id.tvLineupDescStub)
        tvLineupDesc = findViewById(R.id.tvLineupDesc)
        rvOtherHero = findViewById(R.id.rvOtherHero)
        clLocation = findViewById(R.id.clLocation)
        flLocationContent = findViewById(R.id.flLocationContent)
        flowLayout = findViewById<LabelHeroFlowLayout>(R.id.flowLayout)
        flowLayout.setOnTagClickListener { }
        // Builds the grid here, so the cells exist before setData and the same views are reused on
        // every later call.
        initHeroLocationView()
    }

    /**
     * An empty or null hero list hides both the portrait list and the grid. Otherwise the same
     * list feeds both, so a hero appears once as a portrait and once on its board cell.
     */
    fun setData(item: OperateInfo) {
        operateInfo = item
        if (!item.heroLocationList.isNullOrEmpty()) {
            rvOtherHero.visibility = View.VISIBLE
            flLocationContent.visibility = View.VISIBLE
            initOtherHeroes(rvOtherHero, item.heroLocationList)
            setHeroLocationData(item.heroLocationList)
        } else {
            rvOtherHero.visibility = View.GONE
            flLocationContent.visibility = View.GONE
        }
    }

    /**
     * Creates a new adapter and layout manager on every call, so each setData replaces the
     * previous list contents completely.
     */
    private fun initOtherHeroes(
        recyclerView: RecyclerView,
        heros: List<HeroLocation>
    ) {
        val context = context
        val mAdapter: CommonAdapter<HeroLocation> =
            object : CommonAdapter<HeroLocation>(context, R.layout.room_layout_java_other_hero_item2, heros) {
                override fun convert(
                    holder: ViewHolder, item: HeroLocation, position: Int
                ) {
                    val flCover: RoundFrameLayout =
                        holder.getView<RoundFrameLayout>(R.id.flHeroCover)
                    // A fee from 1 to the palette size picks palette entry fee-1, e.g. fee 3 gives
                    // index 2. Zero, negative or too-large fees fall back to entry 0.
                    flCover.getDelegate().setStrokeColor(
                        if (item.fee > 0 && item.fee <= ChatRoomUtils.getBrokeColors().size) ColorUtils.parseColor(
                            ChatRoomUtils.getBrokeColors().get(item.fee - 1)
                        ) else ColorUtils.parseColor(ChatRoomUtils.getBrokeColors().get(0))
                    )
                    GlideTools.loadImageCenterCrop(
                        context,
                        item.picture,
                        holder.getView<View>(R.id.ivHeroItem) as ImageView,
                        true,
                        2,
                        com.brarofen.android.R.color.base_transparent
                    )
                    holder.setOnClickListener(R.id.cdHeroContent, View.OnClickListener {
                    })
                    // Only the two hero types "main_c" and "main_t" show a badge: "C" with the
                    // room_ff5151 to room_ff8f20 gradient, "T" with room_5741ff to room_4a7aff.
                    // Any other type hides it.
                    val visible = item.heroType.equals("main_c") || item.heroType.equals("main_t")
                    holder.setVisible(R.id.tvHeroType, visible)
                    if (visible) {
                        var text = ""
                        val textView = holder.getView<View>(R.id.tvHeroType) as RoundTextView
                        if (item.heroType.equals("main_c")) {
                            textView.getDelegate().setGradientStartColor(ResUtil.getColor(R.color.room_ff5151))
                            textView.getDelegate().setGradientEndColor(ResUtil.getColor(R.color.room_ff8f20))
                            text = "C"
                        } else if (item.heroType.equals("main_t")) {
                            textView.getDelegate().setGradientStartColor(ResUtil.getColor(R.color.room_5741ff))
                            textView.getDelegate().setGradientEndColor(ResUtil.getColor(R.color.room_4a7aff))
                            text = "T"
                        }
                        holder.setText(R.id.tvHeroType, text)
                    }

                    //装备iv
                    val llEquems = holder.getView<RelativeLayout>(R.id.llEquems)
                    // Rows are recycled, so icons from a previously bound hero must be cleared
                    // before new ones are added.
                    llEquems.removeAllViews()
                    if (!item.equipmentList.isNullOrEmpty()) {
                        llEquems.visibility = View.VISIBLE
                        var index = 0
                        val equips = item.equipmentList as List<Equipment>
                        val size = equips.size
                        // Walks the equipment in reverse and stacks 11dp round icons in the
                        // RelativeLayout, offsetting them by start margin. With three items the
                        // first drawn gets 16dp, the second 9dp and the third 0. With two items
                        // they get 9dp and 0. Any icon from the third one on keeps margin 0.
                        for (equipment in equips.reversed()) {
                            val equKuangR = RoundFrameLayout(context)
                            val equipIv = ImageView(context)
                            GlideTools.loadImageCenterCrop(
                                context,
                                equipment.picture,
                                equipIv,
                                true,
                                1,
                                com.brarofen.android.R.color.base_transparent
                            )
                            val kuangER = RelativeLayout.LayoutParams(
                                DimensionUtil.dp2px(11.0f),
                                DimensionUtil.dp2px(11.0f)
                            )
                            equipIv.setPadding(
                                DimensionUtil.dp2px(0.5f),
                                DimensionUtil.dp2px(0.5f),
                                DimensionUtil.dp2px(0.5f),
                                DimensionUtil.dp2px(0.5f)
                            )
                            equKuangR.addView(equipIv, kuangER)

                            val kuangR = RelativeLayout.LayoutParams(
                                DimensionUtil.dp2px(11.0f),
                                DimensionUtil.dp2px(11.0f)
                            )
                            // Draws a half-dp white ring around each icon; the image is inset by
                            // the same half dp so it sits inside the ring.
                            equKuangR.getDelegate().setStrokeWidth(DimensionUtil.dp2px(0.5f))
                            equKuangR.getDelegate()
                                .setStrokeColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                            equKuangR.getDelegate().setCornerRadius(90)
                            if (size > 2) {
                                when (index) {
                                    0 -> kuangR.marginStart = DimensionUtil.dp2px(16.0f)
                                    1 -> kuangR.marginStart = DimensionUtil.dp2px(9.0f)
                                }
                            } else if (size > 1) {
                                when (index) {
                                    0 -> kuangR.marginStart = DimensionUtil.dp2px(9.0f)
                                }
                            }
                            llEquems.addView(equKuangR, kuangR)
                            index++
                        }
                    } else {
                        llEquems.visibility = View.GONE
                    }
                }
            }
        recyclerView.setLayoutManager(
            LinearLayoutManager(
                context, RecyclerView.HORIZONTAL, false
            )
        )
        recyclerView.setItemAnimator(DefaultItemAnimator())
        recyclerView.setAdapter(mAdapter)
    }

    /**
     * Row is i / 7 and column is i % 7. Odd rows are shifted right by half a cell, giving a
     * staggered board. For example, cell 9 is row 1, column 2: top = 1 × (2dp + 29dp), left = 29dp
     * / 2 + 2 × (5dp + 29dp), all converted to pixels first.
     */
    private fun initHeroLocationView() {
        flLocationContent.removeAllViews()
        for (i in 0..27) {


            val oneRowHeroLocationNum = 7
            val heroLocationView = JavaHeroLocationView(context)
            val params: FrameLayout.LayoutParams =
                FrameLayout.LayoutParams(locationWidth, locationWidth)
            params.topMargin = (locationMarginTop + locationWidth) * (i / oneRowHeroLocationNum)
            // odd rows are shifted right by half a cell
            params.leftMargin = (if (i / oneRowHeroLocationNum % 2 == 1) locationWidth / 2 else 0) +
                    (locationMarginLeft + locationWidth) * (i % oneRowHeroLocationNum)
            flLocationContent.addView(heroLocationView, params)
        }
    }

    /**
     * The argument is in dp and is converted here. The bottom padding is always 10dp and the sides
     * are 0.
     */
    fun setFistPadding(padding: Int) {
        itemOperateItemParent.setPadding(0, DimensionUtil.dp2px(padding.toFloat()), 0, DimensionUtil.dp2px(10f))
    }

    /**
     * Maps each hero to a 0-based cell index. Heroes without a location are skipped, and a later
     * hero with the same index replaces an earlier one.
     */
    private fun setHeroLocationData(heroLocationList: List<HeroLocation>) {
        val heroIndexMap: MutableMap<Int, HeroLocation> = mutableMapOf<Int, HeroLocation>()
        for (heroLocation in heroLocationList) {
            if (TextUtils.isEmpty(heroLocation.location)) {
                continue
            }
            // "row,column" (1-based) or a plain 1-based slot index
            val location: List<String> = heroLocation.location!!.split(",")
            var index = 0
            if (location.size == 2) {
                try {
                    // Row numbers below 1 are clamped to row 0. For example, "2,3" gives (2-1) × 7
                    // + (3-1) = 9, and "0,3" gives 2.
                    index = (location[0].toInt() - 1).coerceAtLeast(0) * 7
                    index += location[1].toInt() - 1
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else if (location.size == 1) {
                try {
                    // A single number is a 1-based slot, e.g. "5" gives cell 4. "0" gives -1 and
                    // is dropped below.
                    index = location[0].toInt() - 1
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            } else {
                // Three or more comma-separated parts are rejected, as are negative results such
                // as "1,0".
                index = -1
            }
            if (index >= 0) {
                heroIndexMap[index] = heroLocation
            }
        }
        // Every cell is visited, so cells with no hero are reset with null and data from a
        // previous setData does not linger. Indices of 28 or more match no cell and are ignored.
        val nums: Int = flLocationContent.getChildCount()
        for (i in 0 until nums) {
            val view: View = flLocationContent.getChildAt(i)
            val heroLocationView = view as JavaHeroLocationView
            if (heroIndexMap.containsKey(i)) {
                heroLocationView.setData(heroIndexMap.get(i))
            } else {
                heroLocationView.setData(null)
            }
        }
    }
}
