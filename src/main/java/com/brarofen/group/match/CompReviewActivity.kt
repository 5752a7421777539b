/*
 * Shows a match's review page: on setup it asks CompReviewViewModel for the review info of the
 * matchId extra. Each CompInfo event from viewmodel.event stores the bean in compInfo, builds the
 * two-tab pager once, and fills in the cover, name, time range and audit-status views. The modify,
 * feedback and team chat click handlers all read compInfo and do nothing until the first event has
 * arrived. When the modify screen returns OK, the info is reloaded and this activity's result is
 * also set to OK.
 */
package com.brarofen.group.match

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.collectLastLifecycleFlow
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.group.R
import com.brarofen.group.activity.CompReviewViewModel
import com.brarofen.group.databinding.ActivityCompetitionReviewBinding
import com.brarofen.group.match.bean.CompReviewBean
import com.brarofen.group.match.dialog.BaseJoinGroupPop
import com.brarofen.group.utils.ARouterUtil

class CompReviewActivity : BaseBindingActivity<ActivityCompetitionReviewBinding>() {

    companion object {
        /**
         * Request code that onActivityResult checks to pick out the modify screen's result.
         */
        private const val REQ_MODIFY_MATCH = 1001
    }

    private val viewmodel: CompReviewViewModel by viewModels()
    /**
     * Tab titles, in the same order as the fragments built in initViewPager.
     */
    private val tabs = listOf("推广", "选手")

    /**
     * Latest bean from the view model. It is null until the first CompInfo event and is passed as
     * an extra to the modify screen.
     */
    var compInfo: CompReviewBean? = null

    override fun setUpView() {
        ImmersionBar.with(this).statusBarDarkFont(true)
            .navigationBarColor(com.brarofen.android.R.color.base_white).init()
        // A missing matchId extra is sent as an empty string rather than null.
        viewmodel.getCompetitionReviewInfo(intent.getStringExtra("matchId") ?: "")
    }

    private fun initViewPager(compInfo: CompReviewBean) {
        // The pager is built only once. Later CompInfo events, such as the reload after a
        // modification, keep the fragments created with the first bean.
        if (binding.vpContent.adapter != null) {
            return
        }
        val fragments = arrayListOf<Fragment>(
            CompPromotionFragment.getInstance(compInfo),
            CompPlayersFragment.getInstance(compInfo)
        )
        binding.tabLayout.setViewPager(
            binding.vpContent,
            tabs.toTypedArray(),
            this,
            fragments
        )
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener { finish() }

        binding.tvBtnModify.setOnDebouncedClickListener {
            if (compInfo == null) {
                return@setOnDebouncedClickListener
            }
            val intent = Intent(this, CreateMatchActivity::class.java)
            intent.putExtra("compReviewBean", compInfo)
            // The result comes back to onActivityResult under REQ_MODIFY_MATCH.
            startActivityForResult(intent, REQ_MODIFY_MATCH)
        }

        binding.tvFeedback.setOnDebouncedClickListener {
            val bean = compInfo ?: return@setOnDebouncedClickListener
            ARouterUtil.navigationChatRoomService()?.startWebActivity(bean.h5HomeUrl, false)
        }

        binding.rlBtnImTeam.setOnDebouncedClickListener {
            val bean = compInfo ?: return@setOnDebouncedClickListener
            // The popup's callback opens the team chat only when the bean has a matchGroupId.
            val pop = BaseJoinGroupPop(this, bean){
                val tid = bean.matchGroupId ?: return@BaseJoinGroupPop
                ARouterUtil.navigationImService()?.startTeamMessageActivity(0, tid)
            }
            pop.showPopupWindow()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == REQ_MODIFY_MATCH && resultCode == Activity.RESULT_OK){
            // Reloads with the same matchId so the header shows the modified match.
            viewmodel.getCompetitionReviewInfo(intent.getStringExtra("matchId") ?: "")

            // Passes the change on to whoever started this activity.
            setResult(Activity.RESULT_OK)
        }
    }

