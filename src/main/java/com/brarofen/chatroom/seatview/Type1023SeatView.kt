/*
 * Renders a two-squad match room's seats, fills them from seat data, and drives a team countdown,
 * a bind/rebind control and a leave flow. initSeat maps the seat container views to position keys
 * in viewMap. It then fetches the match status and starts the countdown. setData places players by
 * those keys and records each occupant's uid in the seat view's tag. The match id in
 * mSaibaoMatchId comes from either the status call or updateWebRoomDetailsBean, and an empty value
 * hides the bind control and shows the ready image instead of the VS image.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.JoinInRoomBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SaibaoGameStatus
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.TeacherUpMikeBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.JoinInRoomUtils
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.smoba.SmobaManager
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.socket.chatroom.RoomSocketEvent

import org.greenrobot.eventbus.EventBus

/**
 * The layout must hold clSquadronLeft and clSquadronRight, whose RelativeLayout children become
 * the seats.
 */
class Type1023SeatView(context: Context) : BaseSeatView(context) {

    private lateinit var mLayoutInflate: LayoutInflater

    /**
     * mLimitTeam, mSaibaoMatchId and mHideQrcode are copied from the status response. All three
     * are reset to 0 or "" when the response has no data or the call fails.
     */
    internal var mLimitTeam = 0
    internal var mHideQrcode = 0
    internal var mSaibaoMatchId = ""

    /**
     * At most one timer is kept; updateCountDown cancels the old one before creating a new one.
     */
    private var countDownTimer: CountDownTimer? = null

    private lateinit var ivTeamLeave: View
    private lateinit var tvCountdown: TextView
    private lateinit var ivRoomSquadVs: ImageView
    private lateinit var ivRoomSquadReady: ImageView

