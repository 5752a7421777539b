/*
 * Shop screen that loads the shop index data, shows the coin and diamond balances, and builds one
 * ViewPager tab per navigation entry, with red dots on tabs. setUpView starts the first load, or
 * shows the network error view when offline. observeState receives the data, caches it in
 * shopIndexData and ShopDataManager, updates the balance views, and builds the tabs only when the
 * data has isFirstGetData set. Page changes update the fragment panel and the dots, and report a
 * tab's red dot. EventBus events reload the data or clear red-dot flags; the fragment registers in
 * setUpView and unregisters in onDestroy.
 */
package com.brarofen.usercenter.dian.fragment

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcFragmentUserCenterCommonShopBinding
import com.brarofen.usercenter.shop.ShopDataManager
import com.brarofen.usercenter.shop.commonshop.UserCenterSubCommonShopViewModel
import com.brarofen.usercenter.shop.commonshop.pop.CommonGameGoldRechargePop
import com.brarofen.usercenter.shop.commonshop.pop.ShopDebrisDetailPop
import com.brarofen.usercenter.shop.entity.CommonShopIndexData
import com.brarofen.usercenter.shop.entity.NavSub
import com.brarofen.usercenter.shop.entity.UcShopTabEventBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserCenterCommonShopFragment : BaseBindingFragment<UcFragmentUserCenterCommonShopBinding>() {

    /**
     * Last index data with a non-empty navList, read by setFragmentText and the debris click; null
     * until the first such load arrives.
     */
    private var shopIndexData: CommonShopIndexData? = null

    val viewModel: UserCenterSubCommonShopViewModel by viewModels()
    /**
     * Tab entries copied only when tabs are built, so index i matches ViewPager page i; their
     * reddot flags are later changed by eventUcShopTabEventBeanMessage.
     */
    private val navList = ArrayList<NavSub>()
    override fun setUpView() {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (NetworkUtil.isAvailable(context)) {
            // Passes true here and on retry, while the refresh event passes false; the observer
            // builds tabs only for data flagged isFirstGetData.
            viewModel.getCommonShopIndexData(true)
        } else {
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
        }
    }

    override fun setUpListener() {
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.getCommonShopIndexData(true)
        }
        binding.viewQuickCoin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                activity?.let { CommonGameGoldRechargePop(it).showPopupWindow() }
            }
        })
        binding.viewQuickDiamond.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (activity != null) {
                    ARouterUtil.navigationCommonUserCenterService()?.startDiamondActivity(0)
                }
            }
        })
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Hides the selected tab's mark, then shows dots again on every other tab whose reddot
            // is still true, so a dot hidden by an earlier selection comes back unless an event
            // cleared the flag.
            override fun onPageSelected(position: Int) {
                setFragmentText(position)
                binding.tabLayout.hideMsg(position)
                navList.forEachIndexed { index, navSub ->
                    if (navSub.reddot && index != position) {
                        binding.tabLayout.showDot(index)
                    }
                }
                // Elvis binds tighter than ==, so a null twoNavList counts as size 0; only tabs
                // without second-level navigation that still have reddot are reported here.
                if (navList[position].twoNavList?.size ?: 0 == 0 && navList[position].reddot) {
                    reportRedDot(navList[position].typeid)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.viewQuickDebris.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Reads the cached server list rather than navList, and getOrNull makes an
                // out-of-range page do nothing; only "car" and "role" tabs open the detail pop.
                shopIndexData?.navList?.getOrNull(binding.viewPager.currentItem)?.also {
                    if (it.type == "car") {
                        activity?.let {
                            ShopDebrisDetailPop(
                                it,
                                "坐骑",
                                viewModel.getCarFragmentActivitiesInfo()
                            ).showPopupWindow()
                        }
                    } else if (it.type == "role") {
                        activity?.let {
                            ShopDebrisDetailPop(
                                it,
                                "角色",
                                viewModel.getRoleFragmentActivitiesInfo()
                            ).showPopupWindow()
                        }
                    }
                }

            }
        })
    }

    override fun observeState() {
        viewModel.commonShopIndexData.observe(this) {
            // A null value or an empty navList is treated as no data and shows the empty view, and
            // the cache is left as it was.
            if (it?.navList?.isNotEmpty() == true) {
                shopIndexData = it
                ShopDataManager.getInstance().setShopCoin(it.coin)
                ShopDataManager.getInstance().setShopDiamond(it.diamond)
                ShopDataManager.getInstance().setShopFragment(it.fragment)
                ShopDataManager.getInstance().setRoleFragment(it.roleFragment)
                binding.tvQuickDiamond.text = it.diamond
                binding.tvQuickCoin.text = it.coin
                // Refreshes the fragment count for the current page, since the balances may have
                // changed on a reload.
                setFragmentText(binding.viewPager.getCurrentItem())
                binding.emptyStatusView.visibility = View.GONE
                binding.emptyStatusView.hideEmptyDataView()
                binding.emptyStatusView.hideNetErrorView()
                //构建tabLayout，只需要构建一次即可
                if (!it.isFirstGetData) return@observe
                navList.clear()
                navList.addAll(it.navList)
                val arrTitle = navList.map { it.title }.toTypedArray()
                val fragments = ArrayList<Fragment>(navList.map {
                    if (it.type == "rec") {
                        UserCenterShopRecommendFragment.instance()
                    } else {
                        UserCenterSubTabFragment.instance(it)
                    }
                })
                binding.viewPager.setCurrentItem(0)
                // Setting the limit to the page count keeps every tab's fragment alive when
                // switching pages.
                binding.viewPager.setOffscreenPageLimit(fragments.size)
                binding.tabLayout.setViewPager(
                    binding.viewPager,
                    arrTitle,
                    childFragmentManager,
                    fragments
                )
                // Page 0 is selected and visible, so its red dot is reported rather than shown,
                // while every other flagged tab gets a dot.
                navList.forEachIndexed { index, navSub ->
                    if (navSub.reddot && index == 0) {
                        reportRedDot(navSub.typeid)
                    }
                    if (navSub.reddot && index != 0) {
                        binding.tabLayout.showDot(index)
                    }
                }
            } else {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.showEmptyDataView()
            }
        }
        viewModel.failureLiveData.observe(this) {
            // The error view appears only when the pager's adapter reports zero pages, so a failed
            // refresh keeps the existing tabs on screen.
            if (binding.viewPager.adapter?.count == 0) {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.showNetErrorView()
            }
        }
    }


    /**
     * Shows the fragment count panel for "car" or "role" tabs and hides it otherwise; for example,
     * with 3 entries a position of 3 fails the size check and changes nothing.
     */
    private fun setFragmentText(position: Int) {
        if (shopIndexData?.navList.isNullOrEmpty()) return
        if ((shopIndexData?.navList?.size ?: -1) > position) {
            when (shopIndexData?.navList!![position].type) {
                "car" -> {
                    binding.llQuickDebris.visibility = View.VISIBLE
                    binding.ivDebris.setImageResource(R.drawable.uc_ic_common_goods_value_unit)
                    binding.tvQuickDebris.text = shopIndexData?.fragment ?: ""
                }
                "role" -> {
                    binding.ivDebris.setImageResource(R.drawable.uc_ic_role_debirs)
                    binding.llQuickDebris.visibility = View.VISIBLE
                    binding.tvQuickDebris.text = shopIndexData?.roleFragment ?: ""
                }
                else -> {
                    binding.llQuickDebris.visibility = View.GONE
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(eventTagBean: BaseEvenTagBean?) {
        if (null != eventTagBean && !TextUtils.isEmpty(eventTagBean.messageStr)) {
            val messageStr = eventTagBean.messageStr
            // Prefix match, so any message beginning with this text triggers a reload, without the
            // first-load flag.
            if (messageStr.startsWith("refreshShoppingPage")) {
                viewModel.getCommonShopIndexData(false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventUcShopTabEventBeanMessage(eventTagBean: UcShopTabEventBean?) {
        // Only events with an empty secondType clear reddot on the matching first-level tabs; dots
        // already shown stay until onPageSelected redraws them.
        if (null != eventTagBean && TextUtils.isEmpty(eventTagBean.secondType)) {
            navList.forEach {
                if (it.type == eventTagBean.firstType) {
                    it.reddot = false
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun reportRedDot(typeId: Int) {
        // Runs 1.5 seconds later on the pager's handler, making the request on the io scheduler
        // and handing the result to a plain CommonObserver.
        binding.viewPager.postDelayed({
            CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                .reportRed(typeId)
                .compose(RxUtil.io_main())
                .subscribe(CommonObserver())
        }, 1500)
    }

    companion object {
        /**
         * Plain factory; the fragment takes no arguments.
         */
        fun instance(): UserCenterCommonShopFragment {
            return UserCenterCommonShopFragment()
        }
    }
}
