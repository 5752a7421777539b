/*
 * Shows the panel that the user who started screen sharing uses to control that share. The
 * constructor inflates the layout and wires three controls: a close button that asks the server to
 * end the share and then stops capture and removes the view, a toggle for shared audio, and a
 * frame-rate picker. Call setData before either button is used, because mCid and mChannel are
 * otherwise 0 and empty. The audio toggle and the picker both send the current pair of
 * frameRateDataIndex and openScreenShareAudio to updateScreenCaptureParameters, so changing one
 * setting resends the other unchanged.
 */
package com.brarofen.chatroom.views.room

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.typebean.BaseBean
import com.brarofen.chatroom.bean.typebean.FrameRateData
import com.brarofen.chatroom.floatwindow.ScreenShareFloatWindowUtils
import com.brarofen.chatroom.pop.ScreenShareFrameSelectListPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.ChatUtil
import com.brarofen.chatroom.utils.ColorUtils
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.getCurUid
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

/**
类描述： 发起投屏者收到投屏确认弹窗
 */
class ScreenSharePopView : ConstraintLayout {
    /**
     * Id passed to closeShareScreen; it stays 0 until setData runs.
     */
    private var mCid: Int = 0
    private var tvConfirm: TextView? = null
    private var tvQuxiao: View? = null
    /**
     * Holds 1 while the host has muted the share, as set by updateShareVoiceState; the audio
     * toggle refuses to act while it is 1.
     */
    private var voiceMute = 0
    private var openScreenShareAudio = true  //开启投屏的同时 是否打开投屏中的声音
    /**
     * Channel name passed to every AudioHelper call made from this view.
     */
    private var mChannel: String = ""

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    /**
     * All constructors end here, so the layout is inflated and the listeners are wired however the
     * view is built; defStyleAttr defaults to -1.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):
        super(context, attrs, defStyleAttr) {
        setContentView()
    }

    private fun setContentView() {
        // Inflating with this view as root attaches the children, so the findViewById calls in
        // initView can find them.
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        initView()
    }


    fun getGameLayoutId(): Int {
        return R.layout.layout_screen_share_sure_view
    }

    fun initView() {
        // The empty listener makes the content area clickable, so taps on it are consumed and do
        // not reach the views behind the panel.
        findViewById<View>(R.id.flContent).setOnClickListener { }
        //关闭投屏
        tvQuxiao = findViewById(R.id.tv_quxiao)
        tvQuxiao?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                closeScreenShare()
                ApmDotHelper.dotUserPath("聊天室模块", "投屏申请人关闭投屏")
            }
        })
        //共享音频开关
        tvConfirm = findViewById(R.id.tv_queding)
        tvConfirm?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // While the host mute is active, the toggle only shows a toast and leaves
                // openScreenShareAudio unchanged.
                if (voiceMute == 1) {
                    BaseToastUtils.getInstance().showToast("已被主持静音")
                    return
                }
                openScreenShareAudio = !openScreenShareAudio
                val screenShareFrame: List<FrameRateData>? = AudioHelper.getInstance().getScreenShareFrame()
                // Reuses the selected frame rate; if the list is null or too short, for example
                // index 2 with two entries, null is sent instead.
                val data = if (screenShareFrame != null && screenShareFrame.size > frameRateDataIndex) screenShareFrame[frameRateDataIndex] else null
                AudioHelper.getInstance().updateScreenCaptureParameters(
                        mChannel, data, openScreenShareAudio
                )
                tvConfirm?.setText("共享音频:" + if (openScreenShareAudio) "开" else "关")
                // A dimmed toggle at 0.5 alpha means shared audio is off.
                tvConfirm?.setAlpha(if (openScreenShareAudio) 1f else 0.5f)
                ApmDotHelper.dotUserPath("聊天室模块", if (openScreenShareAudio) "投屏申请人开启投屏流中的声音" else "投屏申请人关闭投屏流中的声音")
            }
        })

        //帧率设置
        val frameView = findViewById<View>(R.id.ll_frame)
        tvFrame = findViewById(R.id.tv_frame)
        ivFrame = findViewById(R.id.iv_frame)
        val screenShareFrame: List<FrameRateData>? =  AudioHelper.getInstance().getScreenShareFrame()
        // Selects the first entry by default; if the list is empty or null, the index stays 0 and
        // tvFrame keeps the text from the layout.
        if (screenShareFrame != null && screenShareFrame.size > 0) {
            frameRateDataIndex = 0
            tvFrame?.setText(screenShareFrame[0].title)
        }
        frameView?.setOnClickListener {
            val width: Int = frameView.getWidth()
            // The popup receives the current index and the anchor's width; its callback gets the
            // chosen index as it.
            val pop = ScreenShareFrameSelectListPop(context, frameRateDataIndex, width) {
                val frames = AudioHelper.getInstance().getScreenShareFrame()
                // The frame list is read again and the index is bounds-checked, so an out-of-range
                // choice changes nothing.
                if (frames != null && frames.size > it) {
                    frameRateDataIndex = it
                    tvFrame?.setText(frames[it].title)
                    val frameRateData = frames[it]
                    AudioHelper.getInstance().updateScreenCaptureParameters(mChannel, frameRateData, openScreenShareAudio)
                }
            }
            // A negative offset of 40dp shifts the popup upward relative to its anchor.
            pop.offsetY = -DimensionUtil.dp2px(40f)
            pop.setBackgroundColor(ColorUtils.parseColor("#03000000", "#03000000"))
            pop?.let {
                it.linkTo(frameView)
                it.showPopupWindow(frameView)
            }
        }
    }

    //设置数据
    fun setData(cid: Int, channel: String) {
        mCid = cid
        mChannel = channel
    }


    private var tvFrame: TextView? = null
    private var ivFrame: ImageView? = null
    /**
     * Index into AudioHelper's getScreenShareFrame list; both the audio toggle and the frame
     * picker read it.
     */
    private var frameRateDataIndex = 0

