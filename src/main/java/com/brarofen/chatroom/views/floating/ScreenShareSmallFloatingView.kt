/*
 * Shows a remote screen share in a small floating window that docks to a screen edge and is built
 * on ScreenShareFloatingView. Construction inflates the layout, pins the window to the parent's
 * left edge, vertically centred, and wires the click handlers. showVideoLive puts the RTC video
 * into flVideoLive, and updateScreenVideoSize swaps the content box between a wide and a tall
 * shape when the video's orientation flips. Swiping toward the docked edge slides the video away
 * by 145 dp (animation type 1), and the handle on that side slides it back (type 2). isShowOnLeft,
 * set by moveToEdgeFinish, decides which side applies.
 */
package com.brarofen.chatroom.views.floating

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.chatroom.R
import com.brarofen.chatroom.abs.GetUsersInter
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.utils.ChatUtil
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.chatroom.utils.agora.AudioHelper
import org.greenrobot.eventbus.EventBus

class ScreenShareSmallFloatingView(context: Context,channel:String,videoWidth:Int,videoHeight:Int) : ScreenShareFloatingView(context,channel,videoWidth,videoHeight) {

    /**
     * Docked side; starts true to match the ALIGN_PARENT_LEFT rule set in init.
     */
    private var isShowOnLeft = true
    private lateinit var flVideoLive:FrameLayout
    private lateinit var ivShowBig:View
    private lateinit var ivExtendLeft:View
    private lateinit var ivExtendRight:View
    /**
     * Time of the previous tap on flVideoLive, kept to detect a double tap.
     */
    private var lastClickTime:Long = 0
    /**
     * Position captured after the first layout; updateViewParams moves the window back here on
     * every resize.
     */
    private var originx = 0F
    private var originy = 0F

    private lateinit var tvScreenShareName:TextView
    private var originOrientation = true


    init {
        inflate(context,R.layout.chat_room_screen_share_small_floating,this)
        this.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        initView()
    }



    private fun initView(){
        // Posted so x and y are read after layout. A video whose height is from 0 up to its width,
        // such as 1920x1080, gets the wide 160x90 dp box.
        post {
            originx = x
            originy = y
            //初始化时根据视频方向，重设弹窗大小。
            updateViewParams(videoHeight in 0..videoWidth)
        }
        flVideoLive = findViewById<FrameLayout>(R.id.flVideoLive).apply {
            setOnClickListener{
                // Taps less than 200 ms apart count as a double tap. lastClickTime is reset on
                // every tap, so three quick taps call switchFloatView twice.
                if(TimeUtil.currentTimeMillis() - lastClickTime < 200){
                    switchFloatView(2)
                }
                lastClickTime = TimeUtil.currentTimeMillis()
                ApmDotHelper.dotUserPath("聊天室模块","点击更新投屏浮窗的显示类型，双击后显示大浮窗")
            }
        }
        ivShowBig = findViewById<View>(R.id.ivShowBig).apply {
            setOnClickListener{
                switchFloatView(2)
                ApmDotHelper.dotUserPath("聊天室模块","点击更新投屏浮窗的显示类型，点击放大按钮后显示大浮窗")
            }
        }
        ivExtendLeft = findViewById<View>(R.id.ivExtendLeft).apply {
            setOnClickListener{
                // Only the handle on the docked side reacts, running animation type 2 from an
                // offset of -145 dp back to 0.
                if(isShowOnLeft){
                    startTransMove(flVideoLive,-DimensionUtil.dp2px(145F).toFloat(),0F,0.1F,1F,2)
                    ApmDotHelper.dotUserPath("聊天室模块","点击更新投屏浮窗的显示类型，点击小浮窗中左侧的展开浮窗的View")
                }
            }
        }
        ivExtendRight = findViewById<View>(R.id.ivExtendRight).apply{
            setOnClickListener{
                if(!isShowOnLeft){
                    startTransMove(flVideoLive,DimensionUtil.dp2px(145F).toFloat(),0F,0.1F,1F,2)
                    ApmDotHelper.dotUserPath("聊天室模块","点击更新投屏浮窗的显示类型，点击小浮窗中右侧的展开浮窗的View")
                }
            }
        }
        // Sets isViewGone so later showVideoLive calls return at once, mutes the remote
        // screen-share stream and posts a tag-120 event carrying the uid from ChatUtil.
        findViewById<View>(R.id.ivVideoClose).setOnClickListener{
            visibility = View.GONE
            isViewGone = true
            AudioHelper.getInstance().muteRemoteScreenShareStream(channel,remoteUerId,true,true)
            val baseEvenTagBean = BaseEvenTagBean()
            baseEvenTagBean.messageStr = "screenShareFloatViewClick"
            baseEvenTagBean.tag = 120
            baseEvenTagBean.value = ChatUtil.getRealScreenShareUid(remoteUerId)
            EventBus.getDefault().post(baseEvenTagBean)
        }
        tvScreenShareName = findViewById(R.id.tvScreenShareName)

    }

