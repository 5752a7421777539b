/*
 * Shows a room's host seat with an optional live video of the host, refreshing that seat's avatar,
 * name and state from mic-list data. The host avatar is registered in viewMap under position 2,
 * and setData() fills every registered view from the MikePersonsBean entry with the same position.
 * Video state flows through updateLiveStatus() and setData() into handleHostMikeVideoStatus(),
 * which either stops the player or gives it the current URL. The host seat's tag holds the seated
 * uid, and the click, drive-time and message actions all read it. The view also forces manual
 * screen brightness and links the player's brightness gesture to the Activity window.
 */
package com.brarofen.chatroom.seatview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.aliyun.player.source.UrlSource
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.aliplayer.demo.gesturedialog.BrightnessDialog
import com.brarofen.aliplayer.type.liveing.inter.ClickSingleTapInter
import com.brarofen.aliplayer.type.liveing.inter.ClickUpdateLiveInter
import com.brarofen.aliplayer.type.tempLiving.AliyunTemporaryPlayerView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BaseListBean1
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.JoinInRoomBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.VideoStreamBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.message.RoomDriveTimeBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.pop.BaseHostDriveTimeInfoPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.JoinInRoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import org.greenrobot.eventbus.EventBus

/**
 * Needs an Activity context, because the player setup and setWindowBrightness() cast context to
 * Activity.
 */
