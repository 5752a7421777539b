/*
 * Shows a full-screen chat-room dialog whose ViewPager pages hold an optional game ranking, a
 * points or temporary ranking, a charm ranking and the online user list, over an SVGA or static
 * background. setData must run before the view is built, because initViews reads those fields to
 * choose the layout-independent pages and the background. After the pages exist, the room's uid
 * list is requested, its count goes into the user tab, and a second request loads those users'
 * info, which is sorted and handed to the user-list page. Tab taps only set the ViewPager item,
 * and the page-change listener does the recoloring and reporting. Dismissal clears queued
 * subscriptions, stops the SVGA animation, restores the report page name and notifies the
 * listener.
 */
package com.brarofen.chatroom.pop

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.fragment.BaseLazyFragment
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.RoomGiftViewpagerAdapter
import com.brarofen.chatroom.bean.ChatUserArray
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.SocketGetUserListBean
import com.brarofen.chatroom.pop.popfragment.ChatRankingFragment
import com.brarofen.chatroom.pop.popfragment.ChatUserListFragment
import com.brarofen.chatroom.pop.popfragment.GameRoomDeltaRankFragment
import com.brarofen.chatroom.pop.popfragment.GameRoomPeaceRankFragment
import com.brarofen.chatroom.pop.popfragment.GameRoomRankFragment
import com.brarofen.chatroom.pop.popfragment.TemporaryRankingFragment
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.fragment.BaseFullDialogFragment
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.NetApiHelper
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList

/**
 * @Description: 聊天室用户列表
 */
