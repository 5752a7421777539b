/*
 * A custom LinearLayout that shows up to three hero slots: one core hero and up to two backups,
 * plus a description text. The constructor inflates the layout and caches every child view in
 * nullable fields, and setStarData then fills them from a LineupSeasonStarInfo. Each slot loads a
 * hero picture and a second picture through GlideTools, and tints the hero frame's stroke
 * according to the hero's fee. Slot containers are set to VISIBLE or GONE on every call, so
 * calling the method again with different data gives the right layout.
 */
package com.brarofen.chatroom.views.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.flyco.roundview.RoundConstraintLayout
import com.flyco.roundview.RoundFrameLayout
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.lineup.HeroInfoDTO
import com.brarofen.chatroom.bean.lineup.LineupContactInfoDTO
import com.brarofen.chatroom.bean.lineup.LineupSeasonStarInfo

class LineupSeasonChosenOneLayout : LinearLayout {
    private var clFirstParent: RoundConstraintLayout? = null
    private var ivCoreHeroPic: ImageView? = null
    private var rfCoreHeroPic: RoundFrameLayout? = null
    private var ivCoreStar: ImageView? = null
    private var clBackupParent: RoundConstraintLayout? = null
    private var ivBackupOneHeroPic: ImageView? = null
    private var rfBackupOneHeroPic: RoundFrameLayout? = null
    private var ivBackupOneStar: ImageView? = null
    private var rclBackupTwoHeroBg: RoundConstraintLayout? = null
    private var ivBackupTwoArrow: ImageView? = null
    private var ivBackupTwoHeroPic: ImageView? = null
    private var rfBackupTwoHeroPic: RoundFrameLayout? = null
    private var ivBackupTwoStar: ImageView? = null
    private var flBackupTwoStar: FrameLayout? = null

    private var tvDesc: TextView? = null

    /**
     * Stroke colours are indexed by fee minus one, so fee 1 gives "#ACC0DD" and fee 5 gives
     * "#FFB937". A fee of 0, a negative fee or a fee above the list size falls back to index 0.
     * Adding an entry here widens the accepted fee range without any other change.
     */
    private val brokeColors = arrayListOf(
            "#ACC0DD",// 灰 "#ACC0DD"
            "#4DDE82",// 绿 "#4DDE82"
            "#2CCDE9",// 蓝 "#2CCDE9"
            "#FF7BD5",// 紫 "#FF7BD5"
            "#FFB937"// 黄 "#FFB937"
    )

    /**
     * This two-argument constructor is the only one, so the view can be built only where an
     * AttributeSet is available. Views are bound here, before any data call. Until then, the safe
     * calls on the fields do nothing.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView();
        initListener();
    }


    private fun initView() {
        // Passing this as the root attaches the inflated children directly to this layout, and the
        // returned view is this layout. The findViewById calls below therefore search this
        // layout's own children.
        val view: View = inflate(context, R.layout.room_layout_lineup_season_chosen_one, this);
        tvDesc = view.findViewById(R.id.tvDesc)
        clFirstParent = view.findViewById(R.id.clFirstParent)
        ivCoreHeroPic = view.findViewById(R.id.ivCoreHeroPic)
        rfCoreHeroPic = view.findViewById(R.id.rfCoreHeroPic)
        ivCoreStar = view.findViewById(R.id.ivCoreStar)
        clBackupParent = view.findViewById(R.id.clBackupParent)
        ivBackupOneHeroPic = view.findViewById(R.id.ivBackupOneHeroPic)
        rfBackupOneHeroPic = view.findViewById(R.id.rfBackupOneHeroPic)
        ivBackupOneStar = view.findViewById(R.id.ivBackupOneStar)
        rclBackupTwoHeroBg = view.findViewById(R.id.rclBackupTwoHeroBg)
        ivBackupTwoArrow = view.findViewById(R.id.ivBackupTwoArrow)
        ivBackupTwoHeroPic = view.findViewById(R.id.ivBackupTwoHeroPic)
        rfBackupTwoHeroPic = view.findViewById(R.id.rfBackupTwoHeroPic)
        ivBackupTwoStar = view.findViewById(R.id.ivBackupTwoStar)
        flBackupTwoStar = view.findViewById(R.id.flBackupTwoStar)
    }

    /**
     * Only the description and the hero slots are set. The two width arguments are not read in
     * this method.
     */
    fun setStarData(lineupHeroInfo: LineupSeasonStarInfo, heroWidth: Int, equipWidth: Int) {
        tvDesc?.text = lineupHeroInfo.chosenDesc;
        loadEquipmentInfo(lineupHeroInfo)
    }

