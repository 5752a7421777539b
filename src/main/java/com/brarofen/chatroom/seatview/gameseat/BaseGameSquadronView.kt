/*
 * Shows a squad's matching and countdown controls inside a chat-room seat. The layout is inflated
 * and the buttons are wired up at construction. initData sets whether the user is the leader and
 * sets the cid. updateData then receives server status and countdown pushes and drives both the
 * button layout and a single CountDownTimer. The cancel, leave and start buttons send unmatch or
 * start requests for that cid, with leave asking for confirmation first. The timer is released
 * when the view is detached.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.R
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 游戏战队
 */
class BaseGameSquadronView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * mLeader decides which buttons appear and where the countdown sits. mCid is sent with every
     * request. mStatus is the status the running timer was started for, or -1 when no timer is
     * tied to a status.
     */
    private var mLeader: Boolean = false
    private var mCid: Int = -1
    private var mStatus: Int = -1

    /**
     * Only one timer exists at a time, and it is replaced or cleared through cancelTimer.
     */
    private var countDownTimer: CountDownTimer? = null

    private lateinit var clSquadronRight: ViewGroup
    private lateinit var tvTeamMatching: TextView
    private lateinit var ivCancelMatch: View
    private lateinit var llTeamBtn: ViewGroup
    private lateinit var ivTeamLeave: View
    private lateinit var ivTeamStart: View
    private lateinit var tvCountdown: TextView

    /**
     * Inflating in init binds every lateinit view before any public method can be called.
     */
    init {
        setContentView()
    }

    private fun setContentView() {
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        initView()
        initListener()
    }

    fun getGameLayoutId(): Int {
        return R.layout.layout_room_game_squadron_view
    }

    fun initView() {
        clSquadronRight = findViewById(R.id.clSquadronRight)
        tvTeamMatching = findViewById(R.id.tvTeamMatching)
        ivCancelMatch = findViewById(R.id.ivCancelMatch)
        llTeamBtn = findViewById(R.id.llTeamBtn)
        ivTeamLeave = findViewById(R.id.ivTeamLeave)
        ivTeamStart = findViewById(R.id.ivTeamStart)
        tvCountdown = findViewById(R.id.tvCountdown)
    }

    private fun initListener() {
        // The cancel button and the confirmed leave dialog both end in the same commitUnMatch
        // request.
        ivCancelMatch.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                commitUnMatch()
            }
        })
        ivTeamLeave.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                ApmDotHelper.dotUserPath("聊天室模块", "赛宝比赛匹配阶段点击离开")
                val mPop = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack {
                    override fun clickSure() {
                        commitUnMatch()
                    }
                })
                mPop.updataUi("温馨提示", "强行离开会影响下次匹配的时间，您确定要离开吗？", "确定退出", "取消")
                mPop.showPopupWindow()
            }
        })

        ivTeamStart.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                startGame()
            }
        })
    }

    /**
     *
     * @param isLeader Boolean 是否战队长
     * @param cid Int
     */
    fun initData(isLeader: Boolean, cid: Int) {
        mLeader = isLeader
        mCid = cid
        // Re-applies the buttons for the last timer status so a new leader flag takes effect.
        // While mStatus is -1, showFunBtnView matches nothing and the views stay as they are.
        showFunBtnView(mStatus)
    }

    fun updateData(status: Int, countDown: Long) {
        // Buttons are switched before the countdown check, so status 2 or 3 with a zero countdown
        // still changes the buttons but hides the countdown.
        showFunBtnView(status)
        // Because && binds tighter than ||, this exits when the status is neither 2 nor 3, or when
        // countDown is not positive. Resetting mStatus lets the next valid push start a fresh
        // timer.
        if (status != 2 && status != 3 || countDown <= 0) {
            mStatus = -1
            tvCountdown.visibility = View.GONE
            cancelTimer()
            return
        }
        // A repeated status leaves the running timer alone. For example, updateData(2, 30)
        // followed by updateData(2, 28) keeps the first 30-second timer, while a switch to 3
        // replaces it.
        if (mStatus != status) {
            tvCountdown.visibility = View.VISIBLE
            if (countDownTimer != null) {
                cancelTimer()
            }
            // countDown is in seconds. For example, 90 gives a 90000 ms timer that ticks every
            // 1000 ms and passes the remaining whole seconds to TimeUtil for display.
            countDownTimer = object : CountDownTimer(countDown * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    tvCountdown.text = TimeUtil.getCountDownTime((millisUntilFinished / 1000).toInt())
                }

                override fun onFinish() {
                    tvCountdown.text = "00:00"
                    // Clearing mStatus lets a later push with the same status start a new timer.
                    mStatus = -1
                }
            }.apply {
                start()
            }
            mStatus = status
        }
    }

    /**
     * Any status other than 2 or 3 leaves every view unchanged.
     */
    private fun showFunBtnView(status: Int) {
        when (status) {
            2 -> {
                ivCancelMatch.visibility = if (mLeader) View.VISIBLE else View.GONE
                ivTeamLeave.visibility = View.GONE
                ivTeamStart.visibility = View.GONE
                // The countdown is 115dp wide and centred. Only leaders get a 45dp top margin.
                val b1 = FrameLayout.LayoutParams(DimensionUtil.dp2px(115f), FrameLayout.LayoutParams.WRAP_CONTENT)
                b1.gravity = Gravity.CENTER_HORIZONTAL
                if (mLeader) {
                    b1.topMargin = DimensionUtil.dp2px(45f)
                }
                tvCountdown.layoutParams = b1
                // INVISIBLE keeps the right-hand group's space in the layout while it is hidden.
                clSquadronRight.visibility = View.INVISIBLE
                tvTeamMatching.visibility = View.VISIBLE
            }
            3 -> {
                ivTeamStart.visibility = if (mLeader) View.VISIBLE else View.GONE
                ivTeamLeave.visibility = if (mLeader) View.VISIBLE else View.GONE
                ivCancelMatch.visibility = View.GONE
                val b2 = FrameLayout.LayoutParams(DimensionUtil.dp2px(115f), FrameLayout.LayoutParams.WRAP_CONTENT)
                // For leaders the countdown is right-aligned below a 45dp margin, and for others
                // it is centred.
                if (mLeader) {
                    b2.gravity = Gravity.RIGHT
                    b2.topMargin = DimensionUtil.dp2px(45f)
                } else {
                    b2.gravity = Gravity.CENTER_HORIZONTAL
                }
                tvCountdown.layoutParams = b2
                tvTeamMatching.visibility = View.INVISIBLE
                clSquadronRight.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 取消匹配
     */
    internal fun commitUnMatch() {
        ApmDotHelper.dotUserPath("聊天室模块", "赛宝比赛点击取消匹配")
        // The request carries mCid. The observer ignores every result, so the view only changes
        // when a later updateData arrives.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .gameTeamUnMatch(mCid).compose(RxUtil.io_main()).subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: Any) {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * 开始游戏
     */
    private fun startGame() {
        ApmDotHelper.dotUserPath("聊天室模块", "赛宝比赛点击开始")
        // The request carries mCid, and as with unmatch, the visible state waits for the next
        // status push.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).startTeamGame(mCid)
                .compose(RxUtil.io_main()).subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: Any) {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
    }

    fun cancelTimer() {
        // This works when no timer exists, and nulling the field marks that none is running.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping the timer here keeps ticks from writing to tvCountdown after the view leaves
        // the window.
        cancelTimer()
    }
}
