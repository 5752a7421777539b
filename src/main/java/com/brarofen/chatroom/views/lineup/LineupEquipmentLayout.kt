/*
 * Shows one hero's lineup equipment card: a title, the hero portrait with star icons, a role tag,
 * a name and a cost-colored border, plus up to two core and three backup equipment icons. The
 * constructor inflates the layout and caches every child view. Callers then pass a LineupHeroInfo
 * and an icon width to setEquipmentData. That method resizes the equipment icons, fills the hero
 * section, and then shows or hides each equipment slot by how many list entries exist.
 */
package com.brarofen.chatroom.views.lineup

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

import com.flyco.roundview.RoundConstraintLayout
import com.flyco.roundview.RoundFrameLayout
import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.lineup.LineupHeroInfo

/**
 * 阵容 - 装备布局
 */
class LineupEquipmentLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Receives the hero title followed by a fixed suffix in setEquipmentData.
     */
    private var tvEquipmentTital: TextView? = null

    private var rclEquipmentHeroBg: RoundConstraintLayout? = null

    /**
     * 头像
     */
    private var rfEquipmentHeroPic: RoundFrameLayout? = null
    private var ivEquipmentHeroPic: ImageView? = null

    /**
     * 核心
     */
    private var clEquipmentParent: ConstraintLayout? = null
    private var cvHeXin1: CardView? = null
    private var ivHeXin1: ImageView? = null
    private var cvHeXin2: CardView? = null
    private var ivHeXin2: ImageView? = null

    /**
     * 备选
     */
    private var cvBeiXuan1: CardView? = null
    private var ivBeiXuan1: ImageView? = null
    private var cvBeiXuan2: CardView? = null
    private var ivBeiXuan2: ImageView? = null
    private var cvBeiXuan3: CardView? = null
    private var ivBeiXuan3: ImageView? = null

    private var ivHeroStarOne: ImageView? = null
    private var ivHeroStarTwo: ImageView? = null
    private var ivHeroStarThree: ImageView? = null
    private var tvEquipmentHeroTag: RoundTextView? = null
    private var tvEquipmentHeroName: TextView? = null


    /**
     * Portrait border colors, indexed by fee minus one, so fee 1 picks the first entry and fee 5
     * the fifth.
     */
    private val brokeColors = arrayListOf<String>("#ACC0DD", "#4DDE82", "#2CCDE9", "#FF7BD5", "#FFB937")

    /**
     * initView must run first, because every later step works on the views it looks up.
     */
    init {
        initView()
        // 监听
        initListener()
    }

    /**
     * Passing this as the root attaches the inflated layout to this LinearLayout, so the returned
     * view is the container itself and every findViewById searches its children.
     */
    private fun initView() {
        val view = inflate(context, R.layout.room_layout_lineup_equipment, this)
        tvEquipmentTital = view.findViewById(R.id.tvEquipmentTital)
        rclEquipmentHeroBg = view.findViewById(R.id.rclEquipmentHeroBg)
        rfEquipmentHeroPic = view.findViewById(R.id.rfEquipmentHeroPic)
        ivEquipmentHeroPic = view.findViewById(R.id.ivEquipmentHeroPic)
        clEquipmentParent = view.findViewById(R.id.clEquipmentParent)

        cvHeXin1 = view.findViewById(R.id.cvHeXin1)
        ivHeXin1 = view.findViewById(R.id.ivHeXin1)
        cvHeXin2 = view.findViewById(R.id.cvHeXin2)
        ivHeXin2 = view.findViewById(R.id.ivHeXin2)

        cvBeiXuan1 = view.findViewById(R.id.cvBeiXuan1)
        ivBeiXuan1 = view.findViewById(R.id.ivBeiXuan1)
        cvBeiXuan2 = view.findViewById(R.id.cvBeiXuan2)
        ivBeiXuan2 = view.findViewById(R.id.ivBeiXuan2)
        cvBeiXuan3 = view.findViewById(R.id.cvBeiXuan3)
        ivBeiXuan3 = view.findViewById(R.id.ivBeiXuan3)

        ivHeroStarOne = view.findViewById(R.id.ivHeroStarOne)
        ivHeroStarTwo = view.findViewById(R.id.ivHeroStarTwo)
        ivHeroStarThree = view.findViewById(R.id.ivHeroStarThree)
        tvEquipmentHeroTag = view.findViewById(R.id.tvEquipmentHeroTag)
        tvEquipmentHeroName = view.findViewById(R.id.tvEquipmentHeroName)
    }

    /**
     * Public entry point. Icon sizes are set before any image is loaded, and the hero section is
     * filled before the equipment slots; calling it again with new data refreshes the same views.
     */
    fun setEquipmentData(lineupHeroInfo: LineupHeroInfo, heroWidth: Int, equipWidth: Int) {
        tvEquipmentTital?.text = "${lineupHeroInfo.heroTitle}装备"
        reSetLayoutParam(heroWidth, equipWidth)

        this.loadHeroInfo(lineupHeroInfo)
        this.loadEquipmentInfo(lineupHeroInfo)

    }

    /**
     * 重新设置参数宽高
     */
    private fun reSetLayoutParam(heroWidth: Int, equipWidth: Int) {
        // Makes each of the five equipment images an equipWidth by equipWidth square; assigning
        // the params back asks the view to lay out again with the new size.
        var params = ivHeXin1?.layoutParams
        params?.width = equipWidth
        params?.height = equipWidth
        ivHeXin1?.layoutParams = params
        params = ivHeXin2?.layoutParams
        params?.width = equipWidth
        params?.height = equipWidth
        ivHeXin2?.layoutParams = params

        params = ivBeiXuan1?.layoutParams
        params?.width = equipWidth
        params?.height = equipWidth
        ivBeiXuan1?.layoutParams = params
        params = ivBeiXuan2?.layoutParams
        params?.width = equipWidth
        params?.height = equipWidth
        ivBeiXuan2?.layoutParams = params
        params = ivBeiXuan3?.layoutParams
        params?.width = equipWidth
        params?.height = equipWidth
        ivBeiXuan3?.layoutParams = params
    }

    /**
     * 加载装备信息
     */
    private fun loadEquipmentInfo(lineupHeroInfo: LineupHeroInfo) {
        // 核心装备
        val coreEquipmentList = lineupHeroInfo.coreEquipmentList
        // The first core slot is shown only when the list is non-null and has at least one entry;
        // GONE rather than INVISIBLE, so an empty slot takes no space in the row.
        if (!coreEquipmentList.isNullOrEmpty()) {
            GlideTools.loadImageCenterCrop(context, coreEquipmentList[0].picture, ivHeXin1, 0, com.brarofen.android.R.color.base_transparent)
            // The listener reads the list again from lineupHeroInfo when tapped, not from the
            // local copy, so it uses whatever the object holds at that moment.
            cvHeXin1?.setOnClickListener { clickEquipment(lineupHeroInfo.coreEquipmentList!![0].id) }
            cvHeXin1?.visibility = View.VISIBLE
        } else {
            cvHeXin1?.visibility = View.GONE
        }

        var coreEquList = lineupHeroInfo.coreEquipmentList
        // Elvis binds tighter than the comparison, so this reads (size ?: 0) > 1 and a null list
        // counts as zero entries, hiding the slot.
        if (coreEquList?.size ?: 0 > 1) {
            GlideTools.loadImageCenterCrop(context, lineupHeroInfo.coreEquipmentList?.get(1)?.picture, ivHeXin2, 0, com.brarofen.android.R.color.base_transparent)
            // If the second entry is gone by the time of the tap, the id falls back to 0.
            cvHeXin2?.setOnClickListener { clickEquipment(lineupHeroInfo.coreEquipmentList?.get(1)?.id ?: 0) }
            cvHeXin2?.visibility = View.VISIBLE
        } else {
            cvHeXin2?.visibility = View.GONE
        }

        //备选装备
        val backupEquipmentList = lineupHeroInfo.backupEquipmentList
        // The backup slots follow the same rule as the core slots: slot n is shown only when the
        // list has more than n - 1 entries, for example a list of two shows slots one and two and
        // hides slot three.
        if (!backupEquipmentList.isNullOrEmpty()) {
            GlideTools.loadImageCenterCrop(context, backupEquipmentList[0].picture, ivBeiXuan1, 0, com.brarofen.android.R.color.base_transparent)
            cvBeiXuan1?.setOnClickListener { clickEquipment(lineupHeroInfo.backupEquipmentList!![0].id) }
            cvBeiXuan1?.visibility = View.VISIBLE
        } else {
            cvBeiXuan1?.visibility = View.GONE
        }

        var backupEquList = lineupHeroInfo.backupEquipmentList
        if (backupEquList?.size ?: 0 > 1) {
            GlideTools.loadImageCenterCrop(context, lineupHeroInfo.backupEquipmentList?.get(1)?.picture, ivBeiXuan2, 0, com.brarofen.android.R.color.base_transparent)
            cvBeiXuan2?.setOnClickListener { clickEquipment(lineupHeroInfo.backupEquipmentList?.get(1)?.id ?: 0) }
            cvBeiXuan2?.visibility = View.VISIBLE
        } else {
            cvBeiXuan2?.visibility = View.GONE
        }

        // The third backup slot needs at least three entries.
        if (lineupHeroInfo.backupEquipmentList?.size ?: 0 > 2) {
            GlideTools.loadImageCenterCrop(context, lineupHeroInfo.backupEquipmentList?.get(2)?.picture, ivBeiXuan3, 0, com.brarofen.android.R.color.base_transparent)
            cvBeiXuan3?.setOnClickListener { clickEquipment(lineupHeroInfo.backupEquipmentList?.get(2)?.id ?: 0) }
            cvBeiXuan3?.visibility = View.VISIBLE
        } else {
            cvBeiXuan3?.visibility = View.GONE
        }
    }

    /**
     * 加载英雄信息
     */
    private fun loadHeroInfo(lineupHeroInfo: LineupHeroInfo) {
        // The portrait is loaded with the same crop and fallback arguments as the equipment icons.
        GlideTools.loadImageCenterCrop(context, lineupHeroInfo.picture, ivEquipmentHeroPic, 0, com.brarofen.android.R.color.base_transparent)
        rclEquipmentHeroBg?.setOnClickListener {}
        // Deferred with post so it runs after the background has been laid out; read earlier,
        // measuredWidth would still be 0 and the stars would get zero width. For example, a 200 px
        // background gives each star 50 px.
        rclEquipmentHeroBg?.post {
            // 每颗星占背景宽度的四分之一
            val width = (rclEquipmentHeroBg?.measuredWidth ?: 0) / 4F
            ivHeroStarOne?.updateLayoutParams { this.width = width.toInt() }
            ivHeroStarTwo?.updateLayoutParams { this.width = width.toInt() }
            ivHeroStarThree?.updateLayoutParams { this.width = width.toInt() }
            // The checks run from highest to lowest: starLevel 3 or more shows three stars, 2
            // shows two, 1 shows one, and 0 or less changes no visibility.
            if (lineupHeroInfo.starLevel > 2) {
                ivHeroStarOne?.visibility = View.VISIBLE
                ivHeroStarTwo?.visibility = View.VISIBLE
                ivHeroStarThree?.visibility = View.VISIBLE
            } else if (lineupHeroInfo.starLevel > 1) {
                ivHeroStarOne?.visibility = View.VISIBLE
                ivHeroStarTwo?.visibility = View.VISIBLE
            } else if (lineupHeroInfo.starLevel > 0) {
                ivHeroStarOne?.visibility = View.VISIBLE
            }
        }

        val heroTag = lineupHeroInfo.heroTitle
        if (!heroTag.isNullOrEmpty()) {
            // "C" is checked before "T", so a title that contains both gets the C tag and its
            // red-orange gradient.
            if (heroTag.contains("C")) {
                tvEquipmentHeroTag?.text = "C"
                tvEquipmentHeroTag?.delegate?.gradientStartColor = Color.parseColor("#FF5151")
                tvEquipmentHeroTag?.delegate?.gradientEndColor = Color.parseColor("#FF8F20")
            } else if (heroTag.contains("T")) {
                tvEquipmentHeroTag?.text = "T"
                tvEquipmentHeroTag?.delegate?.gradientStartColor = Color.parseColor("#5741FF")
                tvEquipmentHeroTag?.delegate?.gradientEndColor = Color.parseColor("#4A7AFF")
            }
            // The tag is made visible for any non-empty title. When the title is null or empty,
            // the visibility is left as it was.
            tvEquipmentHeroTag?.visibility = View.VISIBLE
        }
        tvEquipmentHeroName?.text = lineupHeroInfo.name

        // A fee from 1 to brokeColors.size picks the matching color. Any other value, such as 0 or
        // 6, falls back to the first color, so the index can never go out of bounds.
        rfEquipmentHeroPic?.delegate?.setStrokeColor(
            if (lineupHeroInfo.fee > 0 && lineupHeroInfo.fee <= brokeColors.size) {
                ColorUtils.parseColor(brokeColors[lineupHeroInfo.fee - 1])
            } else {
                ColorUtils.parseColor(brokeColors[0])
            }
        )
    }

    /**
     * Called by each visible equipment slot with that entry's id; the second and third slots pass
     * 0 when the entry is missing at tap time.
     */
    private fun clickEquipment(i: Int) {

    }

    /**
     * Runs from init right after initView, so all cached views are already available here.
     */
    private fun initListener() {

    }
}