class Type1001SeatView @JvmOverloads
constructor(
    context: Context
) : BaseSeatView(context), AliyunTemporaryPlayerView.OnScreenBrightnessListener, ClickSingleTapInter,
    ClickUpdateLiveInter {
    private var llAliYunPlayerContainer: LinearLayout? = null
    private var aliYunPlayer: AliyunTemporaryPlayerView? = null
    private var tvRecommendRoom: TextView? = null
    private var btnStartDrive: Button? = null
    private var btnSendMsg: Button? = null
    private var rlHomeSeatView: RelativeLayout? = null
    private var mLayoutInflate: LayoutInflater? = null
    // Stream URL taken from the last VideoStreamBean that carried an address. It is kept when
    // later beans have none.
    private var curLivingUrl: String? = null
    private var curPreLivingUrl: String? = null
    // True while the latest stream status is not terminal. It is read together with curLivingUrl
    // to decide whether the video plays.
    private var isStartLive = false
    // Set by onPause() and cleared by onResume(). While it is true, handleHostMikeVideoStatus()
    // shows the container but gives the player no new source.
    private var isOnPauseState = false
    // Recomputed on each setData(). It is true when the seat at position 2 holds the current
    // user's uid.
    private var isAmHost = false
    // System brightness read in initView(), before initAliyunPlayer() passes it to the player.
    private var mCurrentBrightValue = 0

    // The brightness value is read before the layout is inflated and before initAliyunPlayer(),
    // which uses mCurrentBrightValue. Views are looked up only after the inflate that attaches
    // them to this view.
    override fun initView() {
        setManualBright()
        mCurrentBrightValue = getCurrentBrightValue()
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate!!.inflate(R.layout.layout_type_1001_seat, this)
        tvRecommendRoom = findViewById(R.id.tv_recommend_room)
        btnStartDrive = findViewById(R.id.btn_start_drive)
        btnSendMsg = findViewById(R.id.btn_send_msg)
        llAliYunPlayerContainer = findViewById(R.id.ll_aliyun_temp_player)
        aliYunPlayer = findViewById(R.id.aliyun_temp_player)
        rlHomeSeatView = findViewById(R.id.rl_host_avatar)
        rlHomeSeatView!!.setOnClickListener {
            // The seat index is parsed from the tag, which setData() sets to the seated uid,
            // giving -1 when the seat is empty. The fourth argument is true here, and it is the
            // only argument that differs from clickSingleTap().
            val bean = SeatClickBean(
                rlHomeSeatView!!,
                -1,
                if (rlHomeSeatView!!.tag == null) -1 else rlHomeSeatView!!.tag.toString()
                    .toInt(),
                true,
                false, false, false
            )
            if (seatClickListener != null) {
                seatClickListener!!.seatClick(bean)
            }
        }
        // Registers the host avatar as position 2, so setData() fills it from the mic entry whose
        // position is 2.
        viewMap!![2] = rlHomeSeatView!!
        btnStartDrive!!.setOnClickListener { v -> showHostDriveTimePop(v) }
        btnSendMsg!!.setOnClickListener { v -> sendMsgToHost(v) }
        tvRecommendRoom!!.setOnClickListener { v -> jumpParentRoom(v) }
        initAliyunPlayer()
    }

    // The title is drawn as three spans: white text, then the room's pTitle in the accent colour,
    // then white text again. Nothing is drawn when the bean or its data is null.
    override fun initSeat(bean: WebRoomDetailsBean?) {
        super.initSeat(bean)
        if (bean != null && bean.data != null) {
            val pTitle = bean.data.pTitle
            SpanUtils.with(tvRecommendRoom)
                .append("去 ")
                .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                .append(pTitle).setForegroundColor(ResUtil.getColor(R.color.room_27b5fe))
                .append(" 开黑").setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white)).create()
        }
    }

    // Click callbacks are attached before the config is applied. The config sets a 5000 ms network
    // timeout, 2 retries and a 3000 ms maximum buffer, and clears the last frame when playback
    // stops.
    private fun initAliyunPlayer() {
        aliYunPlayer!!.setAllowDoubleClick(false)
        aliYunPlayer!!.setVideoParentView(llAliYunPlayerContainer)
        aliYunPlayer!!.addClickUpdateLive(this)
        aliYunPlayer!!.initBtnClick()
        aliYunPlayer!!.addClickSingleTab(this)
        val conf = aliYunPlayer!!.playerConfig
        conf.mNetworkTimeout = 5000
        conf.mNetworkRetryCount = 2
        conf.mClearFrameWhenStop = true
        conf.mMaxBufferDuration = 3000
        aliYunPlayer!!.setPlayerConfig(conf)
        aliYunPlayer!!.setOnScreenBrightness(this)
        // Brightness is set twice. The second call applies the system value read in initView().
        aliYunPlayer!!.setScreenBrightness(BrightnessDialog.getActivityBrightness(context as Activity))
        aliYunPlayer!!.setScreenBrightness(mCurrentBrightValue)
    }

    // The video state is refreshed on every mic update, even when the bean has no data list.
    override fun setData(bean: MikePersonsBean?) {
        super.setData(bean)
        if (bean == null) {
            return
        }
        handleHostMikeVideoStatus()
        // Maps each seat position to its entry. If two entries share a position, the later one
        // replaces the earlier one.
        val map: MutableMap<Int, MikePersonsBean.DataBean> = LinkedHashMap()
        if (bean.data != null) {
            for (i in bean.data.indices) {
                map[bean.data[i].position] = bean.data[i]
            }
        }
        isAmHost = map[2] != null && map[2]!!.uid == this.currUid
        for ((key, view) in viewMap!!) {
            val dataBean = map[key]
            val image = view.findViewById<ImageView>(R.id.image)
            val svga = view.findViewById<ImageView>(R.id.svga)
            val svgaImageView = view.findViewById<SVGAImageView>(R.id.siv_item_image)
            val tvWheatUserName = view.findViewById<TextView>(R.id.tv_wheat_user_name)
            val imageLine = view.findViewById<ImageView>(R.id.image_line)
            val tvOnlineLeavel = view.findViewById<View>(R.id.tv_online_leavel)
            // Empty seat: if the tag still holds the uid that was seated before,
            // checkUserPendantData() is called with that uid. The tag is then cleared so the click
            // handlers report -1. The avatar and placeholders all use the join drawable.
            if (dataBean == null) {
                if (view.tag != null && view.tag is Int) {
                    val uid = view.tag as Int
                    checkUserPendantData(uid, 1)
                }
                if (tvOnlineLeavel != null) {
                    tvOnlineLeavel.visibility = GONE
                }
                GlideTools.loadImageCenterCrop(
                    context,
                    "",
                    image,
                    1,
                    R.drawable.sendorders_btn_join,
                    R.drawable.sendorders_btn_join,
                    R.drawable.sendorders_btn_join
                )
                view.tag = null //置空
                tvWheatUserName.text = "虚位以待"
                svgaImageView.visibility = GONE
                svga.visibility = GONE
                setViewVisible(imageLine, INVISIBLE)
            } else {
                // The uid is stored as an Int tag, which the click handlers and
                // showHostDriveTimePop() read back through toString().
                view.tag = dataBean.uid
                if (tvOnlineLeavel != null) {
                    // The offline marker is hidden only when online equals 1. Any other value
                    // shows it.
                    tvOnlineLeavel.visibility =
                        if (dataBean.online == 1) GONE else VISIBLE
                }
                tvWheatUserName.text = dataBean.nickname
                GlideTools.loadImageCenterCrop(
                    context,
                    dataBean.avatar,
                    image,
                    1,
                    R.drawable.anim_header_loading,
                    R.drawable.ic_wheat_placeholer,
                    R.drawable.ic_wheat_placeholer
                )
                if (svgaImageView != null) {
                    // The SVGA frame is shown only for a non-empty avatarSvga. It is loaded with
                    // the shared parser and the entry's wheat_attr.
                    if (dataBean.avatarSvga == null || dataBean.avatarSvga
                            .isEmpty()
                    ) {
                        svgaImageView.visibility = GONE
                    } else {
                        svgaImageView.visibility = VISIBLE
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(
                            SVGAParser.shareParser(),
                            svgaImageView,
                            dataBean.avatarSvga,
                            dataBean.wheat_attr
                        )
                    }
                }
            }
        }
    }

    // The player is stopped and hidden unless the stream is live and a URL is known. Otherwise an
    // EvenTagBean(5062) is posted, the container is shown, and the URL is set as the local source,
    // but only when the view is not paused.
    private fun handleHostMikeVideoStatus() {
        if (!isStartLive || TextUtils.isEmpty(curLivingUrl)) {
            Log.e("ShellRay", "aliYunPlayer --stop")
            llAliYunPlayerContainer!!.visibility = GONE
            aliYunPlayer!!.onPause()
            aliYunPlayer!!.onStop()
            return
        }
        EventBus.getDefault().post(EvenTagBean(5062))
        llAliYunPlayerContainer!!.visibility = VISIBLE
        val source = UrlSource()
        source.uri = curLivingUrl
        if (!isOnPauseState) {
            aliYunPlayer!!.setLocalSource(source)
        }
        Log.e("ShellRay", "aliYunPlayer --setUrl==$curPreLivingUrl")
    }

    // isStartLive is always updated, but the URL changes only when the bean carries an address.
    // For example, a terminal bean with no address sets isStartLive to false, and
    // handleHostMikeVideoStatus() then stops the player.
    fun updateLiveStatus(data: VideoStreamBean) {
        isStartLive = !data.isTerminalStream
        if (null != data.videoStreamAddress()) {
            curLivingUrl = data.videoStreamAddress().url_recommend
        }
        handleHostMikeVideoStatus()
    }

    fun isStartLive(): Boolean = isStartLive

    // Resumes the player, but the source is not set again here. A URL that arrived while paused is
    // applied on the next updateLiveStatus() or setData().
    override fun onResume() {
        isOnPauseState = false
        aliYunPlayer!!.onResume()
    }

    override fun onPause() {
        isOnPauseState = true
        aliYunPlayer!!.onPause()
    }

    // Releases the player, so the other player calls in this class use a destroyed player after
    // this point.
    override fun onDestroyView() {
        aliYunPlayer!!.onDestroy()
        curPreLivingUrl = ""
    }

    //展示主播开车时间
    @SuppressLint("CheckResult")
    private fun showHostDriveTimePop(v: View) {
        // The host may not request their own drive times. Nothing happens while the host seat is
        // empty, because the tag is null then.
        if (isAmHost) {
            BaseToastUtils.getInstance().showToast("不能上自己的车哦~")
            return
        }
        if (rlHomeSeatView!!.tag == null) {
            return
        }
        val uid = rlHomeSeatView!!.tag.toString()
        val observable = CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java).getStartDriveTime(
                uid
            )
        // The request runs on the io thread and its result is delivered on the main thread. A
        // response that is not ok shows its error_msg and opens no popup.
        observable.compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseListBean1<String>>() {
                override fun onNext(bean: BaseListBean1<String>) {
                    super.onNext(bean)
                    if (!bean.isOk) {
                        BaseToastUtils.getInstance().showToast(bean.error_msg)
                        return
                    }
                    val driveTimeList = bean.data
                    val showDriveTimePop =
                        BaseHostDriveTimeInfoPop(this@Type1001SeatView.context)
                    showDriveTimePop.showData(driveTimeList!!)
                    showDriveTimePop.popupGravity = Gravity.BOTTOM
                    showDriveTimePop.showPopupWindow(v)
                    // The times are joined with "、" and no separator follows the last one. For
                    // example, ["a","b","c"] gives the prefix followed by "a、b、c". The joined text
                    // is posted only when the list is non-empty.
                    if (driveTimeList.size > 0) {
                        val sb = StringBuilder("主播开车时间：")
                        var index = 0
                        for (s in driveTimeList) {
                            sb.append(s)
                            if (driveTimeList.size - 1 > index) {
                                sb.append("、")
                            }
                            index++
                        }
                        EventBus.getDefault().post(RoomDriveTimeBean(sb.toString()))
                    }
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                }
            })
    }

    //发送消息给主播
    private fun sendMsgToHost(v: View) {
        // Uses the same checks as showHostDriveTimePop(): no message to yourself, and nothing
        // happens while the seat is empty.
        if (isAmHost) {
            BaseToastUtils.getInstance().showToast("不能和自己私信哦~")
            return
        }
        if (rlHomeSeatView!!.tag == null) {
            return
        }
        val uid = rlHomeSeatView!!.tag.toString()
        val messageService =
            ARouterUtil.navigationImService()
        // The IM service comes from the router and may be null. In that case the safe call does
        // nothing.
        messageService?.startP2PMessageActivity(false, uid)
    }

    // Joins the room given by the ptype and pchannel of the room details stored by initSeat().
    // Nothing happens before those details exist.
    private fun jumpParentRoom(view: View) {
        if (mWebRoomDetailsBean != null && mWebRoomDetailsBean.data != null) {
            JoinInRoomUtils.clickJoinRoom(
                context,
                null,
                JoinInRoomBean(
                    mWebRoomDetailsBean.data.ptype,
                    mWebRoomDetailsBean.data.pchannel,
                    0,
                    true
                )
            )
        }
    }

    // Writes a system-wide setting, which can throw if the app lacks permission to change
    // settings. The exception is printed and ignored, so initView() carries on.
    private fun setManualBright() {
        try {
            Settings.System.putInt(
                context.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Returns the system brightness, or 255 when the setting is absent. It returns 0 when the read
    // throws.
    private fun getCurrentBrightValue(): Int {
        var value = 0
        val contentResolver = context.contentResolver
        try {
            value = Settings.System.getInt(
                contentResolver,
                Settings.System.SCREEN_BRIGHTNESS,
                255
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    /**
     * 设置当前Activity的屏幕亮度
     */
    private fun setWindowBrightness(brightness: Int) {
        // The value is divided by 100 to get a window brightness. For example, 50 becomes 0.5f and
        // 100 becomes 1.0f.
        val window = (context as Activity).window
        val lp = window.attributes
        val bright = brightness / 100f
        lp.screenBrightness = bright
        window.attributes = lp
    }


    /**
     * 屏幕亮度变化回调
     */
    override fun onScreenBrightness(brightness: Int) {
        // The window brightness and the player's brightness are both set from the same gesture
        // value.
        setWindowBrightness(brightness)
        aliYunPlayer!!.setScreenBrightness(brightness)
    }

    // A single tap on the video reports the host seat in the same way as an avatar click, except
    // that the fourth argument is false.
    override fun clickSingleTap() {
        val bean = SeatClickBean(
            rlHomeSeatView!!,
            -1,
            if (rlHomeSeatView!!.tag == null) -1 else rlHomeSeatView!!.tag.toString()
                .toInt(),
            false,
            false, false, false
        )
        if (seatClickListener != null) {
            seatClickListener!!.seatClick(bean)
        }
    }

    // The player's refresh action restarts playback through reTry().
    override fun clickUpdateLive() {
        aliYunPlayer!!.reTry()
    }

    var onScreenOrientationListener: Function1<Boolean, Unit>? = null
}
