/*
 * Shows a vertically scrolling, auto-looping banner of room guard entries and opens an H5 popup
 * when an entry is tapped. initGuardBanner must run first: it records the type id, builds the
 * adapter and wires up the banner, but only for type ids 7, 30, 32 or 39. upDataBannerInfo then
 * parses pushed JSON and either replaces the list (subType 1, or subType 2 while only the
 * placeholder is shown) or prepends new guards (subType 2), and refreshes the popup. listDatas is
 * the shared backing list, and the view listens on the default EventBus while attached so the
 * popup can be dismissed from elsewhere.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.GuardBannerAdapter
import com.brarofen.chatroom.bean.RoomGuardItem
import com.brarofen.chatroom.bean.RoomGuardsBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type156
import com.brarofen.chatroom.pop.BaseCommonH5Pop
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import com.youth.banner.Banner

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommonChatGuardBannerView : FrameLayout {
    private lateinit var banner: Banner<RoomGuardItem, GuardBannerAdapter>
    /**
     * Backing list for the banner and for click lookup by position; a single entry with uid 0
     * marks the empty-state placeholder.
     */
    private val listDatas = mutableListOf<RoomGuardItem>()
    private lateinit var guardBannerAdapter: GuardBannerAdapter
    /**
     * Holds the most recently created popup; it is replaced on each click or subType 2 update, and
     * the EventBus event dismisses it.
     */
    private var baseCommonH5Pop: BaseCommonH5Pop? = null
    /**
     * Recorded by buildActivityBanner; upDataBannerInfo ignores updates unless it is one of the
     * same four ids, so data pushed before initGuardBanner is dropped.
     */
    private var mTypeid = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)

    }

    fun initView(context: Context) {
        // Inflating with this as root attaches the layout to the FrameLayout, so the banner lookup
        // must come after it.
        val inflaterView: View = inflate(context, R.layout.common_chat_level_banner_layout, this)
        banner = inflaterView.findViewById(R.id.banner)
    }


    /**
     * For any other type id nothing is built: the banner gets no adapter and guardBannerAdapter
     * stays uninitialized.
     */
    fun initGuardBanner(lifecycleOwner: LifecycleOwner, typeId: Int) {
        if ((typeId == 7) || (typeId == 30) || (typeId == 32) || (typeId == 39)) {
            buildActivityBanner(lifecycleOwner, typeId)
        }
    }

    private fun buildActivityBanner(lifecycleOwner: LifecycleOwner, typeId: Int) {
        mTypeid = typeId
        listDatas.clear()
        // A fresh adapter with null data is created on every call, so calling again replaces the
        // previous one.
        guardBannerAdapter = GuardBannerAdapter(null, context)
        banner.viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL

        banner.addBannerLifecycleObserver(lifecycleOwner)
            .setBannerRound(0f)
            .isAutoLoop(true)
            .setLoopTime(5000)
            .setAdapter(guardBannerAdapter, true)
            .setOnBannerListener { data, position ->
                if (data != null) {
                    try {
                        // The item is read from listDatas by position instead of from data, so
                        // this relies on the banner keeping the same order; an out-of-range index
                        // is caught below.
                        val item = listDatas[position]
                        if (!TextUtils.isEmpty(item.listPopupUrl)) {
                            val h5OtherOperateBean = H5OtherOperateBean()
                            baseCommonH5Pop = BaseCommonH5Pop(context, item.listPopupUrl, h5OtherOperateBean)
                            // A popup is still created for URLs containing show_control=1 but is
                            // not shown here; it can still be dismissed through the event.
                            if (!item.listPopupUrl.orEmpty().contains("show_control=1")) {
                                baseCommonH5Pop?.showPopupWindow()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        guardBannerAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // With one item or none, looping is stopped, so for example the lone placeholder
                // entry stays still.
                if (banner.itemCount <= 1) {
                    banner.stop()
                }
                //设置指示器
                banner.setIndicatorPageChange()
            }
        })

    }

    /**
     * Replaces the whole list: a null bean or an empty list yields one placeholder entry with uid
     * 0 that carries the bean's background and popUrl. Otherwise all guards are copied in, the
     * start position is set to 1 and looping starts. Exceptions are printed and swallowed.
     */
    private fun setChatRoomGuardInfo(typeId33Type89Data: RoomGuardsBean?) {
        try {
            if (listDatas.isNotEmpty()) {
                listDatas.clear()
            }
            if (typeId33Type89Data?.list.isNullOrEmpty()) {
                val roomGuard = RoomGuardItem()
                roomGuard.uid = 0
                roomGuard.nickname = "虚位以待"
                roomGuard.background = typeId33Type89Data?.background
                roomGuard.listPopupUrl = typeId33Type89Data?.popUrl
                listDatas.add(roomGuard)
                banner.setDatas(listDatas)
            } else {
                typeId33Type89Data?.list?.let { listDatas.addAll(it) }
                banner.setStartPosition(1)
                banner.setDatas(listDatas)

                banner.start()

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Example: a subType 2 payload with two new guards, while three real guards are shown, puts
     * the two at the front for five entries; if only the placeholder is shown, the list is rebuilt
     * to just the two.
     */
    fun upDataBannerInfo(json: String) {
        if ((mTypeid == 7) || (mTypeid == 30) || (mTypeid == 32) || (mTypeid == 39)) {
            val typeId33Type156 = GsonUtil.fromJson(json, TypeId33Type156::class.java)
            // A null parse result or a missing data section leaves the banner unchanged.
            if (typeId33Type156 == null || typeId33Type156.data == null) return
            when {
                1 == typeId33Type156.data.subType -> {
                    setChatRoomGuardInfo(typeId33Type156.data)
                }
                2 == typeId33Type156.data.subType -> {
                    // A subType 2 payload with an empty or missing list changes nothing, not even
                    // the popup.
                    if ((typeId33Type156.data.list?.size ?: 0) > 0) {
                        // Prepending happens only when real guards are already shown; an empty
                        // list or the lone uid 0 placeholder goes through setChatRoomGuardInfo, so
                        // the placeholder is not kept beside real entries.
                        if (listDatas.isNotEmpty() && !(listDatas.size == 1 && listDatas[0].uid == 0)) {
                            typeId33Type156.data?.list?.let {
                                listDatas.addAll(0, it)
                                banner.setStartPosition(1)
                                banner.setDatas(listDatas)
                                banner.start()
                            }
                        } else {
                            setChatRoomGuardInfo(typeId33Type156.data)

                        }

                        //弹窗更新
                        if (!TextUtils.isEmpty(typeId33Type156.data?.popUrl)) {
                            // The previous popup is closed before its reference is replaced by the
                            // new one.
                            baseCommonH5Pop?.let {
                                if (it.isShowing) {
                                    it.dismiss()
                                }
                            }
                            val h5OtherOperateBean = H5OtherOperateBean()
                            baseCommonH5Pop =
                                BaseCommonH5Pop(context, typeId33Type156.data.popUrl, h5OtherOperateBean)
                            if (!typeId33Type156.data.popUrl.orEmpty().contains("show_control=1")) {
                                baseCommonH5Pop?.showPopupWindow()
                            }
                        }

                    }

                }
            }

        }
    }

    /**
     * Runs on the main thread for every BaseEvenTagBean posted while attached; only the
     * dismissCommonH5Pop message has an effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventVolcAudioStream(evenTagBean: BaseEvenTagBean?) {
        if (evenTagBean == null) {
            return
        }
        if ("dismissCommonH5Pop" == evenTagBean.messageStr) {
            baseCommonH5Pop?.dismiss()
        }
    }

    fun release() {
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // attach from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering on detach stops events from reaching a view that is no longer in a window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
