/*
 * Shows one lineup's title, hot value and a five-column grid of heroes, and copies the lineup code
 * to the clipboard when the copy row is tapped. The constructor inflates the layout and then
 * attaches the copy click. setHeroesData fills the view: it stores the code and id that the copy
 * handler reads later, refills the heros list and builds a new adapter over it. Each grid cell
 * colors its background by fee, sizes its star icons from its measured width, loads the hero image
 * and up to three equipment images, and opens a hero popup when tapped. Copy taps are reported
 * through addVideoReport.
 */
package com.brarofen.post.view.lineup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundConstraintLayout
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.group.R
import com.brarofen.chatroom.bean.lineup.HeroInfo
import com.brarofen.group.bean.LineupBaseInfo
import com.brarofen.post.pop.PostLineupCopyPop
import com.brarofen.post.utils.TxcHomeDataUtils
import com.brarofen.post.view.SecondLineIndentTextView
import java.util.HashMap

/**
 * @desc 布局
 */
class LineupMainHeroesLayout : LinearLayout {

    /**
     * The indent style of this title is switched by setHeroesData, depending on the first
     * character of the lineup name.
     */
    lateinit var tvHeroesTitle: SecondLineIndentTextView
    lateinit var rvMainHeroes: RecyclerView
    lateinit var tvHot: TextView
    lateinit var llHot: LinearLayout
    lateinit var llCopyCode: LinearLayout
    /**
     * The adapter is given this list instance. setHeroesData clears and refills it in place, so
     * the instance never changes.
     */
    var heros: MutableList<HeroInfo> = ArrayList()
    /**
     * The code placed on the clipboard by the copy row. When it is null or empty, a tap does
     * nothing.
     */
    var lineupCode: String? = ""
    /**
     * The lineup id passed to the copy popup and to the report. A null id is replaced by an empty
     * string where it is used.
     */
    var mLineupId: String? = null