    //更新旋转屏幕后的显示
    private fun updateViewParams(isShu :Boolean){
        val contentView = findViewById<View>(R.id.clScreenContentView)
        // true gives a 160x90 dp box and false a 90x160 dp box, both with 10 dp side margins.
        val params  = if(isShu){
            FrameLayout.LayoutParams(
                DimensionUtil.dp2px(160F),DimensionUtil.dp2px(90F)
            )
        }else{
            FrameLayout.LayoutParams(
                DimensionUtil.dp2px(90F),DimensionUtil.dp2px(160F)
            )
        }
        params.leftMargin = DimensionUtil.dp2px(10F).toInt()
        params.rightMargin = DimensionUtil.dp2px(10F).toInt()
        contentView.layoutParams = params
        // Any resize also puts the window back at the position captured in initView.
        x = originx
        y = originy
        ApmDotHelper.dotUserPath("聊天室模块","更新分享浮窗的横竖屏显示："+if(isShu)"横屏显示" else "竖屏显示")
    }

    override fun moveToEdgeFinish(isLeft: Boolean) {
        super.moveToEdgeFinish(isLeft)
        // Stored after the base handling so the swipe and extend handlers know which edge is
        // docked.
        isShowOnLeft = isLeft
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Takes the RTC video child out of this window when it leaves the screen.
        flVideoLive.removeAllViews()
    }






    override fun showVideoLive(remoteUid:Int,remoteVideoDecoded:Boolean,muteAudio:Boolean){
        if(isViewGone){
            return
        }
        // Before anything is added, the existing rtcVideo is taken out of whatever parent holds
        // it, because an Android view can have only one parent.
        flVideoLive.post{
            rtcVideo?.let {
                if(it.parent is ViewGroup){
                    (it.parent as ViewGroup).removeView(rtcVideo)
                }
            }
            screenShareVoiceOpen = muteAudio
            // A new view is added at index 0, beneath the layout's other children, and the tag-100
            // event is posted only if the remote video is already decoded.
            if(remoteUerId != remoteUid || rtcVideo == null){
                rtcVideo = AudioHelper.getInstance().prepareRtcVideo(channel,remoteUid,false,context)
                rtcVideo?.let {
                    flVideoLive.addView(it,0,FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT))
                }
                if(remoteVideoDecoded){
                    val baseEvenTagBean = BaseEvenTagBean()
                    baseEvenTagBean.messageStr = "screenShareFloatViewClick"
                    baseEvenTagBean.tag = 100
                    baseEvenTagBean.value = ChatUtil.getRealScreenShareUid(remoteUid)
                    EventBus.getDefault().post(baseEvenTagBean)
                }

            }
            AudioHelper.getInstance().setRemoteRenderMode(channel,remoteUid,2,0)
            AudioHelper.getInstance().muteAudioFromRoom(channel,currUid,remoteUerId,screenShareVoiceOpen)
        }
        // Runs at once rather than inside the post. The label becomes the user's name followed by
        // a screen-share suffix.
        RoomUtils.getUsersInfo(ChatUtil.getRealScreenShareUid(remoteUid).toString(),true,object : GetUsersInter(){
            override fun getUserInfoSuccess(chatUserInfo: ChatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo)
                tvScreenShareName.text = "${chatUserInfo.name}的屏幕共享"
            }
        })

        // This runs before the posted block does, so that block reads the new uid.
        remoteUerId = remoteUid
    }

    override fun updateScreenVideoSize(width: Int, height: Int) {
        // Only a change of orientation resizes the box. For example, a stored 1920x1080 followed
        // by 1080x1920 gives a negative difference, so the tall box is used. A size change that
        // keeps the orientation leaves videoWidth and videoHeight as they were.
        if(videoWidth - videoHeight >= 0 && width - height < 0){//横屏转为竖屏
            updateViewParams(false)
            videoWidth = width
            videoHeight = height
            return
        }
        if(videoWidth - videoHeight <= 0 && width - height > 0){//竖屏转为横屏
            updateViewParams(true)
            videoWidth = width
            videoHeight = height
        }

    }



    /**
     * A swipe toward the docked edge collapses the video by 145 dp with animation type 1 and
     * returns false. Every other swipe returns true.
     */
    override fun onHorizontalMove(moveLeft:Boolean):Boolean {
        if(isShowOnLeft && moveLeft){
            startTransMove(flVideoLive,0F,-DimensionUtil.dp2px(145F).toFloat(),1F,0.1F,1)
            ApmDotHelper.dotUserPath("聊天室模块","滑动更新投屏浮窗的显示类型，小浮窗向左侧滑动收起view")
            return false
        }else if(!isShowOnLeft && !moveLeft){
            startTransMove(flVideoLive,0F,DimensionUtil.dp2px(145F).toFloat(),1F,0.1F,1)
            ApmDotHelper.dotUserPath("聊天室模块","滑动更新投屏浮窗的显示类型，小浮窗向右侧滑动收起view")
            return false
        }
        return true
    }

    override fun onAnimationStart(type: Int) {
        // Type 2 (expand): before the slide, the video is shown, both handles are hidden and
        // moving to the edge is allowed again.
        if(type == 2){
            flVideoLive.visibility = View.VISIBLE
            ivExtendLeft.visibility = View.INVISIBLE
            ivExtendRight.visibility = View.INVISIBLE
            updateAllowMoveToEdge(true)
        }

    }

    override fun onAnimationEnd(type: Int) {
        // Type 1 (collapse): after the slide, only the handle on the docked side is shown and the
        // video is hidden.
        if(type == 1){
            if(isShowOnLeft){
                ivExtendLeft.visibility = View.VISIBLE
                ivExtendRight.visibility = View.INVISIBLE
            }else{
                ivExtendRight.visibility = View.VISIBLE
                ivExtendLeft.visibility = View.INVISIBLE
            }
            flVideoLive.visibility = View.INVISIBLE
        }
    }
}
