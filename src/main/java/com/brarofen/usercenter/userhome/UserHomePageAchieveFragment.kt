/*
 * Fragment for the achievement tab of a user home page. It holds one child page per achievement
 * type returned by PageAchieveViewModel. Setup reads uid and isMySelf from arguments and requests
 * the tab list; the observed result either shows the empty or error view or builds the pager. Two
 * lit/unlit filter buttons forward a filter of 1 or 2 to the page on screen. EventBus messages
 * update the filter counts, select a filter and clear tab red dots; registration is made in
 * setUpView and removed in onDestroyView.
 */
package com.brarofen.usercenter.userhome

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.flyco.roundview.RoundTextView
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcFragmentUserAchieveBinding
import com.brarofen.usercenter.userhome.entity.AchieveTabEntity
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserHomePageAchieveFragment : BaseBindingFragment<UcFragmentUserAchieveBinding>(), OnLoadDataSuccess {

    private var isMySelf = false
    private var uid = 0
    private val viewModel by viewModels<PageAchieveViewModel>()
    val subFragments = arrayListOf<Fragment>()
    /**
     * Registration is guarded so a repeated setup does not register the fragment twice.
     */
    override fun setUpView() {
        EventBus.getDefault().apply {
            if (!isRegistered(this@UserHomePageAchieveFragment)) {
                this.register(this@UserHomePageAchieveFragment)
            }
        }
        arguments?.apply {
            // Keys must match those written by getInstance; missing values fall back to uid 0 and
            // not own profile.
            uid = getInt("userUid", 0)
            isMySelf = getBoolean("isMySelf", false)
        }
        viewModel.getUserAchieveTab()
    }

    override fun onResume() {
        super.onResume()
        ApmDotHelper.dotUserPath("个人中心模块", "加入页面：个人主页成就页")
    }

    override fun onPause() {
        super.onPause()
        ApmDotHelper.dotUserPath("个人中心模块", "离开页面：个人主页成就页")
    }

    override fun observeState() {
        viewModel.failureLiveData.observe(this) {
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
        }
        // A null or empty type_list shows the empty view instead of building a pager with no
        // pages.
        viewModel.achieveTabData.observe(this, Observer { data ->
            if (data.type_list.isNullOrEmpty()) {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.showEmptyDataView()
            } else {
                binding.emptyStatusView.visibility = View.GONE
                initViewPager(data.type_list)
            }
        })
    }

    /**
     * Page titles and child fragments are built in the same order, so title i belongs to
     * subFragments[i] and to achieveTabs[i].
     */
    private fun initViewPager(achieveTabs: MutableList<AchieveTabEntity>) {
        val ss = achieveTabs.map { it.name }.toTypedArray()
        // Clearing first stops a second successful load from appending a duplicate set of pages.
        subFragments.clear()
        achieveTabs.forEachIndexed { index, tab ->
            val sub = UserHomePageSubAchieveFragment.getInstance(uid, tab.id, index, isMySelf)
            subFragments.add(sub)
        }
        binding.tabLayout.setFragmentLifecycleBehavior(1)
        binding.tabLayout.setViewPager(binding.viewPager, ss, childFragmentManager, subFragments)
        // Red dots are only set on the user's own profile; other profiles never show them.
        if (isMySelf) {
            refreshTabRedDot(achieveTabs)
        }
    }

    /**
     * Each tab's red_dot flag sets or clears the dot at that tab's index.
     */
    private fun refreshTabRedDot(achieveTabs: MutableList<AchieveTabEntity>) {
        achieveTabs.forEachIndexed { index, tabBean ->
            if (tabBean.red_dot) {
                binding.tabLayout.showDot(index)
            } else {
                binding.tabLayout.hideMsg(index)
            }
        }
    }

    override fun setUpListener() {
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.getUserAchieveTab()
        }

        // Marks this button selected with the "check" tag, restyles both buttons, then asks the
        // page on screen to filter with 1.
        binding.tvLight.setOnClickListener {
            binding.tvLight.tag = "check"
            updateRoundText(binding.tvNotLight, false)
            binding.tvNotLight.tag = ""
            updateRoundText(binding.tvLight, true)
            // The size check covers a current item with no matching page, such as before any tabs
            // load when the list is empty.
            if (binding.viewPager.getCurrentItem() < subFragments.size) {
                (subFragments[binding.viewPager.getCurrentItem()] as? UserHomePageSubAchieveFragment)?.updateLightData(
                    1
                )
            }
        }
        // Same as the lit button but selects the unlit filter and sends 2.
        binding.tvNotLight.setOnClickListener {
            binding.tvNotLight.tag = "check"
            updateRoundText(binding.tvLight, false)
            binding.tvLight.tag = ""
            updateRoundText(binding.tvNotLight, true)
            if (binding.viewPager.getCurrentItem() < subFragments.size) {
                (subFragments[binding.viewPager.getCurrentItem()] as? UserHomePageSubAchieveFragment)?.updateLightData(
                    2
                )
            }
        }
    }

    /**
     * Selected buttons get the white background and the first color; unselected ones get a
     * transparent background.
     */
    private fun updateRoundText(textView: RoundTextView, isSelect: Boolean) {
        textView.setTextColor(ResUtil.getColor(if (isSelect) R.color.uc_color_9f9cb0 else R.color.uc_color_7c7c7c))
        textView.delegate.backgroundColor =
            ResUtil.getColor(if (isSelect) com.brarofen.android.R.color.base_white else com.brarofen.android.R.color.base_transparent)
    }

    override fun onLoadSuccess(userInf: UserHomeInfoEntity) {

    }

    /**
     * Unregisters the subscription made in setUpView so events stop reaching a fragment whose
     * binding is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().apply {
            if (isRegistered(this@UserHomePageAchieveFragment)) {
                unregister(this@UserHomePageAchieveFragment)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean?) { // 点亮筛选过滤
        if (event != null) {
            if (!TextUtils.isEmpty(event.messageStr)) {
                val message = event.messageStr!!
                // Count messages set both labels from tag and value and then pick a filter from
                // the text after the prefix.
                if (message.startsWith("achieveLightNum")) {
                    binding.tvLight.text = "已点亮" + event.tag
                    binding.tvNotLight.text = "未点亮" + event.value
                    // Every occurrence of the prefix is removed, leaving only the selector; for
                    // "achieveLightNum2" checkState is "2", so the unlit button is clicked and the
                    // page filters with 2.
                    val checkState = message.replace("achieveLightNum", "")
                    // An empty selector clears both tags and falls back to the lit filter.
                    if (TextUtils.isEmpty(checkState)) {
                        binding.tvLight.tag = ""
                        binding.tvNotLight.tag = ""
                        binding.tvLight.performClick()
                    } else {
                        if ("2" == checkState) {
                            binding.tvNotLight.performClick()
                        } else {
                            binding.tvLight.performClick()
                        }
                    }
                    // Returning here means a count message is never also treated as a red-dot
                    // message.
                    return
                }
            }
            // The value field here is the index of the tab whose dot is cleared.
            if ("EVENT_ACHIEVE_REFRESH_RED_DOT" == event.messageStr) {
                binding.tabLayout.hideMsg(event.value)
            }
        }
    }

    /**
     * Refresh is passed to the page on screen only, under the same bounds check as the filter
     * buttons.
     */
    override fun onRefresh() {
        if (binding.viewPager.getCurrentItem() < subFragments.size) {
            (subFragments[binding.viewPager.getCurrentItem()] as? UserHomePageSubAchieveFragment)?.onRefresh()
        }
    }

    companion object {
        /**
         * Builds the fragment with the userUid and isMySelf arguments that setUpView reads back.
         */
        fun getInstance(userId: Int, isMySelf: Boolean): UserHomePageAchieveFragment {
            val fragment = UserHomePageAchieveFragment()
            val bundle = Bundle()
            bundle.putInt("userUid", userId)
            bundle.putBoolean("isMySelf", isMySelf)
            fragment.arguments = bundle

            return fragment
        }
    }
}
