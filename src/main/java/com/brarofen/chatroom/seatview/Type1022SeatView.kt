/*
 * A match-room seat view that registers its seat slots, tracks the team stage and runs a countdown
 * label for it. initSeat takes the stage and remaining seconds from the room details, and
 * showBindPop later updates them from pushed TypeId33Type139Data. A change of stage plays a
 * full-screen SVGA animation over a backdrop view. startTimer then restarts the countdown, and the
 * text and colour shown depend on mTeamStage at each tick. The leave button opens a confirm popup
 * whose clickNo callback posts a seat message and rejoins the parent channel; onDestroyView stops
 * the timer.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.JoinInRoomBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.TeacherUpMikeBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type139Data
import com.brarofen.chatroom.utils.JoinInRoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.socket.chatroom.RoomSocketEvent
import org.greenrobot.eventbus.EventBus

/**
 * @description:比赛房
 */
class Type1022SeatView:BaseSeatView {
    private var tvCountdown: TextView? = null
    private var ivTeamLeave:ImageView? = null
    private var countDownTimer: CountDownTimer? = null
    private var gameStart50Timer: Long = 0
    private var svgaMatch: SVGAImageView? = null
    private var viewBgSvga:View? = null
    private var tvSvgaCutDown: TextView? = null
    /**
     * Makes sure the last-ten-seconds animation plays only once per timer run; startTimer clears
     * it whenever a timer starts or stops showing the overlay.
     */
    private var hasPlayCutdownSvga = false

    /**
     * Stays -1 until initSeat runs, so it counts as below every stage threshold used here (3 and
     * 4).
     */
    private var mTeamStage = -1

    constructor(context: Context):super(context)

