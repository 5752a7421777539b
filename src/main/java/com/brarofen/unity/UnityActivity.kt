/*
 * Hosts the Unity player and layers native views over it: a preloading overlay, a full-screen and
 * a half-height SVGA animation view, and a hidden video view. Messages from Unity reach a listener
 * registered in onCreate under key 0 and are handled on the UI thread by message type. Unmatched
 * types go to UnityRoomProcessHelper. Two delayed callbacks show a loading indicator at 10 s and a
 * network warning popup at 20 s unless message 11 has marked the game entered first. Each video
 * request builds a fresh ExoPlayer and reports its end or error back to Unity as JSON, and
 * onDestroy cancels the timers, releases the player and removes the listener.
 */
package com.brarofen.unity

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.base.AppManager
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.hideLoading
import com.brarofen.android.uitl.showLoading
import com.brarofen.chatroom.R
import com.brarofen.chatroom.pop.UnityGameLoadingTipPop
import com.brarofen.cocos.bean.FullScreenBeanGame
import com.brarofen.cocos.pop.GameWelcomeSVGAView
import com.brarofen.unity.bean.CommonData
import com.brarofen.unity.bean.ReturnResult
import com.brarofen.unity.views.UnityPreLoading
import com.unity3d.player.UnityPlayerActivity
import com.unity3d.player.bridge.UnityBridgeHelper
import com.unity3d.player.bridge.UnityDataListener
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import razerdp.basepopup.BasePopupSDK

