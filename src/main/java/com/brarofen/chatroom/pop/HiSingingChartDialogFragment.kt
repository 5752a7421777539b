/*
 * Full-screen dialog with two ViewPager pages: a chart table fragment for room cid and a
 * ChatUserListFragment. initViews reads cid and type_id from the arguments set by getInstance,
 * binds views, and wires the tab clicks and page listener. It then builds the pages and starts the
 * user request chain: the socket user list gives the count and the uids, the uids fetch user
 * details, and the sorted result goes to the list fragment. Tab colors follow the current page
 * through clickTab. setBaseXpopChatUserListClick must be called before initViews, because initData
 * passes that handler to the list fragment when it creates it.
 */
package com.brarofen.chatroom.pop

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.RoomGiftViewpagerAdapter
import com.brarofen.chatroom.bean.ChatUserArray
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.SocketGetUserListBean
import com.brarofen.chatroom.pop.popfragment.ChatUserListFragment
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.fragment.BaseFullDialogFragment
import com.brarofen.chatroom.ui.fragment.HiSingingChartTableFragment
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HiSingingChartDialogFragment : BaseFullDialogFragment(), View.OnClickListener {

    private var rl_back_room: RelativeLayout? = null
    private var tv_tab_jifen: TextView? = null
    private var rl_tab_yonghu: RelativeLayout? = null
    private var tv_tab_yonghu: TextView? = null
    private var tv_tab_yonghu_num: TextView? = null
    private var vp_viewpager: ViewPager? = null
    private var ivHelp: ImageView? = null

    private var mCid = 0
    private var type_id = 0
    private var hostUid = 0
    private var baseXpopChatUserListClick: XPopChatUserList.BaseXpopChatUserListClick? = null
    /**
     * Page order matters: index 0 is the chart and index 1 is the user list, and onClick and
     * clickTab use the same indexes.
     */
    private val list: MutableList<Fragment> = ArrayList()
    private var userListFragment: ChatUserListFragment? = null
    private var onDismissListener: PopupWindow.OnDismissListener? = null
    /**
     * Holds the most recent non-empty user list and is cleared on every setUserList call.
     */
    private val listData: MutableList<ChatUserInfo> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
    }

    fun setBaseXpopChatUserListClick(baseXpopChatUserListClick: XPopChatUserList.BaseXpopChatUserListClick) {
        this.baseXpopChatUserListClick = baseXpopChatUserListClick
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_hi_singing_chart
    }

    override fun initViews(view: View) {
        val bundle = arguments
        if (bundle != null) {
            // A missing key falls back to getInt's default of 0.
            mCid = bundle.getInt("cid")
            type_id = bundle.getInt("type_id")
        }
        val rlRoot = view.findViewById<RelativeLayout>(R.id.rlRoot)
        val viewTop = view.findViewById<View>(R.id.view_top)
        rl_back_room = view.findViewById(R.id.rl_back_room)
        tv_tab_jifen = view.findViewById(R.id.tv_tab_jifen)
        rl_tab_yonghu = view.findViewById(R.id.rl_tab_yonghu)
        tv_tab_yonghu = view.findViewById(R.id.tv_tab_yonghu)
        tv_tab_yonghu_num = view.findViewById(R.id.tv_tab_yonghu_num)
        vp_viewpager = view.findViewById(R.id.vp_viewpager)
        ivHelp = view.findViewById(R.id.ivHelp)
        // A one-shot listener that removes itself on its first callback. It copies rlRoot's
        // measured height to viewTop once, after the first layout, when that height is known.
        rlRoot.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rlRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val layoutParams = viewTop.layoutParams
                layoutParams.height = rlRoot.measuredHeight
                viewTop.layoutParams = layoutParams
            }
        })
        initListener()
        initData()
        // addReport has an empty body, so its calls have no effect.
        addReport("")
    }

    private fun initListener() {
        if (rl_back_room != null) {
            rl_back_room!!.setOnClickListener(this)
        }
        if (tv_tab_jifen != null) {
            tv_tab_jifen!!.setOnClickListener(this)
        }
        if (rl_tab_yonghu != null) {
            rl_tab_yonghu!!.setOnClickListener(this)
        }
        if (ivHelp != null) {
            ivHelp!!.setOnClickListener(this)
        }
        if (vp_viewpager != null) {
            vp_viewpager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
                // Swipes and tab clicks both end here, because setting currentItem to a different
                // page also fires onPageSelected, so the tab colors stay in step with the page.
                override fun onPageSelected(position: Int) {
                    clickTab(position)
                    addReport("switch")
                }
            })
        }
    }

    private fun initData() {
        list.add(HiSingingChartTableFragment.instance(mCid))
        userListFragment = ChatUserListFragment(mCid, baseXpopChatUserListClick)
        list.add(userListFragment!!)
        // The pages use childFragmentManager, so they belong to this dialog rather than to the
        // host activity.
        vp_viewpager!!.adapter = RoomGiftViewpagerAdapter(childFragmentManager, list)
        vp_viewpager!!.currentItem = 0
        // With only two pages, this limit keeps both pages once created, so the user list fragment
        // still exists when data arrives while the chart page is shown.
        vp_viewpager!!.offscreenPageLimit = 2
        // Called directly because setting the initial item to 0 on a fresh adapter does not fire
        // onPageSelected.
        clickTab(0)
        getUserListBySocket()
    }

    /**
     * 获取用户列表。
     */
    private fun getUserListBySocket() {
        // The request runs on the IO scheduler and results arrive on the main thread, where the
        // views below can be updated.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).getRoomUserListBySocket("json", mCid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<SocketGetUserListBean>() {
                override fun onNext(socketGetUserListBean: SocketGetUserListBean) {
                    super.onNext(socketGetUserListBean)
                    // Error 0 counts as success: usernum 12 shows as "(12)", and the returned uids
                    // are joined into one string for the second request. Any other error code, or
                    // a failed request, shows "(0)" and stops the chain.
                    if (socketGetUserListBean.error == 0) {
                        tv_tab_yonghu_num?.text = "(" + socketGetUserListBean.usernum + ")"
                        val listStr = ChatRoomUtils.getUidsStrByInter(socketGetUserListBean.data)
                        getUsersInfo(listStr)
                    } else {
                        tv_tab_yonghu_num?.text = "(0)"
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    tv_tab_yonghu_num?.text = "(0)"
                }
            })
    }

    /**
     * 获取用户信息列表。
     */
    private fun getUsersInfo(listStr: String) {
        // Requests details for the joined uids, sending the room id and the app version name.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).getUserInfo(listStr, "json", mCid, AppUtil.getVersionName())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ChatUserArray>() {
                override fun onNext(chatUserArray: ChatUserArray) {
                    super.onNext(chatUserArray)
                    // A non-zero error code, null data or a failed request clears the list by
                    // passing null.
                    if (chatUserArray.error == 0 && chatUserArray.data != null) {
                        // Sorted with hostUid and two new empty lists as arguments.
                        val userList = ChatRoomUtils.getRoomUserSort1(chatUserArray.data, hostUid, ArrayList(), ArrayList())
                        setUserList(userList)
                    } else {
                        setUserList(null)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    setUserList(null)
                }
            })
    }

    /**
     * Replaces listData with the new list, or leaves it empty for null or empty input. The raw
     * argument, possibly null, is still forwarded to the list fragment.
     */
    fun setUserList(usersList: List<ChatUserInfo>?) {
        listData.clear()
        if (usersList != null && usersList.isNotEmpty()) {
            listData.addAll(usersList)
        }
        userListFragment?.setUserList(usersList)
    }

    override fun onClick(v: View) {
        val i = v.id
        if (i == R.id.tv_tab_jifen) {
            vp_viewpager!!.currentItem = 0
        } else if (i == R.id.rl_tab_yonghu) {
            vp_viewpager!!.currentItem = 1
        } else if (i == R.id.rl_back_room) {
            closeXPop()
        } else if (i == R.id.ivHelp) {
            // If the fragment is no longer attached, context is null and the help popup is
            // skipped.
            context?.let {
                BasePopSingleSingingHelp(it, this).showPopupWindow()
            }
        }
    }

    private fun closeXPop() {
        // Exceptions from the dismiss call are caught and printed rather than thrown.
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With tag 0, the score tab is white and the user tab and count are translucent; tag 1 swaps
     * them. Any other value leaves all three translucent.
     */
    private fun clickTab(tag: Int) {
        val yun1 = R.color.room_80ffffff
        val yun2 = com.brarofen.android.R.color.base_white
        tv_tab_jifen!!.setTextColor(ResUtil.getColor(if (tag == 0) yun2 else yun1))
        tv_tab_yonghu!!.setTextColor(ResUtil.getColor(if (tag == 1) yun2 else yun1))
        tv_tab_yonghu_num!!.setTextColor(ResUtil.getColor(if (tag == 1) yun2 else yun1))
    }

    /**
     * After the dialog is dismissed, notifies onDismissListener if one is set.
     */
    public override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        if (onDismissListener != null) {
            onDismissListener!!.onDismiss()
        }
    }

    private fun addReport(action: String) {
    }

    companion object {
        /**
         * Stores cid and type_id in the arguments Bundle, which initViews reads; arguments are
         * kept when a Fragment is recreated.
         */
        fun getInstance(cid: Int, type_id: Int): HiSingingChartDialogFragment {
            val fragment = HiSingingChartDialogFragment()
            val mBundle = Bundle()
            mBundle.putInt("cid", cid)
            mBundle.putInt("type_id", type_id)
            fragment.arguments = mBundle
            return fragment
        }
    }
}
