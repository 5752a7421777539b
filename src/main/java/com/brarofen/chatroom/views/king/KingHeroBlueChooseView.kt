/*
 * Draws one blue-side slot of a hero-choose round from a KingHeroChooseInfo. setData picks one of
 * three display states: the current user's own slot, another user who is choosing, or the
 * idle/default slot. In each state it sets the frames, effect, center marker, hero picture, ready
 * mark and help-grab button. It then sets the help-grab prompt, which hides itself 3 seconds later
 * through a posted Runnable, and the pre-select text and cover. updateCountDownTime drives the
 * clock separately, and the own-idle and default states of setData hide the clock again, so a
 * countdown shown before such a call is cleared. helpChooseHero posts the cid, hero id and uid
 * stored by the last setData and toasts the outcome.
 */
package com.brarofen.chatroom.views.king

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KingHeroChooseInfo
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Description：帝王贤者蓝色方英雄选择View
 */
class KingHeroBlueChooseView : ConstraintLayout {
    /**
     * JvmOverloads yields the 1-, 2- and 3-argument constructors used by XML inflation, with -1
     * passed as defStyleAttr when none is given. The property initializers below run before this
     * body, so the views that initView assigns are not reset to null afterwards.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private var ivEffect: ImageView? = null//选人时的特效

    private var ivHero: ImageView? = null//英雄大图片

    private var ivHeroCover: ImageView? = null//预选中下为蓝色选人，上为红色的pick，需要盖图

    private var ivHelpChoose: ImageView? = null//求帮抢的入口图片

    private var ivSelectContent: ImageView? = null//未选中状态时
    private var ivSelectContent2: ImageView? = null//已选中状态时

    private var ivSelectFrame: ImageView? = null//选中状态时的框

    private var ivMineSelectFrame: ImageView? = null//我当前选中时的框

    private var ivSelectCenter: ImageView? = null//选中未选中显示状态

    private var ivSelectReady: ImageView? = null//已选好英雄时显示的准备标志

    private var ivClock: ImageView? = null//选中倒计时的时钟
    private var tvClockTime: TextView? = null//选中倒计时的时钟数字

    private var tvPreSelect: TextView? = null//预选中文字提示图片

    private var flHelpChooseContent: ViewGroup? = null//求帮抢提示顿文字

    private var tvHelpChooseContent: TextView? = null//求帮抢提示顿文字

    private var tvUserName: TextView? = null

    /**
     * Inflates the layout with this view as parent, then caches the children. Every field stays
     * nullable, so each later access is null-safe.
     */
    fun initView(context: Context) {
        ConstraintLayout.inflate(context, R.layout.layout_king_blue_hero_choose_view, this)
        ivEffect = findViewById(R.id.ivEffect)
        ivHero = findViewById(R.id.ivHero)
        ivHeroCover = findViewById(R.id.ivHeroCover)
        ivHelpChoose = findViewById(R.id.ivHelpChoose)
        ivSelectContent = findViewById(R.id.ivSelectContent)
        ivSelectContent2 = findViewById(R.id.ivSelectContent2)
        ivSelectFrame = findViewById(R.id.ivSelectFrame)
        ivMineSelectFrame = findViewById(R.id.ivMineSelectFrame)
        ivSelectCenter = findViewById(R.id.ivSelectCenter)
        ivSelectReady = findViewById(R.id.ivSelectReady)
        ivClock = findViewById(R.id.ivClock)
        tvClockTime = findViewById(R.id.tvClockTime)
        tvPreSelect = findViewById(R.id.tvPreSelect)
        flHelpChooseContent = findViewById(R.id.flHelpChooseContent)
        tvHelpChooseContent = findViewById(R.id.tvHelpChooseContent)
        tvUserName = findViewById(R.id.tvUserName)
        initListener()
    }

