/*
 * Shows a full-screen bottom dialog with the state of a chat room's pet for one room id (cid). It
 * shows the pet's name, level icon and background, its daily vitality and stars, a ten-cell
 * monthly progress bar, the pet animation, a lottery box and a pager with one page per star-level
 * reward pool. initViews binds the views, wires the click handlers, subscribes to RoomPetViewModel
 * LiveData and then requests the pet info and the lottery pools. Both results feed
 * initRewardViewPager, which builds pages only once pet info and a non-empty award list are both
 * present. EventBus registration starts in show and ends in onDismiss, and the two refresh events
 * re-request data through the same view model.
 */
package com.brarofen.chatroom.pop.pet

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.tencent.qgame.animplayer.AnimView
import com.brarofen.android.entity.VapVideoFile
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.inter.VapInter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.VapVideoUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.widget.TwTabLayout
import com.brarofen.android.widget.ratingbar.XLHRatingBar
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.CommonChangePageAdapter
import com.brarofen.chatroom.bean.RoomPetAwards
import com.brarofen.chatroom.bean.RoomPetInfo
import com.brarofen.chatroom.bean.RoomPetLevel
import com.brarofen.chatroom.ui.fragment.BaseFullDialogFragment
import com.brarofen.chatroom.utils.PublicUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.views.pet.PetMonthLevelItemView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomPetPop : BaseFullDialogFragment() {

    companion object {

        /**
         * The cid is put in the fragment arguments rather than a field, so it survives fragment
         * re-creation; initViews reads it back.
         */
        fun getInstance(cid: Int): RoomPetPop {
            val pop = RoomPetPop()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            pop.arguments = bundle
            return pop
        }
    }

    /**
     * Stays 0 until initViews reads the arguments; every view model request and child popup is
     * keyed by this value.
     */
    private var cid: Int = 0

    private var flPetContent: View? = null
    private var clPetContent: View? = null
    private var ivPetContent: ImageView? = null
    private var tvPetName: TextView? = null
    private var ivPetIconLevel: ImageView? = null
    private var llMonthLevel: LinearLayout? = null
    private var ivPetNameEdit: ImageView? = null
    private var ivRoomPetRule: ImageView? = null
    private var tvPetDailyScore: TextView? = null
    private var viewStar: XLHRatingBar? = null
    private var viewDailyLevel: View? = null
    private var flRoomPetAnim: FrameLayout? = null
    private var sivRoomPetBoxAnim: SVGAImageView? = null
    private var viewRoomPetBoxAnim: View? = null
    private var ivRoomPetFeeding: ImageView? = null
    private var rtvRedTips: SVGAImageView? = null // 小红点
    private var ivRoomPetSwitch: ImageView? = null //切换宠物
    private var ivRoomPetRank: ImageView? = null //宠物榜单
    private var ivRoomPetLucky: ImageView? = null //幸运一击
    private var viewPager: ViewPager? = null
    private var tabLayout: TwTabLayout? = null

    private var ivRewardLevelForward: ImageView? = null //上翻页
    private var ivRewardLevelNext: ImageView? = null //下翻页

    /**
     * Holds the last non-null pet info. It is assigned only after loadPetAnim runs, so loadPetAnim
     * still sees the previous info when it compares animations.
     */
    private var mPetInfo: RoomPetInfo? = null
    /**
     * Kept so that updatePetSwitchMoney can push donation progress into the switch popup while it
     * is showing.
     */
    private var roomSwitchPetPop: RoomSwitchPetPop? = null
    private val viewModel: RoomPetViewModel by viewModels()

    /**
     * Built once, one fragment per award pool, in the same order as roomPetAwards. Later refreshes
     * reuse these fragments by index instead of rebuilding them.
     */
    private val fragments = arrayListOf<RoomPetRewardFragment>()
    private val titleList = arrayListOf<String>()
    /**
     * Latest pool list from the view model. It is read by the pager and by the daily-level click,
     * which picks the pool at the pager's current index.
     */
    private var roomPetAwards: List<RoomPetAwards>? = null
    private var seatClearRunnable: Runnable? = null
    /**
     * The runnable runs at most once, in onDestroyView, which then drops it.
     */
    fun setSeatClearRunnable(runnable: Runnable?) {
        this.seatClearRunnable = runnable
    }

    override fun getLayoutId(): Int {
        return R.layout.pop_room_pet
    }

    /**
     * The order is bind views, then listeners, then LiveData observers, then the data requests, so
     * the handlers and observers exist before any result arrives.
     */
    override fun initViews(roomView: View?) {
        arguments?.let {
            cid = it.getInt("cid")
        }
        roomView?.let {
            flPetContent = it.findViewById(R.id.flPetContent)
            clPetContent = it.findViewById(R.id.clPetContent)
            ivPetContent = it.findViewById(R.id.ivPetContent)
            // The height is set after layout: 576dp capped at 576/375 of the screen width in
            // pixels. For example, a 1080px-wide screen at density 3 gives min(1728, 576*1080/375
            // = 1658), so the height is 1658px.
            ivPetContent?.post {
                val contentHeight =
                    DimensionUtil.dp2px(576f).coerceAtMost(576 * DimensionUtil.screenWidth() / 375)
                ivPetContent?.layoutParams =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight)
            }
            tvPetName = it.findViewById(R.id.tvPetName)
            ivPetIconLevel = it.findViewById(R.id.ivPetIconLevel)
            llMonthLevel = it.findViewById(R.id.llMonthLevel)
            ivPetNameEdit = it.findViewById(R.id.ivPetNameEdit)
            ivRoomPetRule = it.findViewById(R.id.ivRoomPetRule)
            tvPetDailyScore = it.findViewById(R.id.tvPetDailyScore)
            viewStar = it.findViewById(R.id.viewStar)
            viewDailyLevel = it.findViewById(R.id.viewDailyLevel)

            flRoomPetAnim = it.findViewById(R.id.flRoomPetAnim)
            sivRoomPetBoxAnim = it.findViewById(R.id.sivRoomPetBoxAnim)
            // With this set, the SVGA view releases its animation when it is detached from the
            // window.
            sivRoomPetBoxAnim?.setClearsAfterDetached(true)
            viewRoomPetBoxAnim = it.findViewById(R.id.viewRoomPetBoxAnim)
            ivRoomPetFeeding = it.findViewById(R.id.ivRoomPetFeeding)
            rtvRedTips = it.findViewById(R.id.rtvRedTips)
            rtvRedTips?.setClearsAfterDetached(true)
            ivRoomPetSwitch = it.findViewById(R.id.ivRoomPetSwitch)
            ivRoomPetRank = it.findViewById(R.id.ivRoomPetRank)
            ivRoomPetLucky = it.findViewById(R.id.ivRoomPetLucky)

            viewPager = it.findViewById(R.id.viewPager)
            tabLayout = it.findViewById(R.id.tabLayout)
            ivRewardLevelForward = it.findViewById(R.id.ivRewardLevelForward)
            ivRewardLevelNext = it.findViewById(R.id.ivRewardLevelNext)

            initListener()
            observeState()
            initData()
        }
    }

    override fun getWindowAnimations(): Int {
        return R.style.BottomInAndOutStyle
    }

    override fun getDialogDimAmount(): Float {
        return 0.0f
    }

    override fun getStatusBarColor(): Int {
        return ResUtil.getColor(com.brarofen.android.R.color.base_transparent)
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host has saved its state.
     * The isRegistered check stops a second show call from registering with EventBus twice.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val beginTransaction = manager.beginTransaction()
        beginTransaction.add(this, tag)
        beginTransaction.commitAllowingStateLoss()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun initListener() {
        // The outer container fills the screen, so a tap outside the content card closes the
        // dialog.
        flPetContent?.setOnClickListener {
            dismiss()
        }
        clPetContent?.setOnClickListener {
            // consume clicks so tapping the content does not dismiss the dialog
        }
        ivPetNameEdit?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                viewModel.checkCanRename(cid)
            }
        })
        // Opens the reward pool for the page the pager currently shows. The index is checked
        // against the award list, which may be shorter than expected or empty.
        viewDailyLevel?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                roomPetAwards?.let {
                    val viewPagerCurItem = viewPager?.currentItem ?: 0
                    if (viewPagerCurItem in it.indices) {
                        RoomPetRewardPoolPop(
                            roomPopup = this@RoomPetPop,
                            fullScreen = true,
                            cid = cid,
                            petLevel = mPetInfo?.daily,
                            pool = it[viewPagerCurItem].awards,
                            curPoolLevel = it[viewPagerCurItem].star
                        ).showPopupWindow()
                    }
                }

            }
        })
        ivRoomPetRule?.setOnClickListener (object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                RoomPetRulePop(roomPopup = this@RoomPetPop, cid = cid).showPopupWindow()
            }
        })
        // The tap is debounced for 1000 ms. The exchange list is only requested while the box
        // animation is visible, which happens only when lotteryPoolBox is non-empty.
        viewRoomPetBoxAnim?.setOnClickListener(object : NoDoubleClickListener(1000) {
            override fun onNoDoubleClick(v: View?) {
                if (sivRoomPetBoxAnim?.visibility == View.VISIBLE) {
                    viewModel.getExchangePayList(cid = cid)
                }
            }
        })
        ivRoomPetFeeding?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                showFeedingPop()
            }
        })

        // The previous and next buttons step the pager by one page and stay within 0 to
        // fragments.size - 1. Both do nothing before the pages exist.
        ivRewardLevelForward?.setOnClickListener {
            if (fragments.isNotEmpty()) {
                if (viewPager?.currentItem ?: 0 > 0 ) {
                    viewPager?.currentItem = (viewPager?.currentItem ?: 0) - 1
                }
            }
        }

        ivRewardLevelNext?.setOnClickListener {
            if (fragments.isNotEmpty()) {
                if (viewPager?.currentItem ?: 0 < fragments.size - 1 ) {
                    viewPager?.currentItem = (viewPager?.currentItem ?: 0) + 1
                }
            }
        }

        ivRoomPetSwitch?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The reference is stored before showNow so that updatePetSwitchMoney can reach
                // the popup. showNow adds it to the child fragment manager at once.
                val pop = RoomSwitchPetPop(cid = cid)
                roomSwitchPetPop = pop
                pop.showNow(childFragmentManager, "RoomSwitchPetPop")
            }
        })

        ivRoomPetRank?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                context?.let {
                    RoomPetRankingPop.getInstance(cid).showDialog(it, "RoomPetRankingPop")
                }
            }
        })

        ivRoomPetLucky?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                RoomPetLuckStrikePop(this@RoomPetPop, cid).showPopupWindow()
            }
        })

    }

    private fun observeState() {
        // A null value only shows the failure toast and leaves the UI as it was. A non-null value
        // refreshes every section from the new info.
        viewModel.petInfoLiveData.observe(this) {

            if (it != null) {
                tvPetName?.text = it.name
                ivPetNameEdit?.visibility = if (it.canEditName) View.VISIBLE else View.GONE
                GlideTools.loadImageCenterFitCenter(
                    requireContext(),
                    it.levelIcon,
                    ivPetIconLevel,
                    0,
                    com.brarofen.android.R.color.base_transparent
                )
                // An empty bgImg falls back to the bundled background. That same drawable also
                // serves as the error image when a remote background fails.
                if (TextUtils.isEmpty(it.bgImg)) {
                    ivPetContent?.let { iv ->
                        iv.setImageResource(R.drawable.bg_room_pet_pop)
                    }
                } else {
                    GlideTools.loadImageCenterCrop(
                        requireContext(),
                        it.bgImg,
                        ivPetContent,
                        0,
                        R.drawable.bg_room_pet_pop
                    )
                }
                calculateDailyLevel(it.daily)
                calculateMonthLevel(it.month)
                // The server flags decide visibility: transformedEntry shows the switch button and
                // criticButton shows the lucky-strike button.
                ivRoomPetSwitch?.visibility = if (it.transformedEntry) View.VISIBLE else View.GONE
                ivRoomPetLucky?.visibility = if (it.criticButton) View.VISIBLE else View.GONE
                // When free feeding is available, the looping red-dot SVGA is loaded from assets
                // and shown. Otherwise it is stopped and hidden so it stops animating.
                if (it.freeFeeding) { //转圈小红点
                    SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.shareParser(), "red_dot.svga", rtvRedTips)
                    rtvRedTips?.visibility = View.VISIBLE
                } else {
                    rtvRedTips?.stopAnimation(true)
                    rtvRedTips?.visibility = View.GONE
                }
                // This runs before mPetInfo is replaced, so its skip check compares the new
                // animation with the one already shown.
                loadPetAnim(it.petAnimation, it.petAnimationMd5)


                // Hiding the box when there is no lotteryPoolBox URL also turns off the exchange
                // tap, because the viewRoomPetBoxAnim handler checks this visibility.
                sivRoomPetBoxAnim?.let { box ->
                    if (!TextUtils.isEmpty(it.lotteryPoolBox)) {
                        box.visibility = View.VISIBLE
                        SvgnImageUtils.getInstance()
                            .loadSvgnNet(SVGAParser.shareParser(), box, it.lotteryPoolBox)

                    } else {
                        box.stopAnimation(true)
                        box.visibility = View.GONE
                    }
                }

                // mPetInfo is stored before initRewardViewPager, which returns early without it.
                mPetInfo = it
                initRewardViewPager()
            } else {
                BaseToastUtils.show("厅宠数据获取失败")
            }
        }
        viewModel.roomPetAwardsLiveData.observe(this) {
            roomPetAwards = it
            initRewardViewPager()
        }
        // Copies lotterySvga and canCustomLotteryTimes from the current pet info into the exchange
        // list before opening the exchange popup. If no info has arrived yet, they default to an
        // empty string and false.
        viewModel.exchangePayListLiveData.observe(this) {
            it.apply {
                lotterySvga = mPetInfo?.lotterySvga ?: ""
                canCustomLotteryTimes = mPetInfo?.canCustomLotteryTimes ?: false
            }
            RoomPetExchangePop(roomPopup = this, cid = cid, exchangePayList = it).showPopupWindow()
        }
        // The rename popup opens only after the view model confirms the rename check. The edit
        // count and price default to 0 when no pet info is loaded.
        viewModel.canRenameLiveData.observe(this) {
            RoomPetNameEditPop(
                roomPopup = this, cid = cid,
                nameEdited = mPetInfo?.nameEdited ?: 0,
                renamePrice = mPetInfo?.renamePrice ?: 0
            ).showPopupWindow()
        }
    }

    /**
     * A null daily level leaves the score text and stars showing their previous values.
     */
    private fun calculateDailyLevel(daily: RoomPetLevel?) {
        daily?.let {
            tvPetDailyScore?.text = PublicUtils.getValue2Str(it.vitality)
            viewStar?.setCountSelected(it.level)
        }
    }

    /**
     * Fills ten cells with the progress between the current level's threshold and the next level's
     * threshold. For example, with thresholds 100 and 300 and vitality 250, the ratio is 150/200 =
     * 0.75, so 10*ratio = 7.5: cells 0-6 are full, cell 7 gets 0.5, and cells 8-9 are empty.
     */
    private fun calculateMonthLevel(month: RoomPetLevel?) {
        //计算月等级的比率
        if (month != null) {
            // The bar is rebuilt from scratch on every update, so old cells must be removed first.
            llMonthLevel?.removeAllViews()
            var curLevelMax = 0L
            var nextLevelMax = 0L
            if (month.levelMap != null && month.levelMap.isNotEmpty()) {
                month.levelMap.forEach {
                    if (it.level == month.level) { //当前等级
                        curLevelMax = it.vitality
                    }
                    if (it.level == (month.level + 1)) {//下一等级
                        nextLevelMax = it.vitality
                    }
                }
            }
            // If no next level is found in levelMap, nextLevelMax stays 0 and every cell shows
            // full. A ratio below 0 makes all cells empty, and a ratio above 1 makes all cells
            // full, because of the branches below.
            val ratio: Float = if (0L == nextLevelMax) {
                1f
            } else {
                (month.vitality - curLevelMax) / (nextLevelMax - curLevelMax).toFloat()
            }
            Log.d("RoomPetPop", "ratio:$ratio" + "__nextLevelMax:$nextLevelMax")

            // Each of the ten cells is 11dp square with 0.5dp side margins.
            for (i in 0..9) {
                val itemView = PetMonthLevelItemView(requireContext())
                when {
                    10 * ratio - i >= 1f -> {
                        itemView.setData(1f)
                    }
                    10 * ratio - i > 0f -> {
                        itemView.setData(10 * ratio - i)
                    }
                    else -> {
                        itemView.setData(0f)
                    }
                }
                val lpVitalityItem =
                    LinearLayout.LayoutParams(DimensionUtil.dp2px(11f), DimensionUtil.dp2px(11f))
                lpVitalityItem.leftMargin = DimensionUtil.dp2px(0.5f)
                lpVitalityItem.rightMargin = DimensionUtil.dp2px(0.5f)
                llMonthLevel?.addView(itemView, lpVitalityItem)
            }
        }
    }

    /**
     * Only the first URL of the list is played. A null or empty list leaves the current animation
     * running.
     */
    private fun loadPetAnim(detailSvgaFlow: List<String>?, vapMd5: String?) {
        detailSvgaFlow?.let { list ->
            if (list.isNotEmpty()) {
                val petAnimationStr = detailSvgaFlow.toString()
                val infoPetAnimationStr = mPetInfo?.petAnimation?.toString()

                // The lists are compared through their toString output, together with the MD5. An
                // identical update returns before anything is cleared, so the running animation is
                // not restarted.
                if (petAnimationStr == infoPetAnimationStr && vapMd5 == mPetInfo?.petAnimationMd5) //更新相同不加载
                    return
                val currUrl = list[0]
                // The previous animation is stopped and removed first. An unrecognised URL suffix
                // therefore leaves the container empty.
                flRoomPetAnim?.let { animRoot ->
                    clearPetRes()

                    when {
                        // Files ending in "svga" or "SVGA" get a new full-size SVGAImageView,
                        // which releases its resources when detached.
                        currUrl.endsWith("svga") or currUrl.endsWith("SVGA") -> {
                            val svgAImageView = SVGAImageView(requireContext())
                            SvgnImageUtils.getInstance()
                                .loadSvgnNet(SVGAParser.shareParser(), svgAImageView, currUrl)
                            svgAImageView.setClearsAfterDetached(true)
                            flRoomPetAnim?.addView(
                                svgAImageView,
                                FrameLayout.LayoutParams(-1, -1)
                            )

                        }
                        currUrl.endsWith(".mp4") -> {
                            // An mp4 plays through VapVideoUtil only when an MD5 is present;
                            // otherwise nothing is shown.
                            if (!vapMd5.isNullOrEmpty()) {
                                VapVideoUtil.playVapVideo(
                                    requireActivity() as Activity,
                                    VapVideoFile(currUrl, vapMd5),
                                    animRoot,
                                    object : VapInter {}, -1, true
                                )
                            }
                        }
                        else -> {}
                    }
                    Unit
                }
            }
        }
    }

    /**
     * Called by both the pet info and the awards observers. It returns until both are present and
     * daily.levelMap is non-null.
     */
    private fun initRewardViewPager() {
        val petInfo = mPetInfo ?: return
        petInfo.daily?.levelMap?.let {
            if (roomPetAwards.isNullOrEmpty()) {
                return
            }
            roomPetAwards?.let { shadowAwards ->
                if (mPetInfo != null) {
                    // currLevel becomes poolLevel when that is positive, and the daily level
                    // otherwise. The pool whose star equals currLevel becomes the selected page.
                    mPetInfo?.daily?.currLevel =
                        if ((mPetInfo?.poolLevel ?: 0) > 0) mPetInfo?.poolLevel ?: 0 else mPetInfo?.daily?.level
                            ?: 0
                }
                var curPoolIndex = 0
                // On the first build, the fragments and tab titles are created. Later calls only
                // push new data into the existing fragments, indexing shadowAwards by fragment
                // position.
                val viewIsNew = fragments.isEmpty() || titleList.isEmpty()
                shadowAwards.forEachIndexed { index, it ->
                    val isCurrPool = mPetInfo?.daily?.currLevel == it.star
                    if (isCurrPool)
                        curPoolIndex = index
                    if (viewIsNew) {
                        fragments.add(
                            RoomPetRewardFragment.getInstance(
                                cid = cid, roomPetAwards = it,
                                consumedOK = mPetInfo?.consumedOK ?: false,
                                roomPetLevel = mPetInfo?.daily
                            )
                        )
                        titleList.add(it.star.toString())
                    }
                }
                // If the user has "0" lottery times left (and the value is not the other literal
                // tested) or the pool is exhausted, selection moves to the next pool. Example:
                // three pools, current index 1, poolLeft 0, daily level 2 gives index 2. The index
                // stays put on the last pool and drops to 0 when the daily level is 0.
                if (("无限制" != mPetInfo?.userLeftLotteryTimes && "0" == mPetInfo?.userLeftLotteryTimes) || (mPetInfo?.poolLeft
                        ?: 0) <= 0
                ) {
                    curPoolIndex = if (mPetInfo?.daily?.level ?: 0 > 0) {
                        if (curPoolIndex != shadowAwards.size - 1) {
                            curPoolIndex + 1
                        } else {
                            curPoolIndex
                        }
                    } else {
                        0
                    }
                }
                if (viewIsNew) {
                    viewPager?.adapter = CommonChangePageAdapter(childFragmentManager, fragments)
                    tabLayout?.setViewPager(viewPager, titleList.toTypedArray())
                    // The limit equals the page count, so every reward page stays alive.
                    viewPager?.offscreenPageLimit = titleList.size
                } else {
                    fragments.forEachIndexed { index, it ->
                        it.initData(
                            shadowAwards[index],
                            petInfo.daily
                        )
                    }
                }
                viewPager?.currentItem = curPoolIndex
            }
        }
    }

    /**
     * Requests both the pet info and the reward pools, while flushData requests only the pet info.
     */
    private fun initData() {
        viewModel.getPetInfo(cid)
        viewModel.getPetLotteryPool(cid)
    }

    fun flushData() {
        viewModel.getPetInfo(cid)
    }

    //更新切换宠物打赏进度
    fun updatePetSwitchMoney(money: Int) {
        // Progress is forwarded only while the switch popup is visible; otherwise the update is
        // dropped.
        if (roomSwitchPetPop?.isVisible == true) {
            roomSwitchPetPop?.socketUpdateDonateProgress(money)
        }
    }

    /**
     * Runs on the main thread because of the EventBus ThreadMode.MAIN annotation. One event
     * refreshes only the pet info; the other also reloads the reward pools.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(serEvenTagBean: BaseEvenTagBean?) {
        if (serEvenTagBean == null) return
        if (TextUtils.isEmpty(serEvenTagBean.messageStr)) return
        when (serEvenTagBean.messageStr) {
            "refrePetPop" -> {
                flushData()
            }
            "refrePetPopAndPool" -> {
                initData()
            }
        }

    }

    override fun onDestroyView() {
        // The runnable is cleared after it runs, so a repeated destroy cannot run it a second
        // time.
        seatClearRunnable?.run()
        seatClearRunnable = null
        super.onDestroyView()
    }

    /**
     * Stops the pet and box animations and undoes the EventBus registration made in show.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        clearPetRes()
        sivRoomPetBoxAnim?.stopAnimation(true)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Stops the first child according to its type: an SVGA view loses its callback and animation,
     * and a VAP AnimView stops playing. All children are then removed.
     */
    private fun clearPetRes() {
        flRoomPetAnim?.let {
            if (it.childCount > 0) {
                when (val childAt = it.getChildAt(0)) {
                    is SVGAImageView -> {
                        childAt.callback = null
                        childAt.stopAnimation(true)
                        childAt.clear()
                        childAt.clearAnimation()
                    }
                    is AnimView -> {
                        childAt.stopPlay()
                    }
                }
            }
            it.removeAllViews()
        }
    }

    /**
     * The feeding popup receives this dialog as its host and the same cid.
     */
    private fun showFeedingPop() {
        RoomPetFeedingPop(roomPopup = this, cid = cid).showPopupWindow()
    }

}
