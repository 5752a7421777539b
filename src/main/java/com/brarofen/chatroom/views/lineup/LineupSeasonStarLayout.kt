/*
 * Inflates a two-row lineup card and fills it from a LineupSeasonStarInfo: the first row shows one
 * core hero with its item icon, and the second row shows up to two backup heroes. Construction
 * inflates the layout and caches its child views. setStarData then sets the description text and
 * passes the data to loadEquipmentInfo. That method loads the images through GlideTools, colours
 * each hero frame's stroke by the hero's fee, and shows or hides each row or slot depending on
 * whether its data exists. Each branch sets visibility both ways, so the same view can be bound
 * again with different data.
 */
package com.brarofen.chatroom.views.lineup

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.flyco.roundview.RoundConstraintLayout
import com.flyco.roundview.RoundFrameLayout
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.lineup.LineupSeasonStarInfo

/**
 * @Description： 阵容弹窗 - 星宿阵容
 */
class LineupSeasonStarLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var tvDesc: TextView? = null

    private var clFirstParent: RoundConstraintLayout? = null // 阵容推荐第一排布局 parent
    private var ivCoreHeroPic: ImageView? = null // 阵容推荐第一排 主c 英雄头像
    /**
     * Round frame around the core hero picture; only its delegate's stroke colour is changed,
     * chosen from brokeColors by fee.
     */
    private var rfCoreHeroPic: RoundFrameLayout? = null
    private var ivCoreStar: ImageView? = null // 阵容推荐第一排 主c 装备图标


    private var clBackupParent: RoundConstraintLayout? = null // 阵容推荐第二排布局 parent
    private var ivBackupOneHeroPic: ImageView? = null // 阵容推荐第二排 副c1 英雄头像
    private var rfBackupOneHeroPic: RoundFrameLayout? = null
    private var ivBackupOneStar: ImageView? = null // 阵容推荐第二排 副c1 装备图标
    private var rclBackupTwoHeroBg: RoundConstraintLayout? = null // 阵容推荐第二排 副c2 parent
    private var ivBackupTwoArrow: ImageView? = null //  阵容推荐第二排 副c2 指引箭头
    private var ivBackupTwoHeroPic: ImageView? = null //  阵容推荐第二排 副c2 英雄头像
    private var rfBackupTwoHeroPic: RoundFrameLayout? = null
    private var flBackupTwoStar: FrameLayout? = null //  阵容推荐第二排 副c2 装备parent
    private var ivBackupTwoStar: ImageView? = null //  阵容推荐第二排 副c2 装备图标

    /**
     * Stroke colours indexed by fee minus one, so fees 1 to 5 map to entries 0 to 4; any other
     * fee, including null or 0, falls back to entry 0.
     */
    private val brokeColors = arrayListOf(
        "#ACC0DD",
        "#4DDE82",
        "#2CCDE9",
        "#FF7BD5",
        "#FFB937"
    )

    /**
     * initView must run first, because every field stays null until it has looked the views up.
     */
    init {
        initView()
        initListener()
    }

    private fun initView() {
        // Passing this as the root attaches the inflated layout to this LinearLayout, so the
        // lookups below find children of this view.
        val parent = inflate(context, R.layout.room_layout_lineup_season_star, this)
        tvDesc = parent.findViewById(R.id.tvDesc)
        // 阵容推荐第一排布局
        clFirstParent = parent.findViewById(R.id.clFirstParent)
        ivCoreHeroPic = parent.findViewById(R.id.ivCoreHeroPic)
        rfCoreHeroPic = parent.findViewById(R.id.rfCoreHeroPic)
        ivCoreStar = parent.findViewById(R.id.ivCoreStar)

        // 阵容推荐第二排布局
        clBackupParent = parent.findViewById(R.id.clBackupParent)
        ivBackupOneHeroPic = parent.findViewById(R.id.ivBackupOneHeroPic)
        rfBackupOneHeroPic = parent.findViewById(R.id.rfBackupOneHeroPic)
        ivBackupOneStar = parent.findViewById(R.id.ivBackupOneStar)
        rclBackupTwoHeroBg = parent.findViewById(R.id.rclBackupTwoHeroBg)
        ivBackupTwoArrow = parent.findViewById(R.id.ivBackupTwoArrow)
        ivBackupTwoHeroPic = parent.findViewById(R.id.ivBackupTwoHeroPic)
        rfBackupTwoHeroPic = parent.findViewById(R.id.rfBackupTwoHeroPic)
        flBackupTwoStar = parent.findViewById(R.id.flBackupTwoStar)
        ivBackupTwoStar = parent.findViewById(R.id.ivBackupTwoStar)

    }

    private fun initListener() {

    }

    /**
     * Sets the description and then binds the hero and item slots; every slot is recomputed on
     * each call, so no state from an earlier call remains.
     */
    fun setStarData(
        lineupHeroInfo: LineupSeasonStarInfo,
        heroWidth: Int,
        equipWidth: Int
    ) {
        tvDesc?.text = lineupHeroInfo.chosenDesc

        loadEquipmentInfo(lineupHeroInfo)
    }

    // 阵容推荐英雄 & 装备
    private fun loadEquipmentInfo(lineupHeroInfo: LineupSeasonStarInfo) {
        // 主c 英雄 & 装备
        if (lineupHeroInfo.chosenContactModuleDto != null) {
            val heroInfo = lineupHeroInfo.chosenContactModuleDto?.heroInfoDTO
            val equipment = lineupHeroInfo.chosenContactModuleDto?.lineupContactInfoDTO
            GlideTools.loadImageCenterCrop(
                context,
                heroInfo?.picture,
                ivCoreHeroPic,
                0,
                com.brarofen.android.R.color.base_transparent
            )
            // The fee is read with a fallback of 0 before the range check, so the forced unwrap
            // below runs only when fee is 1 to 5. For example, fee 3 gives brokeColors[2],
            // "#2CCDE9", while fee 6 or null gives "#ACC0DD".
            rfCoreHeroPic?.delegate?.strokeColor = if(heroInfo?.fee?:0 > 0 && heroInfo?.fee?:0 <= brokeColors.size) {
                ColorUtils.parseColor(brokeColors[heroInfo?.fee!! - 1])
            }else {
                ColorUtils.parseColor(brokeColors[0])
            }
            GlideTools.loadImageCenterCrop(
                context,
                equipment?.picture,
                ivCoreStar,
                0,
                com.brarofen.android.R.color.base_transparent
            )
            clFirstParent?.visibility = VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the missing core row takes no space in the card.
            clFirstParent?.visibility = GONE
        }

        // 副c 英雄 & 装备
        // 第一个副c 英雄 & 装备
        if (lineupHeroInfo.chosenBackupModuleDto?.isNotEmpty() == true) {
            // Only the first backup entry feeds this slot; it may hold a null hero or item, in
            // which case null picture URLs are passed to the loader.
            val heroInfo = lineupHeroInfo.chosenBackupModuleDto?.get(0)?.heroInfoDTO
            val equipment = lineupHeroInfo.chosenBackupModuleDto?.get(0)?.lineupContactInfoDTO
            GlideTools.loadImageCenterCrop(
                context,
                heroInfo?.picture,
                ivBackupOneHeroPic,
                0,
                com.brarofen.android.R.color.base_transparent
            )
            rfBackupOneHeroPic?.delegate?.strokeColor = if(heroInfo?.fee?:0 > 0 && heroInfo?.fee?:0 <= brokeColors.size) {
                ColorUtils.parseColor(brokeColors[heroInfo?.fee!! - 1])
            }else {
                ColorUtils.parseColor(brokeColors[0])
            }
            GlideTools.loadImageCenterCrop(
                context, equipment?.picture, ivBackupOneStar,
                0,
                com.brarofen.android.R.color.base_transparent
            )
            // The whole second row is shown once at least one backup exists, even when the second
            // backup slot inside it is hidden below.
            clBackupParent?.visibility = VISIBLE
        } else {
            clBackupParent?.visibility = GONE
        }
        // The fallback of 0 is applied before the comparison, so a null list counts as size 0. A
        // list of one entry shows the first backup only, and any entries after index 1 are never
        // displayed.
        if (lineupHeroInfo.chosenBackupModuleDto?.size ?: 0 > 1) {
            // 第二个副c 英雄 & 装备
            val heroInfo = lineupHeroInfo.chosenBackupModuleDto?.get(1)?.heroInfoDTO
            val equipment = lineupHeroInfo.chosenBackupModuleDto?.get(1)?.lineupContactInfoDTO
            GlideTools.loadImageCenterCrop(
                context,
                heroInfo?.picture,
                ivBackupTwoHeroPic,
                0,
                com.brarofen.android.R.color.base_transparent
            )
            rfBackupTwoHeroPic?.delegate?.strokeColor = if(heroInfo?.fee?:0 > 0 && heroInfo?.fee?:0 <= brokeColors.size) {
                ColorUtils.parseColor(brokeColors[heroInfo?.fee!! - 1])
            }else {
                ColorUtils.parseColor(brokeColors[0])
            }
            GlideTools.loadImageCenterCrop(
                context,
                equipment?.picture,
                ivBackupTwoStar,
                0,
                com.brarofen.android.R.color.base_transparent
            )

            // The second hero background, its guide arrow and its item frame are always shown or
            // hidden together.
            rclBackupTwoHeroBg?.visibility = VISIBLE
            ivBackupTwoArrow?.visibility = VISIBLE
            flBackupTwoStar?.visibility = VISIBLE
        } else {
            rclBackupTwoHeroBg?.visibility = GONE
            ivBackupTwoArrow?.visibility = GONE
            flBackupTwoStar?.visibility = GONE
        }
    }

}