    /**
     * currUid and mCid are stored by setData. mCid is later sent by helpChooseHero, and itemInfo
     * is the last applied data that the getters and the request read.
     */
    private var currUid: Int = 0
    private var itemInfo: KingHeroChooseInfo? = null
    private var mCid = 0
    private var mineSelecting: Boolean? = false
    //mineSelecting 如果是自己是否处于选择状态下,要不要显示求帮抢标志
    fun setData(cid: Int, currUid: Int, itemInfo: KingHeroChooseInfo?, mineSelecting: Boolean = false) {
        // Skips the redraw only when old and new data are both non-null, their toString results
        // match, and mineSelecting is unchanged. A null item always redraws, so the slot resets. A
        // change of cid or currUid alone is neither applied nor stored.
        if (this.itemInfo != null && itemInfo != null && this.itemInfo.toString() == itemInfo.toString() && this.mineSelecting == mineSelecting) {
            return;
        }
        this.mCid = cid
        this.currUid = currUid
        this.itemInfo = itemInfo
        this.mineSelecting = mineSelecting
        // A missing item, user or nickname shows an empty name.
        tvUserName?.text = if (itemInfo != null && itemInfo.user_info?.nickname != null) itemInfo.user_info?.nickname else ""
        // Own slot applies only when the uid matches. If user_info is null the uid is null, the
        // comparison is false, and the item falls to the later branches.
        if (itemInfo != null && currUid == itemInfo.user_info?.uid) {//当前用户
            ivSelectFrame?.visibility = View.INVISIBLE//选中背景框隐藏
            ivMineSelectFrame?.visibility = View.VISIBLE//自己的选中背景框显示
            ivMineSelectFrame?.setImageResource(R.drawable.room_bg_king_hero_mine_choose_frame)

            ivSelectContent?.visibility = View.VISIBLE//未选中状态
            ivSelectContent2?.visibility = View.GONE//选中状态

            ivSelectReady?.visibility = View.GONE
            ivHelpChoose?.visibility = View.GONE//求帮抢

            ivSelectContent?.setImageResource(R.drawable.room_bg_king_hero_mine_choose_content)
            tvUserName?.setTextColor(Color.parseColor("#FFCF00"))
            // The flags are nullable Booleans, so "true ==" treats null as false.
            if (true == itemInfo.is_selecting) {//还在选择中,显示影子白光动画
                ivEffect?.visibility = View.VISIBLE
                ivEffect?.setImageResource(R.drawable.room_bg_king_hero_mine_choose_effect)
            } else {
                ivEffect?.visibility = View.GONE
                // The clock is hidden only when not selecting. While selecting it keeps whatever
                // updateCountDownTime last set.
                ivClock?.visibility = View.GONE
                tvClockTime?.visibility = View.GONE
            }
            //设置下放的五边形标志及英雄图片信息
            if (itemInfo.hero_info == null || itemInfo.hero_info?.id == 0) {
                ivSelectCenter?.visibility = View.VISIBLE
                ivSelectCenter?.setImageResource(R.drawable.room_bg_king_hero_mine_center_light)
                ivHero?.visibility = View.GONE
            } else {
                ivSelectCenter?.visibility = View.GONE
                ivHero?.visibility = View.VISIBLE
                GlideTools.loadImageCenterCrop(context, itemInfo.hero_info?.pic
                        ?: "", ivHero, 0, com.brarofen.android.R.color.base_transparent);
                // The ready mark needs all three flags to be explicitly false. A null flag keeps
                // the GONE set above.
                if (false == itemInfo.is_selecting && false == itemInfo.is_pre_select && false == itemInfo.is_request_grab) {
                    ivSelectReady?.visibility = View.VISIBLE
                }
            }
        } else if (itemInfo != null && true == itemInfo.is_selecting) {//帝王贤者其他方蓝色方选择状态下
            ivSelectFrame?.visibility = View.VISIBLE//选中背景框显示
            ivSelectCenter?.visibility = View.VISIBLE//下方选中或未选中显示
            ivEffect?.visibility = View.VISIBLE//人影特效显示

            ivMineSelectFrame?.visibility = View.GONE//自己的选中背景框隐藏
            ivSelectReady?.visibility = View.GONE

            ivEffect?.setImageResource(R.drawable.room_bg_king_hero_blue_choose_effect)
            ivSelectFrame?.setImageResource(R.drawable.room_bg_king_hero_blue_choose_frame)

            ivSelectContent?.visibility = View.INVISIBLE//未选中
            ivSelectContent2?.visibility = View.VISIBLE//选中状态

            ivSelectContent2?.setImageResource(R.drawable.room_bg_king_hero_blue_choose_content)

            if (itemInfo.hero_info == null || itemInfo.hero_info?.id == 0) {
                ivSelectCenter?.visibility = View.VISIBLE
                ivSelectCenter?.setImageResource(R.drawable.room_bg_king_hero_blue_center_light)
                ivHero?.visibility = View.GONE
            } else {
                ivSelectCenter?.visibility = View.GONE
                ivHero?.visibility = View.VISIBLE
                GlideTools.loadImageCenterCrop(context, itemInfo.hero_info?.pic
                        ?: "", ivHero, 0, com.brarofen.android.R.color.base_transparent);
            }
            tvUserName?.setTextColor(Color.parseColor("#b3ffffff"))
        } else {
            ivSelectFrame?.visibility = View.INVISIBLE//选中背景框隐藏
            ivEffect?.visibility = View.GONE//人影特效不显示
            //选中,未选中 本状态下总是为未选中显示
            ivSelectContent?.visibility = View.VISIBLE
            ivSelectContent2?.visibility = View.GONE
            //未选择的时候不显示准备对勾图标,自己的选中背景框隐藏
            ivMineSelectFrame?.visibility = View.GONE
            ivSelectReady?.visibility = View.GONE

            ivSelectContent?.setImageResource(R.drawable.room_bg_king_hero_blue_choose_frame_default)

            //本情况下是正常没有选中,去掉倒计时显示
            ivClock?.visibility = View.GONE
            tvClockTime?.visibility = View.GONE

            // The null-safe check also catches a null itemInfo, which smart-casts itemInfo to
            // non-null in the else branch.
            if (itemInfo?.hero_info == null || itemInfo.hero_info?.id == 0) {
                ivSelectCenter?.visibility = View.VISIBLE
                ivSelectCenter?.setImageResource(R.drawable.room_bg_king_hero_blue_center_default)
                ivHero?.visibility = View.GONE
            } else {
                ivSelectCenter?.visibility = View.GONE
                ivHero?.visibility = View.VISIBLE
                GlideTools.loadImageCenterCrop(context, itemInfo.hero_info?.pic
                        ?: "", ivHero, 0, com.brarofen.android.R.color.base_transparent);
                // The help-grab button appears only when the item requests a grab and the caller
                // passed mineSelecting true.
                if (true == itemInfo.is_request_grab) {//求帮抢状态
                    if (mineSelecting) {
                        ivHelpChoose?.visibility = View.VISIBLE
                    } else {
                        ivHelpChoose?.visibility = View.GONE
                    }
                } else {
                    ivHelpChoose?.visibility = View.GONE
                }
                // Both flags must be explicitly false. is_selecting is already false or null on
                // this path.
                if (false == itemInfo.is_pre_select && false == itemInfo.is_request_grab) {
                    ivSelectReady?.visibility = View.VISIBLE
                }
            }
            tvUserName?.setTextColor(Color.parseColor("#b3ffffff"))
        }
        // The prompt applies in every branch when a grab is requested and the item is not
        // selecting. The hero name is appended with its own colour by SpanUtils.
        if (true == itemInfo?.is_request_grab && false == itemInfo.is_selecting) {
            flHelpChooseContent?.visibility = View.VISIBLE
            SpanUtils.with(tvHelpChooseContent)
                    .append("求帮抢英雄")
                    .append(itemInfo.hero_info?.name ?: "")
                    .setForegroundColor(Color.parseColor("#00d2ff"))
                    .append(":)")
                    .create()
            // Cancelling the earlier hide first keeps at most one pending Runnable and restarts
            // the 3000 ms timer. For example, calls at t=0 s and t=2 s hide the prompt at t=5 s.
            removeFlHelpChooseContentShowRunnable()
            flHelpChooseContentShowRunnable = Runnable { flHelpChooseContent?.visibility = View.GONE }
            flHelpChooseContent?.postDelayed(flHelpChooseContentShowRunnable, 3000L)
        } else {
            removeFlHelpChooseContentShowRunnable()
            flHelpChooseContent?.visibility = View.GONE
        }
        //预选中显示状态修改，外部设置当前用户的预选中状态,即为当前预选中英雄block效果
        tvPreSelect?.visibility = if (itemInfo != null && true == itemInfo.is_pre_select && false == itemInfo.is_request_grab && false == itemInfo.is_selecting) View.VISIBLE else View.GONE
        //预选中状态时显示英雄盖图
        ivHeroCover?.visibility = if (itemInfo != null && true == itemInfo.is_pre_select) View.VISIBLE else View.GONE
    }

