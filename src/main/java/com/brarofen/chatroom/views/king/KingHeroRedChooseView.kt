/*
 * Renders one red-side seat during a hero pick and switches its layered images between three
 * looks: picking now, hero locked in, and idle. The layout is inflated and its child views are
 * cached once, at construction. setData stores the latest KingHeroChooseInfo and redraws only when
 * the new data's text form differs from the stored one. updateCountDownTime drives the clock on
 * its own, outside that check. isCurrSelecting and getCurrHeroInfoData answer from the stored
 * info, not from what is on screen.
 */
package com.brarofen.chatroom.views.king

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KingHeroChooseInfo

class KingHeroRedChooseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var ivEffect: ImageView? = null

    private var ivHero: ImageView? = null

    private var ivSelectContent: ImageView? = null
    private var ivSelectFrame: ImageView? = null
    private var ivSelectCenter: ImageView? = null
    private var ivSelectReady: ImageView? = null

    private var ivMineSelectFrame: ImageView? = null
    private var tvUserName: TextView? = null

    private var ivClock: ImageView? = null
    private var tvClockTime: TextView? = null

    /**
     * Last data passed to setData; used by the skip check and by both getters.
     */
    private var itemInfo: KingHeroChooseInfo? = null
    private var currUid: Int = 0



    init {
        initView(context)
    }

    /**
     * Inflates with this view as parent, so the children attach directly; because init calls this,
     * the fields are set before any setData call.
     */
    fun initView(context: Context?) {
        val rootView =
            inflate(context, R.layout.layout_king_red_hero_choose_view, this)
        ivEffect = rootView.findViewById(R.id.ivEffect)
        ivHero = rootView.findViewById(R.id.ivHero)
        ivSelectContent = rootView.findViewById(R.id.ivSelectContent)
        ivSelectFrame = rootView.findViewById(R.id.ivSelectFrame)
        ivMineSelectFrame = rootView.findViewById(R.id.ivMineSelectFrame)
        ivSelectCenter = rootView.findViewById(R.id.ivSelectCenter)
        ivSelectReady = rootView.findViewById(R.id.ivSelectReady)

        tvUserName = rootView.findViewById(R.id.tvUserName)

        ivClock = rootView.findViewById(R.id.ivClock)
        tvClockTime = rootView.findViewById(R.id.tvClockTime)
        initListener()
    }

    fun initListener() {}

    fun setData(uid: Int, data: KingHeroChooseInfo?) {
        // Only refresh when the incoming data differs from what is shown
        if (itemInfo == null || data == null || itemInfo!!.toString() != data.toString()) {
            // A null on either side always passes the check, and equality is by toString text, so
            // two infos with identical text count as unchanged and skip the redraw.
            this.currUid = uid
            this.itemInfo = data
            tvUserName?.text = data?.user_info?.nickname ?: ""
            // Picking state: shows the effect, frame and center light, hides the ready markers and
            // clears the hero picture.
            if (data?.is_selecting == true) {
                ivEffect?.visibility = View.VISIBLE
                ivSelectFrame?.visibility = View.VISIBLE
                ivSelectCenter?.visibility = View.VISIBLE
                ivSelectContent?.visibility = View.VISIBLE
                ivMineSelectFrame?.visibility = View.GONE
                ivSelectReady?.visibility = View.GONE
                ivSelectFrame?.setImageResource(R.drawable.room_bg_king_hero_red_choose_frame)
                ivSelectContent?.setImageResource(R.drawable.room_bg_king_hero_red_choose_content)
                ivSelectCenter?.setImageResource(R.drawable.room_bg_king_hero_red_center_light)
                // Resource id 0 empties the ImageView, so a previously loaded hero is not shown
                // while picking.
                ivHero?.setImageResource(0)
                tvUserName?.setTextColor(Color.parseColor("#b3ff6969"))
            } else {
                ivSelectFrame?.visibility = View.INVISIBLE
                ivEffect?.visibility = View.INVISIBLE
                // Locked-in state needs a positive hero id and all three flags false; for example,
                // hero id 5 with every flag false shows the default frame and the ready mark and
                // loads the hero picture center-cropped.
                if ((data?.hero_info?.id ?: 0) > 0 && data != null && !data.is_selecting && !data.is_request_grab && !data.is_pre_select) {
                    ivSelectContent?.visibility = View.INVISIBLE
                    ivMineSelectFrame?.visibility = View.VISIBLE
                    ivSelectReady?.visibility = View.VISIBLE
                    ivMineSelectFrame?.setImageResource(R.drawable.room_bg_king_hero_red_choose_frame_default)
                    ivSelectCenter?.visibility = View.GONE
                    GlideTools.loadImageCenterCrop(
                        context,
                        data.hero_info?.pic ?: "",
                        ivHero,
                        0,
                        com.brarofen.android.R.color.base_transparent
                    )
                    if (data.is_pre_select || data.is_request_grab) {
                        ivSelectReady?.visibility = View.GONE
                    } else {
                        // A confirmed pick also hides the clock, overriding any visible countdown
                        // from updateCountDownTime.
                        ivSelectReady?.visibility = View.VISIBLE
                        ivClock?.visibility = View.GONE
                        tvClockTime?.visibility = View.GONE
                    }
                } else {
                    // Idle state, reached with no hero, with null data, or while a grab or
                    // pre-select is pending: default content and center images, with frame and
                    // ready hidden.
                    ivMineSelectFrame?.visibility = View.GONE
                    ivSelectReady?.visibility = View.GONE
                    ivSelectContent?.visibility = View.VISIBLE
                    ivSelectContent?.setImageResource(R.drawable.room_bg_king_hero_red_choose_content)
                    ivSelectCenter?.setImageResource(R.drawable.room_bg_king_hero_red_center_default)
                }
                tvUserName?.setTextColor(Color.parseColor("#b3ff6969"))
            }
        }
    }

    /**
     * False before any setData call and after setData with null data.
     */
    fun isCurrSelecting(): Boolean {
        return itemInfo?.is_selecting == true
    }

    fun  getCurrHeroInfoData(): KingHeroChooseInfo? {
        return itemInfo
    }

    /**
     * Positive values show the clock with the number, for example 3 shows "3"; zero or negative
     * hides both views.
     */
    fun updateCountDownTime(countDown: Int) {
        if (countDown > 0) {
            ivClock?.visibility = View.VISIBLE
            tvClockTime?.visibility = View.VISIBLE
            tvClockTime?.text = countDown.toString()
        } else {
            ivClock?.visibility = View.GONE
            tvClockTime?.visibility = View.GONE
        }
    }
}
