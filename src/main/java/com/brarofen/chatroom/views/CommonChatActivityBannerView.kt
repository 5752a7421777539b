/*
 * Shows a chat room's activity area, made of a looping activity banner driven by TwBanner and
 * ActivitysBannerAdapter, an optional popup entry icon with a red dot and a one-time guide, and a
 * competition ViewPager whose adapter repeats its items so paging looks endless.
 * initBannerAndSetData fills everything from a CombineRoomActInfoBean and is expected before
 * upDataActivityInfo, which applies socket JSON to the same listActivitys and to
 * activitysBannerAdapter, a lateinit set only in buildActivityBanner. After each load or update
 * the combined data is stored under MAP_ROOM_ACTIVITYS_LIST through RoomListEvenBusUtils. release
 * stops the competition timer, whose runnable otherwise keeps reposting itself on the main looper
 * every 3000 ms.
 */
package com.brarofen.chatroom.views

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Scroller
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.indictor.RoundRectPagerIndicator
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.ActivitysBannerAdapter
import com.brarofen.chatroom.bean.ActivitysDataBean
import com.brarofen.chatroom.bean.CombineRoomActInfoBean
import com.brarofen.chatroom.bean.CompBanner
import com.brarofen.chatroom.bean.CompTxcBannerListBean
import com.brarofen.chatroom.bean.RoomActPopInfo
import com.brarofen.chatroom.bean.typebean.TypeId33Type2
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils
import com.brarofen.chatroom.guide.ChatRoomActivityGuideManager
import com.brarofen.chatroom.ui.key.RoomCacheKey
import com.brarofen.chatroom.utils.AnimationUtils
import com.brarofen.chatroom.utils.RoomConditionUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import java.util.LinkedHashMap

/**
 * Starts hidden; visibility then follows whether activity data exists and whether the user tapped
 * close.
 */
class CommonChatActivityBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private
    lateinit var svgaRedDot: SVGAImageView
    private
    lateinit var ivCloseActivitys: ImageView
    private
    lateinit var ivRoomActEntry: ImageView
    private
    lateinit var vpCompetitions: ViewPager
    private
    lateinit var vpMagicIndicatorComp: RoundRectPagerIndicator


    private
    lateinit var activitysBannerAdapter: ActivitysBannerAdapter
    /**
     * The banner click listener indexes this list by position, so it has to stay in the same order
     * as the adapter's items.
     */
    private var listActivitys: MutableList<ActivitysDataBean> = ArrayList()
    /**
     * Once true, socket updates never make the view visible again; nothing in this class sets it
     * back to false.
     */
    private var ifCloseActivitys = false//是否关闭了活动弹窗
    /**
     * Room type: 23, 46 and chorus rooms keep the view hidden when upDataActivityInfo adds or
     * updates an activity.
     */
    private var mTypeid = 0
    private var roomCid = 0
    private var roomName: String? = null

    // 活动弹窗数据
    private var roomActPopInfo: RoomActPopInfo? = null

    // 数据存储
    private var compTxcBannerListBean: CompTxcBannerListBean? = null

    private
    lateinit var banner: TwBanner<ActivitysDataBean, ActivitysBannerAdapter>

    // 定时器
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    /**
     * Moves one page forward and reposts itself after 3000 ms only while the adapter has more than
     * one page, so the chain ends by itself for zero or one item.
     */
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            val adapter = vpCompetitions.adapter ?: return
            val count = adapter.count
            if (count > 1) {
                // The modulo wraps the last page back to 0; with 3 items the count is 30000, so
                // from page 29999 the next page is 0.
                val nextItem = (vpCompetitions.currentItem + 1) % count
                vpCompetitions.setCurrentItem(nextItem, true)
                autoScrollHandler.postDelayed(this, 3000)
            }
        }
    }

    init {
        initView(context)
    }

    fun initView(context: Context) {
        // Kept hidden until initBannerAndSetData or upDataActivityInfo decides there is something
        // to show.
        visibility = View.GONE
        val inflate = View.inflate(context, R.layout.common_chat_activity_banner_layout, this)
        banner = inflate.findViewById(R.id.banner)
        ivRoomActEntry = inflate.findViewById(R.id.ivRoomActEntry)
        svgaRedDot = inflate.findViewById(R.id.svgaRedDot)
        ivCloseActivitys = inflate.findViewById(R.id.iv_close_activitys)

        vpCompetitions = inflate.findViewById(R.id.vpCompetitions)
        vpMagicIndicatorComp = inflate.findViewById(R.id.vpMagicIndicatorComp)

        // Reporting and opening the popup URL happen only when roomActPopInfo is set, but the red
        // dot is hidden on every tap.
        ivRoomActEntry.setOnClickListener {

            ChatRoomActivityGuideManager.dismissGuide()
            roomActPopInfo?.let {
                addReport("popup_window", it.url.orEmpty())
                // 打开内部WebView
                ARouterUtil.navigationChatRoomService()?.openCommonH5Pop(context,
                    it.url,
                    H5OtherOperateBean())
            }
            svgaRedDot.visibility = GONE
            // Stops the breathing animation that initBannerAndSetData started on the dot.
            svgaRedDot.clearAnimation()

        }

        // Hides the whole view and records the close, which stops later socket updates from
        // showing it again.
        ivCloseActivitys.setOnClickListener {
            visibility = GONE
            ifCloseActivitys = true
            ChatRoomActivityGuideManager.dismissGuide()
        }
    }

    /**
     * Clears listActivitys and creates a new adapter on every call, so any earlier activities are
     * dropped; the banner auto-loops every 5000 ms.
     */
    fun buildActivityBanner(
        lifecycleOwner: LifecycleOwner,
        mTypeid: Int,
        callBack: ClickBannerCallBack?,
    ) {
        this.mTypeid = mTypeid
        listActivitys.clear()
        // Starts with no data; items arrive through banner.setDatas or the adapter's add, update
        // and remove calls.
        activitysBannerAdapter = ActivitysBannerAdapter(null, context)
        banner.addBannerLifecycleObserver(lifecycleOwner)
            .setBannerRound(0f)
            .isAutoLoop(true)
            .setLoopTime(5000)
            .setAdapter(activitysBannerAdapter, true)
            .setOnBannerListener { data, position ->
                data?.let {
                    // An exception, such as a position outside listActivitys, is swallowed and the
                    // click is ignored.
                    try {
                        val clickData = listActivitys[position]
                        val appurl = clickData.appurl
                        // Empty appurl does nothing. Otherwise isShowWebView hands
                        // id33Type49DataBean to the callback, h5_type 2 opens the in-app H5 popup,
                        // and any other value passes the URL to callEnterActivity; every non-empty
                        // case is reported.
                        if (!TextUtils.isEmpty(appurl)) {
                            if (clickData.isShowWebView) {
                                callBack?.callActivityWebPop(clickData.id33Type49DataBean)
                            } else {
                                if (clickData.h5_type == 2) {
                                    ARouterUtil.navigationChatRoomService()
                                        ?.openCommonH5Pop(context,
                                            appurl,
                                            H5OtherOperateBean())
                                } else {
                                    callBack?.callEnterActivity(appurl)
                                }
                            }
                            addReport("ativity_buoy", appurl)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        // Only full-change notifications are handled here: one or zero items stop the auto-loop,
        // then the indicator is refreshed.
        activitysBannerAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (banner.itemCount <= 1) {
                    banner.stop()
                }
                banner.setIndicatorPageChange()
            }
        })
    }

    fun initBannerAndSetData(
        lifecycleOwner: LifecycleOwner,
        mTypeid: Int,
        roomCid: Int,
        roomName: String,
        callBack: ClickBannerCallBack?,
        combineRoomActInfoBean: CombineRoomActInfoBean,
    ) {
        // buildActivityBanner has just cleared listActivitys, so the isEmpty check below always
        // passes on this path.
        buildActivityBanner(lifecycleOwner, mTypeid, callBack)
        this.roomCid = roomCid
        this.roomName = roomName
        val chatRoomActivities = combineRoomActInfoBean.chatRoomActivities
        this.roomActPopInfo = combineRoomActInfoBean.roomActPopInfo
        if (!chatRoomActivities.isNullOrEmpty()) {
            if (listActivitys.isEmpty()) {
                listActivitys.addAll(chatRoomActivities)
                banner.apply {
                    // Same start sequence that upDataActivityInfo uses when the list was empty.
                    setStartPosition(1)
                    setDatas(listActivitys)
                    start()
                }
            }
            // Unlike upDataActivityInfo, this path shows the view whatever ifCloseActivitys and
            // mTypeid are.
            visibility = VISIBLE
        } else {
            visibility = GONE
        }

        // 活动弹窗配置
        if (roomActPopInfo != null && !roomActPopInfo!!.pic.isNullOrEmpty()) {

            // The entry icon appears only when roomActPopInfo exists and has a non-empty pic.
            ivRoomActEntry.visibility = VISIBLE
            ivRoomActEntry.loadRectImg(roomActPopInfo?.pic, com.brarofen.android.R.color.base_transparent)

            // redDot 1 loads the SVGA dot from assets and starts a 1400 ms breathing animation on
            // both dot and icon; any other value hides the dot.
            if (roomActPopInfo!!.redDot == 1) {
                svgaRedDot.visibility = VISIBLE
                SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.shareParser(), "red_dot.svga", svgaRedDot)
                AnimationUtils.breatheAnimation(svgaRedDot, 1400)
                AnimationUtils.breatheAnimation(ivRoomActEntry, 1400)
            } else {
                svgaRedDot.visibility = GONE
                svgaRedDot.clearAnimation()
            }


            // 显示活动入口引导
            val showGuide = MmkvConfigUtils.getInstance().readBoolean("chatroom_act_pop_guide", false)
            // The stored flag makes the guide appear once; after that the key is true and this
            // block is skipped.
            if (!showGuide) {
                // Showing the guide is deferred to a later main-thread turn, after the icon has
                // been made visible.
                ivRoomActEntry.post {
                    // A non-Activity context gives null here, which is passed on to showGuide as
                    // is.
                    val activity = context as? Activity
                    ChatRoomActivityGuideManager.showGuide(
                        activity,
                        ivRoomActEntry,
                        10f,
                        -5f)
                    MmkvConfigUtils.getInstance().writeBoolean("chatroom_act_pop_guide", true)
                }
            }
        } else {
            ivRoomActEntry.visibility = GONE
        }

        // 赛事轮播图
        compTxcBannerListBean = combineRoomActInfoBean.compTxcBannerListBean
        // Null or empty competition data hides the pager and indicator and stops the timer.
        setTxcCompBanner(compTxcBannerListBean)

        // The whole bean is cached, including competition data, so readers of this key see all
        // three parts.
        RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_ROOM_ACTIVITYS_LIST, combineRoomActInfoBean)
    }

    private fun setTxcCompBanner(compBannerbean: CompTxcBannerListBean?) {
        // Hiding also cancels any pending auto-scroll left from an earlier call.
        if (compBannerbean == null || compBannerbean.matchList.isNullOrEmpty()) {
            vpCompetitions.visibility = GONE
            vpMagicIndicatorComp.visibility = GONE
            stopCompAutoScroll()
            return
        }
        // 显示赛事轮播区域
        vpCompetitions.visibility = VISIBLE

        val compBannerList = compBannerbean.matchList
        // The click opens the match's h5HomeUrl; the real index passed in is not used here.
        val adapter = CompTxcBannerAdapter(compBannerList) { compBanner, position ->
            // 点击跳转逻辑
            ARouterUtil.navigationChatRoomService().startWebActivity(compBanner.h5HomeUrl, false)
        }

        // A fresh adapter is set on every call and replaces the previous one.
        vpCompetitions.adapter = adapter

        // 设置切换动画慢一点
        setViewPagerScrollDuration(vpCompetitions, 600)

        // Looping, indicator and timer apply only to two or more matches; one match gets a count
        // of 1 and stays still.
        if (compBannerList.size > 1) {
            // 无限循环起始位置
            val startPos = compBannerList.size * 10000 / 2 - (compBannerList.size * 10000 / 2 % compBannerList.size)
            vpCompetitions.setCurrentItem(startPos, false)

            vpMagicIndicatorComp.visibility = VISIBLE

            // 指示器样式
            vpMagicIndicatorComp
                .setDotSizeDp(3,3)         // 未选中圆点小一点
                .setSelectedSizeDp(7,3)    // 选中长条大一点
                .setDotCornerRadiusDp(3f)    // 未选中圆角
                .setSelectedCornerRadiusDp(6f) // 选中圆角
                .setSpacingDp(3)               // 间距

            // The indicator is bound with the real match count, not the adapter's multiplied
            // count.
            vpMagicIndicatorComp.bindViewPager(vpCompetitions, compBannerList.size)

            startCompAutoScroll()
        } else {
            vpMagicIndicatorComp.visibility = GONE
            stopCompAutoScroll()
        }
    }


    /**
     * Parses a TypeId33Type2 message and returns early when it has no data.
     */
    fun upDataActivityInfo(json: String) {
        val id33Type2 = GsonUtil.fromJson(json, TypeId33Type2::class.java)
        val activitysInfo = id33Type2.data ?: return
        // 没有活动图片和SVGA时不处理
        if (activitysInfo.appsvga.isNullOrEmpty() && activitysInfo.appimg.isNullOrEmpty()) return
        var position = -1
        // Linear search by activityid; the first match wins and -1 means the activity is new.
        for (i in 0 until listActivitys.size) {
            if (listActivitys[i].activityid == activitysInfo.activityid) {
                position = i
                break
            }
        }
        //更新或者新增活动
        if (position == -1 || position >= listActivitys.size) {
            // An empty list goes through the banner's setDatas and start, as in
            // initBannerAndSetData; otherwise the item is appended through the adapter.
            if (listActivitys.isEmpty()) { //为空
                listActivitys.add(activitysInfo)
                banner.apply {
                    setStartPosition(1)
                    setDatas(listActivitys)
                    start()
                }
            } else {
                activitysBannerAdapter.addData(activitysInfo)
            }
            // Shown only outside room types 23, 46 and chorus rooms, and only if the user has not
            // closed the view.
            if (mTypeid != 23 && mTypeid != 46 && !RoomConditionUtils.isChorusRoom(mTypeid) && !ifCloseActivitys) {
                visibility = VISIBLE
            }
        } else {
            //更新该活动
            if (activitysInfo.close == 0) {
                listActivitys[position] = activitysInfo
                activitysBannerAdapter.updateData(position, activitysInfo)
                if (mTypeid != 23 && mTypeid != 46 && !RoomConditionUtils.isChorusRoom(mTypeid) && !ifCloseActivitys) {
                    visibility = VISIBLE
                }
            } else {
                //移除该活动
                activitysBannerAdapter.removeData(position)
                if (!ifCloseActivitys) {
                    // Visibility then follows whether listActivitys is empty, unless the user
                    // closed the view.
                    visibility = if (listActivitys.isEmpty()) GONE else VISIBLE
                }
            }
        }
        // Stores a new combined bean built from the current list, the popup info and the
        // competition data.
        RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_ROOM_ACTIVITYS_LIST, CombineRoomActInfoBean(listActivitys, roomActPopInfo, compTxcBannerListBean))
    }

    /**
     * Should run when the host goes away, because the guide and the Handler chain are not tied to
     * a lifecycle.
     */
    fun release() {
        ChatRoomActivityGuideManager.dismissGuide()
        stopCompAutoScroll()
    }

    /**
     * Each call to instantiateItem inflates a new card; destroyItem removes it, so nothing is
     * reused.
     */
    private class CompTxcBannerAdapter(
        private val dataList: List<CompBanner>,
        private val onItemClick: ((banner: CompBanner, position: Int) -> Unit)? = null,
    ) : PagerAdapter() {

        companion object {
            // 核心数字：越大循环越久
            const val LOOP_MULTIPLIER = 10000
        }

        fun getRealCount() = dataList.size

        /**
         * Zero or one item returns the real size; more returns size times 10000, so 3 items give
         * 30000 pages.
         */
        override fun getCount(): Int {
            // 如果只有1个数据，就不需要循环了
            return if (dataList.size <= 1) {
                dataList.size
            } else {
                getRealCount() * LOOP_MULTIPLIER
            }
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // 这里的 position 是无限增长的
            // 通过取模运算，映射到真实的 0, 1, 2... 数据索引
            val realPosition = if (getRealCount() == 0) 0 else position % getRealCount()

            val view = LayoutInflater.from(container.context)
                .inflate(R.layout.room_item_comp_match_card, container, false)

            val item = dataList[realPosition]
            val img = view.findViewById<ImageView>(R.id.ivCompTag)
            val title = view.findViewById<TextView>(R.id.tvCompTagName)
            val time = view.findViewById<TextView>(R.id.tvCompTagTime)

            img.loadRectImg(item.matchImageUrl, R.color.room_transparent)
            title.text = item.matchName
            time.text = item.showDateStr

            // 传递真实索引，而不是无限递增的 position
            view.setOnClickListener {
                onItemClick?.invoke(item, realPosition)
            }

            // PagerAdapter requires the page to be added to the container; the returned view is
            // the key that isViewFromObject compares.
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    // 启动自动轮播
    private fun startCompAutoScroll() {
        // Removing first keeps repeated starts from running two scroll chains at once.
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
        autoScrollHandler.postDelayed(autoScrollRunnable, 3000)
    }

    // 停止自动轮播
    private fun stopCompAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }

    /**
     * Uses reflection to swap ViewPager's private mScroller for one that ignores the requested
     * duration and always uses durationMs. Any failure is swallowed and leaves the default speed.
     */
    private fun setViewPagerScrollDuration(viewPager: ViewPager, durationMs: Int = 600) {
        try {
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            val interpolator = DecelerateInterpolator() // 切换效果：减速
            // 用固定时长替换 ViewPager 的滚动时长
            val scroller = object : Scroller(viewPager.context, interpolator) {
                override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
                    super.startScroll(startX, startY, dx, dy, durationMs)
                }
            }
            field.set(viewPager, scroller)
        } catch (e: Exception) {
        }
    }

    /**
     * Every report is a click with resource_type and display_type "1"; a null roomName is sent as
     * an empty string, and failures are only printed.
     */
    private fun addReport(pos: String, url: String) {
        try {
            val params: MutableMap<String, String> = LinkedHashMap()
            params["pos"] = pos
            params["action"] = "click"
            params["url"] = url
            params["resource_type"] = "1"
            params["display_type"] = "1"
            params["room_id"] = roomCid.toString()
            params["room_name"] = roomName ?: ""
            ReportEvenUtils.reportEven(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
