/*
 * Hosts three tabs, for recent contacts, friends and recent friends, in a ViewPager bound to a tab
 * strip, and reports page views and tab switches. setUpView builds the fragment list, and the page
 * listener relies on its order because it casts entries 0 and 1 to their concrete types. The page
 * listener writes curTabPosition and onResume reads it. isReported, cleared in onPause, limits the
 * page-view report to once per resume, and each resume also starts an IM login when the client is
 * neither logged in nor logging in.
 */
package com.brarofen.nim.fragment

import android.view.View
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.nim.databinding.NimLyFraSessionBinding
import com.brarofen.nim.ui.friend.LYFriendFragment
import com.brarofen.nim.ui.friend.LyRecentFriendFragment
import com.brarofen.nim.utils.ARouterUtil

/**
 * IM 会话列表界面
 **/
class LYNimSessionFragment : BaseBindingFragment<NimLyFraSessionBinding>() {

    private val listFragments = ArrayList<Fragment>()

    override fun observeState() {

    }

    override fun setUpView() {
        //判断是否有底部导航栏
        if (SystemUtil.hasNav(activity)) {
            // When a navigation bar is present the pager gets a 67dp bottom margin; the cast
            // requires vpContent to sit in a RelativeLayout.
            val layoutParams = binding.vpContent.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = DimensionUtil.dp2px(67f)
        }

        listFragments.add(TwRecentContactsFragment())
        listFragments.add(LYFriendFragment())
        listFragments.add(LyRecentFriendFragment())

        // With three pages, a limit of two keeps every page's fragment alive while any one of them
        // is shown.
        binding.vpContent.offscreenPageLimit = 2
        binding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Both of the first two fragments are told of every selection, whichever page was
            // picked. The position is then stored for the report, which maps 0 to message, 1 to
            // friends and anything else to recently.
            override fun onPageSelected(position: Int) {
                (listFragments[0] as TwRecentContactsFragment).onOuterTabSelect()
                (listFragments[1] as LYFriendFragment).onOuterTabSelect()
                curTabPosition = position
                ReportEvenUtils.reportEven(
                    "friends",
                    mapOf(
                        "action" to "switch",
                        "title" to if (curTabPosition == 0) "message" else if (curTabPosition == 1) "friends" else "recently"
                    )
                )
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        val titles = arrayOf("消息", "好友", "最近")
        binding.tabLayout.setViewPager(
            binding.vpContent,
            titles,
            childFragmentManager,
            listFragments
        )
    }

    override fun setUpListener() {
        binding.toolbar.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                // Long-pressing the toolbar turns off the useNewRecentFragment flag, and the toast
                // says the change takes effect after the app is reopened. Returning false leaves
                // the long click unconsumed.
                MmkvDataUtils.getInstance().writeBoolean("useNewRecentFragment", false)
                BaseToastUtils.getInstance().showToast("退出App重新打开后,回到旧版本")
                return false
            }
        })
    }

    override fun onResume() {
        super.onResume()
        ReportEvenUtils.setPageName("friends")

        if (!isReported) {
            try {
                ReportEvenUtils.reportEven(
                    "friends",
                    mapOf(
                        "title" to if (curTabPosition == 0) "message" else if (curTabPosition == 1) "friends" else "recently"
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            isReported = true
        }

        // A login is requested only from other states, so a session that is already logged in or
        // still logging in is not restarted.
        if (NIMClient.getStatus() != StatusCode.LOGINED && NIMClient.getStatus() != StatusCode.LOGINING) {
            ARouterUtil.navigationImService().moduleImLogin(null)
        }
    }


    override fun onPause() {
        super.onPause()
        isReported = false
    }

    private var isReported = false
    private var curTabPosition = 0

}