    private fun loadEquipmentInfo(lineupHeroInfo: LineupSeasonStarInfo) {
        // The let block ends in an assignment, so it returns Unit and never null. The run branch
        // therefore runs only when chosenContactModuleDto itself is null, and then hides the whole
        // core slot.
        lineupHeroInfo.chosenContactModuleDto?.let {
            //加载主C数据
            val heroInfo: HeroInfoDTO = it.heroInfoDTO
            val lineupContactInfo: LineupContactInfoDTO? = it.lineupContactInfoDTO
            GlideTools.loadImageCenterCrop(context, heroInfo.picture, ivCoreHeroPic, 0, com.brarofen.android.R.color.base_transparent);
            // Example: fee 2 strokes the frame with "#4DDE82", and fee 7 falls back to "#ACC0DD".
            rfCoreHeroPic?.getDelegate()?.setStrokeColor(if (heroInfo.fee > 0 && heroInfo.fee <= brokeColors.size) ColorUtils.parseColor(
                    brokeColors[heroInfo.fee - 1]) else ColorUtils.parseColor(brokeColors[0]))
            // The second picture comes from the optional contact info. If that info is null, a
            // null picture is passed to the loader while the slot is still made visible.
            GlideTools.loadImageCenterCrop(context, lineupContactInfo?.picture, ivCoreStar, 0, com.brarofen.android.R.color.base_transparent);
            clFirstParent?.visibility = View.VISIBLE;
        } ?: run {
            clFirstParent?.visibility = View.GONE;
        }

        lineupHeroInfo.chosenBackupModuleDto?.let {
            // An empty backup list hides the first backup slot in the same way as a null list.
            if (it.isNotEmpty()) {
                //加载备C数据
                val heroInfo: HeroInfoDTO = it[0].heroInfoDTO
                val lineupContactInfo: LineupContactInfoDTO? = it[0].lineupContactInfoDTO
                GlideTools.loadImageCenterCrop(context, heroInfo.picture, ivBackupOneHeroPic, 0, com.brarofen.android.R.color.base_transparent);
                rfBackupOneHeroPic?.getDelegate()
                    ?.setStrokeColor(if (heroInfo.fee > 0 && heroInfo.fee <= brokeColors.size) ColorUtils.parseColor(
                        brokeColors[heroInfo.fee - 1]) else ColorUtils.parseColor(brokeColors[0]))
                GlideTools.loadImageCenterCrop(context, lineupContactInfo?.picture, ivBackupOneStar, 0, com.brarofen.android.R.color.base_transparent);
                clBackupParent?.visibility = View.VISIBLE;
            } else {
                clBackupParent?.visibility = View.GONE;
            }
        } ?: run {
            clBackupParent?.visibility = View.GONE;
        }

        // The third slot depends only on the list size. With one backup entry, the first backup
        // slot shows and this one is hidden. With zero entries, both are hidden. With three or
        // more entries, only indexes 0 and 1 are ever shown. The size check is what makes the !!
        // accesses below reach a valid index.
        if ((lineupHeroInfo.chosenBackupModuleDto?.size ?: 0) > 1) {
            //加载第三个卡位
            val heroInfo: HeroInfoDTO = lineupHeroInfo.chosenBackupModuleDto!![1].heroInfoDTO
            val lineupContactInfo: LineupContactInfoDTO? = lineupHeroInfo.chosenBackupModuleDto!![1].lineupContactInfoDTO
            GlideTools.loadImageCenterCrop(context, heroInfo.picture, ivBackupTwoHeroPic, 0, com.brarofen.android.R.color.base_transparent);
            rfBackupTwoHeroPic?.getDelegate()?.setStrokeColor(if (heroInfo.fee > 0 && heroInfo.fee <= brokeColors.size) ColorUtils.parseColor(
                    brokeColors[heroInfo.fee - 1]) else ColorUtils.parseColor(brokeColors[0]))
            GlideTools.loadImageCenterCrop(context, lineupContactInfo?.picture, ivBackupTwoStar, 0, com.brarofen.android.R.color.base_transparent);
            // This slot has no single parent container, so the background, the arrow and the star
            // frame are each switched together here and in the else branch.
            rclBackupTwoHeroBg?.visibility = View.VISIBLE;
            ivBackupTwoArrow?.visibility = View.VISIBLE;
            flBackupTwoStar?.visibility = View.VISIBLE;
        } else {
            rclBackupTwoHeroBg?.visibility = View.GONE;
            ivBackupTwoArrow?.visibility = View.GONE;
            flBackupTwoStar?.visibility = View.GONE;
        }
    }

    private fun initListener() {

    }

}