    /**
     * Every lateinit view is assigned here, so this must run before initSeat or any other method
     * touches them.
     */
    override fun initView() {
        mLayoutInflate = LayoutInflater.from(getContext())
        mLayoutInflate.inflate(R.layout.layout_type_1023_seat, this)
        ivTeamLeave = findViewById(R.id.ivTeamLeave)
        tvCountdown = findViewById(R.id.tvCountdown)
        ivRoomSquadVs = findViewById(R.id.ivRoomSquadVs)
        ivRoomSquadReady = findViewById(R.id.ivRoomSquadReady)
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean == null || webRoomDetailsBean.data == null) {
            return
        }
        // The seat map is rebuilt before anything else so that setData finds populated keys.
        addSeatViewToMap()
        getSaibaoGameStatus(webRoomDetailsBean.data.cid)
        updateCountDown(webRoomDetailsBean.data.team_countdown)
        // The switch lives two levels up the hierarchy; if the parents differ, the safe casts give
        // null and the switch is simply never shown or wired.
        val ancestor = (parent.parent as? ViewGroup)
        val flTeamBindSwitch = ancestor?.findViewById<View?>(R.id.fl_team_bind_switch)
        flTeamBindSwitch?.visibility = View.VISIBLE
        flTeamBindSwitch?.setOnClickListener {
            showBindSwitchConfirm()
        }
        ivTeamLeave.setOnClickListener {
            leaveGame()
        }
    }

    /**
     * The second argument to getSaibaoGameStatus is always 1. With code 0, the fields are copied
     * from data, or reset when data is null. A non-zero code leaves the fields untouched and skips
     * the button refresh.
     */
    private fun getSaibaoGameStatus(mCid: Int) {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .getSaibaoGameStatus(mCid, 1)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<SaibaoGameStatus>>() {
                    override fun onNext(response: BaseResp<SaibaoGameStatus>) {
                        if (response.code == 0) {
                            if (response.data != null) {
                                mLimitTeam = response.data?.limit_team ?: 0
                                mSaibaoMatchId = response.data?.saibaoMatchId ?: ""
                                mHideQrcode = response.data?.hide_qrcode ?: 0
                                updateBindBtnStatus()
                            } else {
                                mLimitTeam = 0
                                mSaibaoMatchId = ""
                                mHideQrcode = 0
                                updateBindBtnStatus()
                            }
                        }
                        // The report is sent for every response, including non-zero codes, with
                        // whatever match id is currently held.
                        addReport("getSaibaoGameStatus", mSaibaoMatchId)
                    }

                    // On failure all status fields fall back to defaults, so the bind control is
                    // hidden and the ready image is shown.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mLimitTeam = 0
                        mSaibaoMatchId = ""
                        mHideQrcode = 0
                        updateBindBtnStatus()
                    }
                })
    }

    override fun onResume() {
        super.onResume()
        if (mWebRoomDetailsBean != null) {
            updateBindBtnStatus()
        }
    }

    /**
     * This looks up fl_team_bind, while initSeat shows fl_team_bind_switch; both are found two
     * parents up.
     */
    private fun updateBindBtnStatus(autoShow: Boolean = false) {
        val ancestor = (parent.parent as? ViewGroup)
        val teamBindSwitch = ancestor?.findViewById<View?>(R.id.fl_team_bind)
        if (TextUtils.isEmpty(mSaibaoMatchId)) {
            teamBindSwitch?.visibility = View.GONE
            ivRoomSquadReady.visibility = View.VISIBLE
            ivRoomSquadVs.visibility = View.GONE
        } else {
            teamBindSwitch?.visibility = View.VISIBLE
            ivRoomSquadReady.visibility = View.GONE
            ivRoomSquadVs.visibility = View.VISIBLE
        }
        // The server bind check runs only when the control is visible, that is, when a match id
        // exists. autoShow is passed on to BindBtnStatusCallback along with this view.
        if (teamBindSwitch?.visibility == View.VISIBLE) {
            SmobaManager.checkUserBindFromServer(BindBtnStatusCallback(teamBindSwitch, this, autoShow))
        }
    }

    /**
     * Confirming requests the server timestamp with type 4, and cancelling does nothing.
     */
    internal fun showBindSwitchConfirm() {
        val pop = BaseSureTextPop(context, object : BaseSureTextPop.BaseSureBack {
            override fun clickSure() {
                getServerTimestamp(4)
            }

            override fun clickNo() {
            }
        })
        pop.updataUi("温馨提示", "点击确定会先立即解绑，必须再次绑定才能匹配，确定要换绑吗？", "取消", "确定")
        pop.showPopupWindow()
    }

    /**
     * The type and this view go to ServerTimestampObserver, which handles the result.
     */
    internal fun getServerTimestamp(type: Int) {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .getTimestamp()
                .compose(RxUtil.io_main())
                .subscribe(ServerTimestampObserver(type, this))
    }

    /**
     * A null bean or null data leaves every seat as it was.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (seatData == null || seatData.data == null) {
            return
        }
        val dataBeans = seatData.data
        val map = hashMapOf<Int, MikePersonsBean.DataBean>()
        map.clear()
        var mySeat = -1
        dataBeans.forEach {
            map[it.position] = it
            if (it.uid == currUid) {
                // Both branches yield the same position, so mySeat is just the current user's own
                // position.
                mySeat = if (it.position == 2) {
                    it.position
                } else {
                    it.position
                }
            }
        }
        // When the user sits at 10 or above, the two sides swap so the user's squad is drawn on
        // the left. For example, position 12 becomes key 4 (left), and position 4 becomes key 12
        // (right).
        if (mySeat >= 10) {
            map.clear()
            dataBeans.forEach {
                if (it.position < 10) {
                    map[it.position + 8] = it
                } else {
                    map[it.position - 8] = it
                }
            }
        }
        // A seat whose key has no entry in the map is treated as empty.
        for (it in viewMap) {
            val value = it.value
            val userInfo = map[it.key]
            val tvName = value.findViewWithTag<TextView>("name")
            val avatarImageView = ViewUtil.findChildViewByType(value, AvatarImageView::class.java) as ImageView?
            val ivOtherDress = value.findViewById<SVGAImageView>(R.id.siv_item_image)
            val ivMiaoban = value.findViewById<SVGAImageView>(R.id.svga)

            if (userInfo != null) {
                // The tag keeps the uid so that clicks and the later vacated-seat branch can use
                // it.
                value.tag = userInfo.uid
                tvName?.text = userInfo.nickname
                tvName?.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                GlideTools.loadImageCenterCrop(context, userInfo.avatar, avatarImageView, 1,
                        R.drawable.anim_header_loading,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join)
                if (ivOtherDress != null) {
                    if (userInfo.avatarSvga.isNullOrEmpty()) {
                        ivOtherDress.visibility = View.GONE
                    } else {
                        ivOtherDress.visibility = View.VISIBLE
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.shareParser(),
                                ivOtherDress, userInfo.avatarSvga, userInfo.wheat_attr)
                    }
                }
                // User info is saved only for uids not yet present in usersJoinedMap.
                if (RoomUsersHelp.getInstance().usersJoinedMap[userInfo.uid.toString()] == null) {
                    RoomUtils.saveUsersInfo(userInfo.uid.toString())
                }
                if (userInfo.uid != currUid) {
                    // Only left-side keys (below 10) get muteAudioFromRoom with false. After the
                    // remap these are the current user's side, and right-side occupants get no
                    // call here.
                    if (it.key < 10) {
                        AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, userInfo.uid, false)
                    }
                }
            } else {
                // A leftover Int tag means the seat was occupied before and is now empty. The
                // pendant check and muteAudioFromRoom with true run for that old uid. The tag is
                // then cleared, so this runs once per vacated seat.
                if (value.tag != null && value.tag is Int) {
                    checkUserPendantData(value.tag as Int, 1)
                    AudioHelper.getInstance().muteAudioFromRoom("声网", currUid, value.tag as Int, true)
                }

                value.tag = null
                // The placeholder and the hidden dress and svga views are applied only when an
                // avatar view is found; otherwise those views keep their previous state.
                avatarImageView?.let {
                    GlideTools.loadImageCenterCrop(context, "", avatarImageView, 1,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join)
                    ivOtherDress?.visibility = View.GONE
                    ivMiaoban?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * teamCountdown is in seconds; for example, 90 gives a 90000 ms timer that ticks every 1000
     * ms. Each tick shows the remaining whole seconds through TimeUtil. Zero or a negative value
     * hides the label and cancels any running timer.
     */
    private fun updateCountDown(teamCountdown: Long) {
        if (teamCountdown > 0) {
            tvCountdown.visibility = View.VISIBLE
            if (countDownTimer != null) {
                cancelTimer()
            }
            countDownTimer = object : CountDownTimer(teamCountdown * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val s = "等待倒计时：${TimeUtil.getCountDownTime((millisUntilFinished / 1000).toInt())}"
                    tvCountdown.text = s
                }

                override fun onFinish() {
                    tvCountdown.text = "等待倒计时：00:00"
                }
            }
            countDownTimer?.start()
        } else {
            tvCountdown.visibility = View.GONE
            cancelTimer()
        }
    }

    /**
     * Only seats visible at call time get listeners. The tag is parsed as the uid, and the fourth
     * argument is true only for key 2. Parse failures are caught and printed.
     */
    private fun setGameTeamSeatViewClick() {
        for (it in viewMap) {
            val index = it.key
            val view = it.value
            if (view.visibility == View.VISIBLE) {
                view.setOnClickListener {
                    if (view.tag != null) {
                        try {
                            val seatClickBean = SeatClickBean(view, -1, view.tag.toString().toInt(),
                                    index == 2, false, false, false)
                            seatClickBean.setCanShwoT(false)
                            seatClickListener?.seatClick(seatClickBean)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Left children map to key i+3 and right children to key i+11, so left child 0 is key 3 and
     * right child 0 is key 11. Children that are not RelativeLayout are skipped but still take up
     * an index.
     */
    private fun addSeatViewToMap() {
        viewMap.clear()
        val leftLayout = findViewById<ViewGroup>(R.id.clSquadronLeft)
        var count = leftLayout.childCount
        for (i in 0 until count) {
            if (leftLayout.getChildAt(i) is RelativeLayout) {
                viewMap[i + 3] = leftLayout.getChildAt(i) as RelativeLayout
            }
        }
        val rightLayout = findViewById<ViewGroup>(R.id.clSquadronRight)
        count = rightLayout.childCount
        for (i in 0 until count) {
            if (rightLayout.getChildAt(i) is RelativeLayout) {
                viewMap[i + 11] = rightLayout.getChildAt(i) as RelativeLayout
            }
        }
    }

    /**
     * mHideQrcode is not refreshed here. A missing team_countdown becomes 0, which hides the
     * countdown.
     */
    override fun updateWebRoomDetailsBean(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.updateWebRoomDetailsBean(webRoomDetailsBean)
        mLimitTeam = webRoomDetailsBean?.data?.limit_team ?: 0
        mSaibaoMatchId = webRoomDetailsBean?.data?.saibaoMatchId ?: ""
        checkCloseSmobaPop()
        updateCountDown(webRoomDetailsBean?.data?.team_countdown ?: 0)
    }

    /**
     * The bind check is refreshed with autoShow true. When there is no match id, an EventBus event
     * carrying the message "dimissSmobaPop" is posted for subscribers to react to.
     */
    private fun checkCloseSmobaPop() {
        updateBindBtnStatus(true)
        if (TextUtils.isEmpty(mSaibaoMatchId)) {
            val baseEvenTagBean = BaseEvenTagBean()
            baseEvenTagBean.setMessageStr("dimissSmobaPop")
            EventBus.getDefault().post(baseEvenTagBean)
        }
        addReport("updateWebRoomDetailsBean", mSaibaoMatchId)
    }

    /**
     * Leaving always goes through the confirmation popup first.
     */
    override fun leaveGame() {
        showLeaveConfirmPop("您已进入比赛房间，手动离开则该局比赛作废")
    }

    private fun showLeaveConfirmPop(content: String) {
        val baseCommonSuretextPop = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack {
            // The confirm callback does nothing, and all leave steps run from clickNo.
            override fun clickSure() {
            }

            override fun clickNo() {
                // The order is fixed: report the leave to the server, post a setwheat message with
                // position -1 for the current user, then rejoin through clickJoinRoom with
                // entrance type 17. mWebRoomDetailsBean.data is read without a null check.
                reportLeave()
                /*下麦*/
                val teacherUpMikeBean = TeacherUpMikeBean(currUid, 0, cid,
                        -1)
                teacherUpMikeBean.setTypeid(typeid)
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean))
                /*退出房间*/
                val joinInRoomBean = JoinInRoomBean(mWebRoomDetailsBean.data.ptype,
                        mWebRoomDetailsBean.data.pchannel, 0, true)
                joinInRoomBean.setEntrance_type(17)
                JoinInRoomUtils.clickJoinRoom(getContext(), null, joinInRoomBean)
            }
        })
        baseCommonSuretextPop.updataUi("提示", content, "确认离开", "继续比赛")
        baseCommonSuretextPop.showPopupWindow()
    }

    /**
     * The response is ignored; only the request matters.
     */
    fun reportLeave() {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .kingGameRoomLeave(this@Type1023SeatView.cid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<ErrorMsgBean>() {
                    override fun onNext(response: ErrorMsgBean) {}
                })
    }

    /**
     * Nothing is sent unless ReportUtils allows reporting, and exceptions from building or sending
     * are printed, not thrown.
     */
    fun addReport(action: String, saibaoMatchId: String) {
        if (ReportUtils.isAppCanReport()) {
            try {
                val map = hashMapOf<String, String>()
                map["msg"] = action
                map["saibaoMatchId"] = saibaoMatchId
                ReportEvenUtils.reportEven(map)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * The timer is cancelled so that no tick writes to tvCountdown after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelTimer()
    }

    /**
     * Calling this with no timer is harmless, and nulling the field lets updateCountDown start a
     * fresh timer.
     */
    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
