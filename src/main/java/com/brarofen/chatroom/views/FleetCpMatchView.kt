/*
 * Shows a CP match card: a styled line with the number of waiting users, a looping avatar
 * carousel, and buttons to start or cancel matching. setCurRoomData stores cid and roomChannel,
 * and flushData uses cid to fetch match data, which bindData splits into the description text and
 * carousel avatars. Avatars passed to the constructor are bound at init, so the carousel can run
 * before any request returns. A main-looper Handler advances the MotionLayout every 2 seconds, and
 * a transition listener pulses iv4 after each step. Detaching stops the loop and cancels the
 * coroutine scope.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Carousel
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.FleetCpMatchBean
import com.brarofen.chatroom.pop.PcMatchPop
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.apiCall

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * 舰队CP匹配视图
 */
class FleetCpMatchView @JvmOverloads constructor(
    context: Context,
    prefetchedCarouselAvatars: List<String>? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mListener: OnCpMatchListener? = null
    private var cid = 0
    private var roomChannel: String? = null

    private var tvCpMatchDesc: TextView? = null
    private var carousel: Carousel? = null
    private var ivBtnCancel: ImageView? = null
    private var ivBtnCpMatch: ImageView? = null
    private var cpMatchItemRootML: MotionLayout? = null

    /**
     * SupervisorJob keeps one failed request from cancelling the others, and Main.immediate lets
     * the binding code touch views directly. Once onDetachedFromWindow cancels this scope, later
     * launch calls in it never run.
     */
    private val lifecycleScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)


    /** 中间 iv4 的视图，用于放大/缩小动画 */
    private var iv4: View? = null
    /** 是否已注册转场监听 */
    private var carouselTransitionListenerAdded = false

    /** 轮播自动循环：间隔（毫秒） */
    private val autoScrollDelay = 2000L
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself after each tick, so one post keeps the carousel moving until removeCallbacks.
     * Each tick asks the MotionLayout to go to the next state, which is how the Carousel advances
     * one item.
     */
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            cpMatchItemRootML?.transitionToState(R.id.next)
            autoScrollHandler.postDelayed(this, autoScrollDelay)
        }
    }

    /** 由外部预加载的轮播头像：去掉空白项，全为空时为 null */
    private val prefetchedCarouselAvatars: List<String>? =
        prefetchedCarouselAvatars?.filter { it.isNotBlank() }?.takeIf { it.isNotEmpty() }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this FrameLayout, so
     * the findViewById calls in initView can find them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.room_cap_item_cp_match, this, true)
        initView()
    }

    private fun initView() {
        cpMatchItemRootML = findViewById(R.id.cpMatchItemRootML)
        ivBtnCancel = findViewById(R.id.btnCancel)
        ivBtnCpMatch = findViewById(R.id.btnStartMatch)
        tvCpMatchDesc = findViewById(R.id.tvCpMatchDesc)
        carousel = findViewById(R.id.carousel)
        iv4 = findViewById(R.id.iv4)

        // Tells the host first, then posts the cancel tracking event on EventBus.
        ivBtnCancel?.setOnClickListener {
            mListener?.onCancel()
            BaseEvenTagBean().apply {
                messageStr = "fleet_optimize&&cancel_dd"
            }.let {
                EventBus.getDefault().post(it)
            }
        }

        // The match request runs asynchronously, so the tracking event is posted before any result
        // arrives.
        ivBtnCpMatch?.setOnClickListener {
            startCpMatch()
            BaseEvenTagBean().apply {
                messageStr = "fleet_optimize&&dd"
            }.let {
                EventBus.getDefault().post(it)
            }
        }

        // Binds prefetched avatars right away. A later non-empty server list replaces this
        // adapter.
        prefetchedCarouselAvatars?.let { bindCarouselAvatars(it) }
    }

    /**
     * 刷新数据并展示
     */
    fun flushData() {
        // cid starts at 0, so nothing is fetched until setCurRoomData supplies a positive id.
        if (cid <= 0) { return }
        lifecycleScope.launch {
            val response = apiCall {
                KChatRoomCallApiService.create().getFleetCpMatchData(cid)
            }
            // 成功
            if (response is Success) {
                val baseResp = response.get()
                // Binds only when code is 0 and data is present. Other codes and failures leave
                // the current text and carousel as they are.
                if (baseResp?.code == 0 && baseResp.data != null) {
                    bindData(baseResp.data!!)
                }
            }
            // 失败
            if (response is Failure) {
                val error = response.exception
            }
        }
    }

    private fun bindData(data: FleetCpMatchBean) {
        bindDescData(data)
        // Null or blank avatars are dropped. If none remain, the carousel keeps its previous
        // adapter, such as the prefetched one.
        val avatarUrls = data.userList
            ?.mapNotNull { item -> item.avatar.takeIf { !it.isNullOrBlank() } }
            .orEmpty()
        if (avatarUrls.isNotEmpty()) {
            bindCarouselAvatars(avatarUrls)
        }
    }

    /**
     * 绑定描述文本
     */
    private fun bindDescData(data: FleetCpMatchBean) {
        val desTv = tvCpMatchDesc ?: return
        // All three spans share a 26dp line height and are bold. Only the count is 20dp and
        // coloured, and the text around it is 16dp. For example, userNum 5 renders as "当前有 5 个"
        // with the 5 emphasised.
        val lineH = DimensionUtil.dp2px(26f)
        SpanUtils.with(desTv)
            .append("当前有 ").apply {
                setFontSize(DimensionUtil.dp2px(16f))
                setLineHeight(lineH)
                setBold()
            }
            .append("${data.userNum}").apply {
                setFontSize(DimensionUtil.dp2px(20f))
                setForegroundColor(ResUtil.getColor(R.color.room_ffff55))
                setLineHeight(lineH)
                setBold()
            }
            .append(" 个").apply {
                setFontSize(DimensionUtil.dp2px(16f))
                setLineHeight(lineH)
                setBold()
            }
            .create()
        // The exposure event carries userNum as its value and is posted on every successful bind.
        BaseEvenTagBean(2).apply {
            messageStr = "fleet_optimize&&exposure"
            value = data.userNum
        }.let {
            EventBus.getDefault().post(it)
        }
    }

    /**
     * 用头像列表填充 Carousel，并开启自动循环滚动。
     */
    private fun bindCarouselAvatars(avatarUrls: List<String>) {
        val carouselView = carousel ?: return
        if (avatarUrls.isEmpty()) return
        // The adapter captures the given list. getOrNull turns an out-of-range index into a null
        // URL instead of an exception.
        carouselView.setAdapter(object : Carousel.Adapter {
            override fun count(): Int = avatarUrls.size
            override fun populate(view: View, index: Int) {
                if (view is ImageView) {
                    view.loadCropRectImg(avatarUrls.getOrNull(index), R.color.room_c1bcff)
                }
            }
            override fun onNewItem(index: Int) {}
        })
        setupCarouselMotionListenerIfNeed()
        // Removing before posting means a second bind (prefetch, then server) restarts one loop.
        // Without it, two loops would run and the carousel would advance twice per interval.
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
        autoScrollHandler.postDelayed(autoScrollRunnable, autoScrollDelay)
    }

    /**
     * 过渡到 next 完成后，中间位（iv4）先放大再缩小，实现跳动效果
     */
    private fun setupCarouselMotionListenerIfNeed() {
        // The flag makes sure the listener is added only once, even though binding can happen
        // twice. If iv4 is missing, no listener is added and the flag stays false.
        if (carouselTransitionListenerAdded || iv4 == null) return
        carouselTransitionListenerAdded = true
        cpMatchItemRootML?.addTransitionListener(object : TransitionAdapter() {
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                // After each completed move to next, it waits 100 ms, scales iv4 to 1.1 over 300
                // ms, then back to 1 over 200 ms. The whole pulse takes about 600 ms, which fits
                // inside the 2000 ms interval.
                if (currentId == R.id.next) {
                    iv4?.postDelayed({
                        iv4!!.animate()
                            .scaleX(1.1f)
                            .scaleY(1.1f)
                            .setDuration(300)
                            .withEndAction {
                                iv4!!.animate()
                                    .scaleX(1f)
                                    .scaleY(1f)
                                    .setDuration(200)
                                    .start()
                            }
                            .start()
                    }, 100)
                }
            }
        })
    }

    /**
     * 开始匹配
     */
    private fun startCpMatch() {
        lifecycleScope.launch {
            val response = apiCall {
                KChatRoomCallApiService.create().cpMatchServer(cid)
            }
            // 成功
            if (response is Success) {
                val baseResp = response.get()
                // With data, a popup opens for this cid and roomChannel, and its callback forwards
                // to the listener's onCancel. Without data, the server message is shown, or "匹配失败"
                // if there is none.
                if (baseResp?.data != null) {
                    PcMatchPop(context, cid, baseResp.data!!, roomChannel){
                        mListener?.onCancel()
                    }.showPopupWindow()
                } else {
                    BaseToastUtils.getInstance().showToast(baseResp?.message ?: "匹配失败")
                }
            }
            // 失败
            if (response is Failure) {
                val error = response.exception
                // Any request failure shows the same generic network toast.
                BaseToastUtils.getInstance().showToast("网络异常")
            }
        }
    }

    /**
     * Removing the runnable stops the main-looper handler from driving a detached view. Cancelling
     * the scope stops pending requests from binding or opening a popup afterwards.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
        lifecycleScope.cancel()
    }

    /**
     * 设置监听
     */
    fun setOnCpMatchListener(listener: OnCpMatchListener) {
        this.mListener = listener
    }

    /**
     * 设置当前房间数据
     */
    fun setCurRoomData(cid: Int, roomChannel: String?) {
        // Must be called before flushData for anything to load. roomChannel is used only when
        // opening the match popup.
        this.cid = cid
        this.roomChannel = roomChannel
    }

    /**
     * onCancel is called both from the cancel button and from the match popup's callback.
     */
    interface OnCpMatchListener {
        fun onCancel()
    }
}
