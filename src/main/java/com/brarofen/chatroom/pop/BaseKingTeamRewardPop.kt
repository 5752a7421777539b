/*
 * A centred popup that scales in and offers a king-team reward draw. It shows an animated join
 * image, a countdown label and close targets. The host must call setData with the current reward
 * info: that enables the join image only at stage 2 and supplies the countdown title. The host
 * then calls updateCountdown on each tick, which rewrites the label and closes the popup when it
 * reaches zero at stage 2. Tapping the join image posts a tracking event and requests a draw for
 * the reward's cid. On success it opens BaseKingTeamRewardResultPop with the award list, and it
 * reports through a toast and an EventBus message when no draws remain.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KingTeamFloatRewardData
import com.brarofen.chatroom.bean.KingTeamFloatRewardResultData
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 王者战队弹窗 打开绑定手机弹窗
 */
class BaseKingTeamRewardPop(context: Context?) :
    BasePopupWindow(context) {
    private lateinit var tvTimer: TextView
    private var currentUid = 0
    /**
     * The flag is set while a draw request is in flight so that repeated taps send only one
     * request. Every exit path clears it: the bind-phone branch, onNext and onError.
     */
    private var isGetData = false
    private var rewardData: KingTeamFloatRewardData? = null
    private var countdown = 60
    private lateinit var ivRewardJoin: ImageView

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(com.brarofen.android.R.color.base_transparent)
        initView()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(200)).toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_layout_king_team_reward)
    }

    private fun initView() {
        currentUid =
            MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
        ivRewardJoin = findViewById(R.id.ivRewardJoin)
        // Tapping the content area closes the popup, the same as the close icon.
        findViewById<View?>(R.id.clPopContent)?.setOnClickListener { dismiss() }
        findViewById<View?>(R.id.ivPopClose)?.setOnClickListener { dismiss() }
        tvTimer = findViewById(R.id.tvTimer)
        GlideApp.with(ivRewardJoin.context).load(R.drawable.bg_gif_king_team_reward_pop)
            .into(ivRewardJoin)
        // The tracking event with tag 3 is posted on every tap, even when getPopReward returns
        // early because a request is pending or the phone must be bound first.
        ivRewardJoin.setOnClickListener {
            getPopReward()
            val kingTeamLog = BaseEvenTagBean()
            kingTeamLog.setMessageStr("kingTeamLogReport")
            kingTeamLog.setTag(3)
            EventBus.getDefault().post(kingTeamLog)
        }
    }

    /**
     * The join image is enabled only when data is present and its stage equals 2. Passing null
     * disables it. This method may be called at any time after construction, because the image is
     * assigned in init.
     */
    fun setData(rewardData: KingTeamFloatRewardData?) {
        this.rewardData = rewardData
        ivRewardJoin.isEnabled =
            rewardData != null && 2 == rewardData.stage
    }

    /**
     * The label is the reward's text, or "倒计时" when that text is null or empty, followed by ":",
     * the number and "S". For example, empty text and 5 give "倒计时:5S". Reaching 0 dismisses the
     * popup only at stage 2; at other stages it stays open showing 0S.
     */
    fun updateCountdown(countdown: Int) {
        this.countdown = countdown
        val title =
            if (TextUtils.isEmpty(rewardData?.text)) "倒计时" else rewardData?.text ?: ""
        tvTimer.text = title + ":" + countdown + "S"
        if (countdown == 0) {
            if (rewardData != null && 2 == rewardData!!.stage) {
                dismiss()
            }
        }
    }

    /**
     * 获取抽奖结果
     */
    private fun getPopReward() {
        if (isGetData) return
        isGetData = true
        // When the stored flag says a phone number must be bound, the bind-phone popup opens
        // instead of a draw. The in-flight flag is cleared first, so a later tap can try again.
        val needBindPhone =
            MmkvDataUtils.getInstance()
                .readBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE)
        if (needBindPhone) {
            isGetData = false
            //需要绑定手机号
            BaseBindPhonePop(context, BaseBindPhonePop.BindPhoneBack { })
                .showPopupWindow()
            return
        }
        val service = CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
        // Without reward data the request is sent with cid 0.
        service.drawRewardResult(rewardData?.cid ?: 0)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<KingTeamFloatRewardResultData?>>() {
                override fun onNext(kingTeamFloatRewardResultDataBaseResp: BaseResp<KingTeamFloatRewardResultData?>) {
                    // The flag is cleared before the response is checked, so failed responses also
                    // allow another tap.
                    isGetData = false
                    val data = kingTeamFloatRewardResultDataBaseResp.data
                    if (kingTeamFloatRewardResultDataBaseResp.code == 0 && data != null) {
                        val kingTeamRewardResultPop =
                            BaseKingTeamRewardResultPop(this@BaseKingTeamRewardPop.context)
                        kingTeamRewardResultPop.setData(data.award_list)
                        kingTeamRewardResultPop.showPopupWindow()

                        //奖池次数为0结束
                        if (data.remain_num <= 0) {
                            BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(kingTeamFloatRewardResultDataBaseResp.message)) "没有抽奖次数了" else kingTeamFloatRewardResultDataBaseResp.message)
                            val kingTeamLog = BaseEvenTagBean()
                            kingTeamLog.setMessageStr("hasNoRemainNum")
                            EventBus.getDefault().post(kingTeamLog)
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(kingTeamFloatRewardResultDataBaseResp.message)) "抽奖失败" else kingTeamFloatRewardResultDataBaseResp.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    isGetData = false
                    BaseToastUtils.getInstance().showToast("抽奖失败")
                }
            })
    }

    /**
     * When the context is a LifecycleOwner, dismissal removes this popup as an observer of that
     * lifecycle and then destroys it.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycle.removeObserver(this)
        }
        onDestroy()
    }
}
