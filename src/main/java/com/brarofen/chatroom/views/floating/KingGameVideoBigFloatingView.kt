/*
 * Plays the live stream or replay of one match, chosen from a list of match videos, inside a
 * floating chat-room panel, together with team avatars, a skinnable frame and a bullet-comment
 * layer over the player. showVideoLive feeds the panel: it stores the skin and text color configs,
 * restyles the views, puts live games first in the list, and then decides whether to expand the
 * panel or switch videos. playGameVideo picks a URL, loads it into the Aliyun player and records
 * mCurrPlayGameId, which the list adapter, the expand button, onResume and later list updates all
 * read. Expanding and collapsing go through startTransMove and the onAnimationStart/onAnimationEnd
 * callbacks, which swap the two arrow buttons and resume or pause playback. releaseResources tears
 * down the danmaku view and the player only once and also runs on detach.
 */
package com.brarofen.chatroom.views.floating

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aliyun.player.source.UrlSource
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brarofen.aliplayer.demo.gesturedialog.BrightnessDialog
import com.brarofen.aliplayer.demo.interfaces.ViewAction
import com.brarofen.aliplayer.type.inter.ScreenSwitchInter
import com.brarofen.aliplayer.type.liveing.AliyunVideoPlayerView
import com.brarofen.aliplayer.type.liveing.LiveingControlView
import com.brarofen.aliplayer.type.liveing.inter.ClickChatIconInter
import com.brarofen.aliplayer.type.liveing.inter.ClickGiftIconInter
import com.brarofen.aliplayer.type.liveing.inter.ClickUpdateLiveInter
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.KingGameTeamInfo
import com.brarofen.chatroom.bean.KingGameVideoData
import com.brarofen.chatroom.bean.KingGameVideoListData
import com.brarofen.chatroom.bean.KingGameVideoSkinConfig
import com.brarofen.chatroom.bean.KingGameVideoTextColorConfig
import com.brarofen.chatroom.bean.KingHeroChooseUserInfo
import com.brarofen.chatroom.bean.RoomVideoHandleBean
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.bean.socket.TextMsgBean
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity
import com.brarofen.chatroom.utils.ChatRoomToolHelper
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.ninepatch.NinePatchHelper
import com.brarofen.chatroom.views.seat.AvatarImageView

import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

import org.greenrobot.eventbus.EventBus

/**
 * desc   :王者比赛直播悬浮窗-------视频大图
 */