    override fun observeState() {
        collectLastLifecycleFlow(viewmodel.event) {
            when (it) {
                is CompReviewViewModel.Event.CompInfo -> {
                    compInfo = it.data
                    initViewPager(it.data)
                    binding.ivCompCover.loadCropRectImg(it.data.matchImageUrl)
                    binding.tvCompName.text = it.data.matchName
                    // auditStatus ：0-审核中，1-审核通过，2-审核失败
                    when(it.data.auditStatus){
                        // Approved: the state text, reason and modify button are hidden, the
                        // header shrinks to 100dp and the team chat entry appears.
                        1 -> {
                            binding.tvReviewState.isVisible = false
                            binding.tvAuditReason.isVisible = false
                            binding.tvBtnModify.isVisible = false
                            binding.run {
                                binding.shadowLayoutTop.layoutParams =
                                    (binding.shadowLayoutTop.layoutParams as ConstraintLayout.LayoutParams).also {
                                        it.height = DimensionUtil.dp2px(100f)
                                    }
                            }
                            binding.rlBtnImTeam.isVisible = true
                        }
                        2->{
                            // Rejected: the header grows to 174dp to fit the audit reason and the
                            // modify button. A null auditContent shows as empty text inside the
                            // reason.
                            binding.shadowLayoutTop.layoutParams =
                                (binding.shadowLayoutTop.layoutParams as ConstraintLayout.LayoutParams).also {
                                    it.height = DimensionUtil.dp2px(174f)
                                }

                            binding.tvReviewState.isVisible = true
                            binding.tvReviewState.setTextColor(ResUtil.getColor(R.color.group_bg_ff1414))
                            binding.tvReviewState.text = "审核失败"
                            binding.tvAuditReason.isVisible = true
                            binding.tvBtnModify.isVisible = true
                            binding.tvAuditReason.text = "审核被拒：${it.data.auditContent ?: ""}，您可修改后重新提交，如有疑问您可联系客服处理"
                            binding.rlBtnImTeam.isVisible = false
                        }
                        else ->{
                            // Any other status, including 0, is shown as under review with a 100dp
                            // header, the modify button and no team chat entry.
                            binding.shadowLayoutTop.layoutParams =
                                (binding.shadowLayoutTop.layoutParams as ConstraintLayout.LayoutParams).also {
                                    it.height = DimensionUtil.dp2px(100f)
                                }
                            binding.tvBtnModify.isVisible = true
                            binding.tvReviewState.isVisible = true
                            binding.tvReviewState.setTextColor(ResUtil.getColor(R.color.group_bg_ff9114))
                            binding.tvReviewState.text = "审核中"
                            binding.tvAuditReason.isVisible = false
                            binding.rlBtnImTeam.isVisible = false
                        }
                    }

                    // Shows the start as date plus time and the end as time only, giving
                    // 'yyyy.MM.dd HH:mm-HH:mm'.
                    binding.tvCompTime.text = formatMatchTime(it.data.matchStartTime) + "-" + formatMatchEndTime(it.data.matchEndTime)
                }
                else -> {}
            }
        }
    }

    private fun formatMatchTime(time: String?): String {
        // xxxx-xx-xx-xx-xx-xx  转成 xxxx.xx.xx.xx.xx
        if (time.isNullOrEmpty()) {
            return ""
        }

        // For example, 'yyyy-MM-dd HH:mm:ss' becomes 'yyyy.MM.dd HH:mm:ss' (19 characters) and is
        // then cut to its first 16, 'yyyy.MM.dd HH:mm'. Shorter strings are kept whole.
        var dayTime = time.replace("-", ".")
        if (dayTime.length >= 16) {
            dayTime = dayTime.substring(0, 16)
        }

        return dayTime
    }

    private fun formatMatchEndTime(time: String?): String {
        // xxxx-xx-xx xx-xx  转成  xx-xx
        if (time.isNullOrEmpty()) {
            return ""
        }

        var dayTime = time

        // Drops the date part up to the first space, so 'yyyy-MM-dd HH:mm:ss' leaves 'HH:mm:ss'.
        // With no space, the whole string stays.
        val index = dayTime.indexOf(' ')
        if (index >= 0) {
            dayTime = dayTime.substring(index + 1)
        }

        // Keeps hours and minutes, turning 'HH:mm:ss' into 'HH:mm'. Strings shorter than 5
        // characters are kept whole.
        if (dayTime.length >= 5) {
            dayTime = dayTime.substring(0, 5)
        }

        return dayTime
    }

    // 点击防抖：两次点击间隔小于 interval 毫秒时忽略
    private inline fun View.setOnDebouncedClickListener(
        interval: Long = 800L,
        crossinline action: (View) -> Unit
    ) {
        // Each listener keeps its own last click time. Starting at 0 lets the first click through.
        var lastClickTime = 0L
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // With the 800 ms default, clicks at t and t+500 run the action once, and a click at
            // t+900 runs it again. Ignored clicks don't move lastClickTime.
            if (currentTimeMillis - lastClickTime >= interval) {
                lastClickTime = currentTimeMillis
                action(it)
            }
        }
    }
}
