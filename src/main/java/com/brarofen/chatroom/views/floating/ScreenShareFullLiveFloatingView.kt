/*
 * Shows a shared-screen video stream full size inside the chat room, with a title bar, bottom
 * controls and a scrolling bullet-comment (danmaku) layer over it. The constructor inflates the
 * layout, wires the controls and prepares an empty DanmakuView. showVideoLive then places the RTC
 * video view into flVideoLive on the UI thread. Text and gift messages reach the screen through
 * updateBulletScreen and updateBulletGIftScreen, which both feed addItemDanmu. The back and shrink
 * buttons, and orientation flips reported to updateScreenVideoSize, leave this view through
 * switchFloatView(2), and onDetachedFromWindow releases the video view and stops the danmaku
 * layer.
 */
package com.brarofen.chatroom.views.floating

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.RoomVideoHandleBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.bean.socket.TextMsgBean
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.utils.ChatRoomToolHelper
import com.brarofen.chatroom.utils.agora.AudioHelper
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.IDisplayer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView
import org.greenrobot.eventbus.EventBus

/**
 * videoWidth and videoHeight come from the parent class and decide throughout whether the stream
 * counts as landscape (width greater than height) or portrait.
 */
class ScreenShareFullLiveFloatingView(
    context: Context,
    channel: String,
    videoWidth: Int,
    videoHeight: Int
) :
    ScreenShareFloatingView(context, channel, videoWidth, videoHeight) {
    private lateinit var flVideoLive: FrameLayout
    private lateinit var danmakuView2: DanmakuView

    private lateinit var clGameBottom: View


    /**
     * The layout must be inflated into this view before initView runs, because initView looks up
     * every child by id.
     */
    init {
        //填充一个布局作为子View
        LayoutInflater.from(context)
            .inflate(R.layout.chat_room_screen_share_full_floating, this as ViewGroup)
        // The view fills its parent and is centred vertically when that parent is a
        // RelativeLayout.
        layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        initView()
        updateAllowMoveToEdge(false)
    }


    private lateinit var llTitle: ViewGroup
    private lateinit var ivVideoVolumn: View
    private fun initView() {
        flVideoLive = findViewById(R.id.flVideoLive)
        // Each tap flips the selected state: selected hides the title bar and bottom controls,
        // unselected shows them again. llTitle and clGameBottom are assigned further down, which
        // works because a click can only arrive after initView has finished.
        flVideoLive.setOnClickListener {
            it.isSelected = ! it.isSelected
            if(it.isSelected) {
                llTitle.visibility = View.GONE
                clGameBottom.visibility = View.GONE
            } else {
                llTitle.visibility = View.VISIBLE
                clGameBottom.visibility = View.VISIBLE
            }

        }
        clGameBottom = findViewById(R.id.clGameBottom)
        danmakuView2 = findViewById(R.id.danmakuView2)
        initDanmuku()
        // Selected means danmaku hidden; INVISIBLE rather than GONE keeps the danmaku view's space
        // in the layout.
        findViewById<View>(R.id.ivDanmuSwitch2).setOnClickListener {
            it.isSelected = !it.isSelected
            // 调整弹幕的显示隐藏
            danmakuView2.visibility = if(it.isSelected) View.INVISIBLE else View.VISIBLE
        }

        // The chat button is optional in the layout, so it is wired only when found; chat posts
        // RoomVideoHandleBean(0) and gift posts RoomVideoHandleBean(1) to the default EventBus.
        findViewById<View>(R.id.tvRoomChat2)?.let {
            it.setOnClickListener {
                // 发送打开聊天的事件
                EventBus.getDefault().post(RoomVideoHandleBean(0))
            }
        }
        findViewById<View>(R.id.ivRoomGift2).setOnClickListener {
            // 发送礼物的事件
            EventBus.getDefault().post(RoomVideoHandleBean(1))
        }
        ivVideoVolumn = findViewById(R.id.ivVideoVolumn)

        // 更新声音
        ivVideoVolumn.setOnClickListener {
            // 调整声音
            updateScreenShareVoice()
            ApmDotHelper.dotUserPath("聊天室模块","点击更新投屏浮窗的显示类型: 点击全屏浮窗中的开启/关闭投屏流中的声音")
        }


        findViewById<View>(R.id.ivScreenShowBig)?.let {

            it.setOnClickListener {
                // fullScreen is called only for a landscape stream with a known height. For
                // example 1920x1080 calls it, while 1080x1920 or a height of 0 skips it;
                // switchFloatView(2) runs in every case.
                if(videoHeight > 0) {
                    if (videoWidth > videoHeight) {
                        fullScreen()
                    }
                }

                switchFloatView(2)
                ApmDotHelper.dotUserPath("聊天室模块","点击更新投屏浮窗的显示类型: 点击全屏浮窗中的缩小按钮，显示大浮窗")
            }
        }

        llTitle = findViewById(R.id.llTitle)
        tvTitle = findViewById(R.id.tvTitle)
        tvRoomId = findViewById(R.id.tvRoomId)
        // Same steps as the shrink button, so back and shrink leave this view the same way.
        findViewById<View>(R.id.ivBack).setOnClickListener {
            if(videoHeight > 0) {
                if (videoWidth > videoHeight) {
                    fullScreen()
                }
            }
            switchFloatView(2)
            ApmDotHelper.dotUserPath("聊天室模块","点击更新投屏浮窗的显示类型: 点击全屏浮窗中的返回按钮，显示大浮窗")
        }
        // 设置房间信息
        setRoomInfo()
    }

    /**
     * Stored size changes only when orientation flips. Stored 1920x1080 and new 1080x1920 calls
     * fullScreen and then stores the size; stored 1080x1920 and new 1920x1080 only stores it. A
     * square or same-orientation size is ignored and not stored.
     */
    override fun updateScreenVideoSize(width: Int, height: Int) {
        // 仅在视频横竖方向发生变化时更新
        if (this.videoWidth - this.videoHeight > 0 && width - height < 0) {
            // 需要切换到全屏
            fullScreen()
            this.videoWidth = width
            this.videoHeight = height
            // 通知状态切换
            switchFloatView(2)
        } else if (this.videoWidth - this.videoHeight < 0 && width - height > 0) {
            // 切换到横屏视频
            this.videoWidth = width
            this.videoHeight = height
            // 通知状态更新
            switchFloatView(2)
        }
    }

    /**
     * 设置房间信息
     */
    private lateinit var tvTitle: TextView
    private lateinit var tvRoomId: TextView

    /**
     * Room details come from the JSON cached in MMKV under MMKV_ROOM_DETAILS, not from a network
     * call.
     */
    private fun setRoomInfo() {
        val data = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS)
        val roomDetailsBean: WebRoomDetailsBean? = GsonUtil.fromJson(data, WebRoomDetailsBean::class.java)
        val title = roomDetailsBean?.data?.title
        tvTitle.text = title
        // The shown room id is vipid when positive, otherwise cid, formatted through
        // chatroom_id_str.
        if (roomDetailsBean!!.data.vipid > 0) {
            tvRoomId.text = String.format(resources.getString(R.string.chatroom_id_str), roomDetailsBean.data.vipid)
        } else {
            tvRoomId.text = String.format(resources.getString(R.string.chatroom_id_str), roomDetailsBean.data.cid)
        }
    }

    /**
     * Removing the video from flVideoLive frees it to be added to another parent; the danmaku view
     * is cleared and stopped.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        flVideoLive.removeAllViews()
        // 销毁弹幕
        danmakuView2.let {
            it.clear()
            it.stop()
        }
    }

    override fun showVideoLive(remoteUid: Int, remoteVideoDecoded: Boolean, muteAudio: Boolean) {
        // 移除当前界面
        flVideoLive.post {
            // A view can have only one parent, so the video view is detached from wherever it
            // currently sits before being added here.
            rtcVideo?.let {
                (it.parent as? ViewGroup)?.let { v ->
                    v.removeView(rtcVideo)
                }
            }

            this.screenShareVoiceOpen = muteAudio
            // A new RTC video view is prepared only when the remote uid differs from the stored
            // one or none exists yet; otherwise the existing view is reused.
            if(remoteUerId != remoteUid || rtcVideo == null) {
                rtcVideo =  AudioHelper.getInstance().prepareRtcVideo(
                    channel,
                    remoteUid,
                    false,
                    context
                )
            }
            rtcVideo?.let {
                // Index 0 places the video beneath the other children of flVideoLive, so the
                // controls drawn over it stay visible.
                flVideoLive.addView(it,0)
            }
            // 更新渲染模式
            AudioHelper.getInstance().setRemoteRenderMode(
                channel,
                remoteUid,
                2,
                0
            )
            // The muteAudio argument becomes screenShareVoiceOpen, which sets both the button
            // state and the muteAudioFromRoom call.
            ivVideoVolumn.isSelected = this.screenShareVoiceOpen
            // 调整声音
            AudioHelper.getInstance()
                .muteAudioFromRoom(channel, currUid, remoteUerId, screenShareVoiceOpen)
        }
        // This assignment runs right away, before the posted block above executes.
        this.remoteUerId = remoteUid

    }

    override fun getVoiceView(): View {
        return ivVideoVolumn
    }


    /**
     * Stays null until initDanmuku runs; every danmu entry point returns early while it is null.
     */
    private var mDanmaKuContext: DanmakuContext? = null

    /**
     * The prepared callback starts playback, so the view begins animating only after prepare has
     * finished.
     */
    private fun initDanmuku() {

        danmakuView2.let {
            it.enableDanmakuDrawingCache(true)
            // 添加绘制回调
            it.setCallback(object : DrawHandler.Callback{
                override fun prepared() {
                    // 开始弹幕动画
                    danmakuView2.start()
                }

                override fun updateTimer(timer: DanmakuTimer?) {
                }

                override fun danmakuShown(danmaku: BaseDanmaku?) {

                }

                override fun drawingFinished() {
                }

            })
        }

        //弹幕行数
        val maxLine = HashMap<Int, Int>()
        // Right-to-left scrolling danmaku are limited to 5 lines at once.
        maxLine[BaseDanmaku.TYPE_SCROLL_RL] = 5
        // Requires the context to be an Activity, or this cast fails.
        val refreshRate = SystemUtil.getRefreshRate(context as Activity)
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true
        mDanmaKuContext = DanmakuContext.create()
        mDanmaKuContext ?.let {
            // The update rate is one frame time from the display refresh rate: 60 Hz gives 1000 /
            // 60 = 16, 120 Hz gives 8.
            it.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3f)
                .setDuplicateMergingEnabled(false)//不合并重复弹幕
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.0f)
                .setScaleTextSize(1.0f)
                .setMaximumLines(maxLine)
                .preventOverlapping(overlappingEnablePair)//限制重叠的类型
                .setDanmakuMargin(40) // 弹幕间隔
                .setCacheStuffer(SpannedCacheStuffer(), null)
                .setUpdateRate((1000 / refreshRate).toInt())
        }

        danmakuView2.showFPS(false)

        // The parser returns an empty collection, so the view starts blank and shows only danmaku
        // added live through addItemDanmu.
        val baseDanmakuParser: BaseDanmakuParser = object : BaseDanmakuParser() {
            override fun parse(): IDanmakus {
                return Danmakus()
            }
        }
        danmakuView2.prepare(baseDanmakuParser, mDanmaKuContext);
    }


    /**
     * 更新弹幕消息
     */
    override fun updateBulletScreen(textMsgBean: TextMsgBean?) {
        // Messages that are null or empty are dropped without effect.
        mDanmaKuContext ?: return
        textMsgBean ?: return
        if(textMsgBean.message.isNullOrEmpty()) {
            return
        }

        // Text messages are shown only in landscape orientation; in portrait they are dropped,
        // unlike gift danmaku.
        if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val msgInfo = ChatRoomToolHelper.buildContent(textMsgBean.message)
            addItemDanmu(msgInfo!!)
        }

    }

    /**
     * 更新礼物弹幕
     */
    override fun updateBulletGIftScreen(chatMessageBean: ChatMessageBean?) {
        mDanmaKuContext ?: return
        chatMessageBean ?: return
        // The gift's index is passed on to stagger gifts in time.
        val sp = ChatRoomToolHelper.buildGiftDanmuContent(chatMessageBean)
        addItemDanmu(sp, chatMessageBean.index)
    }

    /**
     * 添加一个弹幕
     */
    fun addItemDanmu(charSequence: CharSequence, index: Int = 0) {
        // Empty text, or no danmaku context yet, adds nothing.
        if(null == mDanmaKuContext || charSequence.isNullOrEmpty()) {
            return
        }
        val charSequence1 = charSequence
        Log.i("DanmuDebug","charSequence1:" + charSequence+"__index:"+index)
        // 添加一个弹幕元素
        val danmaku: BaseDanmaku? = mDanmaKuContext?.mDanmakuFactory?.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL)
        danmaku?.let {
            // Each item starts 1200 after the view's current time, plus 500 per index: index 2
            // starts at currentTime + 2200, so successive gifts don't all appear at once.
            var time = danmakuView2.currentTime+1200
            it.text = charSequence1
            time += (index) * 500
            it.time = time
            it.padding = 5
            it.isLive = true
            it.priority = 1
            it.textSize = DimensionUtil.sp2px(16F).toFloat()
            it.textColor = Color.WHITE
        }

        // Marked live with priority 1, the item is shown as it arrives and not as part of a
        // prepared timeline.
        danmakuView2.addDanmaku(danmaku)
    }
}
