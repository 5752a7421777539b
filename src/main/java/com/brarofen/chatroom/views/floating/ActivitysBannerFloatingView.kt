/*
 * Wraps an activity banner in a draggable floating container that pins itself to the parent's
 * right edge, below a caller-given top margin. The init block inflates one of two layouts, picked
 * by RoomUtils.userRebuildRoomLayout(), and binds the inner CommonChatActivityBannerView before
 * any public method can reach it. initBannerAndSetData hands the data to that banner and then
 * resizes it by which data is present; upDataActivityInfo forwards JSON to it. Touch handling
 * claims only clear vertical drags, and on up or cancel it clears the anchor and calls the base
 * class's moveToEdge.
 */
package com.brarofen.chatroom.views.floating

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.lifecycle.LifecycleOwner

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CombineRoomActInfoBean
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.views.ClickBannerCallBack
import com.brarofen.chatroom.views.CommonChatActivityBannerView

import kotlin.math.abs

/**
 * desc: 房间右上角活动Banner悬浮窗
 */
class ActivitysBannerFloatingView(context: Context, marginTop: Int) : TwFloatingMagnetView(context) {

    private lateinit var commonChatActBannerView: CommonChatActivityBannerView

    init {
        // The same flag is checked again for the top margin, so the layout and the offset always
        // match: 18dp is added in the rebuilt layout and 32dp otherwise, on top of marginTop.
        inflate(context, if (RoomUtils.userRebuildRoomLayout()) {
            R.layout.chat_room_activitys_banner_floating_ly
        } else {
            R.layout.chat_room_activitys_banner_floating
        }, this)

        // ALIGN_PARENT_RIGHT works only when the parent is a RelativeLayout.
        val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        layoutParams.topMargin = marginTop + if (RoomUtils.userRebuildRoomLayout()) {
            DimensionUtil.dp2px(18f)
        } else {
            DimensionUtil.dp2px(32f)
        }

        // Properties declared below this init block are assigned after it runs, so init and
        // initView must not read mLastMotionX, mLastMotionY or TOUCH_MAX.
        this.layoutParams = layoutParams
        initView()
    }

    private var mLastMotionX = 0
    private var mLastMotionY = 0
    private val TOUCH_MAX = 50

    private fun initView() {
        commonChatActBannerView = findViewById(R.id.commonChatActBannerView)
    }

    public fun initBannerAndSetData(lifecycleOwner: LifecycleOwner, mTypeid: Int, roomCid: Int, roomName: String?, callBack: ClickBannerCallBack?, combineRoomActInfoBean: CombineRoomActInfoBean) {
        // A null roomName is passed on as an empty string.
        commonChatActBannerView.initBannerAndSetData(lifecycleOwner, mTypeid, roomCid, roomName ?: "", callBack, combineRoomActInfoBean)

        // Large needs a non-null pop info with both pic and url non-empty. A null pop info gives
        // false. Large is checked first, so it wins when the small match list is also present.
        val isLarge = combineRoomActInfoBean.roomActPopInfo?.let {
            !it.pic.isNullOrEmpty() && !it.url.isNullOrEmpty()
        } ?: false

        // If neither case holds, the banner keeps the size and padding set in its XML.
        val isSmall = !combineRoomActInfoBean.compTxcBannerListBean?.matchList.isNullOrEmpty()

        if (isLarge) {
            commonChatActBannerView.apply {
                // The cast assumes the banner's direct parent in the inflated layout is a
                // FrameLayout. Any other parent throws ClassCastException.
                val layoutParams = this.layoutParams as FrameLayout.LayoutParams
                layoutParams.apply {
                    width = DimensionUtil.dp2px(95f)
                    height = DimensionUtil.dp2px(126f)
                }
                this.layoutParams = layoutParams

                val padding = DimensionUtil.dp2px(10f)
                // Padding is set on the left and bottom only. Top and right stay zero, so the
                // content sits against the top-right corner.
                setPadding(padding, 0, 0, padding)
            }
        } else if (isSmall) {
            commonChatActBannerView.apply {
                val layoutParams = this.layoutParams as FrameLayout.LayoutParams
                layoutParams.apply {
                    width = DimensionUtil.dp2px(142f)
                    height = DimensionUtil.dp2px(140f)
                }
                this.layoutParams = layoutParams

                val padding = DimensionUtil.dp2px(10f)
                setPadding(padding, 0, 0, padding)
            }
        }
    }

    public fun upDataActivityInfo(json: String) {
        commonChatActBannerView.upDataActivityInfo(json)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Visibility changes only while attached. A null configuration counts as portrait, so the
        // view is made visible.
        if (parent != null) {
            visibility = if (null != newConfig && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                GONE
            } else {
                VISIBLE
            }
        }
    }

    /**
     * 竖向滑动超过阈值时拦截事件
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        val result: Boolean

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                result = false
                mLastMotionX = x
                mLastMotionY = y

                changeOriginalTouchParams(ev)
                updateSize()
                //正在移动时点击，停止移动
                mMoveAnimator.stop()
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: down at (100,200), move to (110,260) gives dx=10 and dy=60, so the view
                // intercepts. A move to (110,240) gives dy=40, which is not past 50, so it does
                // not. TOUCH_MAX is in raw pixels, not dp.
                result = abs(mLastMotionX - x) < abs(mLastMotionY - y)
                        && abs(mLastMotionY - y) > TOUCH_MAX
                Log.i("TwFloatingMagnetView", "ACTION_MOVE:$result" + "__x:${abs(mLastMotionX - x)}" + "__y:${abs(mLastMotionY - y)}")

            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                result = false
                mLastMotionX = 0
                mLastMotionY = 0

                clearPortraitY()
                moveToEdge()
            }
            else -> result = false
        }
        // The base class is told the decision before it is returned, on every action.
        setTnterceptedEvent(result)
        return result
    }

    /**
     * Clears the anchor also when the base class reports an up event that this view did not see
     * here.
     */
    override fun onUpEventCall() {
        super.onUpEventCall()
        mLastMotionX = 0
        mLastMotionY = 0
    }
}
