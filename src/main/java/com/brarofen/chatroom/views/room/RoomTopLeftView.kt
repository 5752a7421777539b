/*
 * Shows a room's top-left header: the title, the room ID or online count, and a star rating for
 * the star task. It keeps this current from three sources: initData with the room details, a
 * server request in getCidNowStar, and Type33Message events that EventBus delivers on the main
 * thread. initData must run before events can match, because it records mCid and registers with
 * EventBus; onDetachedFromWindow unregisters and drops the callback. Every star-task update goes
 * through updateNowStar, which caches the bean, sets the rating views and may open an H5 popup or
 * pass its URL to the callback.
 */
package com.brarofen.chatroom.views.room

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.widget.ratingbar.XLHRatingBar
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.NowStarMsgBean
import com.brarofen.chatroom.bean.StarTaskBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type113
import com.brarofen.chatroom.bean.typebean.TypeId33Type25
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils
import com.brarofen.chatroom.pop.BaseCommonH5Pop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.key.RoomCacheKey
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import com.brarofen.socket.chatroom.message.Type33Message
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * <b>@description</b><br>
 * 房间左上角View，标题，id，明星任务等
 */
class RoomTopLeftView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var mTvTitle: TextView
    private lateinit var mTvRoomId: TextView
    private lateinit var mViewStar: XLHRatingBar
    private lateinit var mViewShowStarTask: View
    /**
     * Holds the last star-task popup so that a new one can dismiss the previous one if it is still
     * showing.
     */
    private var baseTastH5Pop: BaseCommonH5Pop? = null
    private var mTypeId = 0
    private var mCid = 0
    /**
     * When true and a cached star-task bean exists, initData reuses the cache instead of asking
     * the server.
     */
    private var mSameRoomChanged = false
    private var mCallBack: ComRoomViewCallBack? = null

    init {
        // Inflation and view lookup run first, because the lateinit views are used by every other
        // method.
        setContentView()
    }

    private fun setContentView() {
        LayoutInflater.from(context).inflate(getViewLayoutId(), this)
        initView()
        initListener()
    }

    private fun initListener() {
        mViewShowStarTask.setOnClickListener {
            // Source 1 marks a user tap, so the response may open the H5 popup; source 0, used by
            // initData, never does.
            getCidNowStar(1)
        }
    }

    private fun getViewLayoutId(): Int {
        // The layout is picked once, at inflation, by comparing the platform string literally.
        return when (PlatformUtil.getPlatform()) {
            "124" -> R.layout.layout_room_top_left_view_ly
            "64" -> R.layout.layout_room_top_left_view_music
            else -> R.layout.layout_room_top_left_view
        }
    }

    fun initView() {
        mTvTitle = findViewById(R.id.tv_titlebar_title)
        mTvRoomId = findViewById(R.id.tv_room_id)
        mViewStar = findViewById(R.id.view_star)
        mViewShowStarTask = findViewById(R.id.view_show_star_task)
    }

    fun initData(typeId: Int, isFloatWindowOpen: Boolean, sameRoomChanged: Boolean, webRoomDetailsBean: WebRoomDetailsBean, callBack: ComRoomViewCallBack?) {
        mTypeId = typeId
        mCid = webRoomDetailsBean.data?.cid ?: 0
        mSameRoomChanged = sameRoomChanged
        mCallBack = callBack
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Type 5 hides the ID and star views and shrinks the title to 15sp; the star request is
        // also skipped below.
        if (typeId == 5) {
            mTvRoomId.visibility = View.GONE
            mViewStar.visibility = View.GONE
            mViewShowStarTask.visibility = View.GONE
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }
        updateRoomTitle(webRoomDetailsBean.data?.title ?: "")
        updateRoomId(isFloatWindowOpen, webRoomDetailsBean)
        if (mTypeId != 5) {
            // The cached bean gets source 0, so re-entering the same room redraws the stars
            // without reopening the popup.
            val starTaskBean = ChatRoomUtils.getTheConcreteObject(RoomCacheKey.MAP_STAR_TASK, StarTaskBean::class.java)
            if (mSameRoomChanged && starTaskBean != null) {
                starTaskBean.source = 0
                updateNowStar(starTaskBean)
            } else {
                getCidNowStar(0)
            }
        }
    }

    /**
     * 设置标题
     */
    fun updateRoomTitle(roomTitle: String) {
        // On platform "124" a title longer than 8 characters is cut to its first 8 with no
        // ellipsis, so a 12-character title shows only 8.
        if ("124" == PlatformUtil.getPlatform() && roomTitle.length > 8) {
            mTvTitle.text = roomTitle.substring(0, 8)
        } else {
            mTvTitle.text = roomTitle
        }
    }

    /**
     * 设置id
     */
    fun updateRoomId(isFloatWindowOpen: Boolean, webRoomDetailsBean: WebRoomDetailsBean) {
        if ("124" == PlatformUtil.getPlatform()) {
            if (isFloatWindowOpen) {
                // With the float window open, this shows the count stored under
                // "Curent_Room_Number", falling back to the details number.
                mTvRoomId.text = "${MmkvDataUtils.getInstance().readInt("Curent_Room_Number", webRoomDetailsBean.data?.number ?: 0)} 在线"
            } else {
                mTvRoomId.text = "${webRoomDetailsBean.data?.number ?: 0} 在线"
            }
        } else {
            val id = webRoomDetailsBean.data?.vipid ?: 0
            // A positive vipid wins; for example, vipid 0 and cid 1234 give "ID 1234", while vipid
            // 88 gives "ID 88".
            mTvRoomId.text = "ID " + (if (id > 0) id else (webRoomDetailsBean.data?.cid ?: 0))
        }
    }

    /**
     * 明星任务数据
     */
    fun updateNowStar(dataBean: StarTaskBean) {
        try {
            // The bean is cached before the visibility check, so even a hidden-star bean replaces
            // the cache that initData reads later.
            RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_STAR_TASK, dataBean)
            if (dataBean.show_star != 1) {
                hideNowStar()
                return
            }
            mViewStar.visibility = View.VISIBLE
            // max_star is applied only when positive; otherwise the bar keeps its previous count.
            if (dataBean.max_star > 0) {
                mViewStar.setCountNum(dataBean.max_star)
            }
            mViewStar.setCountSelected(dataBean.new_star)
            mViewShowStarTask.visibility = View.VISIBLE
            // A popup opens only when h5_popup_type is 2, the URL is non-empty, source is not 0
            // and the screen is not landscape.
            if (dataBean.h5_popup_type != 2 || TextUtils.isEmpty(dataBean.h5_url_new) || dataBean.source == 0 || SystemUtil.isHorizontalScreen()) {
                return
            }
            // The pet flag sends the URL to the callback instead of a popup; with no callback set,
            // nothing opens.
            if (dataBean.is_open_room_pet) {
                mCallBack?.onOpenRoomPet(dataBean.h5_url_new)
                return
            }
            if (null != baseTastH5Pop && baseTastH5Pop!!.isShowing) {
                baseTastH5Pop!!.dismiss()
            }
            baseTastH5Pop = BaseCommonH5Pop(context, dataBean.h5_url_new, H5OtherOperateBean())
            // A URL containing "show_control=1" creates the popup but does not show it here.
            if (true != dataBean.h5_url_new.contains("show_control=1")) {
                baseTastH5Pop!!.showPopupWindow()
            }
        } catch (e: Exception) {
            // Any failure while updating is printed and swallowed, so the views may be left partly
            // updated.
            e.printStackTrace()
        }
    }

    fun hideNowStar() {
        // On platform "124" GONE collapses the rating's space; elsewhere INVISIBLE keeps the space
        // so the layout does not shift.
        if ("124" == PlatformUtil.getPlatform()) {
            mViewStar.visibility = View.GONE
        } else {
            mViewStar.visibility = View.INVISIBLE
        }
        mViewShowStarTask.visibility = View.GONE
    }

    /**
     * 明星任务消息变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun type33Message(event: Type33Message?) {
        event?.obj3?.let<Any, Unit> { flagChatMsg ->
            try {
                // obj3 is cast to String; a non-string payload or bad JSON throws and ends in the
                // catch below.
                val msgJson = JSONObject(flagChatMsg as String)
                val type = msgJson.optInt("type")
                val cid = msgJson.optInt("cid")
                // Type 25 applies only to this room's cid. show_star is forced to 1, and source
                // follows the popup type, so only pushes with popup type 2 can open the popup.
                if (type == 25 && cid == mCid) {
                    GsonUtil.fromJson(flagChatMsg, TypeId33Type25::class.java)?.let {
                        if (null != it.data) {
                            it.data.show_star = 1
                            if (it.data.h5_popup_type == 2) {
                                it.data.source = 1
                            } else {
                                it.data.source = 0
                            }
                            updateNowStar(it.data)
                        }
                    }
                } else if (type == 113 && "124" == PlatformUtil.getPlatform()) {
                    GsonUtil.fromJson(flagChatMsg, TypeId33Type113::class.java)?.let {
                        if (null != it.data) {
                            mTvRoomId.text = "${it.data.number} 在线"
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     *获取当前任务数据作为明星任务显示
     */
    fun getCidNowStar(source: Int) {
        // The cid is sent as a string; it is "0" when the room details had no cid.
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java).getCidNowStar("json", mCid.toString())
                .compose(RxUtil.io_main()).subscribe(object : CommonObserver<NowStarMsgBean>() {
                    override fun onNext(nowStarMsgBean: NowStarMsgBean) {
                        super.onNext(nowStarMsgBean)
                        // Skips view updates once the host Activity is finishing.
                        if (context == null || (context is Activity && (context as Activity).isFinishing)) {
                            return
                        }
                        // A bean is used only when error is 0 and data is present; any other reply
                        // hides the star views.
                        if (nowStarMsgBean.error == 0 && nowStarMsgBean.data != null) {
                            nowStarMsgBean.data.source = source
                            updateNowStar(nowStarMsgBean.data)
                        } else {
                            hideNowStar()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (context == null || (context is Activity && (context as Activity).isFinishing)) {
                            return;
                        }
                        // A failed request also hides the star views rather than leaving stale
                        // ones.
                        hideNowStar()
                    }
                })
    }

    /**
     * 返回title
     */
    fun getRoomTitle(): String {
        // Returns the displayed text, trimmed, which may be the 8-character cut on platform "124".
        return mTvTitle.text.toString().trim()
    }

    fun setComRoomViewCallBack(callBack: ComRoomViewCallBack) {
        mCallBack = callBack
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the callback and unregistering here stops the bus from holding, or delivering
        // events to, a detached view.
        mCallBack = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