    /**
     * initView must run before initListener, because the listener is attached to llCopyCode, a
     * lateinit that only initView assigns.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
        initListener()
    }

    private fun initView() {
        // The layout is inflated with this view as root, so it is attached here and findViewById
        // on the result finds its children.
        val view = inflate(context, R.layout.layout_lineup_main_heroes, this)
        tvHeroesTitle = view.findViewById(R.id.tvHeroesTitle)
        rvMainHeroes = view.findViewById(R.id.rvMainHeroes)
        tvHot = view.findViewById(R.id.tvHot)
        llHot = view.findViewById(R.id.llHot)
        llCopyCode = view.findViewById(R.id.llCopyCode)
    }

    private fun initListener() {
        // The handler is written in onNoDoubleClick of the NoDoubleClickListener base, not in
        // onClick.
        llCopyCode.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // lineupCode is read at tap time, so the code from the latest setHeroesData call
                // is the one copied.
                if (!TextUtils.isEmpty(lineupCode)) {
                    val cm =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    val mClipData = ClipData.newPlainText("兔小铲", lineupCode)
                    cm!!.setPrimaryClip(mClipData)
                    PostLineupCopyPop(context, mLineupId ?: "").showPopupWindow()
                    // The title view's current text is sent as the lineup name, so the report
                    // carries whatever setHeroesData last assigned.
                    addVideoReport(
                        "copy_lineup",
                        lineupCode,
                        mLineupId ?: "",
                        tvHeroesTitle.text.toString()
                    )
                }
            }
        })
    }


    fun setHeroesData(heroesList: LineupBaseInfo, lineupId: String) {
        // A title that starts with 【 keeps the second-line indent, set to 10. Any other non-empty
        // title, and a null or empty one, turns the indent off and pads the title 10dp on the left
        // instead. For example, a name beginning with 【 gets the indent, while a plain name gets
        // the padding.
        if (heroesList.lineupName != null && heroesList.lineupName.isNotEmpty()) {
            val b = heroesList.lineupName.substring(0, 1) == "【"
            if (b) {
                tvHeroesTitle.setSecondLineIndent(10f)
            } else {
                tvHeroesTitle.enable(false)
                tvHeroesTitle.setPadding(DimensionUtil.dp2px(10f), 0, 0, 0)
            }
        } else {
            tvHeroesTitle.enable(false)
            tvHeroesTitle.setPadding(DimensionUtil.dp2px(10f), 0, 0, 0)
        }
        tvHeroesTitle.text = heroesList.lineupName
        // The hot row is hidden when hotValue is null or empty. tvHot still receives the value
        // below in either case.
        if (TextUtils.isEmpty(heroesList.hotValue)) {
            llHot.visibility = GONE
        } else {
            llHot.visibility = VISIBLE
        }
        tvHot.text = heroesList.hotValue

        lineupCode = heroesList.lineupCode
        mLineupId = lineupId
        // Clearing and then adding keeps the same list instance, and the adapter built next is
        // handed that instance.
        heros.clear()
        heros.addAll(heroesList.heroInfoList.filterNotNull())
        // Every call creates a new adapter and layout manager rather than notifying the existing
        // adapter.
        initRecycleView()
    }

    /**
     * 初始化英雄列表
     */
    private fun initRecycleView() {
        // CommonAdapter binds each HeroInfo through convert, using the item layout, with heros as
        // the data source.
        val adapter = object : CommonAdapter<HeroInfo>(
            context,
            R.layout.layout_java_lineup_main_heroes_item,
            heros
        ) {
            override fun convert(holder: ViewHolder, item: HeroInfo, position: Int) {
                val viewById = holder.getView<RoundConstraintLayout>(R.id.rclHeroBg)
                // A fee from 1 up to the size of the color list picks index fee-1. Zero, negative
                // values and values past the end fall back to the first color. With five colors,
                // fee 3 uses index 2 and fee 7 uses index 0.
                viewById.delegate.backgroundColor = if (item.fee > 0 && item.fee <= TxcHomeDataUtils.getBrokeColors().size)
                    ColorUtils.parseColor(TxcHomeDataUtils.getBrokeColors()[item.fee - 1])
                else ColorUtils.parseColor(TxcHomeDataUtils.getBrokeColors()[0])

                val cdHeroContent = holder.getView<View>(R.id.cdHeroContent)
                val ivHeroStarOne = holder.getView<View>(R.id.ivHeroStarOne)
                val ivHeroStarTwo = holder.getView<View>(R.id.ivHeroStarTwo)
                val ivHeroStarThree = holder.getView<View>(R.id.ivHeroStarThree)
                // Posting delays this work until after layout, so measuredWidth holds the real
                // cell width. Each star gets a quarter of that width; for example, a 200px cell
                // gives 50px stars.
                cdHeroContent.post {
                    val width = (cdHeroContent.measuredWidth / 4f).toInt()
                    val layoutParamsOne = ivHeroStarOne.layoutParams
                    layoutParamsOne.width = width
                    ivHeroStarOne.layoutParams = layoutParamsOne
                    val layoutParamsTwo = ivHeroStarTwo.layoutParams
                    layoutParamsTwo.width = width
                    ivHeroStarTwo.layoutParams = layoutParamsTwo
                    val layoutParamsThree = ivHeroStarThree.layoutParams
                    layoutParamsThree.width = width
                    ivHeroStarThree.layoutParams = layoutParamsThree
                    // starLevel 3 or more shows three stars, 2 shows two and 1 shows one. Zero or
                    // less changes no star visibility here.
                    if (item.starLevel > 2) {
                        ivHeroStarOne.visibility = View.VISIBLE
                        ivHeroStarTwo.visibility = View.VISIBLE
                        ivHeroStarThree.visibility = View.VISIBLE
                    } else if (item.starLevel > 1) {
                        ivHeroStarOne.visibility = View.VISIBLE
                        ivHeroStarTwo.visibility = View.VISIBLE
                    } else if (item.starLevel > 0) {
                        ivHeroStarOne.visibility = View.VISIBLE
                    }
                }

                GlideTools.loadImageCenterCrop(
                    context,
                    item.picture,
                    holder.getView(R.id.ivHeroItem),
                    true,
                    2,
                    com.brarofen.android.R.color.base_transparent
                )
                holder.setText(R.id.tvHeroName, item.name)
                // The tag text is set and shown only when heroTitle is non-empty; otherwise the
                // tag is hidden.
                if (!TextUtils.isEmpty(item.heroTitle)) {
                    holder.setText(R.id.tvHeroTag, item.heroTitle)
                    holder.setVisible(R.id.tvHeroTag, true)
                } else {
                    holder.setVisible(R.id.tvHeroTag, false)
                }
                // Only heroes with a positive id open the hero popup, which receives the id as a
                // string and the hero's season. For an id of zero or less, the tap does nothing.
                holder.setOnClickListener(R.id.cdHeroContent, View.OnClickListener {
                    if (item.id > 0) {
                        // The name is qualified with the outer class, so the popup gets this
                        // layout's context.
                        val context = this@LineupMainHeroesLayout.context
                        TxcHomeDataUtils.showJavaHeroPop(
                            context,
                            item.id.toString(),
                            item.season
                        )
                    }
                })
                val clEquems = holder.getView<ConstraintLayout>(R.id.clEquems)
                // A null or empty equipment list hides the whole equipment row.
                if (item.equipmentList != null && item.equipmentList.isNotEmpty()) {
                    clEquems.visibility = View.VISIBLE
                    // i counts positions in the list. The first three items fill the three slots
                    // in order, and any later items match no branch and are skipped.
                    var i = 0
                    for (equipment in item.equipmentList) {
                        when (i++) {
                            0 -> {
                                GlideTools.loadImageCenterCrop(
                                    context,
                                    equipment.picture,
                                    holder.getView(R.id.ivHeroEquemsOne),
                                    true,
                                    2,
                                    com.brarofen.android.R.color.base_transparent
                                )
                                holder.setVisible(R.id.ivHeroEquemsOne, true)
                            }
                            1 -> {
                                GlideTools.loadImageCenterCrop(
                                    context,
                                    equipment.picture,
                                    holder.getView(R.id.ivHeroEquemsTwo),
                                    true,
                                    2,
                                    com.brarofen.android.R.color.base_transparent
                                )
                                holder.setVisible(R.id.ivHeroEquemsTwo, true)
                            }
                            2 -> {
                                GlideTools.loadImageCenterCrop(
                                    context,
                                    equipment.picture,
                                    holder.getView(R.id.ivHeroEquemsThree),
                                    true,
                                    2,
                                    com.brarofen.android.R.color.base_transparent
                                )
                                holder.setVisible(R.id.ivHeroEquemsThree, true)
                            }
                        }
                    }
                } else {
                    clEquems.visibility = View.GONE
                }
            }
        }
        // Five columns, laid out vertically and not reversed.
        rvMainHeroes.layoutManager = GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false)
        rvMainHeroes.itemAnimator = DefaultItemAnimator()
        rvMainHeroes.adapter = adapter
    }

    /**
     * 添加上报
     */
    fun addVideoReport(
        action: String,
        lineup_code: String?,
        lineup_id: String,
        lineup_name: String?
    ) {
        // Builds a flat string map and sends it through ReportEvenUtils. The action is added only
        // when it is non-empty, and a null code or name is sent as an empty string. Any exception
        // is caught and printed, so a reporting failure does not leave this method.
        try {
            val reportMap: HashMap<String, String> = HashMap()
            if (!TextUtils.isEmpty(action)) {
                reportMap["action"] = action
            }
            reportMap["lineup_code"] = lineup_code ?: ""
            reportMap["lineup_id"] = lineup_id
            reportMap["lineup_name"] = lineup_name ?: ""
            ReportEvenUtils.reportEven(reportMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
