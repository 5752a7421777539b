/*
 * Keeps one WebView per game type, prepares its local or remote game page, draws a loading overlay
 * while game assets are checked and downloaded, and carries JSON messages between the page and
 * native features such as payment, text input, saving images and raw microphone audio. A typical
 * run is: initWebView stores the join data and listeners for the game type, attaches the WebView
 * and overlay, then either loads the URL directly or asks GameAssetManager to check the assets.
 * Status reports come back through onGameAssetLoadStatus, which feeds a progress queue drained by
 * tmpHandler until the game can start. Native results return to the page through onWebCallBack.
 * Lifecycle callbacks from the owning activity pause, resume and finally release everything once
 * per initWebView.
 */
package com.brarofen.game.utils

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.hjq.permissions.XXPermissions
import com.lzy.okserver.OkDownload
import com.brarofen.android.base.AppManager
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.GameFoldersBean.GameFolder
import com.brarofen.android.network.SwitchNetEnvUtil
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.android.uitl.bitmap.BitmapUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.game.BaseGameAsset
import com.brarofen.android.uitl.game.OkgoLoadGameAssetUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GameRoomBean
import com.brarofen.chatroom.inter.RechargePayResultBack
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.BaseGameSureTextPop
import com.brarofen.chatroom.pop.message.InputBoxCommentDialog
import com.brarofen.chatroom.utils.Base64Utils
import com.brarofen.chatroom.utils.RoomConditionUtils
import com.brarofen.chatroom.utils.ShakeDetector
import com.brarofen.chatroom.utils.agora.AudioHandlerAbstract
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.agora.AudioRtcEngineHandlerHelper
import com.brarofen.cocos.bean.CocosRechargeModel
import com.brarofen.cocos.pop.BaseCocosRechargePayPop
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.game.bean.NativeToCocosData
import com.brarofen.game.service.CocosWebBridge
import com.brarofen.game.service.GameAssetManager
import com.brarofen.game.service.GameAssetManager.GameAssetLoadStatusListener
import com.brarofen.game.service.GameWebRtcHelper
import com.brarofen.game.service.WebCallBackListener
import com.brarofen.game.ui.GameWebActivity
import com.brarofen.hub.ChatRoomRouter

import java.lang.ref.WeakReference
import java.nio.ByteBuffer

import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref

import org.json.JSONArray
import org.json.JSONObject

/**
 * Used through the singleton in the companion object, so all screens share these maps and flags;
 * currGameType decides which entry lifecycle and loading callbacks act on.
 */
@SuppressLint("StaticFieldLeak")
class WebViewManager : DefaultLifecycleObserver, WebCallBackListener, GameAssetLoadStatusListener, RechargePayResultBack {
    internal var mActivity: WeakReference<FragmentActivity>? = null
    /**
     * Set by initWebView and setOnResumeData to the last game type passed in; pause, resume,
     * release and asset-status handling only touch this type's WebView and listeners.
     */
    private var currGameType = 1
    /**
     * Per-game-type join data, read later for the game URL, enter source, version, images and game
     * id.
     */
    internal val joinInRoomBeans = HashMap<Int, JoinGameBean?>()
    internal val callBacks = HashMap<Int, WebCallBackListener?>() // key 游戏类型
    private val mGameAssetLoadStatusListeners = HashMap<Int, GameAssetLoadStatusListener?>() // key 游戏类型
    internal var commentDialog: InputBoxCommentDialog? = null
    private var roomTypeId = 0 // 房间类型 直播类型 ；类型id
    private var roomLive = 0
    internal var roomChannel: String? = ""
    internal var mShakeDetector: ShakeDetector? = null
    /**
     * Microphone user ids reported for the game; each has its playback volume reset to 100 on
     * release before the list is cleared.
     */
    internal val gameWheatUidList = ArrayList<Int>()
    internal var gameOwnerUid = -1
    private var buyBackType: String? = ""
    private var buyParams: String? = ""
    internal var wolfDanUpgradeAnswerBackType: String? = ""
    /**
     * Guards releaseWebResources so onPause, onStop and onDestroy of a finishing activity release
     * only once; initWebView sets it back to false.
     */
    private var isWebReleased = false // 防止多次销毁标记
    internal var gameBegin = false // 游戏是否已开始的标记
    private var isClearGameFile = false // 正在清除游戏文件

    // 游戏加载view
    internal var flGameLoading: ViewGroup? = null
    private var ivGameBg: ImageView? = null
    private var ivGameIcon: ImageView? = null
    private var tvStatus: TextView? = null
    private var tvVersion: TextView? = null
    private var pbGameAssetLoad: ProgressBar? = null
    private var ivRetry: ImageView? = null

    //不同的游戏不同的webveiew
    internal val mWebViewMap = HashMap<Int, WebView>()

    override fun onWebManageCallBack(type: Int, json: String?, extra: String?) {
    }