class ChatUserListDialogFragment(private var onDismissListener: PopupWindow.OnDismissListener?) :
    BaseFullDialogFragment(), View.OnClickListener {

    /**
     * Kept apart from the fragments list so fetchUsersInfo can push the loaded user list straight
     * into that page.
     */
    private var userListFragment: ChatUserListFragment? = null
    private var svBackAll: SVGAImageView? = null//全屏图片
    private var ivBackAll: ImageView? = null //全屏背景
    private var rlBackRoom: ImageView? = null
    private var tvTabJifen: TextView? = null //积分
    private var tvTabCharm: TextView? = null //魅力
    private var tvTabYonghu: TextView? = null //用户
    private var vpViewpager: ViewPager? = null
    private var tvTabGame: TextView? = null //游戏排行
    private var vLineOne: View? = null
    private var vLineTwo: View? = null
    private var vLineThree: View? = null

    /**
     * Must be set through setData before initViews, since loadBackground dereferences it with !!.
     */
    private var backImage: String? = null
    private var gifIcon: String? = ""
    private var mCid: Int = 0
    private var tital: String? = ""
    private var baseXpopUserListClick: XPopChatUserList.BaseXpopChatUserListClick? = null
    private var anchorIdsList: List<String>? = null
    private var waiterIdsList: List<String>? = null
    /**
     * Always 0; it is passed as the host uid to getRoomUserSort1.
     */
    private val hostUid = 0

    /**
     * Order here defines ViewPager indices, which onClick, clickTab and addReport all rely on.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Holds only the subscriptions made through NetApiHelper; the plain Rx branches subscribe
     * without adding here.
     */
    private val compositeDisposable = CompositeDisposable()
    private val chatRoomService = ChatRoomService.create()

    private var pGameId: Int = 0
    /**
     * When true, the game page sits at index 0 and every other tab moves up by one index.
     */
    private var isShowGameRank = false // 是否展示游戏排行 3、4、28
    private var type_id = 0

    fun setData(
        backImage: String,
        icon: String?,
        cid: Int,
        tital: String?,
        baseXpopUserListClick: XPopChatUserList.BaseXpopChatUserListClick?,
        anchorIdsList: List<String>?,
        waiterIdsList: List<String>?,
        type_id: Int,
        pGameId: Int,
        warBandRankShow: Int,
    ) {
        this.backImage = backImage
        this.gifIcon = icon
        this.mCid = cid
        this.tital = tital
        this.baseXpopUserListClick = baseXpopUserListClick
        this.anchorIdsList = anchorIdsList
        this.waiterIdsList = waiterIdsList
        this.type_id = type_id
        this.pGameId = pGameId
        // Both conditions are needed, e.g. pGameId 4 with warBandRankShow 1 gives true, pGameId 4
        // with 0 gives false, and pGameId 5 is always false.
        this.isShowGameRank = (pGameId == 3 || pGameId == 4 || pGameId == 28) && warBandRankShow == 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets a back press or an outside touch close the dialog.
        isCancelable = true
    }

    override fun getLayoutId(): Int {
        // The platform string only picks between two layouts, and the same view ids are looked up
        // in both.
        return if ("124" == PlatformUtil.getPlatform()) {
            R.layout.dialog_ly_fragment_chat_user_list
        } else {
            R.layout.dialog_fragment_chat_user_list//默认
        }
    }

    override fun getStatusBarColor(): Int {
        return ResUtil.getColor(R.color.room_29000000)
    }

    /**
     * Views must be bound before listeners and data use them, and addReport runs last because it
     * reads the filled fragments list and the current page.
     */
    override fun initViews(view: View) {
        ReportEvenUtils.setPageName("room_rank")
        bindViews(view)
        initListener()
        initData()
        addReport("")
    }

    /**
     * clear() cancels only the NetApiHelper subscriptions added to compositeDisposable; the
     * listener is read at call time, so after resetCallBack nothing is notified.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        compositeDisposable.clear()
        if (null != svBackAll) {
            svBackAll!!.stopAnimation(true)
        }
        // Restores the report page name that initViews replaced with "room_rank"; type_id 5 maps
        // to "small_room".
        ReportEvenUtils.setPageName(if (type_id == 5) "small_room" else "room")
        onDismissListener?.onDismiss()
    }

    // 重置弹窗及点击回调引用
    fun resetCallBack() {
        // Detaches dialog callbacks and drops both listener references so later dismissals reach
        // neither the click callback nor the dismiss listener.
        dialog?.let {
            it.setOnDismissListener(null)
            it.setOnCancelListener(null)
        }
        baseXpopUserListClick = null
        onDismissListener = null
    }

    private fun bindViews(view: View?) {
        view?.run {
            svBackAll = findViewById(R.id.sv_back_all)
            ivBackAll = findViewById(R.id.iv_back_all)
            rlBackRoom = findViewById(R.id.rl_back_room)
            tvTabJifen = findViewById(R.id.tv_tab_jifen)
            tvTabCharm = findViewById(R.id.tv_tab_charm)
            tvTabYonghu = findViewById(R.id.tv_tab_yonghu)
            vpViewpager = findViewById(R.id.vp_viewpager)
            tvTabGame = findViewById(R.id.tv_tab_game)
            vLineOne = findViewById(R.id.vLineOne)
            vLineTwo = findViewById(R.id.vLineTwo)
            vLineThree = findViewById(R.id.vLineThree)
        }
    }

    private fun initListener() {
        rlBackRoom?.setOnClickListener(this)
        tvTabGame?.setOnClickListener(this)
        tvTabJifen?.setOnClickListener(this)
        tvTabCharm?.setOnClickListener(this)
        tvTabYonghu?.setOnClickListener(this)
        // Both swipes and tab taps end up here, because onClick only changes currentItem;
        // re-tapping the selected tab changes no page, so it neither recolors nor reports.
        vpViewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                clickTab(position)
                addReport("switch")
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Maps each tab to its page index, shifted by the game page: charm is 2 with game rank shown
     * and 1 without.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.rl_back_room -> {
                closeXPop()
            }

            R.id.tv_tab_game -> {
                // Index 0 is the game page only when it exists; otherwise this tab is GONE and
                // cannot be tapped.
                vpViewpager?.currentItem = 0
            }

            R.id.tv_tab_jifen -> {// 积分
                vpViewpager?.currentItem = if (isShowGameRank) 1 else 0
            }

            R.id.tv_tab_charm -> {// 魅力
                vpViewpager?.currentItem = if (isShowGameRank) 2 else 1
            }

            R.id.tv_tab_yonghu -> {// 用户
                vpViewpager?.currentItem = if (isShowGameRank) 3 else 2
            }
        }
    }

    private fun initData() {
        //全屏背景
        loadBackground()
        setupViewPager()
        fetchUserList()
    }

    private fun loadBackground() {
        // Skips the background if either view is missing from the inflated layout.
        if (null == ivBackAll || null == svBackAll) {
            return
        }
        // The query string is dropped before reading the extension, e.g. ".../bg.SVGA?v=2" gives
        // "svga" and takes the SVGA path; a URL without a dot yields the whole name and falls to
        // Glide.
        val imageName = backImage!!.substringBefore("?")
        val extensionName = imageName.substringAfterLast(".").lowercase()
        if ("svga" == extensionName) {
            ivBackAll?.visibility = View.GONE
            svBackAll?.visibility = View.VISIBLE
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), svBackAll, backImage)
        } else {
            svBackAll?.visibility = View.GONE
            ivBackAll?.visibility = View.VISIBLE
            GlideTools.loadImageCenterCrop(
                ivBackAll?.context,
                backImage,
                ivBackAll,
                0,
                R.color.room_331f154d,
                R.color.room_331f154d,
                R.color.room_331f154d
            )
        }
    }

    /**
     * 设置viewpager
     */
    private fun setupViewPager() {
        // Stays null unless isShowGameRank is true, and the when covers exactly the pGameId values
        // that can make it true.
        var gameRankFragment: BaseLazyFragment? = null
        if (isShowGameRank) {
            when (pGameId) {
                3 -> {
                    val roomRank = GameRoomRankFragment.newInstance(mCid, pGameId)
                    roomRank.setUserListClickListener(baseXpopUserListClick)
                    gameRankFragment = roomRank
                }
                4 -> {
                    val roomRank = GameRoomPeaceRankFragment.newInstance(mCid)
                    roomRank.setUserListClickListener(baseXpopUserListClick)
                    gameRankFragment = roomRank
                }
                28 -> {
                    val roomRank = GameRoomDeltaRankFragment.newInstance(mCid)
                    roomRank.setUserListClickListener(baseXpopUserListClick)
                    gameRankFragment = roomRank
                }
            }
        }
        // The game tab and its first divider are shown only when a game page was actually added.
        if (gameRankFragment != null) {
            tvTabGame?.visibility = View.VISIBLE
            vLineOne?.visibility = View.VISIBLE
            fragments.add(gameRankFragment)
        } else {
            tvTabGame?.visibility = View.GONE
            vLineOne?.visibility = View.GONE
        }
        // Second page slot: a temporary ranking for type_id 5, otherwise the "custom"
        // ChatRankingFragment.
        fragments.add(
            if (type_id == 5) {
                TemporaryRankingFragment(mCid, baseXpopUserListClick)
            } else {
                ChatRankingFragment(mCid, gifIcon, "custom", baseXpopUserListClick)
            }
        )
        fragments.add(ChatRankingFragment(mCid, gifIcon, "charm", baseXpopUserListClick))
        userListFragment = ChatUserListFragment(mCid, baseXpopUserListClick)
        fragments.add(userListFragment!!)
        // The adapter uses the child fragment manager so the pages belong to this dialog.
        vpViewpager?.adapter = RoomGiftViewpagerAdapter(childFragmentManager, fragments)
        vpViewpager?.currentItem = 0
        // Keeps up to two pages on each side alive, so with three or four pages switching tabs
        // rarely rebuilds a page.
        vpViewpager?.offscreenPageLimit = 2
        // Setting item 0 on a fresh adapter does not trigger onPageSelected, so the first tab
        // colors are applied by hand.
        clickTab(0)
    }

    private fun fetchUserList() {
        // A stored MMKV flag picks the NetApiHelper path or the plain Rx path, and both handle
        // success, error codes and failures the same way.
        if (MmkvConfigUtils.getInstance().readBoolean("isUseZipNetRequest", false)) {
            compositeDisposable.add(
                NetApiHelper.call(
                    chatRoomService.getRoomUserListBySocket("json", mCid),
                    onSuccess = { response ->
                        if (null != response && response.error == 0) {
                            // The count is shown before user details load, and the uid string
                            // built from the response drives the second request.
                            setOnlineNum(response.usernum)
                            val uids = ChatRoomUtils.getUidsStrByInter(response.getData())
                            fetchUsersInfo(uids)
                        } else {
                            // On an error code the online count shows 0 and fetchUsersInfo is not
                            // called, so the user page gets no list.
                            setOnlineNum(0)
                        }
                    },
                    onFailure = {
                        setOnlineNum(0)
                    })
            )
        } else {
            // io_main runs the request off the main thread and delivers to onNext on the main
            // thread, where the tab text is changed.
            chatRoomService.getRoomUserListBySocket("json", mCid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<SocketGetUserListBean>() {
                    override fun onNext(response: SocketGetUserListBean) {
                        super.onNext(response)
                        if (response.error == 0) {
                            setOnlineNum(response.usernum)
                            val uids = ChatRoomUtils.getUidsStrByInter(response.getData())
                            fetchUsersInfo(uids)
                        } else {
                            setOnlineNum(0)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        setOnlineNum(0)
                    }
                })
        }
    }

    /**
     * Loads profile data for the uid string from fetchUserList and fills the user-list page; any
     * failure passes null to setUserList.
     */
    private fun fetchUsersInfo(uids: String?) {
        if (MmkvConfigUtils.getInstance().readBoolean("isUseZipNetRequest", false)) {
            compositeDisposable.add(
                NetApiHelper.call(
                    chatRoomService.getUserInfo(uids, "json", mCid, AppUtil.getVersionName()),
                    onSuccess = { response ->
                        if (null != response && response.error == 0 && null != response.data) {
                            // Sorting takes the host uid (always 0 here) and the anchor and waiter
                            // id lists from setData.
                            val roomUserList: List<ChatUserInfo> =
                                ChatRoomUtils.getRoomUserSort1(
                                    response.data,
                                    hostUid,
                                    anchorIdsList,
                                    waiterIdsList
                                )
                            userListFragment?.setUserList(roomUserList)
                        } else {
                            // A null list goes to the page whenever the response is null, carries
                            // an error code or has no data.
                            userListFragment?.setUserList(null)
                        }

                    },
                    onFailure = {
                        userListFragment?.setUserList(null)
                    })
            )
        } else {
            chatRoomService.getUserInfo(uids, "json", mCid, AppUtil.getVersionName())
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<ChatUserArray>() {
                    override fun onNext(response: ChatUserArray) {
                        super.onNext(response)
                        if (response.error == 0 && null != response.data) {
                            val roomUserList: List<ChatUserInfo> =
                                ChatRoomUtils.getRoomUserSort1(
                                    response.data,
                                    hostUid,
                                    anchorIdsList,
                                    waiterIdsList
                                )
                            userListFragment?.setUserList(roomUserList)
                        } else {
                            userListFragment?.setUserList(null)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        userListFragment?.setUserList(null)
                    }
                })
        }

    }

    /**
     * metric is the index of the points tab, charm and yonghu follow it, and the selected tab and
     * the dividers touching it turn white.
     */
    private fun clickTab(tag: Int) {
        val color =
            if ("124" == PlatformUtil.getPlatform()) R.color.room_b5b5b5 else R.color.room_80ffffff//默认颜色
        val selectColor = com.brarofen.android.R.color.base_white
        val metric = if (isShowGameRank) 1 else 0
        val charm = metric + 1
        val yonghu = metric + 2
        // The game tab can only be selected when metric is non-zero, i.e. when the game page
        // exists.
        tvTabGame?.setTextColor(ResUtil.getColor(if (tag == 0 && metric != 0) selectColor else color))
        tvTabJifen?.setTextColor(ResUtil.getColor(if (tag == metric) selectColor else color))
        tvTabCharm?.setTextColor(ResUtil.getColor(if (tag == charm) selectColor else color))
        tvTabYonghu?.setTextColor(ResUtil.getColor(if (tag == yonghu) selectColor else color))
        if (isShowGameRank) {
            // Each divider lights up when either neighbouring tab is selected, e.g. tag 2 colors
            // vLineTwo and vLineThree white.
            vLineOne?.setBackgroundColor(ResUtil.getColor(if (tag == 0 || tag == 1) selectColor else color))
            vLineTwo?.setBackgroundColor(ResUtil.getColor(if (tag == 1 || tag == 2) selectColor else color))
            vLineThree?.setBackgroundColor(ResUtil.getColor(if (tag == 2 || tag == 3) selectColor else color))
        } else {
            // Without the game page vLineOne is GONE and left uncolored, so the two remaining
            // dividers cover tabs 0 to 2.
            vLineTwo?.setBackgroundColor(ResUtil.getColor(if (tag == 0 || tag == 1) selectColor else color))
            vLineThree?.setBackgroundColor(ResUtil.getColor(if (tag == 1 || tag == 2) selectColor else color))
        }
    }

    /**
     * Dismiss exceptions are printed rather than thrown, so the back button cannot crash the host.
     */
    private fun closeXPop() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the user tab text with the label at 14dp and the count in brackets at 10dp, e.g.
     * "在线用户(23)".
     */
    private fun setOnlineNum(num: Int) {
        SpanUtils.with(tvTabYonghu)
            .append("在线用户").setFontSize(DimensionUtil.dp2px(14f))
            .append("($num)").setFontSize(DimensionUtil.dp2px(10f))
            .create()
    }

    //埋点
    private fun addReport(action: String?) {
        // Indices here follow the layout without a game page; as? yields null when another page
        // type sits at that index, so nothing is reported, and item 3 has no branch.
        if (fragments.isEmpty()) return
        when (vpViewpager?.currentItem) {
            0 -> if (type_id == 5) {
                val fragment = fragments[0] as? TemporaryRankingFragment
                fragment?.addReport(action)
            } else {
                val fragment = fragments[0] as? ChatRankingFragment
                fragment?.addReport(action)
            }

            1 -> {
                val rankFragment = fragments[1] as? ChatRankingFragment
                rankFragment?.addReport(action)
            }

            2 -> {
                val userRank = fragments[2] as? ChatUserListFragment
                userRank?.addReport(action)
            }
        }
    }

}