    /**
     * Returns the item from the last setData that was not skipped. It is null before the first
     * call or after null was set.
     */
    fun getCurrHeroInfoData(): KingHeroChooseInfo? {
        return itemInfo
    }

    fun isCurrSelecting(): Boolean {
        return itemInfo != null && true == itemInfo?.is_selecting
    }

    /**
     * True only while the help-grab button is visible, which only setData's default branch turns
     * on.
     */
    fun isShowHeloChooseView(): Boolean {
        return ivHelpChoose != null && ivHelpChoose?.visibility == View.VISIBLE
    }

    /**
     * Same condition as the ready mark in the default branch: a hero id above 0 and all three
     * flags explicitly false. Null flags give false.
     */
    fun isShowHeroStragregy(): Boolean {
        return itemInfo != null && false == itemInfo?.is_pre_select && false == itemInfo?.is_request_grab && false == itemInfo?.is_selecting && itemInfo?.hero_info != null && (itemInfo?.hero_info?.id ?: 0) > 0
    }

    /**
     * Zero or a negative time hides the clock. A positive value is shown as the plain number, e.g.
     * 7 shows "7".
     */
    fun updateCountDownTime(time: Int) {
        if (time > 0) {
            ivClock?.visibility = View.VISIBLE
            tvClockTime?.visibility = View.VISIBLE
            tvClockTime?.text = "$time"
        } else {
            ivClock?.visibility = View.GONE
            tvClockTime?.visibility = View.GONE
        }
    }

