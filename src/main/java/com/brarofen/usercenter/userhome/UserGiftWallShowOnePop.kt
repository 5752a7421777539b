/*
 * Shows a centered popup with the details of one gift-wall gift: grade-specific artwork, value and
 * light-up text, power intro, an animated or static picture, and optional replay and link buttons.
 * Construction does all the work. The init block sets popup behavior, initView fills the lazily
 * found views once from the GiftWallSingleData, and initListener wires the clicks. The view fields
 * resolve on first use, so they rely on the layout from onCreateContentView being in place by
 * then. Clicks go out through the chat room service obtained from ARouterUtil, and the popup
 * enters with a scale animation.
 */
package com.brarofen.usercenter.userhome

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.flyco.roundview.RoundRelativeLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.GiftWallSingleData
import com.brarofen.usercenter.util.SvgnImageUtils
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 礼物墙单个礼物详情弹窗
 */
class UserGiftWallShowOnePop(
    mFragment: Fragment,
    private var uid: Int,
    private var mGiftWallSingleData: GiftWallSingleData
) : BasePopupWindow(mFragment) {

    /**
     * Read once when the popup is built and compared with uid to decide whether uid is the current
     * user. With no stored value it is 0, so the replay check below then only matches a uid of 0.
     */
    private var currUid: Int = MmkvDataUtils.getInstance()
        .readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)

    /**
     * Each view field is looked up on first access, which happens inside initView or initListener
     * during construction. A click on flRootView closes the popup.
     */
    private val flRootView: View by lazy {
        findViewById<View>(R.id.flRootView)
    }
    private val ivGiftBigCover: ImageView by lazy {
        findViewById<ImageView>(R.id.ivGiftBigCover)
    }
    private val ivTitle: TextView by lazy {
        findViewById<TextView>(R.id.ivTitle)
    }
    private val ivGiftCover: ImageView by lazy {
        findViewById<ImageView>(R.id.ivGiftCover)
    }
    private val ivGiftGrade: ImageView by lazy {
        findViewById<ImageView>(R.id.ivGiftGrade)
    }
    private val ivGiftPic: SVGAImageView by lazy {
        findViewById<SVGAImageView>(R.id.ivGiftPic)
    }
    private val ivGiftPlay: ImageView by lazy {
        findViewById<ImageView>(R.id.ivGiftPlay)
    }
    private val tvGiftDesc: TextView by lazy {
        findViewById<TextView>(R.id.tvGiftDesc)
    }
    private val rlGiftDesc: RoundRelativeLayout by lazy {
        findViewById<RoundRelativeLayout>(R.id.rlGiftDesc)
    }
    private val tvGiftPowerDesc: TextView by lazy {
        findViewById<TextView>(R.id.tvGiftPowerDesc)
    }

    /**
     * Handed to the chat room service's replay call together with the gift's gift_user_id.
     */
    private val llGiftView: RelativeLayout by lazy {
        findViewById<RelativeLayout>(R.id.llGiftView)
    }

    private val ivGiftBtn: ImageView by lazy {
        findViewById<ImageView>(R.id.ivGiftBtn)
    }

    // 需在所有视图属性声明之后执行，否则懒加载委托尚未初始化
    init {
        // Centered over a dimmed background; tapping outside or pressing back closes it.
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.uc_color_a6000000)
        setOutSideDismiss(true)
        setBackPressEnable(true)
        initView()
        initListener()
    }

    private fun initView() {

        ivTitle.text = mGiftWallSingleData.title
        // Replay is offered only for the current user's own data. For example, uid 1001 with a
        // stored current uid of 1001 and is_rebroadcast 1 shows the button; is_rebroadcast 0 or
        // another uid hides it with GONE, so it takes no space.
        if (mGiftWallSingleData.is_rebroadcast == 1 && uid == currUid) {
            ivGiftPlay.visibility = View.VISIBLE
        } else {
            ivGiftPlay.visibility = View.GONE
        }
        // Grades 1 to 5 each swap four images and the description panel's background color. Any
        // other grade matches no branch, so those views keep whatever the layout defines.
        when (mGiftWallSingleData.gift_grade) {
            1 -> {
                ivGiftBigCover.setImageResource(R.drawable.uc_gift_show_big_cover_first_bg)
                ivTitle.setBackgroundResource(R.drawable.uc_gift_show_first_title_bg)
                ivGiftGrade.setImageResource(R.drawable.uc_gift_show_first_tag)
                ivGiftCover.setImageResource(R.drawable.uc_gift_show_cover_first_bg)

                rlGiftDesc.delegate.backgroundColor =
                    ResUtil.getColor(R.color.uc_color_b321938f)
            }
            2 -> {
                ivGiftBigCover.setImageResource(R.drawable.uc_gift_show_big_cover_second_bg)
                ivTitle.setBackgroundResource(R.drawable.uc_gift_show_second_title_bg)
                ivGiftGrade.setImageResource(R.drawable.uc_gift_show_second_tag)
                ivGiftCover.setImageResource(R.drawable.uc_gift_show_cover_second_bg)
                rlGiftDesc.delegate.backgroundColor =
                    ResUtil.getColor(R.color.uc_color_664f59ba)

            }
            3 -> {
                ivGiftBigCover.setImageResource(R.drawable.uc_gift_show_big_cover_third_bg)
                ivTitle.setBackgroundResource(R.drawable.uc_gift_show_thrid_title_bg)
                ivGiftGrade.setImageResource(R.drawable.uc_gift_show_third_tag)
                ivGiftCover.setImageResource(R.drawable.uc_gift_show_cover_third_bg)
                rlGiftDesc.delegate.backgroundColor =
                    ResUtil.getColor(R.color.uc_color_bc53f8)
            }
            4 -> {
                ivGiftBigCover.setImageResource(R.drawable.uc_gift_show_big_cover_fourth_bg)
                ivTitle.setBackgroundResource(R.drawable.uc_gift_show_fourth_title_bg)
                ivGiftGrade.setImageResource(R.drawable.uc_gift_show_fourth_tag)
                ivGiftCover.setImageResource(R.drawable.uc_gift_show_cover_fourth_bg)
                rlGiftDesc.delegate.backgroundColor =
                    ResUtil.getColor(R.color.uc_color_cce68b15)
            }
            5->{
                ivGiftBigCover.setImageResource(R.drawable.uc_gift_show_big_cover_fifth_bg)
                ivTitle.setBackgroundResource(R.drawable.uc_gift_show_fifth_title_bg)
                ivGiftGrade.setImageResource(R.drawable.uc_gift_show_fifth_tag)
                ivGiftCover.setImageResource(R.drawable.uc_gift_show_cover_fifth_bg)
                rlGiftDesc.delegate.backgroundColor =
                    ResUtil.getColor(R.color.uc_color_de547b)
            }
        }
        // Falls back to the placeholder unless last_user exists, has a uid above 0 and has a
        // non-empty nickname. A last_user with uid 0 shows the placeholder even if it has a name.
        val nickName =
            if (mGiftWallSingleData.last_user != null && mGiftWallSingleData.last_user.uid > 0 && !TextUtils.isEmpty(
                    mGiftWallSingleData.last_user.nickname
                )
            ) {
                mGiftWallSingleData.last_user.nickname
            } else {
                "无"
            }
        // Builds the multi-line description bound to tvGiftDesc: the value with its unit appended
        // directly after the number, then the light count, an optional awakening line, and finally
        // the latest lighter.
        val span = SpanUtils.with(tvGiftDesc)
            .append("礼物价值：")
            .append(mGiftWallSingleData.diamond.toString())
            .append(mGiftWallSingleData.unit)
            .appendLine()
            .append("点亮次数：")
            .append(mGiftWallSingleData.num.toString())
            .appendLine()
        // The awakening line is added only when awakening_desc is non-empty, so the text has three
        // or four lines.
        if (!TextUtils.isEmpty(mGiftWallSingleData.awakening_desc)) {
            span.append("觉醒礼物：")
                .append(mGiftWallSingleData.awakening_desc)
                .appendLine()
        }
        // create() finishes the builder started with with(tvGiftDesc); its return value is not
        // stored.
        span.append("最新点亮：")
            .append(nickName)
            .create()
        tvGiftPowerDesc.text = mGiftWallSingleData.intro
        // The link button is hidden when button_pic is empty, which also leaves its click handler
        // unreachable.
        if (TextUtils.isEmpty(mGiftWallSingleData.button_pic)) {
            ivGiftBtn.visibility = View.GONE
        } else {
            ivGiftBtn.visibility = View.VISIBLE
            GlideTools.loadImageCenterCrop(
                context,
                mGiftWallSingleData.button_pic,
                ivGiftBtn,
                0,
                com.brarofen.android.R.color.base_transparent
            )

        }
        // Only names ending in exactly ".svga" or ".SVGA" go to the SVGA loader with the shared
        // parser. An empty pic or any other ending, including mixed case such as ".Svga", is
        // loaded as a normal image with Glide into the same view.
        if (!TextUtils.isEmpty(mGiftWallSingleData.pic) && (
                    mGiftWallSingleData.pic.endsWith(".svga") || mGiftWallSingleData.pic.endsWith(
                        ".SVGA"
                    )
                )) {
            SvgnImageUtils.getInstance()
                .loadSvgnNet(SVGAParser.shareParser(), ivGiftPic, mGiftWallSingleData.pic)
        } else {
            GlideTools.loadImageCenterFitCenter(
                context,
                mGiftWallSingleData.pic,
                ivGiftPic,
                0,
                com.brarofen.android.R.color.base_transparent
            )
        }
    }

    private fun initListener() {

        // Clicking the root area closes the popup; clicks outside the popup are handled separately
        // by setOutSideDismiss.
        flRootView.setOnClickListener {
            dismiss()

        }
        ivGiftPlay.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // If the service cannot be resolved, the click does nothing. The cast requires the
                // popup's context to be an AppCompatActivity; any other context throws
                // ClassCastException.
                val service = ARouterUtil.navigationChatRoomService()
                if (service != null) {
                    service.clickReplayBtn(
                        context as AppCompatActivity,
                        llGiftView,
                        mGiftWallSingleData.gift_user_id
                    )
                }
            }


        })

        ivGiftBtn.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Closes the popup before asking the service to open jump_page_url, so the popup
                // is dismissed even when the service is null.
                dismiss()
                val service = ARouterUtil.navigationChatRoomService()
                if (service != null) {
                    service.startWebActivity(mGiftWallSingleData.jump_page_url, false)
                }
            }


        })

    }

    override fun onCreateShowAnimation(): Animation {

        // Scales from 10% to full size around the center over a duration of 200; no dismiss
        // animation is defined here.
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(200))
            .toShow()
    }


    override fun onCreateContentView(): View {
        // Supplies the layout whose views the lazy fields look up.
        return createPopupById(R.layout.uc_gift_wall_show_one_pop)
    }


}