    /**
     * Local capture is stopped and the view removed only when the server returns error 0.
     * Otherwise a toast shows the server's message or a fallback text, and the panel stays open so
     * the user can retry.
     */
    fun closeScreenShare() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .closeShareScreen(mCid, 0)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseBean>() {
                    override fun onNext(dataBean: BaseBean) {
                        super.onNext(dataBean)
                        if (dataBean.error == 0) {
                            // The uid passed here is the screen-share uid derived from the current
                            // user's uid.
                            AudioHelper.getInstance().stopScreenCapture(mChannel, ChatUtil.getScreenShareUid(getCurUid()), true)
                            removeFromParent()
                        } else {
                            BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(dataBean.error_msg))  "结束共享失败" else dataBean.error_msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("服务异常，稍后再次尝试")
                    }
                })
    }


    /**
     * 更新投屏声音状态
     * @param mute : 0未静音，1:静音
     */
    fun updateShareVoiceState(mute: Int){
        // When audio is on, performClick runs the toggle listener while voiceMute still holds its
        // old value, so the guard lets the toggle switch audio off. voiceMute is assigned only
        // after this step.
        if (mute == 1) {  //静音
            //如果之前开启过就置为关闭
            if (openScreenShareAudio) {
                tvConfirm?.performClick()
            }
            // Muted style: the button is greyed, and alpha is reset to 1 so the grey is not dimmed
            // further.
            tvConfirm?.setBackgroundResource(R.drawable.room_ededed_noline_round22)
            tvConfirm?.setTextColor(ResUtil.getColor(R.color.room_999999))
            tvConfirm?.setAlpha(1f)
        } else if (!openScreenShareAudio && mute == 0) {  //取消静音
            tvConfirm?.setBackgroundResource(R.drawable.room_ff6691_noline_round22)
            tvConfirm?.setTextColor(Color.WHITE)
            tvConfirm?.setAlpha(0.5f)
        }
        // This is assigned last so that the performClick above is not blocked by the mute guard.
        voiceMute = mute
    }



    /**
     * 从父布局移除
     */
    fun removeFromParent() {
        // The view is detached only if its parent is a ViewGroup, but the float window is hidden
        // in every case.
        val parent: ViewParent? = parent
        val floatView = if (parent is ViewGroup) parent else null
        if (floatView != null) {
            floatView.removeView(this)
        }
        ScreenShareFloatWindowUtils.getInstance().hideFloatWindow(true)
    }
}