    /**
     * Drops the pending hide so it does not run after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeFlHelpChooseContentShowRunnable()
    }

    private var flHelpChooseContentShowRunnable: Runnable? = null
    /**
     * Inside run, this is the Runnable. It is removed from flHelpChooseContent, the same view it
     * was posted on, and the field is cleared.
     */
    fun removeFlHelpChooseContentShowRunnable() {
        flHelpChooseContentShowRunnable?.run {
            flHelpChooseContent?.removeCallbacks(this)
            flHelpChooseContentShowRunnable = null
        }
    }

    /**
     * A missing hero or user id is sent as 0. The request runs on the io scheduler and the result
     * is handled on the main thread.
     */
    open fun helpChooseHero(){
        CommonServiceFactory
                .getInstance()
                .createCommonService(ChatRoomService::class.java)
                .helpChooseHero(mCid,
                        itemInfo?.hero_info?.id ?: 0,
                        itemInfo?.user_info?.uid ?: 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                    override fun onNext(result: BaseResp<RespNoData>) {
                        super.onNext(result)
                        // If the context is not an Activity there is no finishing check, and the
                        // toast always shows.
                        context?.run {
                            var activity: Activity? = null
                            if (this is Activity) {
                                activity = this
                            }
                            if (activity != null && activity!!.isFinishing) {
                                return;
                            }
                            var successTxt: String = "帮抢成功"
                            // A non-zero code switches the fallback text to the failure message. A
                            // non-empty server message is shown instead of either fallback.
                            if (result.code != 0) {
                                successTxt = "帮抢英雄失败"
                            }
                            BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(result.message)) successTxt else result.message)
                        }
                    }

                    // Errors always toast the fixed failure text unless the Activity is finishing.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        context?.run {
                            var activity: Activity? = null
                            if (this is Activity) {
                                activity = this
                            }
                            if (activity?.isFinishing == true) {
                                return;
                            }
                            BaseToastUtils.getInstance().showToast("帮抢英雄失败")
                        }
                    }
                })
    }

    /**
     * Called at the end of initView and currently registers nothing.
     */
    fun initListener() {
    }
}
