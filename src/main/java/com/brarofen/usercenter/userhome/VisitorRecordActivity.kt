/*
 * Shows a pager with two tabs, each holding a HomeVisitorListFragment, with tab counts read from
 * the launching Intent and a description line that follows the selected tab. The IUpdateTipTip
 * callbacks store the tip text for each tab and update the visited count. The activity caches both
 * tips, so a switch by tap or by swipe shows the matching one. On finish, the latest visited count
 * goes back as the result under the same "guess_num" key it was read from.
 */
package com.brarofen.usercenter.userhome

import android.content.Intent
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.onPageSelected
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityVisitorRecordBinding

class VisitorRecordActivity : BaseBindingActivity<UcActivityVisitorRecordBinding>(),
    IUpdateTipTip {


    /**
     * Starts from the "guess_num" extra and is overwritten by updateTabCount, so finish returns
     * the newest value.
     */
    private var visitedCount: Int = 0

    /**
     * Both stay null until their callback fires, and setCurTabTips then sets null text for that
     * tab.
     */
    private var topVisitedTip: String? = null
    private var topFootTip: String? = null

    override fun setUpView() {

        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.uc_color_ffffff)
            .statusBarDarkFont(true).navigationBarColor(R.color.uc_color_ffffff).statusBarView(
                binding.statusBar
            ).init()

        // A missing extra defaults to 0, so the first title would read "来访 0".
        visitedCount = intent.getIntExtra("guess_num", 0)
        val footNum = intent.getIntExtra("foot_num", 0)

        // Titles and fragments pair by index, and position 0 is the tab that setCurTabTips and
        // updateTabCount treat as the visited tab.
        binding.tabLayout.setViewPager(
            binding.vpContent,
            arrayOf("来访 $visitedCount", "足迹 $footNum"),
            this as FragmentActivity,
            arrayListOf(
                HomeVisitorListFragment.newInstance(1), HomeVisitorListFragment.newInstance(2)
            ) as ArrayList<Fragment>
        )

        // Tab taps and pager swipes both route to setCurTabTips, so the description stays in step
        // with either way of changing pages.
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                setCurTabTips(position)
            }

            override fun onTabReselect(position: Int) {

            }

        })

        binding.vpContent.onPageSelected { setCurTabTips(it) }
        // The styling below applies only when PlatformUtil.isUseTxcUI() is true; otherwise the
        // layout's own values stay.
        if (PlatformUtil.isUseTxcUI()) {
            val padding = DimensionUtil.dp2px(9f)
            binding.ivBack.setPadding(padding, padding, padding, padding)
            // The cast requires ivBack's parent to be a RelativeLayout, or a ClassCastException is
            // thrown.
            val params = binding.ivBack.layoutParams as RelativeLayout.LayoutParams
            params.marginStart = DimensionUtil.dp2px(6f)
            binding.ivBack.layoutParams = params
            binding.ivBack.setImageResource(R.drawable.uc_ic_back_txc)
            binding.tvTitle.setTextColor(ResUtil.getColor(R.color.uc_color_333333))
            binding.tvTitle.setTextSize(20f)
            binding.tabLayout.setIndicatorColor(ResUtil.getColor(com.brarofen.android.R.color.base_transparent))
            binding.tabLayout.setTextSelectColor(ResUtil.getColor(R.color.uc_color_ff932e))
            binding.tabLayout.setTextUnselectColor(ResUtil.getColor(R.color.uc_color_5e6671))
            binding.tvDesc.delegate.cornerRadius = 20
            binding.tvDesc.delegate.backgroundColor = ResUtil.getColor(R.color.uc_color_f1fafe)
            binding.tvDesc.setTextColor(ResUtil.getColor(R.color.uc_color_5e6671))
        }
    }

    override fun setUpListener() {

        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Index 0 shows the visited tip, and any other index shows the foot tip.
     */
    fun setCurTabTips(curIndex: Int) {
        if (curIndex == 0) {
            binding.tvDesc.text = topVisitedTip
        } else {
            binding.tvDesc.text = topFootTip
        }
    }

    override fun observeState() {
    }

    /**
     * Caches the tip and also shows it at once. onFootTip only caches, so its tip appears at the
     * next switch to index 1.
     */
    override fun onVisitedTip(tip: String) {
        topVisitedTip = tip
        binding.tvDesc.text = topVisitedTip
    }

    override fun onFootTip(tip: String) {
        topFootTip = tip
    }

    /**
     * When no tabs exist yet, the title is left alone, but the count is still stored for the
     * finish result.
     */
    override fun updateTabCount(visitedCount: Int) {
        val tabCount = binding.tabLayout.tabCount
        this.visitedCount = visitedCount
        if (tabCount > 0) {
            binding.tabLayout.getTitleView(0)?.text = "来访 $visitedCount"
        }
    }

    /**
     * setResult runs before super.finish so the result is attached before the activity closes.
     */
    override fun finish() {
        setResult(RESULT_OK, Intent().putExtra("guess_num", visitedCount))
        super.finish()
    }
}
