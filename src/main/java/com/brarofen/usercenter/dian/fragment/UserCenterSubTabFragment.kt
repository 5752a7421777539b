/*
 * Shows one first-level navigation entry read from the fragment arguments. If the entry has
 * second-level items, it builds a tab strip with one list fragment per item; otherwise it hides
 * the tabs and shows a single list page. Becoming visible and selecting pages send delayed red-dot
 * read reports to the server. An EventBus subscriber clears the red-dot flag of a matching
 * second-level item, and once no flags remain it posts an event with an empty secondType.
 * Registration happens in setUpView and unregistration in onDestroy.
 */
package com.brarofen.usercenter.dian.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.RxUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.databinding.UcFragmentSubTabBinding
import com.brarofen.usercenter.shop.entity.NavSub
import com.brarofen.usercenter.shop.entity.UcShopTabEventBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

/**
 * @wiki 用作集成子Type多级加载
 */
class UserCenterSubTabFragment : BaseBindingFragment<UcFragmentSubTabBinding>() {
    /**
     * Assigned only in setUpView. It stays null if the argument is not a NavSub, and then no pages
     * are built.
     */
    private var navSub: NavSub? = null
    /**
     * Stops setUserVisibleHint from calling onVisible before the pages exist.
     */
    private var isViewCreated = false
    /**
     * Stops onVisible or onInvisible from running twice for the same state.
     */
    private var isCurrentVisibleState = false
    /**
     * Not reset in onDestroyView, so the first-tab report is sent at most once per fragment
     * instance.
     */
    var isFirstSend = true
    companion object {
        private const val NAV_SUB_EXT = "NAV_SUB_EXT"
        fun instance(navSub: NavSub): Fragment {
            val fragment = UserCenterSubTabFragment()
            val bundle = Bundle()
            // Keeping the entry in the arguments lets it survive fragment recreation.
            bundle.putSerializable(NAV_SUB_EXT, navSub)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun observeState() {
    }

    override fun setUpView() {
        // EventBus throws on duplicate registration, and setUpView can run again when the view is
        // recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val serializable: Serializable? = arguments?.getSerializable(NAV_SUB_EXT)
        (serializable as? NavSub)?.let {
            navSub = it
            binding.tabLayout.setFragmentLifecycleBehavior(1)

            // With three second-level items this gives three list pages, each using the parent
            // type and that item's navid. With a null or empty list it gives one page with the
            // parent's navid.
            val fragments = if (!it.twoNavList.isNullOrEmpty()) {
                binding.tabLayout.visibility = View.VISIBLE
                ArrayList(it.twoNavList!!.map { UserCenterSubListFragment.getInstance(navSub?.type, it.navid) })
            } else {
                binding.tabLayout.visibility = View.GONE
                arrayListOf<Fragment>(UserCenterSubListFragment.getInstance(navSub?.type, navSub?.navid))
            }
            val titles = if (!navSub?.twoNavList.isNullOrEmpty()) {
                binding.tabLayout.visibility = View.VISIBLE
                navSub?.twoNavList!!.map { it.title }
            } else {
                binding.tabLayout.visibility = View.GONE
                arrayListOf<String>(navSub!!.title)
            }

            // Three pages give a limit of 2, which keeps every page alive; one page gives 0.
            binding.vpContent.offscreenPageLimit = fragments.size - 1
            binding.tabLayout.setViewPager(binding.vpContent, titles.toTypedArray(), childFragmentManager, fragments)

            if (!(navSub?.twoNavList ?: listOf<NavSub>()).isNullOrEmpty()) {
                navSub!!.twoNavList!!.forEachIndexed { index, navSub ->
                    if (navSub.reddot && index != 0) {
                        binding.tabLayout.showDot(index)
                    }
                }
            }
            isViewCreated = true
            // Handles a fragment that was already visible before its view existed, because
            // setUserVisibleHint ignored it then.
            if (userVisibleHint) {
                onVisible()
            }
        }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isViewCreated) {
            when {
                isVisibleToUser && !isCurrentVisibleState -> {
                    onVisible()
                }
                !isVisibleToUser && isCurrentVisibleState -> {
                    onInvisible()
                }
            }
        }

    }

    /**
     * 如果查看二级主要上报以下
     */
    private fun onVisible() {
        isCurrentVisibleState = true
        // Reports only the first second-level item, and only on the first visible pass.
        if (!(navSub?.twoNavList
                ?: listOf<NavSub>()).isNullOrEmpty() && isFirstSend
        ) run { reportRedDot(navSub!!.twoNavList!![0].typeid) }
        isFirstSend = false
    }

    private fun onInvisible() {
        isCurrentVisibleState = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After the view is recreated, setUpView calls onVisible again through the userVisibleHint
        // check.
        isViewCreated = false
        isCurrentVisibleState = false
    }
    override fun setUpListener() {

        binding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Every flagged item except the current page gets a dot, and the current page is
            // reported if it is flagged. Without second-level items, the parent entry is reported
            // instead.
            override fun onPageSelected(position: Int) {
                // 每次移动的时候隐藏红点, 且当前角标的小红点不显示
                binding.tabLayout.hideMsg(position)
                if (!(navSub?.twoNavList ?: listOf<NavSub>()).isNullOrEmpty()) {
                    navSub!!.twoNavList!!.forEachIndexed { index, navSub ->
                        if (navSub.reddot && index != position) {
                            binding.tabLayout.showDot(index)
                        }
                    }
                    if (navSub!!.twoNavList!![position].reddot) run {
                        reportRedDot(navSub!!.twoNavList!![position].typeid)
                    }
                } else run {
                    if (navSub!!.reddot) run {
                        reportRedDot(navSub!!.typeid)
                    }
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventUcShopTabEventBeanMessage(event: UcShopTabEventBean?) {
        // Events with an empty secondType are ignored, which covers the events this fragment posts
        // itself.
        if (event != null && !TextUtils.isEmpty(event.secondType)) {
            if (!navSub?.twoNavList.isNullOrEmpty()) {
                if (event.firstType == navSub?.type) {
                    var hasRedDot = false
                    navSub?.twoNavList?.forEach { navSubItem ->
                        if (navSubItem.navid == event.secondType) {
                            navSubItem.reddot = false
                        }
                    }
                    navSub?.twoNavList?.forEach { navSubItem ->
                        if (navSubItem.reddot) {
                            hasRedDot = true
                        }
                    }
                    // Example: A is flagged and B is not. An event for A clears A, no flags
                    // remain, so (firstType, "") is posted to clear the parent.
                    if (!hasRedDot) EventBus.getDefault().post(UcShopTabEventBean(event.firstType, ""))
                }
            } else {
                // Without second-level items the event is forwarded as a parent-level clear,
                // without comparing firstType.
                EventBus.getDefault().post(UcShopTabEventBean(event.firstType, ""))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because unregistration waits until onDestroy, events that arrive while the view is
        // destroyed still update navSub.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 延迟上报红点已读
     */
    private fun reportRedDot(typeId: Int) {
        // The request is sent 1500 ms later through the pager view, runs through RxUtil.io_main
        // and ends in CommonObserver.
        binding.vpContent?.postDelayed({
            CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                .reportRed(typeId)
                .compose(RxUtil.io_main())
                .subscribe(CommonObserver())
        }, 1500)

    }
}