    override fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_type_1022_seat, this)
        tvCountdown = findViewById(R.id.tvCountdown)
        ivTeamLeave = findViewById(R.id.ivTeamLeave)
        svgaMatch = findViewById(R.id.svgaMatch)
        viewBgSvga = findViewById(R.id.viewBgSvga)
        tvSvgaCutDown = findViewById(R.id.tvSvgaCutDown)
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        webRoomDetailsBean?.let {
            if (it.data != null){
                gameStart50Timer = it.data!!.team_countdown_time
                mTeamStage = it.data!!.team_stage
                // team_countdown is in seconds; zero or a negative value starts no timer here.
                if (it.data!!.team_countdown > 0) {
                    startTimer(it.data!!.team_countdown)
                }

                var posIndex = 0
                val clSeatParent = findViewById<ViewGroup>(R.id.clSeatParent)
                clSeatParent.run {
                    for (i in 0 until childCount) {
                        val childAt = getChildAt(i)
                        if (childAt is RelativeLayout) {
                            // Seat keys start at 3 and follow the order of RelativeLayout
                            // children, so the first becomes 3 and the second 4; children of other
                            // types are skipped and do not advance the counter.
                            val index = posIndex + 3
                            viewMap[index] = childAt
                            posIndex++
                        }
                    }
                }

                for (mutableEntry in viewMap) {
                    val view = mutableEntry.value
                    // Only seats visible at this moment get a click listener. The seat number is
                    // read from the view's tag and is -1 when there is no tag.
                    if (view.visibility == VISIBLE) {
                        view.setOnClickListener {
                            val seatClickBean = SeatClickBean(
                                view, -1, view?.tag?.toString()?.toInt() ?: -1,
                                false, false, false,false
                            )
                            seatClickListener?.seatClick(seatClickBean)
                        }
                    }
                }

                initListener()

                val lastReadTime: String? = MmkvDataUtils.getInstance().readString("Jcc22JoinTime")
                val beijingNowTime: String = TimeUtil.getBeijingNowTime("yyyyMMdd")
                // Compares the stored yyyyMMdd string with today's Beijing date, so the toast
                // appears on the first entry of each calendar day on this device, including when
                // nothing has been stored yet.
                if (TextUtils.isEmpty(lastReadTime) || lastReadTime != beijingNowTime) {
                    BaseToastUtils.getInstance().showToast("您已进入今日比赛房间，请抓紧时间添加游戏好友准备开始比赛")
                    MmkvDataUtils.getInstance().writeString("Jcc22JoinTime", beijingNowTime)
                }
            }
        }
    }

    private fun initListener() {
        ivTeamLeave?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                leaveGame()
            }
        })

    }

        /**
     * 离开比赛
     */
    override fun leaveGame() {
        // Any stage below 4, including the initial -1, gets the forfeit warning; stage 4 and above
        // get the finished-match wording.
        if (mTeamStage < 4){
            showLeaveConfirmPop("您已进入比赛车队，对战选手已确定，手动离开后将视为今日弃权")
        }else{
            showLeaveConfirmPop("请确认是否已经完成比赛对局，离开后将不能再回到比赛车队内")
        }
    }

    private fun showLeaveConfirmPop(content: String) {
        val basePop = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack {
            override fun clickNo() {
                // Leaving is done in clickNo: it builds a TeacherUpMikeBean with the current uid
                // and cid, tags it with typeid and posts it as "setwheat" through EventBus. It
                // then joins the room given by the parent ptype/pchannel. clickSure does nothing.
                val teacher = TeacherUpMikeBean(
                    currUid,
                    0, cid, -1
                )
                teacher.typeid = typeid
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacher))
                JoinInRoomUtils.clickJoinRoom(context,null,JoinInRoomBean(mWebRoomDetailsBean.data.ptype, mWebRoomDetailsBean.data.pchannel, 0, true))
            }

            override fun clickSure() {
            }
        })
        basePop.updataUi("提示", content, "确认离开", "继续比赛")
        basePop.showPopupWindow()
    }

    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        seatData?.let {
            if (it.data != null){

                val speakers = it.data!!
                // Keyed by seat position, so if two speakers share a position the later one wins.
                val speakers_temp = HashMap<Int, MikePersonsBean.DataBean>()
                speakers_temp.clear()
                for (speaker in speakers) {
                    speakers_temp[speaker.position] = speaker
                }
                // Seats with no matching speaker receive null, which lets each item clear itself.
                // Every viewMap value must be a BaseSeatItemView or the cast fails.
                for (mutableEntry in viewMap) {
                    (mutableEntry.value as BaseSeatItemView).setData(speakers_temp[mutableEntry.key],SVGAParser.shareParser())
                }
            }
        }

    }

    override fun showBindPop(typeId33Type139Data: TypeId33Type139Data?) {
        typeId33Type139Data?.let {
            // The animation and toast fire only on an actual change of stage. The timer below
            // restarts on every push, so each push resets the countdown to the latest
            // team_countdown.
            if (mTeamStage != it.team_stage){
                mTeamStage = it.team_stage
                when(it.team_stage){
                    3 -> {
                        //组队状态
                        playSvga(1)
                        gameStart50Timer = 0
                    }
                    4 -> {
                        //准备开局
                        playSvga(2)
                        gameStart50Timer = it.team_countdown_time
                        BaseToastUtils.getInstance().showToast("赛前准备阶段已结束，请抓紧开始比赛")
                    }
                    else -> gameStart50Timer = 0
                }
            }
            startTimer(it.team_countdown)
        }
    }

    /**
     * Any running timer is cancelled first, so at most one CountDownTimer updates the labels.
     */
    private fun startTimer(countDown: Long) {
        if (countDownTimer != null) {
            cancelTimer()
        }
        if (countDown > 0) {
            hasPlayCutdownSvga = false
            // Converts seconds to milliseconds with one-second ticks; for example, 150 runs for
            // 150000 ms.
            countDownTimer = object : CountDownTimer(countDown * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 119999 ms shows as 119.
                    val second = millisUntilFinished / 1000
                    val countDownTime = TimeUtil.getCountDownTime(second.toInt())
                    tvCountdown?.text = if (mTeamStage < 3) "匹配倒计时：" + countDownTime else "准备倒计时：$countDownTime"
                    if (mTeamStage == 3){
                        Log.i("Type1022","millisUntilFinished:$second")
                        // Matches exactly 120, so the two-minute toast fires only when a tick
                        // falls within that second.
                        if (second == 120L){
                            BaseToastUtils.getInstance().showToast("距离比赛开始还剩两分钟，请及时添加车队内好友，进入游戏内比赛房间。倒计时结束，尚未进入比赛对局者，将视为弃权。")
                        }
                        // During the last 10000 ms of stage 3, the overlay animation starts once
                        // and its label mirrors the countdown.
                        if (millisUntilFinished <= 10000){
                            if (!hasPlayCutdownSvga){
                                playSvga(3)
                                hasPlayCutdownSvga = true
                            }

                            tvSvgaCutDown?.text = "准备倒计时：$countDownTime"
                        }
                    }else{
                        tvSvgaCutDown?.text = ""
                    }
                }

                // The finished label keeps the stage-based prefix and resets to the default
                // colour, even in stage 3.
                override fun onFinish() {
                    tvCountdown?.text = if (mTeamStage < 3) "匹配倒计时：00:00" else "准备倒计时：00:00"
                    tvCountdown?.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
                }
            }
            countDownTimer?.start()
        } else {
            tvCountdown?.text = ""
            tvSvgaCutDown?.text = ""
            hasPlayCutdownSvga = false
        }

        // Colour is set once when the timer starts: stage 3 is highlighted. Every other stage
        // clears the overlay text and re-arms the once-only flag.
        if (mTeamStage == 3){
            tvCountdown?.setTextColor(ResUtil.getColor(R.color.room_ff6691))
        }else{
            tvCountdown?.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
            tvSvgaCutDown?.text = ""
            hasPlayCutdownSvga = false
        }

    }


    /**
     * Setting the field back to null lets startTimer tell that nothing is running.
     */
    private fun cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    private fun playSvga(status: Int,callBack: SvgnImageUtils.SvgaLoadBack? = null) {
        // The view's tag holds the status now playing. Asking for the same status again returns
        // early, so repeated pushes do not restart the animation. hideSvgaBgView sets the tag to
        // 0, which allows a replay.
        val oldStatus = svgaMatch?.tag
        if (oldStatus is Int){
            if (status == oldStatus){
                return
            }
        }

        // Status 1 and 2 come from stage changes to 3 and 4; any other value, which here means 3,
        // picks the countdown animation.
        val resName = when (status) {
            1 -> {
                "team_match_success2.svga"
            }
            2-> {
                "team_game_start.svga"
            }
            else -> {
                "team_match_cutdown.svga"
            }
        }
        Log.i("playSvga", "status：$status")
        // Stops the current animation and shows the backdrop before loading the new one; the
        // backdrop stays until a load callback hides it.
        svgaMatch?.stopAnimation(true)
        viewBgSvga?.visibility = View.VISIBLE
        svgaMatch?.tag = status
        val loadBack = object : SvgnImageUtils.SvgaLoadBack {
            override fun onLoadError() {
                hideSvgaBgView()
            }
            override fun onLoadFinish() {
                hideSvgaBgView()
            }
        }

        // Status 3 uses the overload with the extra false argument and always uses the internal
        // loadBack, ignoring callBack. For other statuses a supplied callBack replaces loadBack,
        // so that caller is then responsible for hiding the backdrop.
        if (3 == status){
            SvgnImageUtils.getInstance().loadSvgnAssetsResOnce(resName, SVGAParser.shareParser(), svgaMatch, false, loadBack)
        }else{
            SvgnImageUtils.getInstance().loadSvgnAssetsResOnce(resName, SVGAParser.shareParser(), svgaMatch, callBack ?: loadBack)
        }

    }

    /**
     * Called when the animation finishes or fails to load; it clears the status tag so the same
     * animation can play again later.
     */
    fun hideSvgaBgView() {
        svgaMatch?.tag = 0
        viewBgSvga?.visibility = View.GONE
    }

    /**
     * 销毁时取消倒计时
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops countdown ticks from writing to this view's labels after it is destroyed.
        cancelTimer()
    }
}
