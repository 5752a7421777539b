/*
 * The two-team (战队) panel of Type1016SeatView, built in code: match mode and ready count
 * ("已准备(n/max)"), a countdown label, leave and ready buttons for the leader (each asks for
 * confirmation, then sends gameLeaveTeam / prepareTeamGame for the room's cid) and an SVGA with a
 * mask behind it. updateData runs the countdown of status 2 (waiting) or 3 (match).
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.R
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class BaseGame2SquadronView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tvMatchMode = TextView(context)
    private val tvReadyCount = TextView(context)
    private val tvCountdown = TextView(context)
    private val tvTeamLeave = TextView(context).apply { text = "退出战队" }
    private val tvTeamReady = TextView(context).apply { text = "准备" }
    private val svgaMatch = SVGAImageView(context)
    private val viewBgSvga = View(context)

    /**
     * Set by initData and updateLeader; updateLeader also uses it to show or hide both buttons.
     */
    private var mLeader = false
    /**
     * Stays -1 until initData sets it; both buttons send this value with their request.
     */
    private var mCid = -1
    /**
     * The denominator of the ready text; it is 0 until initData sets it.
     */
    private var mMaxMember = 0
    /**
     * The status whose timer is running, or -1 when none runs. updateData starts a new timer only
     * when the status differs from this value.
     */
    private var mStatus = -1
    private var countDownTimer: CountDownTimer? = null

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER_HORIZONTAL
        // All five labels share one colour and stack in this order.
        listOf(tvMatchMode, tvReadyCount, tvCountdown, tvTeamLeave, tvTeamReady).forEach {
            it.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
            column.addView(it)
        }
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Added after the column and before the SVGA, so the translucent black mask covers the
        // text and the animation draws above the mask.
        viewBgSvga.setBackgroundColor(0x99000000.toInt())
        viewBgSvga.visibility = View.GONE
        addView(viewBgSvga, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(svgaMatch, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        tvTeamLeave.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack {
                    override fun sure() {
                        // The request is sent only after the user confirms in the pop.
                        send(CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).gameLeaveTeam(mCid))
                    }
                }).run {
                    updataUi("提示", "确定退出战队吗？", "取消", "确定退出")
                    showPopupWindow()
                }
            }
        })
        tvTeamReady.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack {
                    override fun sure() {
                        send(CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).prepareTeamGame(mCid))
                    }
                }).run {
                    updataUi("提示", "请确认战队成员已进入游戏内匹配房间", "取消", "确认准备")
                    showPopupWindow()
                }
            }
        })
    }

    /**
     * Subscribes with empty callbacks, so nothing here reads the result. The panel changes only
     * when updateReadyCount or updateLeader is called from outside.
     */
    private fun <T : Any> send(observable: io.reactivex.Observable<T>) {
        observable.compose(RxUtil.io_main()).subscribe(object : Observer<T> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: T) {}
            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })
    }

    fun initData(isLeader: Boolean, cid: Int, maxMember: Int, minMember: Int, matchMode: String) {
        mLeader = isLeader
        mCid = cid
        mMaxMember = maxMember
        // For example, a mode of "5v5" with min 3 and max 5 gives "5v5（3-5人）"; a min of 0 or less
        // shows the mode alone.
        tvMatchMode.text = if (minMember > 0) "$matchMode（${minMember}-${maxMember}人）" else matchMode
        // Resets the ready count to 0 and shows the buttons enabled, since an isReady of 0 enables
        // them.
        updateReadyCount(0)
        updateLeader(isLeader, 0)
    }

    fun updateReadyCount(count: Int) {
        // For example, a count of 2 with a max of 5 gives "已准备(2/5)".
        tvReadyCount.text = "已准备(${count}/${mMaxMember})"
    }

    /** @param status 2 waiting countdown, 3 match countdown; @param countDown seconds */
    fun updateData(status: Int, countDown: Long) {
        if ((status == 2 || status == 3) && countDown > 0) {
            // A repeat of the same status keeps the running timer and ignores the new countDown.
            // For example, updateData(2, 60) followed by updateData(2, 55) keeps counting from 60,
            // while a change from 2 to 3 cancels it and starts again.
            if (mStatus != status) {
                cancelTimer()
                // Seconds are turned into milliseconds, with one tick per second.
                countDownTimer = object : CountDownTimer(countDown * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // The remaining milliseconds are floored to whole seconds before
                        // formatting.
                        val time = TimeUtil.getCountDownTime((millisUntilFinished / 1000).toInt())
                        tvCountdown.text = if (status == 2) "等待倒计时：$time" else "比赛倒计时：$time"
                    }

                    override fun onFinish() {
                        tvCountdown.text = if (status == 2) "等待倒计时：00:00" else "比赛倒计时：00:00"
                        // Resetting here lets a later updateData with the same status start a
                        // fresh timer.
                        mStatus = -1
                    }
                }.start()
                // The match countdown is red and the waiting countdown keeps the normal colour.
                tvCountdown.setTextColor(ResUtil.getColor(if (status == 3) R.color.room_ff6691 else R.color.room_ccffffff))
                mStatus = status
            }
        } else {
            // Any other status, or a countDown of 0 or less, stops the timer. The label shows
            // zero, with the match wording for every status except 2; for example, status 0 shows
            // "比赛倒计时：00:00".
            mStatus = -1
            tvCountdown.text = if (status == 2) "等待倒计时：00:00" else "比赛倒计时：00:00"
            tvCountdown.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
            cancelTimer()
        }
    }

    /** @param isReady 1 when the team is ready: the leader's buttons are then disabled */
    fun updateLeader(isLeader: Boolean, isReady: Int) {
        mLeader = isLeader
        tvTeamLeave.visibility = if (mLeader) View.VISIBLE else View.GONE
        tvTeamReady.visibility = if (mLeader) View.VISIBLE else View.GONE
        // When isReady is 1, both buttons stay visible to the leader but are disabled.
        tvTeamLeave.isEnabled = isReady != 1
        tvTeamReady.isEnabled = isReady != 1
    }

    /** @param status 1 match success, 2 game start */
    fun playSvga(status: Int, callBack: SvgnImageUtils.SvgaLoadBack? = null) {
        // Status 1 picks the match-success file, and any other value picks the game-start file.
        val fileName = if (status == 1) "team_match_success2.svga" else "team_game_start.svga"
        // Stops the animation already playing before the next file loads.
        svgaMatch.stopAnimation(true)
        viewBgSvga.visibility = View.VISIBLE
        // A callBack that is passed in replaces the default one, so that caller has to call
        // hideSvgaBgView itself or the mask stays visible.
        SvgnImageUtils.getInstance().loadSvgnAssetsResOnce(fileName, SVGAParser.shareParser(), svgaMatch,
            callBack ?: object : SvgnImageUtils.SvgaLoadBack {
                override fun onLoadError() {
                    hideSvgaBgView()
                }

                override fun onLoadFinish() {
                    hideSvgaBgView()
                }
            })
    }

    fun hideSvgaBgView() {
        viewBgSvga.visibility = View.GONE
    }

    /**
     * mStatus is left as it is, so after this a later updateData with the same status does not
     * start the timer again.
     */
    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the ticks from writing to a view that is no longer attached.
        cancelTimer()
    }
}