    /**
     * 加载播放游戏
     *
     * @param activity                  当前activity
     * @param gameType                  游戏类型
     * @param joinInRoomBean            参会数据
     * @param callBack                  回调监听
     * @param gameAssetLoadStatusListener 游戏加载
     */
    fun initWebView(activity: FragmentActivity, parentContent: FrameLayout, gameType: Int, joinInRoomBean: JoinGameBean?, isShowLoading: Boolean = false, callBack: WebCallBackListener? = null, gameAssetLoadStatusListener: GameAssetLoadStatusListener? = null) {
        // Only a weak reference is kept because this singleton outlives the activity; every later
        // use checks get() for null.
        mActivity = WeakReference(activity)
        currGameType = gameType
        joinInRoomBeans.put(gameType, joinInRoomBean)
        callBacks.put(gameType, callBack)
        mGameAssetLoadStatusListeners.put(gameType, gameAssetLoadStatusListener)
        roomTypeId = if (joinInRoomBean == null) 0 else joinInRoomBean.typeId
        roomLive = if (joinInRoomBean == null) 0 else joinInRoomBean.live
        roomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        isWebReleased = false
        // Clears the game-started flag and any pending purchase or answer callback types, so a
        // reply meant for the previous game is not sent into the new page.
        resetGlobalVariable()
        // The manager watches the activity's lifecycle; isCurrentActivityOwner later filters out
        // events from any other activity that still has it registered.
        activity.lifecycle.addObserver(this)
        // A new WebView is built with the application context; a reused one is stopped, its
        // pending messages removed, and it is detached from its old parent, because addView below
        // fails for a view that already has a parent.
        if (mWebViewMap[gameType] == null) {
            mWebViewMap[gameType] = WebView(AppContext.mAppContext)
            mWebViewMap[gameType]?.resumeTimers()
        } else {
            mWebViewMap[gameType]?.let {
                it.stopLoading()
                it.handler?.removeCallbacksAndMessages(null)
                it.removeAllViews()
                val parent = it.parent
                if (parent is ViewGroup)
                    parent.removeView(it)
            }

        }
        mWebViewMap[gameType]?.setBackgroundColor(Color.TRANSPARENT)
        // The WebView stays invisible for every room type except 64.
        if (64 != roomTypeId) mWebViewMap[gameType]?.visibility = View.INVISIBLE
        // Index 0 puts the WebView under any later children, so the loading overlay added next is
        // drawn above it.
        parentContent.addView(mWebViewMap[gameType], 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        if (isShowLoading) addGameLoadingView(activity, gameType, parentContent)
        addWebSettings(gameType, parentContent)
        // Type 5 loads a URL taken from the join data, so the asset check is skipped and the
        // status is set to 2 straight away; every other type first verifies or downloads its local
        // assets.
        when (gameType) {
            5 -> {
                assetsLoadStatus = 2
                startGameWebView(activity, gameType)
            }

            else -> {
                val gameVersion = joinInRoomBean?.gameVersion
                checkGameSrc(gameVersion, gameType)
            }
        }

    }

    /**
     * 重置全局标记
     */
    private fun resetGlobalVariable() {
        gameBegin = false
        buyBackType = ""
        buyParams = ""
        wolfDanUpgradeAnswerBackType = ""
    }

    /**
     * 添加游戏加载渐变view
     *
     * @param activity 当前activity
     * @param gameType 游戏类型
     */
    private fun addGameLoadingView(activity: FragmentActivity, gameType: Int, parentContent: FrameLayout) {
        // The overlay is inflated without a parent and then added full size on top of
        // parentContent; the retry button and progress bar start hidden until a status report
        // shows them.
        flGameLoading = LayoutInflater.from(parentContent.context).inflate(R.layout.layout_web_game_loading, null) as? ViewGroup
        parentContent.addView(flGameLoading, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        flGameLoading?.let {
            ivGameBg = it.findViewById(R.id.ivGameBg)
            tvStatus = it.findViewById(R.id.tvStatus)
            tvVersion = it.findViewById(R.id.tvVersion)
            pbGameAssetLoad = it.findViewById(R.id.pbGameAssetLoad)
            ivGameIcon = it.findViewById(R.id.ivGameIcon)
            ivRetry = it.findViewById(R.id.ivRetry)
            ivRetry?.visibility = View.INVISIBLE
            pbGameAssetLoad?.visibility = View.INVISIBLE
            when (gameType) {
                2 -> {
                    // For type 2 the screen orientation is switched through the helper with
                    // argument 1 before the horizontal cover is applied.
                    WebGameCallNativeMethodUtils.horizontalAndVerticalScreensSwitch(mActivity?.get(), 1)
                    ivGameIcon?.setBackgroundResource(R.drawable.bg_game_space_logo)
                    ivGameBg?.setBackgroundResource(R.drawable.ic_video_cover_horizontal)
                }

                4 -> {
                    ivGameIcon?.setBackgroundResource(R.drawable.icon_undercover_logo)
                    ivGameBg?.setBackgroundResource(R.drawable.room_961eff_noline)
                    ivRetry?.setImageResource(R.drawable.icon_undercover_retry)
                }

                5 -> {
                    val joinGameBean = joinInRoomBeans[gameType]
                    val nationalGameInfo = joinGameBean?.nationalGameInfo
                    // When the join data has no default image, built-in background and logo are
                    // shown with the status text; otherwise the image is loaded with Glide and the
                    // logo and text are hidden.
                    if (TextUtils.isEmpty(nationalGameInfo?.def_img)) {
                        ivGameBg?.setBackgroundResource(R.drawable.room_speed_game_bg)
                        ivGameIcon?.setBackgroundResource(R.drawable.icon_speed_game_logo)
                        ivGameIcon?.visibility = View.VISIBLE
                        tvStatus?.visibility = View.VISIBLE
                    } else {
                        GlideTools.loadImageCenterCrop(mActivity?.get(), nationalGameInfo?.def_img, ivGameBg, 0, com.brarofen.android.R.color.base_transparent, R.drawable.room_961eff_noline, R.drawable.room_961eff_noline)
                        ivGameIcon?.visibility = View.GONE
                        tvStatus?.visibility = View.GONE
                    }

                    if (TextUtils.isEmpty(nationalGameInfo?.but_img)) {
                        ivRetry?.setImageResource(R.drawable.icon_speed_game_retry)
                    } else GlideTools.loadImageCenterFitCenter(mActivity?.get(), nationalGameInfo?.but_img, ivRetry, 0, -1)
                    ivGameIcon?.run {
                        val layoutParams = this.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.width = DimensionUtil.dp2px(141f)
                        layoutParams.height = DimensionUtil.dp2px(115f)
                        layoutParams.topMargin = DimensionUtil.dp2px(80f)
                        this.layoutParams = layoutParams
                    }

                    ivRetry?.run {
                        val layoutParams = this.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.width = DimensionUtil.dp2px(109f)
                        layoutParams.height = DimensionUtil.dp2px(44f)
                        layoutParams.bottomMargin = DimensionUtil.dp2px(53f)
                        this.layoutParams = layoutParams
                    }

                    tvStatus?.run {
                        val layoutParams = this.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.topMargin = DimensionUtil.dp2px(25f)
                        this.layoutParams = layoutParams
                        this.textSize = 14f
                        this.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                        this.text = "正在加载中..."
                    }
                }

                else -> {
                    // Unity game rooms hide the logo and take both background and retry images
                    // from the join data; game id 8 also gets a 2dp progress bar with its own
                    // drawable.
                    if (RoomConditionUtils.isUnityGameRoom(roomTypeId, roomLive)) {
                        ivGameIcon?.visibility = View.INVISIBLE
                        val joinGameBean = joinInRoomBeans[gameType]
                        if (joinGameBean != null && 8 == joinGameBean.gameId) {
                            // The height change is posted so it runs after the bar has been laid
                            // out and has layout params.
                            pbGameAssetLoad?.post { pbGameAssetLoad?.layoutParams?.height = DimensionUtil.dp2px(2f) }
                            pbGameAssetLoad?.progressDrawable = ResUtil.getDrawable(R.drawable.room_game_loading_51type)
                        }
                        val joinGameBean2 = joinInRoomBeans[gameType]
                        val nationalGameInfo = joinGameBean2?.nationalGameInfo
                        GlideTools.loadImageCenterCrop(mActivity?.get(), nationalGameInfo?.def_img, ivGameBg, 0, com.brarofen.android.R.color.base_transparent, R.drawable.room_961eff_noline, R.drawable.room_961eff_noline)
                        GlideTools.loadImageCenterFitCenter(mActivity?.get(), nationalGameInfo?.but_img, ivRetry, 0, -1)
                        ivRetry?.run {
                            val layoutParams = this.layoutParams as RelativeLayout.LayoutParams
                            layoutParams.width = DimensionUtil.dp2px(115f)
                            layoutParams.height = DimensionUtil.dp2px(32f)
                            // A configured bottom offset of 0 falls back to 60dp; any other value
                            // is used as the dp margin, so 40 gives dp2px(40f).
                            if (nationalGameInfo != null && nationalGameInfo.butBottomDimension == 0) layoutParams.bottomMargin = DimensionUtil.dp2px(60f)
                            else layoutParams.bottomMargin = DimensionUtil.dp2px(nationalGameInfo?.butBottomDimension!!)
                            this.layoutParams = layoutParams
                        }
                    } else ivGameBg?.setBackgroundResource(R.drawable.icon_3dwolf_loading)
                }
            }
            // Retry hides its button, then reloads the URL for type 5 or runs the asset check
            // again for other types, using the join data stored for that type.
            ivRetry?.setOnClickListener {
                ivRetry?.visibility = View.INVISIBLE
                if (5 == gameType) startGameWebView(activity, gameType)
                else {
                    val gameVersion = joinInRoomBeans[gameType]?.gameVersion
                    checkGameSrc(gameVersion, gameType)
                }
            }
        }

    }

    /**
     * 添加 webSettings 和 webview 客户端
     */
    private fun addWebSettings(gameType: Int, frameLayout: FrameLayout) {
        val webSettings = mWebViewMap[gameType]?.settings
        // The view client receives the container so it can work with the page's parent layout;
        // both clients are replaced each time a WebView is set up.
        mWebViewMap[gameType]?.webViewClient = GameWebViewClient(frameLayout)
        mWebViewMap[gameType]?.webChromeClient = GameWebChromeClient()

        webSettings?.run {
            domStorageEnabled = true //让WebView支持DOM storage API
            builtInZoomControls = false// 设置内置的缩放控件  默认为false
            useWideViewPort = true
            loadWithOverviewMode = true
            defaultTextEncodingName = "utf-8"// 设置编码
            loadsImagesAutomatically = true // 设置自动加载图片
            allowFileAccess = true
            mediaPlaybackRequiresUserGesture = false
            javaScriptCanOpenWindowsAutomatically = true //是否允许通过js打开多窗口
            javaScriptEnabled = true // 设置js是否可用
            blockNetworkImage = false
            allowFileAccess = true
            // 本地游戏资源通过 file: 地址加载
            allowFileAccessFromFileURLs = true
            allowUniversalAccessFromFileURLs = true
            allowContentAccess = true
            setNeedInitialFocus(true)//当webview调用requestFocus时为webview设置节点
            // LOAD_NO_CACHE makes the page and its scripts come from the source on each load
            // instead of the HTTP cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }

    }

    /**
     * 重新下载资源包
     *
     * @param gameType 游戏类型
     */
    fun retryLoad(gameType: Int) {
        val gameVersion = joinInRoomBeans[gameType]?.gameVersion
        checkGameSrc(gameVersion, gameType)
    }

    /**
     * 清除本地文件并重新加载游戏
     *
     * @param gameType 游戏类型
     */
    fun clearAndRetry(gameType: Int, mDownLoadZipTag: String) {
        if (!isClearGameFile) {
            GameAssetManager.downLoadCancel(gameType)
            if (!TextUtils.isEmpty(mDownLoadZipTag) && OkDownload.getInstance().getTask(mDownLoadZipTag) != null) OkDownload.getInstance().getTask(mDownLoadZipTag).remove(true)
            val gameFoldersPath = BaseGameAsset.getGameAssetsFolder(gameType, "") ?: ""
            if (TextUtils.isEmpty(gameFoldersPath)) {
                isClearGameFile = false
                retryLoad(gameType)
                return
            }
            try {
                isClearGameFile = true
                // The delete runs on the calling thread; a failure is only printed, and the retry
                // still happens.
                FileUtil.deleteDir(gameFoldersPath)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            isClearGameFile = false
            retryLoad(gameType)
        }
    }

    /**
     * 检测游戏资源包是否需要重新下载
     *
     * @param gameType 游戏类型
     */
    private fun checkGameSrc(gameVersion: String?, gameType: Int) {
        // Unity rooms fetch a remote manifest and set the status to 2 in advance, so once the
        // progress queue is empty a handler tick starts the game. Other rooms set the status to -1
        // and check the game version instead.
        if (RoomConditionUtils.isUnityGameRoom(roomTypeId, roomLive)) {
            assetsLoadStatus = 2
            downLoadZipTag = ""
            val remoteMinifestUrl: String
            var gameFolder = BaseGameAsset.getGameFolder(gameType)
            if (gameFolder != null && !TextUtils.isEmpty(gameFolder.gameFolder)) {
                // The manifest URL depends on the environment: 0 uses the main URL, 2 the
                // pre-release URL, and any other value the test URL, falling back to the main one
                // when no test URL is set.
                remoteMinifestUrl = (if (SwitchNetEnvUtil.getCurEnvironmentTestAndProductPreRelease() == 0) gameFolder.remoteMinifestUrl
                else if (SwitchNetEnvUtil.getCurEnvironmentTestAndProductPreRelease() == 2) gameFolder.remoteMinifestUrlPre
                else (gameFolder.remoteMinifestUrlTest ?: gameFolder.remoteMinifestUrl))!!
            } else {//web灵活配置
                // With no configured folder, one is built from the game type, for example type 7
                // becomes "/nationalGame/nationalGame7/" with a matching temp folder, and it is
                // registered in the shared game-info map so later lookups find it.
                val gameFoldersBean = BaseGameAsset.getGameInfos()
                if (gameFoldersBean != null) {
                    gameFolder = GameFolder()
                    gameFolder.gameType = gameType
                    gameFolder.gameFolder = "/nationalGame/nationalGame" + gameType + "/"
                    gameFolder.gameTmpFolder = "/nationalGame_tmp/nationalGame" + gameType + "/"
                    val bean = joinInRoomBeans[gameType]
                    // An empty manifest URL is used when the join data or its game info has none.
                    gameFolder.remoteMinifestUrl = (if (bean == null || bean.nationalGameInfo == null || bean.nationalGameInfo.remoteGameMinifestUrl == null) "" else bean.nationalGameInfo.remoteGameMinifestUrl)
                    gameFoldersBean.put(gameType, gameFolder)
                }
                remoteMinifestUrl = gameFolder.remoteMinifestUrl
            }
            // When the caller gave no listener for this type, the manager itself receives the
            // status reports and drives its own overlay.
            GameAssetManager.getRemoteGameMinifest(gameType, remoteMinifestUrl, gameAssetLoadStatusListener = mGameAssetLoadStatusListeners[gameType] ?: this)
        } else {
            assetsLoadStatus = -1
            downLoadZipTag = ""
            GameAssetManager.checkGameSpaceVersion(gameType, false, gameVersion, mGameAssetLoadStatusListeners[gameType] ?: this)
        }
    }

    /**
     * 开始游戏webview
     *
     * @param gameType 游戏类型
     */
    fun startGameWebView(activity: FragmentActivity?, gameType: Int) {
        val joinGameBean = joinInRoomBeans[gameType]
        var gameUrl: String? = ""
        var enterSource = "Game"
        if (joinGameBean != null) {
            if (!TextUtils.isEmpty(joinGameBean.enterSource)) enterSource = joinGameBean.enterSource
            gameUrl = if (TextUtils.isEmpty(joinGameBean.gameUrl)) "" else joinGameBean.gameUrl
        }
        if (null != activity) {
            if (5 == gameType) {
                if (TextUtils.isEmpty(gameUrl)) return
            } else gameUrl = "file:" + BaseGameAsset.getGameAssetsFolder(gameType, "") + "index.html?startScene=" + enterSource
            syncCookie(activity, gameUrl!!)
            mWebViewMap[gameType]?.loadUrl(gameUrl)
            // The cocos_start report is sent only for platform "124", game type 2, and only while
            // GameWebActivity is the current activity.
            if ("124" == PlatformUtil.getPlatform() && gameType == 2 && AppManager.getAppManager().currentActivity != null && AppManager.getAppManager().currentActivity.javaClass == GameWebActivity::class.java) addReport("cocos_start")
            // Pages call native code through the object named CocosWebBridge;
            // GameWebBridgeInteraction is given this manager so bridge calls can reply through
            // onWebCallBack.
            mWebViewMap[gameType]?.addJavascriptInterface(CocosWebBridge(activity, gameType, GameWebBridgeInteraction(activity, this, gameType)), "CocosWebBridge")
            //注册音频回调
            if (gameType < 100) GameWebRtcHelper.registerWebCallBackListener(this)
        }
    }

    /**
     * 同步cookie到webview
     *
     * @param activity 当前的activity
     * @param url      正在打开的游戏地址
     */
    private fun syncCookie(activity: FragmentActivity, url: String) {
        // The stored login cookie is written for one of two cookie domains, chosen by whether the
        // URL contains a given host part; any failure is printed and the page still loads.
        try {
            CookieSyncManager.createInstance(activity)
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setCookie(if (url.contains("chatroom.example")) ".chatroom.example" else ".gamehub.example", MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE))
            CookieSyncManager.getInstance().sync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun checkVerified(backType: String?) {
        ChatRoomRouter.checkVerifiedInH5JS {
            val map: MutableMap<String, Any> = HashMap()
            map["result"] = 1
            onWebCallBack(currGameType, GsonUtil.toJson(NativeToCocosData(backType, 0, map)))
        }
    }

    /**
     * Activity onResume以后重新设置数据
     */
    fun setOnResumeData(activity: FragmentActivity, parentContent: FrameLayout, gameType: Int, joinInRoomBean: JoinGameBean?, callBack: WebCallBackListener? = null, gameAssetLoadStatusListener: GameAssetLoadStatusListener? = null) {
        mActivity = WeakReference(activity)
        currGameType = gameType
        joinInRoomBeans.put(gameType, joinInRoomBean)
        callBacks.put(gameType, callBack)
        mGameAssetLoadStatusListeners.put(gameType, gameAssetLoadStatusListener)
        roomTypeId = if (joinInRoomBean == null) 0 else joinInRoomBean.typeId
        mWebViewMap[gameType]?.onResume()
    }

    override fun onResume(owner: LifecycleOwner) {
        // The activity is matched by identity against the weak reference, so events from another
        // activity, or after the reference has been cleared, are ignored.
        if (!isCurrentActivityOwner(owner)) return
        mWebViewMap[currGameType]?.onResume()
        mWebViewMap[currGameType]?.resumeTimers()
    }

    override fun onPause(owner: LifecycleOwner) {
        if (!isCurrentActivityOwner(owner)) return
        // Game type 103 keeps running in the background because its WebView is never paused; every
        // other type is paused.
        if (103 == currGameType) { // 103 类型不执行webview pause
        } else mWebViewMap[currGameType]?.onPause()
        if (commentDialog != null) commentDialog?.dismiss()
        // A finishing activity releases the game here already, so the page stops sooner than it
        // would if release waited for onDestroy.
        if ((owner as? FragmentActivity)?.isFinishing == true) {
            // 标记页面完全关闭，释放游戏资源
            releaseWebResources(owner)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (!isCurrentActivityOwner(owner)) return
        // onStop时页面已不可见，如果webview还未销毁则尝试销毁
        if ((owner as? FragmentActivity)?.isFinishing == true && !isWebReleased) {
            releaseWebResources(owner)
        }
    }

    private fun resetGameRemoteVolumn() {
        // Each game microphone user's playback volume is set back to 100 on the audio engine.
        for (uid in gameWheatUidList) AudioHelper.getInstance().adjustUserPlaybackSignalVolume("声网", 100, uid)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        try {
            // The observer is removed before the owner check, so even a stale activity stops
            // sending events to this manager.
            owner.lifecycle.removeObserver(this)
        } catch (_: Exception) {
        }
        if (!isCurrentActivityOwner(owner)) {
            return
        }
        // With the WebViews still present and not yet released, full teardown runs; otherwise only
        // the current callback and the uid list are dropped.
        if (!isWebReleased && !mWebViewMap.isEmpty()) {
            releaseWebResources(owner)
        } else {
            callBacks.put(currGameType, null)
            gameWheatUidList.clear()
        }
    }


    private fun isCurrentActivityOwner(owner: LifecycleOwner): Boolean {
        return mActivity != null && mActivity!!.get() != null && owner === mActivity!!.get()
    }

    /**
     * 生命周期结束时释放游戏资源（只执行一次）
     */
    private fun releaseWebResources(owner: LifecycleOwner) {
        // Runs at most once between two initWebView calls; the flag is set first so a nested
        // lifecycle call during teardown returns at once.
        if (isWebReleased) return
        isWebReleased = true
        releaseWebResourcesBeforeDestroy()
        clearWebView(owner)
    }

    private fun releaseWebResourcesBeforeDestroy() {
        // Order matters: downloads and audio hooks are stopped first, then the progress queue and
        // handler messages are cleared so a pending tick cannot start the game after release, and
        // the uid list is cleared only after the volumes are reset.
        GameAssetManager.downLoadCancel(currGameType)
        GameWebRtcHelper.unRegisterWebCallBackListener()
        if (5 != currGameType)
            // Background music is stopped for every type except 5.
            AudioHelper.getInstance().stopYsdMusicPlay("声网", false)
        AudioRtcEngineHandlerHelper.getInstance().unSetIRtcEngineEventHandler()
        assetsLoadPositionList.clear()
        assetsLoadStatus = -1
        tmpHandler.removeCallbacksAndMessages(null)
        if (flGameLoading != null) {
            flGameLoading = null
            // The download named by downLoadZipTag is paused only when a loading overlay existed.
            if (!TextUtils.isEmpty(downLoadZipTag)) OkgoLoadGameAssetUtils.downLoadPause(downLoadZipTag)
        }
        resetGameRemoteVolumn()
        gameWheatUidList.clear()
        this.buyBackType = ""
        this.buyParams = ""
        this.wolfDanUpgradeAnswerBackType = ""
    }

    fun onWebCallBack(jsonResult: String?) {
        onWebCallBack(currGameType, jsonResult)
    }

    override fun onWebCallBack(gameType: Int, jsonResult: String?) {
        // The JSON text is placed unescaped inside a javascript: URL, so it must be a valid
        // JavaScript expression; for example {"a":1} becomes javaCallJs({"a":1}). Nothing happens
        // when this type has no WebView.
        mWebViewMap[gameType]?.loadUrl("javascript:javaCallJs($jsonResult)")
    }

    /**
     * 充值回调js
     */
    private fun onBuyCallBack() {
        // One-shot reply: the original purchase JSON goes back under "result" with the stored
        // callback type, and both fields are then cleared so a repeated success does not reply
        // twice.
        if (!TextUtils.isEmpty(buyBackType)) {
            val map: MutableMap<String, Any?> = HashMap()
            map["result"] = buyParams ?: ""
            onWebCallBack(currGameType, GsonUtil.toJson(NativeToCocosData(buyBackType, 0, map)))
            buyBackType = ""
            buyParams = ""
        }
    }

    fun onWebWolfDanAnswerCallBack(gameType: Int) {
        // One-shot reply with result "0"; clearing the callback type afterwards makes later calls
        // do nothing until a new type is stored.
        if (!TextUtils.isEmpty(wolfDanUpgradeAnswerBackType)) {
            val map: MutableMap<String, Any> = HashMap()
            map["result"] = "0"
            onWebCallBack(gameType, GsonUtil.toJson(NativeToCocosData(wolfDanUpgradeAnswerBackType, 0, map)))
            wolfDanUpgradeAnswerBackType = ""
        }
    }

    /**
     * 订阅声网raw音频通道接口
     *
     * @param gameType 游戏类型
     * @param backType 回调函数
     */
    internal fun regestAudioFrame(gameType: Int, backType: String?) {
        // Any earlier handler is unset first, so only one subscription is active at a time.
        AudioRtcEngineHandlerHelper.getInstance().unSetIRtcEngineEventHandler()
        //订阅/解除订阅声网音频raw通道数据
        AudioRtcEngineHandlerHelper.getInstance().registerAgoraAudioHandler(object : AudioHandlerAbstract() {
            override fun onRecordFrame(channelId: String?, type: Int, samplesPerChannel: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int, buffer: ByteBuffer?, renderTimeMs: Long) {
                // Each frame is handled on the UI thread and forwarded only while the local
                // microphone is open.
                ThreadUtils.runOnUiThread(Runnable {
                    if (AudioHelper.getInstance().hasOpenMic()) {
                        if (null != buffer) try {
                            // The buffer's remaining bytes are copied into the array (the bulk get
                            // moves the buffer position), Base64 encoded and sent with the frame
                            // details as strings; a 480-sample frame, for example, gives
                            // samplesPerChannel "480".
                            val data = ByteArray(buffer.remaining())
                            buffer[data]
                            val mBase64Str: String = Base64Utils.encode(data)
                            val map: MutableMap<String, String?> = HashMap()
                            map["buffer"] = mBase64Str
                            map["channelId"] = channelId
                            map["type"] = type.toString()
                            map["samplesPerChannel"] = samplesPerChannel.toString()
                            map["bytesPerSample"] = bytesPerSample.toString()
                            map["channels"] = channels.toString()
                            map["renderTimeMs"] = renderTimeMs.toString()
                            map["samplesPerSec"] = samplesPerSec.toString()
                            onWebCallBack(gameType, GsonUtil.toJson(NativeToCocosData(backType, 0, map)))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
        })
    }

    /**
     * 展示输入框
     *
     * @param backType 回调类型
     */
    internal fun showInputBoxCommentDialog(activity: FragmentActivity?, gameType: Int, params: String?, backType: String?) {
        var inputMode = ""
        // The flags are held in reference objects so the same holders, set from params, are passed
        // to InputTextCallBack.
        val newInputCallBack = Ref.BooleanRef()
        val needTextChanged = Ref.BooleanRef()  //  输入框内容改变是否产生回调
        var maxNum = -1
        var placeHoder: String? = ""
        var inputLabel: String? = ""
        var sendText: String? = ""
        var isClosed = false
        var jsonArray: JSONArray? = null
        var keyboardType = 0
        var hideEdit = false

        try {
            // Every option has a default, so empty or unparsable params still open a plain dialog
            // with no length limit (maxLength -1) and keyboard type 0.
            if (!TextUtils.isEmpty(params)) {
                val jsonObject = JSONObject(params)
                inputMode = jsonObject.optString("inputMode", "")
                maxNum = jsonObject.optInt("maxLength", -1)
                placeHoder = jsonObject.optString("placeHoder", "")
                jsonArray = jsonObject.optJSONArray("titleArray") // 快捷回复文案
                inputLabel = jsonObject.optString("inputLabel") // 顶部标题
                isClosed = jsonObject.optBoolean("isClose") // 关闭弹窗
                sendText = jsonObject.optString("sendText", "") // 发送按钮文案
                needTextChanged.element = jsonObject.optBoolean("needTextChanged", false) // 输入框内容改变是否产生回调
                newInputCallBack.element = jsonObject.optBoolean("newInputCallBack", false)
                hideEdit = jsonObject.optBoolean("hideEdit", false)
                keyboardType = jsonObject.optInt("keyboardType", 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // When isClose is set, the previous dialog is dismissed here, and the new one is dismissed
        // again after it has been committed below.
        if (isClosed == true) {
            if (commentDialog != null) commentDialog?.dismiss()
        }
        val dialog = InputBoxCommentDialog(inputMode, maxNum, placeHoder, jsonArray, gameType, inputLabel, sendText, hideEdit, keyboardType)
        commentDialog = dialog
        dialog.setOnTextCallBackListener(InputTextCallBack(needTextChanged, this, gameType, backType, newInputCallBack))
        try {
            var transaction: FragmentTransaction? = null
            val fragmentManager: FragmentManager? = activity?.supportFragmentManager
            if (fragmentManager != null) transaction = fragmentManager.beginTransaction()

            transaction?.run {
                this.add(dialog, "ChatEmotionDialogFragment")
                // commitAllowingStateLoss lets the dialog be added even after the activity has
                // saved its state; without a fragment manager nothing is shown.
                this.commitAllowingStateLoss()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (isClosed == true) {
            if (commentDialog != null) commentDialog?.dismiss()
        }

    }

    /**
     * 充值
     *
     * @param backType 回调
     */
    fun buy(json: String?, backType: String?) {
        try {
            if (mActivity != null && mActivity!!.get() != null && mActivity!!.get()!!.isFinishing) return
            val cocosRechargeModel: CocosRechargeModel? = GsonUtil.fromJson(json, CocosRechargeModel::class.java)
            if (cocosRechargeModel == null || cocosRechargeModel.data == null || TextUtils.isEmpty(cocosRechargeModel.orderNo)) {
                BaseToastUtils.getInstance().showToast("js参数错误")
                return
            }
            // The callback type and the raw JSON are kept until onRechargeSuccess, which sends
            // them back through onBuyCallBack.
            buyBackType = backType ?: ""
            buyParams = json
            showCocosRechargePop(cocosRechargeModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * cocos 充值支付弹窗
     */
    private fun showCocosRechargePop(rechargeModel: CocosRechargeModel?) {
        if (mActivity != null && mActivity!!.get() != null && mActivity!!.get()!!.isFinishing) {
            return
        }
        if (rechargeModel?.data == null) {
            return
        }
        // This manager is passed as the pop's result listener, which is how payment success
        // reaches onRechargeSuccess.
        val payPop = BaseCocosRechargePayPop(mActivity?.get(), this)
        payPop.setData(rechargeModel)
        payPop.showPopupWindow()
    }

    /**
     * 充值成功
     *
     * @param tag 充值来源
     */
    override fun onRechargeSuccess(tag: Int) {
        onBuyCallBack()
    }

    /**
     * 判断是否可以加入同一桌游戏
     *
     * @param type 为25时走android接入的游戏报名
     */
    fun checkCanJoinGame(cid: Int, gameType: Int, fid: Int, roomType: Int, type: Int, position: String) {
        if (mActivity != null && mActivity!!.get() != null && mActivity!!.get()!!.isFinishing) return
        // Type 25 goes through JoinGameUtils with entry parameters built from the ids; every other
        // type asks GameCreateTablesManager whether the table can be joined.
        if (25 == type) {//整合android接入的报名
            JoinGameUtils.joinGame(mActivity?.get(), JoinGameBean.configGameEntryParams(fid, cid, gameType, roomType))
        } else {
            GameCreateTablesManager.instance?.checkCanJoinGame(mActivity?.get(), cid, gameType, position)
        }
    }

    /**
     * 处理一键加入返回数据
     *
     * @param dataBeans
     */
    internal fun dealQuickJoinTableBean(dataBeans: MutableList<out GameRoomBean>?) {
        if (dataBeans == null || dataBeans.isEmpty()) return
        if (mActivity != null && mActivity!!.get() != null && mActivity!!.get()!!.isFinishing) return
        // The first entry is removed from the caller's list, and the shorter list goes to the
        // confirm callback, so each dialog handles one table.
        val quickJoinTableBean = dataBeans.removeAt(0)
        val pop = BaseGameSureTextPop(mActivity?.get(), true, DealQuickJoinTableBeanSureCallback(quickJoinTableBean, this, dataBeans))
        // An empty title falls back to a default prompt; the second and third strings are the two
        // button labels.
        pop.updataUi(if (TextUtils.isEmpty(quickJoinTableBean.title)) "是否回到未结束战局" else quickJoinTableBean.title, "否", "是")
        pop.showPopupWindow()
    }


    /**
     * Controls the progress handler: 1 keeps it ticking, 2 makes a tick with an empty queue start
     * the game, and -1 does neither.
     */
    private var assetsLoadStatus = -1
    /**
     * Set by status 16 to the name passed in remoteVersion; used to pause that download during
     * release.
     */
    private var downLoadZipTag = ""
    /**
     * Downloaded sizes waiting to be shown; the handler shows one value per tick so the bar moves
     * in steps rather than jumping.
     */
    private val assetsLoadPositionList = ArrayList<Int>()
    private fun sendDownLoadPosition() {
        // Message 100 after 80 ms; handleMessage ignores the message code, so any queued message
        // counts as a tick.
        tmpHandler.sendEmptyMessageDelayed(100, 80)
    }

    /**
     * Looper.myLooper() is non-null only on a thread with a looper, so the first thread to create
     * the singleton must have one; all ticks run on that looper.
     */
    private val tmpHandler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // A new tick is scheduled while downloading or while values are still queued. Example:
            // sizes 1, 2, 3 are queued and the bar max is 3; three ticks show 1/3, 2/3 and 3/3,
            // and with status 2 the next tick finds the queue empty, schedules no more, and starts
            // the game.
            if (assetsLoadStatus == 1 || !assetsLoadPositionList.isEmpty()) sendDownLoadPosition()
            if (!assetsLoadPositionList.isEmpty()) {
                pbGameAssetLoad?.let { bar ->
                    bar.progress = assetsLoadPositionList.removeAt(0)
                    tvStatus?.let {
                        it.text = "下载资源中，" + bar.progress + "/" + bar.max
                    }
                }
            } else if (assetsLoadStatus == 2) startGameWebView(mActivity?.get(), currGameType)
        }
    }

    /**
     * 游戏资源加载状态监听
     *
     * @param status 加载状态
     */
    override fun onGameAssetLoadStatus(status: Int, msg: String, size: Int, totalSize: Int, speed: Long, localVersion: String?, remoteVersion: String?) {
        ThreadUtils.runOnUiThread {
            when (status) {
                1, 2, 3, 4 -> {
                    tvStatus?.text = "正在加载..."
                    tvVersion?.text = ""
                }

                // Failure statuses clear the queue and pending ticks, set the status to -1 and
                // show the retry button, so nothing starts until the user retries.
                5, 8, 12, 14, 15 -> {
                    downLoadZipTag = ""
                    assetsLoadPositionList.clear()
                    assetsLoadStatus = -1
                    tmpHandler.removeCallbacksAndMessages(null)
                    tvStatus?.text = "加载失败…"
                    tvVersion?.text = ""
                    pbGameAssetLoad?.visibility = View.GONE
                    ivRetry?.visibility = View.VISIBLE
                }

                6 -> if (null != localVersion) tvVersion?.text = "V $localVersion"

                // Status 7 starts a fresh bar with totalSize as its max, shows the version, and
                // begins ticking; channel 7005 gets a plainer message.
                7 -> {
                    assetsLoadPositionList.clear()
                    tvStatus?.text = if ("7005" == AppUtil.getUMChannelCode()) "加载中..." else "检测到新版本，更新中..."
                    pbGameAssetLoad?.max = totalSize
                    pbGameAssetLoad?.progress = 0
                    pbGameAssetLoad?.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(localVersion)) tvVersion?.text = "V $localVersion"
                    assetsLoadStatus = 1
                    sendDownLoadPosition()
                }

                // Each report queues its size; ticking starts only if the bar is still at 0, so
                // repeated reports do not schedule a second chain of messages.
                9, 10 -> {
                    tvStatus?.text = "下载资源中，$msg"
                    assetsLoadPositionList.add(size)
                    if (pbGameAssetLoad?.progress == 0) {
                        assetsLoadStatus = 1
                        sendDownLoadPosition()
                    }
                }

                11 -> {
                    if (assetsLoadPositionList.isEmpty()) tvStatus?.text = "正在加载..."
                    if (null != remoteVersion) tvVersion?.text = "V $remoteVersion"
                    if (pbGameAssetLoad?.progress == 0) {
                        assetsLoadStatus = 1
                        sendDownLoadPosition()
                    }
                }

                16 -> downLoadZipTag = remoteVersion ?: ""

                // Status 13 marks the assets as ready; with an empty queue the game starts now,
                // otherwise the handler starts it once the queue is drained.
                13 -> {
                    assetsLoadStatus = 2
                    if (assetsLoadPositionList.isEmpty()) startGameWebView(mActivity?.get(), currGameType)
                }
            }
            // After statuses 8 and 10 to 15 the download state is dropped back to -1, so the
            // handler keeps ticking only until the queue is empty. For example, status 10 sets 1
            // above and is reset here at once, while status 9 keeps it at 1.
            if (assetsLoadStatus == 1 && (status > 9 || status == 8) && status != 16) assetsLoadStatus = -1
        }
    }

    /**
     * 清除webview内容
     *
     * @param owner LifecycleOwner
     */
    fun clearWebView(owner: LifecycleOwner) {
        try {
            owner.lifecycle.removeObserver(this)
        } catch (_: Exception) {
        }

        // WebView calls must run on the main thread, so a call from another thread is reposted
        // there and repeated.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { clearWebView(owner) }
            return
        }

        // Only the WebView for currGameType is destroyed; WebViews for other types stay in the
        // map.
        destroyWebViewInternal(currGameType)
        resetLoadingAndCallbacks()
    }

    /**
     * 清理webview缓存并重新加载url
     *
     * @param gameType 游戏类型
     */
    fun clearCacheAndReload(gameType: Int) {
        try {
            // Drops cached files and history, then reloads the current URL; failures are only
            // printed.
            mWebViewMap[gameType]?.run {
                this.clearCache(true)
                this.clearHistory()
                this.reload()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 销毁指定游戏类型的 WebView
     */
    private fun destroyWebViewInternal(gameType: Int) {
        val webView = mWebViewMap[gameType] ?: return
        try {
            // Teardown order: switch to a blank page, remove the bridge, stop loading and pending
            // messages, detach clients, pause, destroy, then detach from the parent. Any failure
            // is ignored, but the entry is still removed so initWebView later builds a new
            // WebView.
            webView.loadUrl("about:blank")
            webView.removeJavascriptInterface("CocosWebBridge")
            webView.stopLoading()
            webView.handler?.removeCallbacksAndMessages(null)
            webView.removeAllViews()
            webView.webChromeClient = null
            webView.webViewClient = WebViewClient()
            webView.tag = null
            webView.clearHistory()
            webView.onPause()
            webView.destroy()
            (webView.parent as? ViewGroup)?.removeView(webView)
        } catch (_: Exception) {
        }
        mWebViewMap.remove(gameType)
    }

    /**
     * 重置加载 view 和回调引用
     */
    private fun resetLoadingAndCallbacks() {
        // The overlay is hidden and detached from its parent, and its child views are dropped so
        // the manager holds no views from the closed activity.
        flGameLoading?.let {
            it.visibility = View.GONE
            (it.parent as? ViewGroup)?.removeView(it)
            resetLoadingView()
        }

        mShakeDetector?.stop()
        mShakeDetector = null
        flGameLoading = null
        // The entries are set to null rather than removed, so later lookups for this type find no
        // listener and checkGameSrc falls back to this manager.
        callBacks.put(currGameType, null)
        mGameAssetLoadStatusListeners.put(currGameType, null)
    }

    internal fun resetLoadingView() {
        tvStatus = null
        tvVersion = null
        ivGameBg = null
        ivGameIcon = null
        ivRetry = null
        pbGameAssetLoad = null
    }

    /**
     * 游戏里的用户id
     *
     * @return
     */
    fun getAllWebGameUid(): List<Int> {
        // Returns the live field, so later additions and clear() calls are visible to the caller.
        return gameWheatUidList
    }

    fun getWebGameOwnerUid(): Int? {
        return gameOwnerUid
    }

    /**
     * 判断是否有该用户已经上麦+ 游戏已经开始
     *
     * @param uid userid
     * @return
     */
    fun isJoinGameAndStart(uid: Int): Boolean? {
        // True only when the game has started and the uid is in the game microphone list.
        return gameBegin && gameWheatUidList.size > 0 && gameWheatUidList.contains(uid)
    }

    /**
     * 保存图片到相册
     */
    fun savePicToAublum(backType: String?, params: String?, gameType: Int) {
        try {
            val activity = mActivity?.get() ?: return
            val jsonPermission = ArrayList<String>()
            jsonPermission.add("android.permission.WRITE_EXTERNAL_STORAGE")
            jsonPermission.add("android.permission.READ_EXTERNAL_STORAGE")
            // Storage permissions are requested through XXPermissions with an explanation
            // interceptor; the image is saved only when every permission is granted and params is
            // not empty.
            XXPermissions.with(activity).permission(jsonPermission).interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE)).request { _, all ->
                if (all && !TextUtils.isEmpty(params)) {
                    val jsonObject = JSONObject(params)
                    val imgData = jsonObject.optString("imgData", "")
                    // An empty imgData shows a toast and sends no reply to the page.
                    if (imgData.isEmpty()) {
                        BaseToastUtils.getInstance().showToast("数据参数为空")
                        return@request
                    }
                    handleBase64String(backType, imgData, gameType)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleBase64String(backType: String?, base64Str: String, gameType: Int) {
        try {
            // A PNG data URL prefix is stripped before decoding, and the picture is saved to the
            // album as JPEG; a null file counts as failure.
            val file = BitmapUtil.saveBitmap2Album(BitmapUtil.base64ToBitmap(base64Str.replace("data:image/png;base64,", "")), Bitmap.CompressFormat.JPEG)
            val map: MutableMap<String, Any> = HashMap()
            if (file != null) {
                BaseToastUtils.getInstance().showToast("保存成功，请在相册中查看哦~")
                map["result"] = 1
            } else {
                map["result"] = 0
                BaseToastUtils.getInstance().showToast("保存失败")
            }
            // The page always gets a reply: result 1 on success, 0 on a null file or any
            // exception.
            onWebCallBack(gameType, GsonUtil.toJson(NativeToCocosData(backType, 0, map)))

        } catch (e: Exception) {
            e.printStackTrace()
            val map: MutableMap<String, Any> = HashMap()
            map["result"] = 0
            BaseToastUtils.getInstance().showToast("保存失败")
            onWebCallBack(gameType, GsonUtil.toJson(NativeToCocosData(backType, 0, map)))
        }
    }


    /**
     * 上报事件
     */
    private fun addReport(action: String) {
        try {
            // The event is sent only when reporting is allowed; errors are only printed.
            if (ReportUtils.isAppCanReport()) {
                val params: MutableMap<String, Any> = HashMap()
                params["action"] = action
                ReportEvenUtils.reportEven(params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {
        /**
         * The instance is created when the class is first loaded, so tmpHandler binds to the
         * looper of whichever thread first touches WebViewManager.
         */
        @SuppressLint("StaticFieldLeak")
        private var webViewManager: WebViewManager? = WebViewManager()

        @JvmStatic
        fun getInstance(): WebViewManager {
            // Creates a new instance again only if the field has been set to null.
            if (null == webViewManager) webViewManager = WebViewManager()
            return webViewManager!!
        }
    }
}