class KingGameVideoBigFloatingView(context: Context, cidName: String, cid: Int) :
   KingGameFloatingView(context, cidName, cid) {
    private lateinit var ivFloatViewTop: ImageView
    private lateinit var tvDateLabel: TextView
    private lateinit var viewScroll: View
    private lateinit var ivGameLivingStatus: ImageView
    private lateinit var tvGameLivingTitle: TextView
    private lateinit var clVideoContent: ViewGroup
    private lateinit var aliyunPlayer: com.brarofen.aliplayer.type.liveing.AliyunVideoPlayerView
    private lateinit var cdVideoView: ViewGroup
    private lateinit var viewVideoFrame: ImageView
    private lateinit var groupUser: Group
    private lateinit var tvTeamMember: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var ivScanMore: ImageView
    private lateinit var ivOperaLeft: ImageView
    private lateinit var ivOperaRight: ImageView
    /**
     * Nullable because releaseResources releases the danmaku view and clears this field; every
     * later use checks for null first.
     */
    private var danmakuView: DanmakuView? = null
    /**
     * Built in initDanmuku and cleared on release, so updateBulletScreen, updateBulletGIftScreen
     * and addItemDanmu all return early once it is null.
     */
    private var mDanmaKuContext: DanmakuContext? = null
    /**
     * System brightness read once in initView and applied to the player in initAliyunPlayer; it is
     * 0 when reading the setting throws.
     */
    private var mCurrentBrightValue: Int = 0
    /**
     * Backing list of the adapter, which receives this same instance. It is therefore only cleared
     * and refilled in place, never reassigned. After showVideoLive, the live games come first.
     */
    private val mData: MutableList<KingGameVideoData> = mutableListOf()
    private lateinit var ivBgFloat: ImageView

    private var mAdapter: CommonAdapter<KingGameVideoData>? = null
    /**
     * Tracks whether the game list is open. It starts false (list closed), the ivScanMore click
     * flips it, and updateScanMoreButton picks its icon from it.
     */
    private var isRecycleViewShow: Boolean = false
    /**
     * Id of the game loaded by playGameVideo, with 0 meaning none. Only values above 0 are treated
     * as a real selection when compared with list ids.
     */
    private var mCurrPlayGameId: Int = 0
    /**
     * Players of the team whose cid matches this room, in the same order as groupUser's referenced
     * avatar views. It is null when the played game does not have exactly two teams.
     */
    private var myTeamUserList: List<KingHeroChooseUserInfo>? = null
    private var isResourcesReleased = false //是否释放过资源
    private var viewState: Int = 0 //0:不在边界 -1:左边界 1:右边界
    /**
     * Null until the first showVideoLive. Every styling method falls back to a bundled drawable
     * when this is null or the relevant URL is empty.
     */
    private var mSkinConfig: KingGameVideoSkinConfig? = null
    /**
     * When this is null, list item and title colors are left unchanged. When it is set, empty or
     * unparsable color strings fall back to a default color.
     */
    private var mTextColorConfig: KingGameVideoTextColorConfig? = null

    init {
        // Inflates the layout into this view itself, so the findViewById calls in initView resolve
        // to its children.
        TwFloatingMagnetView.inflate(context, R.layout.view_king_team_video_float, this)
        // Full width and wrapped height, centered vertically against the parent's left edge, with
        // a 5dp left margin.
        val layoutParams =
           RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT,
              RelativeLayout.LayoutParams.WRAP_CONTENT
           )
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        layoutParams.setMargins(DimensionUtil.dp2px(5f), 0, 0, 0)
        this.layoutParams = layoutParams
        initView()
    }

    private fun initView() {
        ivBgFloat = findViewById(R.id.ivBgFloat)
        ivFloatViewTop = findViewById(R.id.ivFloatViewTop)
        tvDateLabel = findViewById(R.id.tvDateLabel)
        viewScroll = findViewById(R.id.viewScroll)
        ivGameLivingStatus = findViewById(R.id.ivGameLivingStatus)
        tvGameLivingTitle = findViewById(R.id.tvGameLivingTitle)
        clVideoContent = findViewById(R.id.clVideoContent)
        aliyunPlayer = findViewById(R.id.aliyunPlayer)
        cdVideoView = findViewById(R.id.cdVideoView)
        viewVideoFrame = findViewById(R.id.viewVideoFrame)
        groupUser = findViewById(R.id.groupUser)
        tvTeamMember = findViewById(R.id.tvTeamMemer)
        recyclerView = findViewById(R.id.recyclerView)
        ivScanMore = findViewById(R.id.ivScanMore)
        ivOperaLeft = findViewById(R.id.ivOperaLeft)
        ivOperaRight = findViewById(R.id.ivOperaRight)
        // Every lateinit view is bound above before any listener or helper touches it. The
        // brightness is read before initAliyunPlayer applies it, and initDanmuku comes last
        // because it adds its view into the already configured player.
        initListener()
        mCurrentBrightValue = getCurrentBrightValue()
        initRecycleView()
        initAliyunPlayer()
        initDanmuku()
    }

    private fun initListener() {
        //添加点击监听，防止点击穿透
        viewScroll.setOnClickListener {

        }
        ivOperaLeft.setOnClickListener {
            // Expands the panel by sliding clVideoContent from -374dp back to 0. The type passed
            // is 2, and onAnimationEnd treats any type other than 1 as an expand, resuming
            // playback there.
            startTransMove(
                clVideoContent,
                -DimensionUtil.dp2px(374f).toFloat(),
                0f,
                0.1f,
                1f,
                2
            )
            if (null != mData && mData.isNotEmpty()) {
                // 如果当前正在播放的视频已经结束了
                if (mCurrPlayGameId > 0) {
                    // isExistLiving only looks at the first item, which showVideoLive makes the
                    // first live game when one exists. Example: mData is [id 7 live, id 3 replay]
                    // and mCurrPlayGameId is 3. Both flags become true, the id resets to 0, and id
                    // 7 is played below. If the current id is missing from the list,
                    // isCurrPlayGameEnded stays false and nothing new is played.
                    var isExistLiving = false
                    var isCurrPlayGameEnded = false
                    mData.forEachIndexed { index, data ->
                        if (index == 0 && 2 == data.live_status) {
                            isExistLiving = true
                        }
                        if (mCurrPlayGameId == data.id && 2 != data.live_status) {
                            isCurrPlayGameEnded = true
                        }
                    }
                    if (isExistLiving && isCurrPlayGameEnded) {
                        mCurrPlayGameId = 0
                    }
                }
                if (mCurrPlayGameId == 0) {
                    // With no current selection, the first item is played. After showVideoLive,
                    // that is the earliest live game when any exist.
                    playGameVideo(mData[0])
                }
            }
            //自动打开静音声音
            if (!aliyunPlayer.isMute) {
                // The mute control is a toggle, so it is clicked only when isMute is false,
                // leaving the player muted after expanding.
                aliyunPlayer.liveingControlView.findViewById<View>(com.brarofen.aliplayer.R.id.muteVoice).performClick()
                // 关闭视频声音
                AudioHelper.getInstance().roomVolumeProcessing(0)
            }
        }
        ivOperaRight.setOnClickListener {
            // Collapses by sliding clVideoContent from 0 to -374dp with type 1. onAnimationEnd
            // handles type 1 by pausing playback and allowing edge snapping.
            startTransMove(
                clVideoContent,
                0f,
                -DimensionUtil.dp2px(374f).toFloat(),
                0.1f,
                1f,
                1
            )
        }

        var i = 0
        for (id in groupUser.referencedIds) {
            // position is captured per avatar view in referencedIds order, so each listener keeps
            // its own index into myTeamUserList, matching the order playGameVideo uses to load
            // avatars.
            val position = i++
            val view: View = findViewById(id)
            view.setOnClickListener {
                myTeamUserList?.let {
                    // Clicks on avatars beyond the list's size, or while no team list is set, post
                    // nothing. Otherwise the clicked user's uid is posted on the EventBus with the
                    // "showNewUserDetailPop" tag.
                    if (it.size > position) {
                        val baseEvenTagBean = BaseEvenTagBean()
                        baseEvenTagBean.messageStr = "showNewUserDetailPop"
                        baseEvenTagBean.value = it[position].uid
                        EventBus.getDefault().post(baseEvenTagBean)
                    }
                }
            }
        }

        ivScanMore.setOnClickListener {
            // Hides the list when it is shown and shows it otherwise, then flips the flag and
            // refreshes the button icon to match the new state.
            recyclerView.visibility = View.GONE.takeIf {
                isRecycleViewShow
            } ?: View.VISIBLE
            isRecycleViewShow = !isRecycleViewShow
            updateScanMoreButton()
        }
    }

    /**
     * Shows the collapse icon while the list is open and the expand icon while it is closed. It
     * uses the skin URL when one is set and otherwise the bundled drawable as a background. It is
     * also called from applySkinConfig so a new skin shows at once.
     */
    private fun updateScanMoreButton() {
        val skinConfig = mSkinConfig
        if (isRecycleViewShow) { // 收起
            if (skinConfig != null && skinConfig.more_collapse_pic.isNotEmpty()) {
                GlideTools.loadImageCenterCrop(
                    mContext,
                    skinConfig.more_collapse_pic,
                    ivScanMore,
                    0,
                    R.drawable.room_ic_game_video_retract
                )
            } else {
                ivScanMore.setBackgroundResource(R.drawable.room_ic_game_video_retract)
            }
        } else { // 展开
            if (skinConfig != null && skinConfig.more_expand_pic.isNotEmpty()) {
                GlideTools.loadImageCenterCrop(
                    mContext,
                    skinConfig.more_expand_pic,
                    ivScanMore,
                    0,
                    R.drawable.room_ic_game_video_scanmore
                )
            } else {
                ivScanMore.setBackgroundResource(R.drawable.room_ic_game_video_scanmore)
            }
        }
    }


    /**
     * 初始化播放器
     */
    private fun initAliyunPlayer() {
        aliyunPlayer.setScreenBrightness(BrightnessDialog.getActivityBrightness(mContext as Activity))
        aliyunPlayer.setScreenBrightness(mCurrentBrightValue)
        //关闭双击事件
        aliyunPlayer.setAllowDoubleClick(false)
        // Inserts cid into the room id format string that is shown, with cidName, in the player's
        // title area.
        val cidStr = String.format(
            resources.getString(R.string.chatroom_id_str),
            cid
        )
        aliyunPlayer.setRoomTitleCid(cidName, cidStr)
        aliyunPlayer.setVideoParentView(cdVideoView)
        aliyunPlayer.setEnableUpdateVolume(false)
        // Hides four controls of the player's control view that this panel does not use.
        aliyunPlayer.liveingControlView.findViewById<View>(com.brarofen.aliplayer.R.id.attention_icon).visibility = View.GONE
        aliyunPlayer.liveingControlView.findViewById<View>(com.brarofen.aliplayer.R.id.iv_refresh).visibility = View.GONE
        aliyunPlayer.liveingControlView.findViewById<View>(com.brarofen.aliplayer.R.id.fl_room_definition).visibility = View.GONE
        aliyunPlayer.liveingControlView.findViewById<View>(com.brarofen.aliplayer.R.id.rl_room_contact).visibility = View.GONE

        aliyunPlayer.addClickUpdateLive(object : ClickUpdateLiveInter {
            override fun clickUpdateLive() {
                // Reloads the current source rather than choosing a new game, so mCurrPlayGameId
                // is unchanged.
                this@KingGameVideoBigFloatingView.aliyunPlayer.reload()
            }
        })
        aliyunPlayer.setOnScreenBrightness { result ->
            //更新系统亮度
            val window: Window = (mContext as Activity).window
            val lp = window.attributes
            // result is treated as a percentage, because window brightness takes 0..1. For
            // example, 50 becomes 0.5.
            lp.screenBrightness = result / 100f
            window.attributes = lp
            // 手动更新 下播放器亮度显示
            aliyunPlayer.setScreenBrightness(result)
        }
        //赠送道具
        aliyunPlayer.addClickGiftIcon(object : ClickGiftIconInter {
            override fun clickGiftIcon() {
                // Hides the control overlay before posting RoomVideoHandleBean(1) for the gift
                // action; the chat icon posts RoomVideoHandleBean(0) instead.
                val liveingViewDu: LiveingControlView? = aliyunPlayer?.liveingControlView
                if (null != liveingViewDu) {
                    liveingViewDu.hide(ViewAction.HideType.Normal)
                }
                //点击送礼
                EventBus.getDefault().post(RoomVideoHandleBean(1))
            }
        })
        //消息
        aliyunPlayer.addClickChatIcon(object : ClickChatIconInter {
            override fun clickChatIcon() {
                EventBus.getDefault().post(RoomVideoHandleBean(0))
            }
        })
        aliyunPlayer.setFullScreenInter(object : ScreenSwitchInter {
            override fun fullScreen() {
                // Entering full screen notifies the listener, unmutes the player through the
                // toggle button if it is muted, and calls roomVolumeProcessing with 2.
                onScreenOrientationListener?.onFullScreenChange(true)
                if (aliyunPlayer.isMute) {
                    aliyunPlayer.liveingControlView.findViewById<View>(com.brarofen.aliplayer.R.id.muteVoice).performClick()
                }
                AudioHelper.getInstance().roomVolumeProcessing(2)
            }

            override fun closeFullScreen() {
                // Leaving full screen reverses this: it mutes through the toggle only if unmuted,
                // calls roomVolumeProcessing with 0, restores the status bar on a BaseActivity,
                // and notifies the listener last.
                if (!aliyunPlayer.isMute) {
                    aliyunPlayer.liveingControlView.findViewById<View>(com.brarofen.aliplayer.R.id.muteVoice).performClick()
                }
                // 关闭视频声音
                AudioHelper.getInstance().roomVolumeProcessing(0)
                if (context is BaseActivity) {
                    (context as BaseActivity).setStatusBar()
                }
                onScreenOrientationListener?.onFullScreenChange(false)
            }

        })
        // Runs after all click interfaces above are registered.
        aliyunPlayer.initBtnClick()
        aliyunPlayer.playerConfig.also {
            // 5000 ms network timeout with 2 retries, the last frame cleared when stopped, and at
            // most 3000 ms of buffer. The config is assigned back so the player gets the changed
            // values.
            it.mNetworkTimeout = 5000
            it.mNetworkRetryCount = 2
            it.mClearFrameWhenStop = true
            it.mMaxBufferDuration = 3000
            aliyunPlayer.playerConfig = it
        }
    }

    /**
     * 初始化弹幕
     */
    private fun initDanmuku() {
        // Created in code and added to the player so bullet comments overlay the video.
        danmakuView = DanmakuView(context)
        aliyunPlayer.addDanMuView(danmakuView)
        danmakuView?.enableDanmakuDrawingCache(true)
        danmakuView?.setCallback(object : DrawHandler.Callback {
            override fun prepared() {
                // prepare() completes through this callback. Starting only while attached and not
                // yet released keeps a late callback from restarting a view that releaseResources
                // already released.
                if (isAttachedToWindow && !isResourcesReleased) {
                    danmakuView?.start()
                }
            }

            override fun updateTimer(timer: DanmakuTimer?) {}
            override fun danmakuShown(danmaku: BaseDanmaku?) {
            }

            override fun drawingFinished() {}
        })
        //设置最大显示行数
        val maxLinesPair = HashMap<Int, Int>()
        // At most 5 rows of right-to-left scrolling comments.
        maxLinesPair[BaseDanmaku.TYPE_SCROLL_RL] = 5

        //获取屏幕刷新率
        val refreshRate = SystemUtil.getRefreshRate(context as Activity)
        //设置防弹幕重叠
        val overlappingEnablePair = HashMap<Int, Boolean>()
        overlappingEnablePair[BaseDanmaku.TYPE_SCROLL_RL] = true
        overlappingEnablePair[BaseDanmaku.TYPE_FIX_TOP] = true
        mDanmaKuContext = DanmakuContext.create()
        // 描边样式
        mDanmaKuContext?.setDanmakuStyle(2, 3f)?.setDuplicateMergingEnabled(false)
            ?.setScrollSpeedFactor(1.2f)?.setScaleTextSize(1.0f)
            ?.setMaximumLines(maxLinesPair)?.preventOverlapping(overlappingEnablePair)
            ?.setDanmakuMargin(40)
            ?.setCacheStuffer(SpannedCacheStuffer(), null)
            //设置刷新率
            ?.setUpdateRate((1000 / refreshRate).toInt())
        danmakuView?.showFPS(false)
        // The parser supplies an empty set, so every comment on screen comes from addItemDanmu at
        // run time.
        danmakuView?.prepare(object : BaseDanmakuParser() {
            override fun parse(): IDanmakus {
                return Danmakus()
            }
        }, mDanmaKuContext)
    }

    private fun initRecycleView() {
        mAdapter = object : CommonAdapter<KingGameVideoData>(
            mContext,
            R.layout.layout_king_game_video_item,
            mData
        ) {
            override fun convert(holder: ViewHolder, item: KingGameVideoData, position: Int) {
                // The team whose cid equals this room's cid is named first. For example, with cid
                // 12 and team_list [{cid 30, "B"}, {cid 12, "A"}], the title is "A VS B". The
                // title is empty unless there are exactly two teams.
                val titleName = if (2 == item.team_list.size) {
                    if (cid == (item.team_list[0] as KingGameTeamInfo).cid) {
                        "${(item.team_list[0] as KingGameTeamInfo).name} VS ${(item.team_list[1] as KingGameTeamInfo).name}"
                    } else {
                        "${(item.team_list[1] as KingGameTeamInfo).name} VS ${(item.team_list[0] as KingGameTeamInfo).name}"
                    }
                } else {
                    ""
                }
                holder.setText(R.id.tvItemContent, titleName)
                val skinConfig = mSkinConfig
                val colorConfig = mTextColorConfig
                val status = item.live_status
                // Status 2 counts as live. isWatching marks the row of the game that playGameVideo
                // last loaded.
                val isPlaying = 2 == status
                val isWatching = mCurrPlayGameId == item.id
                val clContent: View = holder.getView(R.id.clVideoContent)
                // 背景
                if (skinConfig != null && skinConfig.list_item_bg_pic.isNotEmpty()) {
                    // The configured background is loaded asynchronously and set on the row's
                    // container when ready. Nothing is done when the load is cleared.
                    Glide.with(mContext).load(skinConfig.list_item_bg_pic).into(object : CustomTarget<Drawable>(){
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            clContent.background = resource
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }

                    })
                }
                // 直播状态
                val ivGameVideoStatus: ImageView = holder.getView(R.id.ivGameVideoStatus)
                // Live rows get the live label and all other rows get the replay label, each from
                // the skin URL when set and otherwise from the bundled drawable.
                if (isPlaying) {
                    if (skinConfig != null && skinConfig.live_label_pic.isNotEmpty()) {
                        GlideTools.loadImageCenterCrop(
                            mContext,
                            skinConfig.live_label_pic,
                            ivGameVideoStatus,
                            0,
                            R.drawable.room_ic_game_video_item_living
                        )
                    } else {
                        holder.setImageResource(R.id.ivGameVideoStatus, R.drawable.room_ic_game_video_item_living)
                    }
                } else {
                    if (skinConfig != null && skinConfig.replay_label_pic.isNotEmpty()) {
                        GlideTools.loadImageCenterCrop(
                            mContext,
                            skinConfig.replay_label_pic,
                            ivGameVideoStatus,
                            0,
                            R.drawable.room_ic_game_video_item_playback
                        )
                    } else {
                        holder.setImageResource(R.id.ivGameVideoStatus, R.drawable.room_ic_game_video_item_playback)
                    }
                }
                // 观看
                val ivGameVideoReviewStatus: ImageView = holder.getView(R.id.ivGameVideoReviewStatus)
                // The watching row shows the "playing" button and the others show the "watch"
                // button, with the same skin-or-bundled fallback.
                if (isWatching) {
                    if (skinConfig != null && skinConfig.watching_btn_pic.isNotEmpty()) {
                        GlideTools.loadImageCenterCrop(
                            mContext,
                            skinConfig.watching_btn_pic,
                            ivGameVideoReviewStatus,
                            0,
                            R.drawable.room_ic_game_video_item_playing
                        )
                    } else {
                        holder.setImageResource(R.id.ivGameVideoReviewStatus, R.drawable.room_ic_game_video_item_playing)
                    }
                } else {
                    if (skinConfig != null && skinConfig.watch_btn_pic.isNotEmpty() ) {
                        GlideTools.loadImageCenterCrop(
                            mContext,
                            skinConfig.watch_btn_pic,
                            ivGameVideoReviewStatus,
                            0,
                            R.drawable.room_ic_game_video_item_unplay
                        )
                    } else {
                        holder.setImageResource(R.id.ivGameVideoReviewStatus, R.drawable.room_ic_game_video_item_unplay)
                    }
                }
                // 字体颜色
                val tvItemContent: TextView = holder.getView(R.id.tvItemContent)
                // The watching row uses watching_text_color and others use normal_text_color.
                // Color.parseColor throws on a malformed string, so an empty or invalid value
                // falls back to #FFF3B5.
                if (colorConfig != null) {
                    val color = if (isWatching) {
                        if (colorConfig.watching_text_color.isNotEmpty()) {
                            try {
                                Color.parseColor(colorConfig.watching_text_color)
                            } catch (e: Exception) {
                                Color.parseColor("#FFF3B5")
                            }
                        } else {
                            Color.parseColor("#FFF3B5")
                        }
                    } else {
                        if (colorConfig.normal_text_color.isNotEmpty()) {
                            try {
                                Color.parseColor(colorConfig.normal_text_color)
                            } catch (e: Exception) {
                                Color.parseColor("#FFF3B5")
                            }
                        } else {
                            Color.parseColor("#FFF3B5")
                        }
                    }
                    tvItemContent.setTextColor(color)
                }
            }
        }

        mAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, viewHolder: RecyclerView.ViewHolder?, position: Int) {
                // The position is checked against mData before indexing, and the clicked game is
                // loaded through the same playGameVideo path as the expand button.
                if (position < mData.size) {
                    playGameVideo(mData[position])
                }
            }

            override fun onItemLongClick(
                view: View?,
                viewHolder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean {
                return false
            }

        })

        //设置布局管理器
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        //设置增加或删除条目的动画
        recyclerView.itemAnimator = DefaultItemAnimator()
        //设置Adapter
        recyclerView.adapter = mAdapter


    }

    override fun onResume() {
        super.onResume()
        // The player resumes only when a game has been chosen and the panel is expanded, meaning
        // ivOperaLeft is hidden and ivOperaRight is visible, as onAnimationEnd sets after an
        // expand.
        if (mCurrPlayGameId > 0) {
            if (ivOperaLeft.visibility != View.VISIBLE && ivOperaRight.visibility == View.VISIBLE) {
                aliyunPlayer.onResume()
            }
        }
        // The danmaku view is resumed or paused only once prepared, and not at all after release
        // has nulled it.
        danmakuView?.takeIf {
            it.isPrepared
        }?.resume()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the player whatever the panel state; onAnimationEnd calls this after every
        // collapse.
        aliyunPlayer.pause()
        danmakuView?.takeIf {
            it.isPrepared
        }?.pause()
    }

    override fun checkViewContainsXY(x: Int, y: Int): Boolean {
        val rect = Rect()
        // getHitRect gives viewScroll's bounds in its parent's coordinates, so x and y are tested
        // in that space; points outside viewScroll return false.
        this@KingGameVideoBigFloatingView.viewScroll.getHitRect(rect)
        if (rect.contains(x, y)) {
            return true
        }
        return false
    }

    override fun releaseResources() {
        // The flag makes this run only once even though onDetachedFromWindow also calls it. It is
        // set before any teardown, so the danmaku prepared callback will not start playback
        // afterwards.
        if (isResourcesReleased) return
        isResourcesReleased = true
        danmakuView?.run {
            // Pause and hide only apply to a prepared view. The view is released and the field
            // cleared in either case.
            if (isPrepared) {
                pause()
                hide()
            }
            release()
            danmakuView = null
        }
        mDanmaKuContext = null
        aliyunPlayer.onDestroy()

        // 关闭视频声音
        AudioHelper.getInstance().roomVolumeProcessing(0)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Resources are released before the children are removed.
        releaseResources()
        removeAllViews()
    }

    override fun showVideoLive(
        data: KingGameVideoListData,
        isEnterRoom: Boolean
    ) {
        // 保存皮肤信息
        mSkinConfig = data.pic_list
        // The configs are stored before applySkinConfig and before any playGameVideo below,
        // because both read them when styling.
        mTextColorConfig = data.color_list
        applySkinConfig(data)
        //原始数据源中所有的数据
        val originalData: MutableList<KingGameVideoData> = mutableListOf()
        //数据源中是否存在正在直播的数据
        var isInitPlaying = false
        //当前正在观看的数据是否存在
        var isContainsCurrPlay = false
        // Loaded after applySkinConfig has handled the skin's own title image, using the same
        // bundled fallback.
        if (!TextUtils.isEmpty(data.title_pic)) {
            GlideTools.loadImageCenterCrop(
                mContext,
                data.title_pic,
                ivFloatViewTop,
                0,
                R.drawable.room_ic_king_game_float_view_title
            )
        }
        var i = 0
        // Live games that have live_data are inserted at the running index i, so they keep their
        // relative order ahead of all others. For example, [R1, L1, R2, L2] becomes [L1, L2, R1,
        // R2].
        data.list.forEach {
            // 如果是直播中并且直播中数据不为空就放在数组前面
            if (it.live_data != null && 2 == it.live_status) {
                isInitPlaying = true
                originalData.add(i, it)
                i++
            } else {
                originalData.add(it)
            }
            // Only a real selection above 0 that is still in the new list counts as present.
            if (mCurrPlayGameId == it.id && mCurrPlayGameId > 0){
                isContainsCurrPlay = true
            }
        }
        // Refilled in place because the adapter holds this same list instance.
        mData?.run {
            clear()
            addAll(originalData)
        }
        mAdapter?.notifyDataSetChanged()
        //如果当前视频浮窗没有显示，那么展开当前视频浮窗，并且执行ivOperaLeft的点击事件
        if (isEnterRoom && isInitPlaying) {
            if (mData.isNotEmpty() && ivOperaLeft.visibility == View.VISIBLE && ivOperaRight.visibility != View.VISIBLE) {
                ivOperaLeft.performClick()
            }
            return
        }
        // 如果当前播放的视频不在列表中，则播放列表中的第一个视频
        if (!isEnterRoom && !isContainsCurrPlay
            && mData.isNotEmpty()
        ) {
            if (isInitPlaying && ivOperaLeft.visibility == View.VISIBLE && ivOperaRight.visibility != View.VISIBLE) {
                //视频浮窗收起时，清理当前播放item id，并展开浮窗进行播放
                mCurrPlayGameId = 0
                ivOperaLeft.performClick()
                return
            } else if (ivOperaLeft.visibility != View.VISIBLE && ivOperaRight.visibility == View.VISIBLE) {
                // 如果不存在当前正在观看的视频,则播放第一个视频
                playGameVideo(mData[0])
            }
        }
    }

    private fun applySkinConfig(data: KingGameVideoListData) {
        // Nothing is restyled without a skin config, and in that case text colors are not applied
        // either. Below, each image is replaced only when its URL is non-empty; otherwise the view
        // keeps its current image.
        val skinConfig = data.pic_list ?: return
        val configColor = data.color_list
        // 背景
        if (skinConfig.bg_pic.isNotEmpty()) {
            // The background URL is wrapped in a bubble object so NinePatchHelper can load it as a
            // stretchable nine-patch, with the bundled frame as fallback.
            val qqNinePatchBean = ChatUserInfo.BubbleApp().also { it.bg2x = skinConfig.bg_pic }
            NinePatchHelper.loadNetNinePatch(
                qqNinePatchBean,
                ivBgFloat,
                R.drawable.bg_king_team_float_view
            )
        }
        // title
        if (skinConfig.title_pic.isNotEmpty()) {
            GlideTools.loadImageCenterCrop(
                mContext,
                skinConfig.title_pic,
                ivFloatViewTop,
                0,
                R.drawable.room_ic_king_game_float_view_title
            )
        }
        // 日期
        if (data.date_text.isNotEmpty()) {
            // The date label is shown only for non-empty text and is never hidden again here.
            tvDateLabel.text = data.date_text
            tvDateLabel.visibility = View.VISIBLE
        }
        if (skinConfig.date_label_pic.isNotEmpty()) {
            Glide.with(mContext).load(skinConfig.date_label_pic).into(object : CustomTarget<Drawable>(){
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    tvDateLabel.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

            })
        }

        if (skinConfig.video_mask_pic.isNotEmpty()) {
            GlideTools.loadImageCenterCrop(
                mContext,
                skinConfig.video_mask_pic,
                viewVideoFrame,
                0,
                R.drawable.room_ic_game_video_frame
            )
        }
        // 收起 展开 按钮
        if (skinConfig.collapse_btn_pic.isNotEmpty()) {
            // The collapse image goes on ivOperaRight and the expand image on ivOperaLeft,
            // matching the actions their click listeners start.
            GlideTools.loadImageCenterCrop(
                mContext,
                skinConfig.collapse_btn_pic,
                ivOperaRight,
                0,
                R.drawable.room_ic_game_video_left
            )
        }
        if (skinConfig.expand_btn_pic.isNotEmpty()){
            GlideTools.loadImageCenterCrop(
                mContext,
                skinConfig.expand_btn_pic,
                ivOperaLeft,
                0,
                R.drawable.room_ic_game_video_right
            )
        }
        if (skinConfig.avatar_frame_pic.isNotEmpty()) {
            // Five fixed avatar frame ids and, below, five name label ids get the same skin image
            // each.
            intArrayOf(R.id.bgUser1, R.id.bgUser2, R.id.bgUser3, R.id.bgUser4, R.id.bgUser5).forEach {
                val boxTwo: ImageView = findViewById(it)
                GlideTools.loadImageCenterCrop(
                    mContext,
                    skinConfig.avatar_frame_pic,
                    boxTwo,
                    0,
                    R.drawable.room_fff3b5_line2_circle
                )
            }
        }
        if (skinConfig.avatar_detail_pic.isNotEmpty()) {
            intArrayOf(R.id.tvUser1, R.id.tvUser2, R.id.tvUser3, R.id.tvUser4, R.id.tvUser5).forEach {
                val tvUser = findViewById<TextView>(it)
                Glide.with(mContext).load(skinConfig.avatar_detail_pic).into(object : CustomTarget<Drawable>(){
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        tvUser.background = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                })
            }
        }
        // Refreshes the list toggle icon and the text colors after the skin is stored, because
        // neither is redrawn otherwise.
        updateScanMoreButton()
        applyTextColorConfig(configColor)
    }

    private fun applyTextColorConfig(colorConfig: KingGameVideoTextColorConfig?) {
        // Unlike list items, a malformed color here is only logged and the view keeps its existing
        // color.
        if (colorConfig != null) {
            if (colorConfig.member_title_color.isNotEmpty()) {
                try {
                    tvTeamMember.setTextColor(Color.parseColor(colorConfig.member_title_color))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (colorConfig.date_text_color.isNotEmpty()) {
                try {
                    tvDateLabel.setTextColor(Color.parseColor(colorConfig.date_text_color))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun moveToEdgeFinish(isLeft: Boolean) {
        super.moveToEdgeFinish(isLeft)
        // viewState only switches between -1 and 1 when the reported edge changes; from its
        // initial 0, this method leaves it unchanged.
        if (-1 == viewState && !isLeft) {
            viewState = 1
        } else if (1 == viewState && isLeft) {
            viewState = -1
        }
    }

    override fun onAnimationStart(type: Int) {
        // Both arrows are hidden while the slide runs, so neither can start another animation
        // midway.
        this@KingGameVideoBigFloatingView.ivOperaRight.visibility = View.INVISIBLE
        this@KingGameVideoBigFloatingView.ivOperaLeft.visibility = View.INVISIBLE
    }

    override fun onAnimationEnd(type: Int) {
        // Type 1 ends a collapse: the expand arrow shows, playback pauses and edge snapping is
        // allowed. Any other type ends an expand: the collapse arrow shows, playback resumes and
        // snapping is disabled.
        if (1 == type) {//收起
            this@KingGameVideoBigFloatingView.ivOperaLeft.visibility = View.VISIBLE
            this@KingGameVideoBigFloatingView.ivOperaRight.visibility = View.INVISIBLE
            onPause()
            updateAllowMoveToEdge(true)
        } else {//展开
            this@KingGameVideoBigFloatingView.ivOperaLeft.visibility = View.INVISIBLE
            this@KingGameVideoBigFloatingView.ivOperaRight.visibility = View.VISIBLE
            onResume()
            updateAllowMoveToEdge(false)
        }
    }


    /**
     * 获取当前系统的亮度值
     */
    private fun getCurrentBrightValue(): Int {
        val contentResolver = mContext.contentResolver
        return try {
            // Reads the system SCREEN_BRIGHTNESS setting, usually 0..255, with 255 when the
            // setting is absent and 0 if the read throws.
            Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 255)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * 初始化播放视频
     */
    private fun playGameVideo(data: KingGameVideoData) {
        var strVideoUrl = ""
        //判断是否是直播
        if (data.live_data != null && data?.live_data?.ai_live_info != null && !TextUtils.isEmpty(data?.live_data?.ai_live_info?.ai_live_broadcast_flv)) {
            strVideoUrl = data?.live_data?.ai_live_info?.ai_live_broadcast_flv!!
            setLiveUrl(strVideoUrl)
        } else { // 判断是否有回放视频
            if (data.replay_data != null) {
                if (data.replay_data.replay_info_list != null && data.replay_data.replay_info_list.isNotEmpty()) {
                    if (data.replay_data.replay_info_list[0] != null
                    ) {
                        strVideoUrl = data.replay_data.replay_info_list[0].video_url
                        setLiveUrl(strVideoUrl)
                    }
                }
            }
        }

        // Cleared first so a game without exactly two teams leaves no stale player list for the
        // avatar click handlers.
        myTeamUserList = null
        val isPlaying = 2 == data.live_status;
        val titleName = if (2 == data.team_list.size) {
            if (cid == (data.team_list[0] as KingGameTeamInfo).cid) {
                myTeamUserList = (data.team_list[0] as KingGameTeamInfo).user_list
                aliyunPlayer.setTeamContentShow(true)
                aliyunPlayer.setTeamName(
                    (data.team_list[0] as KingGameTeamInfo).name,
                    (data.team_list[1] as KingGameTeamInfo).name
                )
                "${(data.team_list[0] as KingGameTeamInfo).name} VS ${(data.team_list[1] as KingGameTeamInfo).name}"
            } else {
                myTeamUserList = (data.team_list[1] as KingGameTeamInfo).user_list
                aliyunPlayer.setTeamContentShow(true)
                aliyunPlayer.setTeamName(
                    (data.team_list[1] as KingGameTeamInfo).name,
                    (data.team_list[0] as KingGameTeamInfo).name
                )
                "${(data.team_list[1] as KingGameTeamInfo).name} VS ${(data.team_list[0] as KingGameTeamInfo).name}"
            }
        } else {
            ""
        }

        myTeamUserList?.let {
            var i = 0
            groupUser.referencedIds.forEach { id ->
                val position = i++
                val view = findViewById<View>(id)
                // Only AvatarImageView children at positions that have a user are loaded; other
                // views keep their previous image.
                if (it.size > position && view is AvatarImageView) {
                    GlideTools.loadImageCenterCrop(
                        context,
                        it[position].avatar,
                        view as ImageView,
                        1,
                        R.drawable.ic_wheat_placeholer,
                        R.drawable.ic_wheat_placeholer,
                        R.drawable.ic_wheat_placeholer
                    )
                }
            }
        }

        setTitleWithColor(titleName, data)
        updateLivingStatus(isPlaying)
        // The id is recorded before notifying the adapter, so the watching marker and text color
        // move to this row.
        mCurrPlayGameId = data.id
        mAdapter?.notifyDataSetChanged()
    }

    private fun setTitleWithColor(content: String, data: KingGameVideoData) {
        val colorConfig = mTextColorConfig
        // Without a color config, or without exactly two teams, the plain text is shown as is.
        if (colorConfig == null || 2 != data.team_list.size) {
            tvGameLivingTitle.text = content
            return
        }
        val teamNameColor = if (colorConfig.team_name_color.isNotEmpty()) {
            try {
                Color.parseColor(colorConfig.team_name_color)
            } catch (e: Exception) {
                Color.parseColor("#fff3b5")
            }
        } else {
            Color.parseColor("#fff3b5")
        }
        val VsTeamNameColor = if (colorConfig.vs_team_name_color.isNotEmpty()) {
            try {
                Color.parseColor(colorConfig.vs_team_name_color)
            } catch (e: Exception) {
                Color.parseColor("#fff3b5")
            }
        } else {
            Color.parseColor("#fff3b5")
        }
        val firstTeamName : String= if (cid == (data.team_list[0] as KingGameTeamInfo).cid) {
            (data.team_list[0] as KingGameTeamInfo).name
        } else {
                (data.team_list[1] as KingGameTeamInfo).name
        }
        val secondTeamName : String= if (cid == (data.team_list[0] as KingGameTeamInfo).cid) {
            (data.team_list[1] as KingGameTeamInfo).name
        } else {
            (data.team_list[0] as KingGameTeamInfo).name
        }
        val spannableString = SpannableString(content)
        val teamNameEnd = firstTeamName.length
        // The two spans color the room's team name and the opponent's name, leaving " VS "
        // uncolored. For example, with content "A VS BB", the first span covers 0..1, and the
        // second starts at indexOf(" VS ") + 4 = 5 and ends at 7.
        val vsTeamNameStart = content.indexOf(" VS ") + 4
        val vsTeamNameEnd = content.length
        spannableString.setSpan(ForegroundColorSpan(teamNameColor), 0, teamNameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(VsTeamNameColor), vsTeamNameStart, vsTeamNameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvGameLivingTitle.text = spannableString
    }

    private fun updateLivingStatus(isLive: Boolean) {
        val skinConfig = mSkinConfig
        // Chooses the live or replay corner badge, from the skin URL when set and otherwise from
        // the bundled drawable.
        if (isLive) {
            if (skinConfig != null && skinConfig.corner_live_pic.isNotEmpty()) {
                GlideTools.loadImageCenterCrop(
                    mContext,
                    skinConfig.corner_live_pic,
                    ivGameLivingStatus,
                    0,
                    R.drawable.room_ic_king_team_game_living
                )
            } else {
                ivGameLivingStatus.setImageResource(R.drawable.room_ic_king_team_game_living)
            }
        } else {
            if (skinConfig != null && skinConfig.corner_replay_pic.isNotEmpty()) {
                GlideTools.loadImageCenterCrop(
                    mContext,
                    skinConfig.corner_replay_pic,
                    ivGameLivingStatus,
                    0,
                    R.drawable.room_ic_king_team_game_playback
                )
            } else {
                ivGameLivingStatus.setImageResource(R.drawable.room_ic_king_team_game_playback)
            }
        }
    }

    fun setLiveUrl(strVideoPath: String?) {
        // Null or empty paths are ignored and the current playback is left as is; otherwise the
        // player is stopped before the new URL source is set.
        if (strVideoPath.isNullOrEmpty()) return
        aliyunPlayer.stop()
        val urlSource = UrlSource()
        urlSource.setUri(strVideoPath)
        aliyunPlayer.setLocalSource(urlSource)
    }

    override fun updateBulletScreen(textMsgBean: TextMsgBean?) {
        // Returns early once danmaku resources are released, or when there is no message text;
        // otherwise the built content goes through addItemDanmu.
        if (mDanmaKuContext == null || danmakuView == null || textMsgBean == null || textMsgBean.message.isNullOrEmpty()) {
            return
        }
        val secondBuilder = ChatRoomToolHelper.buildContent(textMsgBean.message)
        addItemDanmu(secondBuilder)
    }

    override fun updateBulletGIftScreen(chatMessageBean: ChatMessageBean?) {
        // Same release and null guard as updateBulletScreen; the gift content is built from the
        // whole chat message.
        if (mDanmaKuContext == null || danmakuView == null || chatMessageBean == null) {
            return
        }
        val secondBuilder = ChatRoomToolHelper.buildGiftDanmuContent(chatMessageBean)
        addItemDanmu(secondBuilder)
    }

    /**
     * 添加弹幕
     */
    fun addItemDanmu(charSequence: CharSequence) {
        // Checked again here because this method is public and can be called directly, not only
        // through the two update methods.
        if (mDanmaKuContext == null || danmakuView == null) {
            return
        }
        if (charSequence.isEmpty()) {
            return
        }
        val danmakuView = danmakuView
        if (danmakuView != null) {
            val danmaku = mDanmaKuContext?.mDanmakuFactory?.createDanmaku(1)
            danmaku?.text = charSequence
            // Scheduled 1200 ms after the view's current time, as a live comment with priority 1,
            // 5px padding, white text at 16sp, added to the running danmaku view.
            danmaku?.time = danmakuView.currentTime + 1200
            danmaku?.padding = 5
            danmaku?.isLive = true
            danmaku?.priority = 1
            danmaku?.textSize = DimensionUtil.sp2px(16f).toFloat()
            danmaku?.textColor = Color.WHITE
            danmakuView.addDanmaku(danmaku)
        }
    }
}
