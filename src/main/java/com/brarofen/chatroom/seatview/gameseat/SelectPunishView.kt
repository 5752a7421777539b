/*
 * Shows the punishment-selection stage of a seat game: the failed user and the ranked users fill
 * four seat slots, a countdown runs, and a button sends a gift through ChatRoomService. setData
 * stores the failed user's uid, recomputes the button state, starts the countdown on its first
 * call and redraws every slot. The click listener checks that stored uid before sending. Server
 * error codes open popups, and some popups resend the gift with the error code as a confirmation
 * code. When the countdown ends, the button is disabled and hostMsg2ServerGameEnd is called;
 * detaching cancels the shared timer.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.android.widget.pop.BaseCommonSureTextPop.BaseSureBack
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.inter.RechargeBackInter
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData
import com.brarofen.chatroom.seatview.gameseat.bean.UserInfo
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.TimeCountDownUtils
import com.brarofen.chatroom.utils.Urls
import com.brarofen.chatroom.utils.curUid
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SelectPunishView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseGameView(context, attrs) {

    private lateinit var tvCountdown: TextView
    private lateinit var btnSelectPunish: TextView
    private lateinit var text1: TextView
    /**
     * Uid of the failed user from the latest setData, or -1 when gameData.fail_user is null; the
     * click listener reads it.
     */
    private var uidPunishUid: Int = -1
    /**
     * Set on the first setData so the countdown, or the immediate game end, happens once per view
     * instance, even though setData runs again on every status update.
     */
    private var countdownFlag: Boolean = false
    var rechargeBackInter: RechargeBackInter? = null

    override fun getGameLayoutId(): Int {
        return R.layout.layout_type_40_select_punish
    }


    /**
     * Slot order matters: setData fills centerSeatViews by index, so rlHostPunished gets the
     * failed user and the next three get rank_list entries in order.
     */
    override fun initView() {
        val rlHostPunished = findViewById<RelativeLayout>(R.id.rlHostPunished)
        val rlHostOne = findViewById<RelativeLayout>(R.id.rlHostOne)
        val rlHostTwo = findViewById<RelativeLayout>(R.id.rlHostTwo)
        val rlHostThree = findViewById<RelativeLayout>(R.id.rlHostThree)
        text1 = findViewById<TextView>(R.id.text1)
        tvCountdown = findViewById<TextView>(R.id.tvCountdown)
        btnSelectPunish = findViewById<TextView>(R.id.btnSelectPunish)
        centerSeatViews.add(rlHostPunished)
        centerSeatViews.add(rlHostOne)
        centerSeatViews.add(rlHostTwo)
        centerSeatViews.add(rlHostThree)

        changeSelectPunishBtnState(PunishUIState.PunishEnable)

    }

    sealed class PunishUIState {
        object PunishEnable : PunishUIState()
        object PunishNoEnable: PunishUIState()
    }

    /**
     * PunishNoEnable also sets isEnabled to false, so later clicks are not delivered to the
     * listener in initListener.
     */
    private fun changeSelectPunishBtnState(punishUIState: PunishUIState) {
        when(punishUIState) {
            PunishUIState.PunishEnable ->{
                btnSelectPunish.setBackgroundResource(R.drawable.bg_room_game_opera)
                btnSelectPunish.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                text1.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
            }
            PunishUIState.PunishNoEnable -> {
                btnSelectPunish.setBackgroundResource(R.drawable.bg_room_game_noraml)
                btnSelectPunish.setTextColor(ResUtil.getColor(R.color.room_99ffffff))
                btnSelectPunish.isEnabled = false
                text1.setTextColor(ResUtil.getColor(R.color.room_99ffffff))
            }
        }
    }

    override fun initListener() {
        btnSelectPunish.setOnClickListener {
            // -1 is the value setData stores when the game data has no failed user.
            if (uidPunishUid == -1) {
                BaseToastUtils.getInstance().showToast("惩罚者位上没有人~")
                return@setOnClickListener
            }
            // A role of 0 is rejected with the same message as the failed user clicking for
            // themself.
            if (uidPunishUid == curUid || role == 0) {
                BaseToastUtils.getInstance().showToast("自己不能惩罚自己哦~")
                return@setOnClickListener
            }
            sendTruthGift()
        }
    }


    /**
     * The first attempt sends 0 as remindLimitConfirmCode; showSendGiftMaxLimitPop resends with
     * the error code it received. A roomCid of -1 returns without a request or a toast.
     */
    private fun sendTruthGift(remindLimitConfirmCode: Int = 0) {
        if (roomCid == -1) {
            return
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .sendTruthGift(roomCid, 1, remindLimitConfirmCode)
            .compose(RxUtil.io_main())
            .subscribe(object: CommonObserver<BaseResp<RespNoData>>(){

                override fun onNext(response: BaseResp<RespNoData>) {
                    super.onNext(response)
                    // Code 0 is treated as success and does nothing more. For any other code, -2
                    // calls the recharge callback, -1009 opens the limit popup, and -1010 and
                    // -1011 open the max-limit popup. The toast below is shown for every non-zero
                    // code, including those.
                    if (response.code != 0) {
                        if (response?.code == -2) {
                            rechargeBackInter?.clickRecharge(0f)
                        } else if (response.code == -1009) {
                            showSendGiftLimitPop(response.message)
                        } else if (response.code == -1010) {
                            showSendGiftMaxLimitPop(response.message, response.code)
                        } else if (response.code == -1011) {
                            showSendGiftMaxLimitPop(response.message, response.code)
                        }
                        BaseToastUtils.getInstance().showToast(response?.message ?: "礼物赠送失败")
                    }
                }

                // A failed request shows the generic send-failure toast instead of a server
                // message.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("礼物赠送失败")
                }

            })

    }
    /**
     * 数额限制弹窗
     */
    private fun showSendGiftLimitPop(errorMsg: String?) {

        // clickSure opens the consumption-check web page with the platform appended as a query
        // parameter. clickNo does not close the flow: it opens a second popup, and only that
        // popup's clickNo calls setGiftRemindSetting.
        val limitPop = BaseCommonSureTextPop(context, object : BaseSureBack{
            override fun clickSure() {
                ARouterUtil.navigationChatRoomService()
                    ?.startWebActivity(Urls.CONSUME_CHECK_URL + "&platform=" + PlatformUtil.getPlatform(), false)
            }

            override fun clickNo() {
                val pop = BaseCommonSureTextPop(context, object: BaseSureBack {
                    override fun clickSure() {
                        ARouterUtil.navigationChatRoomService()?.startWebActivity(Urls.CONSUME_CHECK_URL + "&platform=" + PlatformUtil.getPlatform(), false)
                    }

                    override fun clickNo() {
                        setGiftRemindSetting()
                    }
                })
                pop.updataUi("温馨提示", "是否放弃首次打赏限额设置","确定", "设置")
                pop.showPopupWindow()
            }

        })
        // An empty errorMsg falls back to a fixed prompt; otherwise the server message is shown as
        // is.
        limitPop.updataUi("温馨提示", if (TextUtils.isEmpty(errorMsg)) "用户首次打赏时需要设置限额" else errorMsg, "放弃", "设置")
        limitPop.showPopupWindow()
    }

    /**
     * Posts the literal "json" as the request argument, and the empty observer discards the
     * result.
     */
    fun setGiftRemindSetting() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .setGiftRemindSetting("json").subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {})
    }

    /**
     *  达到最大限额弹窗
     */
    private fun showSendGiftMaxLimitPop(errorMsg: String?, error: Int) {
        val giveLimitPop = BaseCommonSureTextPop(context, object : BaseSureBack{
            override fun clickSure() {
                // Resends with the error code as the confirmation code, e.g. a -1011 response
                // leads to sendTruthGift(-1011).
                sendTruthGift(error)// 确定赠送限额弹窗
            }

            override fun clickNo() {
            }
        })

        // The fallback text depends on the code: -1011 gets the daily-limit wording, and any other
        // code (here -1010) gets the single-payment wording.
        val msg = if (TextUtils.isEmpty(errorMsg)) if (-1011 == error) "今日消费已通过最大限额，确定是否继续打赏？" else "单笔消费已通过最大限额，确定是否继续打赏？" else errorMsg
        giveLimitPop.updataUi("温馨提示", msg, "取消", "确定")
        giveLimitPop.showPopupWindow()
    }

    /**
     * The slot list is index 0 = fail_user, which may be null, followed by every rank_list entry.
     */
    override fun setData(gameData: BaseGameStatusData) {
        super.setData(gameData)
        val list = arrayListOf<UserInfo?>()
        list.clear()
        val failUid = gameData.fail_user?.uid ?: -1
        uidPunishUid = failUid
        // The state is recomputed on every update, so a change of failed user or role shows up at
        // once; the failed user themself and role 0 always see the disabled state.
        if (uidPunishUid != curUid && role != 0) {
            changeSelectPunishBtnState(PunishUIState.PunishEnable)
        } else {
            changeSelectPunishBtnState(PunishUIState.PunishNoEnable)
        }
        list.add(gameData.fail_user)
        list.addAll(gameData.rank_list)
        if (!countdownFlag) {
            countdownFlag = true
            // A positive countdown shows the timer and ends the game when it finishes. Zero or a
            // negative value ends the game at once, and the button is disabled in both paths.
            if (gameData.countdown > 0) {
               tvCountdown.visibility = View.VISIBLE
               TimeCountDownUtils.getInstance().setTextViewAndRunTimer(tvCountdown, gameData.countdown, true) {

                 changeSelectPunishBtnState(PunishUIState.PunishNoEnable)
                 hostMsg2ServerGameEnd()
               }
            } else {
                hostMsg2ServerGameEnd()
                changeSelectPunishBtnState(PunishUIState.PunishNoEnable)
            }
        }




        // Slots past the end of the list get null from getOrNull and are drawn empty. For example,
        // with a non-null fail_user and one rank_list entry the list has size 2, so slots 2 and 3
        // are empty. A null fail_user also empties slot 0.
        centerSeatViews.forEachIndexed { index, view ->
            val viewGroup = view as ViewGroup
            val curData = list.getOrNull(index)
            val ivHead = viewGroup.findViewById<SVGAImageView>(R.id.siv_item_image)
            val image = viewGroup.findViewById<ImageView>(R.id.image)
            val tvName = viewGroup.findViewById<TextView>(R.id.tvNickName)
            val rlCur = viewGroup.findViewById<LinearLayout>(R.id.rlCurAuctionPrice)
            val tvNum = viewGroup.findViewById<TextView>(R.id.tvCurAuctionPrice)
            // Slot 0, the punished seat, uses a different placeholder image from the three rank
            // slots.
            val placeHolderResId = if (index == 0) {
                R.drawable.ic_wheat_placeholer
            } else {
                R.drawable.room_bg_blind_date_boss_seat
            }
            if (curData == null) {
                val imageTag = image.tag
                // The "urlEmpty" tag marks a slot that already shows its placeholder, so repeated
                // updates with no user there do not reload the image.
                if (imageTag == null || imageTag.toString().isNullOrEmpty() || !imageTag.toString().equals(
                        "urlEmpty"
                    )
                ) {
                    GlideTools.loadImageCenterCrop(
                        context,
                        "",
                        image,
                        1,
                        com.brarofen.chatroom.R.drawable.anim_header_loading,
                        placeHolderResId, placeHolderResId
                    )
                    image.tag = "urlEmpty"


                }
            } else {
                val imageTag = image.tag
                // The avatar is reloaded only when the tag differs from the new URL, which avoids
                // flicker on repeated status updates.
                if (imageTag == null || imageTag.toString() != curData.avatar) {
                    GlideTools.loadImageCenterCrop(
                        context,
                        curData.avatar,
                        image,
                        1,
                        com.brarofen.chatroom.R.drawable.anim_header_loading,
                        placeHolderResId, placeHolderResId
                    )
                }
                image.tag = curData.avatar
            }
            if (curData != null) {
                // These views are null-checked because findViewById returns null when a slot
                // layout lacks that id.
                if (ivHead != null) {
                    if (TextUtils.isEmpty(curData.heads)) {
                        ivHead.visibility = View.GONE
                    } else {
                        ivHead.visibility = View.VISIBLE
                        SvgnImageUtils.getInstance().loadSvgnNet(
                            SVGAParser.shareParser(),
                            ivHead,
                            curData.heads
                        )
                    }
                }
                if (rlCur != null) {
                    rlCur.visibility = View.VISIBLE
                }
                if (tvNum != null) {
                    // Shows the user's num value in the price field that is made visible above.
                    tvNum.text = curData.num.toString()
                }
                tvName.text = curData.nickname
            } else {
                // INVISIBLE keeps the row's space, so empty slots line up with filled ones.
                if (rlCur != null) {
                    rlCur.visibility = View.INVISIBLE
                }
                tvName.text = "虚位以待"
            }

        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The countdown runs on a shared TimeCountDownUtils instance, so it is cancelled here to
        // stop the callback from touching this detached view.
        TimeCountDownUtils.getInstance().cancelRelease()
    }

}
