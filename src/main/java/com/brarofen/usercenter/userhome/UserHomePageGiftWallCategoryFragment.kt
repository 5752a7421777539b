/*
 * Shows a user's gift wall as two ViewPager tabs, "全部" and "套装", each backed by its own child
 * fragment. initViews reads the target uid and the current uid and binds the views. initListener
 * wires page changes and the sort row. The first onResume builds the child fragments. Page
 * selection keeps currentPage and the sort label in step, and loaded user info goes only to the
 * visible child. A red dot on the second tab is driven by a callback from the "全部" child, and only
 * the wall's owner sees it.
 */
package com.brarofen.usercenter.userhome

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity
import com.brarofen.usercenter.widget.UcRedAnimSlidingTabLayout

/**
 * Describe:礼物墙分类
 */
class UserHomePageGiftWallCategoryFragment : BaseAppFragment(),
    OnLoadDataSuccess {

    /**
     * Uid of the wall's owner, taken from arguments. The code compares it with currUid to decide
     * whether the viewer owns this wall.
     */
    private var uid = 0
    /**
     * 0 means the "全部" tab and 1 means the "套装" tab. It is written in onPageSelected and read by
     * onLoadSuccess and the red-dot callback.
     */
    var currentPage = 0
    private var currUid = 0
    /**
     * Lets initView run only once, although onResume fires many times. Without it, subFragments
     * would collect duplicate children.
     */
    private var isLoadData = false
    var mUserHomePageGiftWallAllFragment: UserHomePageGiftWallAllFragment? = null
    var mUserHomePageGiftWallFragment: UserHomePageGiftWallFragment? = null
    private val subFragments: ArrayList<Fragment> = ArrayList()

    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: UcRedAnimSlidingTabLayout
    private var tabTitle: Array<String> = arrayOf()
    /**
     * Public lateinit views assigned in initViews, which GiftWallSortDismissListener reaches
     * through this fragment. Touching them before initViews throws.
     */
    lateinit var tvSortDes: TextView

    lateinit var rllSortLayout: LinearLayout
    lateinit var ivSortIcon: ImageView

    /**
     * Both start at 1, the value sort. onPageSelected turns them into label text, and a value with
     * no branch there, such as 5, leaves the label unchanged.
     */
    var currentAllSort = 1
    var currentSuitSort = 1

    /**
     * Set only by the "全部" child's red-dot callback, and true only when it reports 1.
     */
    private var isShowRed = false

    override fun getContentViewId(): Int {
        return if (PlatformUtil.isUseTxcUI()) R.layout.uc_fragment_user_gift_wall_category_txc else R.layout.uc_fragment_user_gift_wall_category
    }

    companion object {

        //全部排序方式
        //礼物价值排序
        const val SORT_GIFT_VALUE_TYPE = 1
        //点亮时间排序
        const val SORT_LIGHT_TIME_TYPE = 2
        //收到数量排序
        const val SORT_COLLECTION_COUNT_TYPE = 3
        //上线时间排序
        const val SORT_COLLECTION_ONLINE_TYPE = 4
        //未点亮排序
        const val SORT_GIFT_NOLINGHT_TYPE = 5

        //套装排序方式
        const val SORT_SUIT_GIFT_VALUE_TYPE = 1
        /**
         * Suit sorting has no count option, so its values are 1, 2 and 4, each meaning the same as
         * in the "全部" set.
         */
        const val SORT_SUIT_LIGHT_TIME_TYPE = 2
        const val SORT_SUIT_LIGHT_ONLINE_TYPE = 4

        /**
         * Stores the uid under "userUid" in the arguments Bundle, which initViews reads back.
         */
        fun getInstance(userUid: Int): UserHomePageGiftWallCategoryFragment {
            val mUserHomePageGiftWallFragment = UserHomePageGiftWallCategoryFragment()
            val bundle = Bundle()
            bundle.putInt("userUid", userUid)
            mUserHomePageGiftWallFragment.arguments = bundle
            return mUserHomePageGiftWallFragment
        }
    }

    override fun initViews() {
        super.initViews()
        // With no arguments, uid stays 0. If no current uid is stored either, currUid is also 0
        // and the viewer counts as the owner.
        arguments?.let {
            uid = it.getInt("userUid", 0)
        }
        viewPager = rootView.findViewById(R.id.viewPager)
        tabLayout = rootView.findViewById(R.id.tabLayout)
        tvSortDes = rootView.findViewById(R.id.tvSortDes)
        rllSortLayout = rootView.findViewById(R.id.rllSortLayout)
        ivSortIcon = rootView.findViewById(R.id.ivSortIcon)
        currUid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)

        if (PlatformUtil.isUseTxcUI()) {
            tabLayout.setTxcModel()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isLoadData) {
            initView()
            isLoadData = true
        }

        ApmDotHelper.dotUserPath(
            "个人中心模块",
            "加入页面：个人主页礼物墙页"
        )
    }

    override fun onPause() {
        super.onPause()

        ApmDotHelper.dotUserPath(
            "个人中心模块",
            "离开页面：个人主页礼物墙页"
        )
    }

    /**
     * Sends the data to the child for the current page only. Before initView creates the children,
     * the call is dropped.
     */
    override fun onLoadSuccess(userInf: UserHomeInfoEntity) {
        if (currentPage == 0) {
            mUserHomePageGiftWallAllFragment?.let {
                it.onLoadSuccess(userInf)
            }
        } else {
            mUserHomePageGiftWallFragment?.let {
                it.onLoadSuccess(userInf)
            }
        }
    }

    override fun onRefresh() {
    }

    override fun initListener() {
        super.initListener()
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {

            }

            // Clears the badge on the tab just selected. For example, with isShowRed true and the
            // owner viewing, selecting 0 clears tab 0 and re-shows the dot on tab 1, while
            // selecting 1 clears tab 1 and neither branch runs.
            override fun onPageSelected(position: Int) {
                currentPage = position
                tabLayout.hideMsg(position)

                if (position != 1 && isShowRed && currUid == uid) {
                    tabLayout.showDot(1)
                } else if (!isShowRed) {
                    tabLayout.hideMsg(1)
                }

                if (currentPage == 0) {
                    when (currentAllSort) {
                        SORT_GIFT_VALUE_TYPE -> {
                            tvSortDes.text = "礼物价值排序"
                        }

                        SORT_LIGHT_TIME_TYPE -> {
                            tvSortDes.text = "点亮时间排序"
                        }

                        SORT_COLLECTION_COUNT_TYPE -> {
                            tvSortDes.text = "收到数量排序"
                        }

                        SORT_COLLECTION_ONLINE_TYPE -> {
                            tvSortDes.text = "上线时间排序"
                        }
                    }
                } else if (currentPage == 1) {
                    when (currentSuitSort) {
                        SORT_SUIT_GIFT_VALUE_TYPE -> {
                            tvSortDes.text = "套装价值排序"
                        }

                        SORT_SUIT_LIGHT_TIME_TYPE -> {
                            tvSortDes.text = "点亮时间排序"
                        }

                        SORT_SUIT_LIGHT_ONLINE_TYPE -> {
                            tvSortDes.text = "上线时间排序"
                        }
                    }
                }
            }
        })
        // The click listener is handed the fragment, so it can change the public sort state and
        // views.
        rllSortLayout.setOnClickListener(GiftWallSortClickListener(this))
    }

    /**
     * The children must be created and put in subFragments before setViewPager, which receives the
     * list.
     */
    private fun initView() {
        tabTitle = arrayOf("全部", "套装")
        mUserHomePageGiftWallAllFragment = UserHomePageGiftWallAllFragment.getInstance(uid, currUid == uid)
        mUserHomePageGiftWallFragment = UserHomePageGiftWallFragment.getInstance(uid, currUid == uid)
        subFragments.add(mUserHomePageGiftWallAllFragment!!)
        subFragments.add(mUserHomePageGiftWallFragment!!)

        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either child.
        viewPager.offscreenPageLimit = 2
        tabLayout.setViewPager(viewPager, tabTitle, childFragmentManager, subFragments)

        if (PlatformUtil.isUseTxcUI()) {
            // Posted so it runs after layout, when the tab views exist. It then adds a 5dp end
            // margin to each tab.
            tabLayout.post {
                tabTitle.forEachIndexed { index, _ ->
                    tabLayout.getTabView(index).apply {
                        layoutParams = (this.layoutParams as LinearLayout.LayoutParams).apply {
                            marginEnd = DimensionUtil.dp2px(5f)
                        }
                    }
                }
            }
        }

        mUserHomePageGiftWallAllFragment?.let {
            it.setOnCallBackRedot(object : CallBackRedot {
                override fun onCallBack(redot: Int) {
                    isShowRed = redot == 1
                    // Uses the same rule as onPageSelected, applied when the flag changes. The dot
                    // shows on tab 1 only while that tab is not selected and the viewer owns the
                    // wall.
                    if (currentPage != 1 && isShowRed && currUid == uid) {
                        tabLayout.showDot(1)
                    } else if (!isShowRed) {
                        tabLayout.hideMsg(1)
                    }
                }
            })
        }
    }
}
