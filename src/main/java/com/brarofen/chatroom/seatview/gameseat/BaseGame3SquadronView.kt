/*
 * A ConstraintLayout that shows a three-person squad panel: leave and ready buttons, a ready-count
 * label, a countdown label and an SVGA animation with a mask behind it. The host calls initData
 * with leader flag and cid, then drives the view through updateLeader, updateReadyCount and
 * updateData. The leave and ready buttons each open a confirmation popup whose confirm callback
 * sends a request for mCid. updateData runs a CountDownTimer whose status is kept in mStatus, and
 * status 3 starts the animation through playSvga. The animation's tag and the mask visibility are
 * shared state that playSvga sets and hideSvgaBgView clears.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.DimensionUtil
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

/**
 * 三人小队游戏布局
 */
class BaseGame3SquadronView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // 三人小队布局
    val gameLayoutId: Int
        get() = R.layout.layout_room_game3_squadron_view

    // 视图控件
    private lateinit var ivTeamLeave: View
    private lateinit var ivTeamReady: View
    private lateinit var tvReadyCount: TextView
    private lateinit var tvCountdown: TextView
    /**
     * The tag of this view holds the status of the animation now loading or playing, and it is
     * reset to 0 when the mask is hidden.
     */
    private lateinit var svgaMatch: SVGAImageView
    private lateinit var viewBgSvga: View

    // 房间状态信息
    private var mLeader = false
    /**
     * The countdown status now running (2 or 3), or -1 when none runs, so updateData restarts the
     * timer only when the status changes.
     */
    private var mStatus = -1
    /**
     * Passed to both squad requests and stays -1 until initData sets it.
     */
    private var mCid = -1
    /**
     * Non-null only while a countdown exists, because cancelTimer sets it back to null.
     */
    private var countDownTimer: CountDownTimer? = null


    init {
        setContentView()
    }

    /**
     * The layout is inflated into this view before initView, and initView runs before
     * initListener, because the listeners are set on the lateinit views that initView fills.
     */
    private fun setContentView() {
        // 加载布局文件
        LayoutInflater.from(context).inflate(gameLayoutId, this)
        initView()
        initListener()
    }

    /***
     * 初始化视图
     */
    fun initView() {
        // 初始化视图
        ivTeamLeave = findViewById(R.id.ivTeamLeave)
        ivTeamReady = findViewById(R.id.ivTeamReady)

        // 初始化视图
        tvReadyCount = findViewById(R.id.tvReadyCount)
        tvCountdown = findViewById(R.id.tvCountdown)
        // 初始化SVGA图片
        svgaMatch = findViewById(R.id.svgaMatch)
        viewBgSvga = findViewById(R.id.viewBgSvga)
    }


    /***
     * 设置监听器
     */
    private fun initListener() {
        // 离开小队按钮
        ivTeamLeave.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // 显示确认弹窗
                val pop = BaseCommonSureTextPop(
                    context,
                    object : BaseCommonSureTextPop.BaseSureBack {
                        override fun sure() {
                            // The request is sent only after the popup's confirm callback fires,
                            // not on the first click.
                            gameLeaveTeam()
                        }
                    }
                )
                pop.updataUi("提示", "您当前已进入匹配页面，如退出，需要十分钟后才能进行再次匹配", "确定退出", "取消")
                pop.showPopupWindow()
            }
        })
        // 准备按钮
        ivTeamReady.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {

                // 显示确认弹窗
                val pop = BaseCommonSureTextPop(
                    context,
                    object : BaseCommonSureTextPop.BaseSureBack {
                        override fun sure() {
                            // The ready request is sent only from the popup's confirm callback.
                            startGame()
                        }
                    }
                )
                pop.updataUi(
                    "提示",
                    "请确认是否已添加剩余小队游戏账号，并进入到游戏内匹配房间",
                    "去添加",
                    "确认准备"
                )
                pop.showPopupWindow()
            }
        })
    }


    /**
     * 初始化数据
     */
    fun initData(isLeader: Boolean, cid: Int) {
        mLeader = isLeader
        mCid = cid
        initSeatViews()
        // mStatus is still -1 on a fresh view, so showFunBtnView leaves both buttons enabled.
        showFunBtnView(mStatus)
    }

    /**
     * 初始化座位视图
     */
    private fun initSeatViews() {
        tvReadyCount.setText("已准备(0/8)")
    }

    // 更新已准备人数
    fun updateReadyCount(count: Int, total: Int) {
        tvReadyCount.setText("已准备(${count}/${total})")
    }


    /***
     * 更新倒计时信息
     * @param status 状态 2：等待倒计时 3：比赛倒计时
     * @param countDown 倒计时时间 单位：秒
     */
    fun updateData(status: Int, countDown: Long) {
        // A status other than 2 or 3, or a countdown of 0 or less, falls to the reset branch
        // below.
        if ((status == 2 || status == 3) && countDown > 0) {
            // A repeated status is ignored even when its countDown differs, so the timer already
            // running keeps its own end time.
            if (mStatus != status) {
                // 销毁计时器
                if (countDownTimer != null) {
                    cancelTimer()
                    // 停止播放SVGA
                    svgaMatch.stopAnimation(true)
                    // 隐藏遮罩层
                    hideSvgaBgView()
                }
                // 设置倒计时
                countDownTimer = object : CountDownTimer(countDown * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val time: String = TimeUtil.getCountDownTime(
                            (millisUntilFinished / 1000).toInt()
                        )
                        tvCountdown.setText(if (status == 2) "等待倒计时：$time" else "比赛倒计时：$time")
                    }

                    override fun onFinish() {
                        tvCountdown.setText(if (status == 2) "等待倒计时：00:00" else "比赛倒计时：00:00")
                        tvCountdown.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
                        // Resetting to -1 lets a later update with the same status start a new
                        // countdown.
                        mStatus = -1
                    }
                }
                countDownTimer!!.start()
                if (status == 3) {
                    tvCountdown.setTextColor(ResUtil.getColor(R.color.room_ff6691))
                } else {
                    tvCountdown.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
                }
                when (status) {
                    // Only the match countdown plays an animation, and playSvga(1) loads the
                    // match-success file.
                    3 -> playSvga(1)
                    else -> {}
                }
                mStatus = status
            }
        } else {
            mStatus = -1
            // 恢复默认值
            tvCountdown.setText(if (status == 2) "等待倒计时：00:00" else "比赛倒计时：00:00")
            tvCountdown.setTextColor(ResUtil.getColor(R.color.room_ccffffff))
            cancelTimer()
        }
    }

    /***
     * 显示功能按钮
     *  @param isReady 是否已准备 0: 未准备 1: 已准备
     */
    private fun showFunBtnView(isReady: Int) {
        // Non-leaders see neither button, so only the leader can leave or ready the squad.
        ivTeamReady.setVisibility(if (mLeader) View.VISIBLE else View.GONE)
        ivTeamLeave.setVisibility(if (mLeader) View.VISIBLE else View.GONE)
        // 调整已准备人数布局位置
        val layoutParams =
            FrameLayout.LayoutParams(DimensionUtil.dp2px(115f), ViewGroup.LayoutParams.WRAP_CONTENT)
        if (mLeader) {
            layoutParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
            // 设置 layoutParams 的 margin
            layoutParams.topMargin = DimensionUtil.dp2px(45f)
        } else {
            layoutParams.gravity = Gravity.CENTER
            layoutParams.topMargin = 0
        }
        tvReadyCount.setLayoutParams(layoutParams)
        // Any isReady value other than 1 enables both buttons again.
        if (isReady == 1) {
            ivTeamLeave.isEnabled = false
            ivTeamReady.isEnabled = false
        } else {
            ivTeamLeave.isEnabled = true
            ivTeamReady.isEnabled = true
        }
    }

    /***
     * 更新队长信息
     * @param isLeader 是否是队长
     * @param isReady 是否已准备 0: 未准备 1: 已准备
     */
    fun updateLeader(isLeader: Boolean, isReady: Int) {
        mLeader = isLeader
        showFunBtnView(isReady)
    }

    /**
     * 离开小队
     */
    private fun gameLeaveTeam() {
        // The request runs on the io scheduler and returns to the main thread, and nothing in this
        // view reacts to its result or errors.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .game3LeaveTeam(mCid).compose(RxUtil.io_main())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: Any) {}

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    /***
     * 准备游戏
     */
    private fun startGame() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .prepareTeamGame3(mCid).compose(RxUtil.io_main())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: Any) {}

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }


    /** 播放SVGA
     * @param status 状态 1：预备  2：开始
     */
    fun playSvga(status: Int, callBack: SvgnImageUtils.SvgaLoadBack? = null) {
        var tag = svgaMatch.tag
        // The same status already held in the tag returns early, so repeated calls do not restart
        // the animation until hideSvgaBgView resets the tag to 0.
        if (tag is Int && status == tag) {
            return
        }
        // Any status other than 1 or 2, including 3, loads the cutdown file.
        val fileName = when (status) {
            1 -> "team_match_success2.svga"
            2 -> "team_game_start.svga"
            else -> "team_match_cutdown.svga"
        }
        // 打印
        Log.i("playSvga", "status：${status}")
        // 先停止播放SVGA
        svgaMatch.stopAnimation(true)
        // 显示SVGA遮罩
        viewBgSvga.visibility = View.VISIBLE
        // 设置标志
        svgaMatch.tag = status
        // Both load outcomes hide the mask and clear the tag, so the next playSvga call with the
        // same status plays again.
        val loadBack: SvgnImageUtils.SvgaLoadBack = object : SvgnImageUtils.SvgaLoadBack {
            override fun onLoadError() {
                hideSvgaBgView()
            }

            override fun onLoadFinish() {
                hideSvgaBgView()

            }
        }
        // 播放SVG
        if (3 == status) {
            SvgnImageUtils.getInstance()
                .loadSvgnAssetsResOnce(
                    fileName,
                    SVGAParser.shareParser(),
                    svgaMatch,
                    false,
                    loadBack
                )
        } else {
            // A callBack passed by the caller replaces loadBack, so hiding the mask and clearing
            // the tag then falls to the caller.
            SvgnImageUtils.getInstance()
                .loadSvgnAssetsResOnce(
                    fileName, SVGAParser.shareParser(), svgaMatch, callBack ?: loadBack
                )
        }
    }


    fun hideSvgaBgView() {
        svgaMatch.tag = 0
        viewBgSvga.visibility = View.GONE
    }


    /**
     * Setting the field to null is what tells updateData that no earlier countdown needs its
     * animation stopped.
     */
    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The timer is cancelled on detach so its callbacks stop updating the countdown label
        // after the view leaves the window.
        cancelTimer()
    }
}