class UnityActivity : UnityPlayerActivity() {
    private var unityPreLoading: UnityPreLoading? = null
    private lateinit var fullSVGAView: GameWelcomeSVGAView
    private lateinit var halfSVGAView: GameWelcomeSVGAView
    private val loadingHandler = Handler(Looper.getMainLooper())
    /**
     * Set only by message 11 and never reset; both timer callbacks check it so that loading and
     * warning UI stop appearing once the game is up.
     */
    private var isGameEntered = false
    private var networkWarningPop: UnityGameLoadingTipPop? = null
    private var unityTopVideo: PlayerView? = null
    private var unityTopExoplayer: ExoPlayer? = null
    private val unityListenerInUnity = UnityDataListener { messageType, data ->
        runOnUiThread {
            val dataJson = JSONObject(data)
            when(messageType){
                // Game entered: marks the flag so the pending timers become no-ops, and hides the
                // preloading overlay.
                11->{
                    markGameEntered()
                    unityPreLoading?.hide()
                }
                //准备游戏动画开始加载
                18->{
                    try {
                        val pathSVGA = dataJson.optString("svgaPath")
                        val attrStr = dataJson.optString("attrStr")
                        val isFullSvga = dataJson.optBoolean("isFullSvga")
                        val isFit = dataJson.optBoolean("isFit")
                        val isCar = dataJson.optBoolean("isCar")
                        // isFullSvga chooses between the full-screen queue and the half-height
                        // queue. Only the full-screen path receives isCar.
                        if (isFullSvga) {
                            addFullSvgaToAnimQueue(pathSVGA,attrStr, isFit, isCar)
                        } else {
                            addSvgaToAnimQueue(pathSVGA,attrStr, isFit)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                104->{
                    // A missing key gives optInt's default of 0. Out-of-range values are clamped,
                    // for example 130 becomes 100 and -5 becomes 0.
                    val progress = dataJson.optInt("percent").coerceIn(0, 100)
                    val desc = dataJson.optString("desc")
                    unityPreLoading?.uploadBottomLoading(progress,desc)
                }
                108 -> {
                    // Both sources are passed on; playVideo prefers localPath when it is
                    // non-empty. The tag is echoed back to Unity in the completion result.
                    playVideo(messageType,dataJson.optString("url"), dataJson.optString("localPath"), dataJson.optInt("tag"))
                }
                109 -> {
                    stopVideo()
                }
                else -> {
                    // Type 64 also tells the overlay that Unity is connected, and is then still
                    // dispatched like any other unmatched type.
                    if (messageType == 64) {
                        unityPreLoading?.unityConnected()
                    }
                    UnityRoomProcessHelper.dispatch(this@UnityActivity, messageType, JSONObject(data))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the helper send JSON into Unity through this activity's nativeCallUnity.
        UnityRoomProcessHelper.setNativeCallUnity { json -> nativeCallUnity(json) }
        UnityBridgeHelper.addUnityListener(0, unityListenerInUnity)
        UnityBridgeHelper.log("Unity 进程", "---")
        SystemUtil.hideStatusBar(this)
        if (!SystemUtil.hasNav(this)) {
            SystemUtil.transNavigationBar(this)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The 10 s and 20 s deadlines count from creation, not from when the container views are
        // built.
        startLoadingTimer()
    }

    private fun startLoadingTimer() {
        // After 10000 ms without the game entering, shows the loading indicator. The isFinishing
        // check keeps it off a closing activity.
        loadingHandler.postDelayed({
            if (!isGameEntered && !isFinishing) {
                showLoading()
            }
        }, 10000)

        // After 20000 ms still without entry, replaces the loading indicator with the warning
        // popup.
        loadingHandler.postDelayed({
            if (!isGameEntered && !isFinishing) {
                showNetworkWarningDialog()
            }
        }, 20000)
    }

    private fun showNetworkWarningDialog() {
        if (!isFinishing) {
            // Hides the loading indicator first so it and the popup are not shown together. Cancel
            // leads to handleConfirmClick, which can close the activity. Confirm dismisses the
            // popup and restarts both timers, so the indicator returns 10 s later and the popup 20
            // s later if the game still has not entered.
            hideLoading()
            networkWarningPop = UnityGameLoadingTipPop(this)
            networkWarningPop?.onCancelListener = {
                handleConfirmClick()
            }
            networkWarningPop?.onConfirmListener = {
                hideLoading()
                networkWarningPop?.dismiss()
                startLoadingTimer()
            }
            networkWarningPop?.showPopupWindow()
        }
    }

    /**
     * The popup is dismissed in both branches; the activity finishes only while the game has not
     * entered.
     */
    private fun handleConfirmClick() {
        if (isGameEntered) {
            networkWarningPop?.dismiss()
        } else {
            networkWarningPop?.dismiss()
            finish()
        }
    }

    private fun cancelAllTimers() {
        // A null token removes every pending callback on this handler, which covers both timer
        // runnables.
        loadingHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Views added later draw on top, so the video view sits above the half SVGA view, then the
     * full SVGA view, then the preloading overlay. The popup SDK is initialized here, before any
     * popup is created.
     */
    override fun onCreateUnityTopContainer(unityTopContainer: FrameLayout) {
        BasePopupSDK.getInstance().init(this)
        unityPreLoading = UnityPreLoading(this)
        unityTopContainer.addView(unityPreLoading)

        fullSVGAView = GameWelcomeSVGAView(this)
        unityTopContainer.addView(fullSVGAView)

        halfSVGAView = GameWelcomeSVGAView(this).apply {
            clearAllData()
            visibility = View.GONE
        }
        // Height is half the screen, anchored to the bottom with a margin of 15% of the screen
        // height. On a 2000 px screen the view is 1000 px tall and spans 700 to 1700 px from the
        // top.
        val halfLayout = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            DimensionUtil.screenHeight() / 2
        ).apply {
            bottomMargin = (DimensionUtil.screenHeight() * 0.15).toInt()
            gravity = Gravity.BOTTOM
        }
        unityTopContainer.addView(halfSVGAView, halfLayout)


        // Inflated without attaching, then added explicitly. It stays hidden until playVideo shows
        // it.
        unityTopVideo = layoutInflater.inflate(R.layout.room_unity_top_video, unityTopContainer, false) as PlayerView
        unityTopVideo?.visibility = View.GONE
        unityTopContainer.addView(unityTopVideo)

        // Stopped again in onDestroy or on the finishActivity action.
        KeepUnityForegroundService.startForegroundService(this)
    }

    override fun onServiceConnected() {
        unity2Main(30000)
    }

    private fun markGameEntered() {
        hideLoading()
        isGameEntered = true
    }

    override fun getAppManagerCurrentActivityName(): String? = AppManager.getAppManager().currentActivityName

    override fun onDestroy() {
        super.onDestroy()
        cancelAllTimers()
        hideLoading()
        networkWarningPop?.dismiss()
        KeepUnityForegroundService.stopService()
        releasePlayer()
        UnityBridgeHelper.removeUnityListener(0)
    }

    override fun main2UnityActivityCallback(methodType: Int, action: String, paramsJson: String?) {
        runOnUiThread {
            // The finishActivity action wins over any methodType. Types 30001 and 30002 are
            // forwarded as EventBus events carrying the raw params string. Type 30003 is parsed
            // and dispatched as type 16, and other types are ignored.
            if (action == "finishActivity") {
                KeepUnityForegroundService.stopService()
                finish()
                return@runOnUiThread
            }
            when(methodType){
                30001 ->{
                    val phoneCallEvenBean = BaseEvenTagBean(30001)
                    phoneCallEvenBean.messageStr = paramsJson
                    EventBus.getDefault().post(phoneCallEvenBean)
                }
                30002 ->{
                    val checkEvenBean = BaseEvenTagBean(30002)
                    checkEvenBean.messageStr = paramsJson
                    EventBus.getDefault().post(checkEvenBean)
                }
                30003 -> {
                    // Null or empty params are skipped; parse failures are printed and dropped.
                    if (!paramsJson.isNullOrEmpty()) {
                        try {
                            val dataJson = JSONObject(paramsJson)
                            UnityRoomProcessHelper.dispatch(this@UnityActivity, 16, dataJson)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

        }
    }

    private fun addFullSvgaToAnimQueue(svgnPath: String?, attrStr: String?, isFit: Boolean, isCar: Boolean) {
        try {
            // An empty path or a destroyed activity queues nothing. The outer try also covers
            // failures inside addData.
            if (TextUtils.isEmpty(svgnPath) || isDestroyed) {
                return
            }
            val data = FullScreenBeanGame().apply {
                pathSvga = svgnPath!!
                this.isFit = isFit
                this.isCar = isCar

                // A failed parse yields null. The list is assigned only when it is non-empty, so
                // otherwise the bean keeps its own default.
                val variableNode: MutableList<FullScreenBeanGame.AttrBean>? = try {
                    GsonUtil.json2List(attrStr, FullScreenBeanGame.AttrBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                if (!variableNode.isNullOrEmpty()) {
                    list = variableNode
                }
            }
            fullSVGAView.addData(data, SVGAParser.shareParser())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the same bean as the full-screen path, but leaves isCar unset and has no outer try,
     * and queues it on the half-height view.
     */
    private fun addSvgaToAnimQueue(svgnPath: String?, attrStr: String?, isFit: Boolean) {
        if (TextUtils.isEmpty(svgnPath) || isDestroyed) {
            return
        }
        val data = FullScreenBeanGame().apply {
            pathSvga = svgnPath!!
            this.isFit = isFit
            val variableNode: MutableList<FullScreenBeanGame.AttrBean>? = try {
                GsonUtil.json2List(attrStr, FullScreenBeanGame.AttrBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (!variableNode.isNullOrEmpty()) {
                list = variableNode
            }
        }
        halfSVGAView.addData(data, SVGAParser.shareParser())
    }

    private fun playVideo(methodType: Int, url: String?, localPath: String?, tag: Int) {
        // Returns silently without sending any result to Unity when the activity is closing or
        // both paths are empty.
        if (isFinishing || isDestroyed) return

        val isLocal = !localPath.isNullOrEmpty()
        val targetUrl = if (isLocal) localPath else url

        if (targetUrl.isNullOrEmpty()) return

        // Releases any current player first so only one exists. A video replaced this way gets no
        // completion result from here.
        releasePlayer()
        unityTopExoplayer = ExoPlayer.Builder(this, DefaultRenderersFactory(this).apply {
            forceDisableMediaCodecAsynchronousQueueing()
        }).build()
        unityTopExoplayer?.repeatMode = Player.REPEAT_MODE_OFF
        unityTopExoplayer?.addListener(object : Player.Listener {
            override fun onRenderedFirstFrame() {
                // 首帧渲染后才显示 view
                unityTopVideo?.alpha = 1f
            }

            // Only STATE_ENDED reports, with code 0; errors report -1. Both carry the same
            // methodType and tag.
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_ENDED -> {
                        onVideoFinished(methodType,0, tag)
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                onVideoFinished(methodType,-1, tag)
            }
        })

        unityTopVideo?.apply {
            player = unityTopExoplayer
            useController = false
            // Fixed-width mode fills the view's width and derives the height from the video's
            // aspect ratio.
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            alpha = 0f  // 先透明，首帧渲染后再显示
            visibility = View.VISIBLE
        }

        val mediaItem = if (isLocal) {
            MediaItem.fromUri(Uri.parse("file://$targetUrl"))
        } else {
            MediaItem.fromUri(targetUrl!!)
        }
        unityTopExoplayer?.setMediaItem(mediaItem)
        unityTopExoplayer?.prepare()
        unityTopExoplayer?.play()
    }

    private fun onVideoFinished(methodType: Int,code: Int, tag: Int) {
        // backType echoes the message type that started playback (108 from the listener). The
        // result is sent to Unity before the player is released and the view is hidden.
        val result = ReturnResult().apply {
            backType = methodType
            data = CommonData(code = code, tag = tag)
        }
        nativeCallUnity(GsonUtil.toJson(result))
        releasePlayer()
        unityTopVideo?.visibility = View.GONE
    }

    /**
     * Unlike onVideoFinished, this sends nothing back to Unity.
     */
    private fun stopVideo() {
        releasePlayer()
        unityTopVideo?.visibility = View.GONE
    }

    /**
     * Nulling the field makes repeated calls no-ops, and detaching the view drops its reference to
     * the released player.
     */
    private fun releasePlayer() {
        unityTopExoplayer?.stop()
        unityTopExoplayer?.release()
        unityTopExoplayer = null
        unityTopVideo?.player = null
    }
}
