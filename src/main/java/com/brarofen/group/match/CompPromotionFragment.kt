/*
 * Shows a competition promotion slot and its share actions, built from a CompReviewBean passed in
 * the fragment arguments and rebuilt whenever the activity-scoped CompReviewViewModel emits a
 * CompInfo event. Toggling the switch only sends a request to the view model, and the switch is
 * set back from SwitchState events through setCheckedSilently, so these programmatic changes never
 * re-trigger the request. Three buttons, each debounced to 800 ms, copy the share URL, open a
 * share-image popup, or open a hall picker whose chosen cid is forwarded to the view model.
 * Results of those actions come back through the same event flow as toasts.
 */
package com.brarofen.group.match

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.CopyUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.collectLastLifecycleFlow
import com.brarofen.android.uitl.toastShort
import com.brarofen.group.R
import com.brarofen.group.activity.CompReviewViewModel
import com.brarofen.group.databinding.FragmentCompetitionPromotionBinding
import com.brarofen.group.match.bean.CompReviewBean
import com.brarofen.group.match.dialog.BaseShareToHallPop
import com.brarofen.group.match.dialog.CompSharePop

class CompPromotionFragment : BaseBindingFragment<FragmentCompetitionPromotionBinding>() {

    /**
     * Latest bean shown, replaced on every refreshView and read by the switch listener and all
     * click handlers, so they always act on the most recent match.
     */
    private var compInfo: CompReviewBean? = null
    /**
     * Scoped to the host activity, so events and requests are shared with anything else using that
     * activity's view model.
     */
    private val viewmodel by activityViewModels<CompReviewViewModel>()

    companion object {
        // A null bean is stored as well, in which case setUpView skips refreshView and the layout
        // keeps its XML defaults.
        fun getInstance(compInfo: CompReviewBean?): CompPromotionFragment {
            val fragment = CompPromotionFragment()
            val bundle = Bundle()
            bundle.putSerializable("compInfo", compInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setUpView() {
        // The safe cast yields null when the key is missing or holds another type.
        compInfo = arguments?.getSerializable("compInfo") as? CompReviewBean
        compInfo?.let {
            refreshView(it)
        }
    }

    private fun refreshView(info: CompReviewBean) {
        compInfo = info
        // If the tag's params are not ConstraintLayout params, this is null and the margin changes
        // below are skipped.
        val layoutParams = binding.ivCompTag?.layoutParams as? ConstraintLayout.LayoutParams
        // matchType 1 selects the room layout (80dp top, 12dp end margin); any other value,
        // including null, selects the personal layout (12dp top, 8dp end).
        if (info?.matchType == 1) {
            binding.tvName?.text = "厅主页赛事宣传位"
            binding.ivBgRec?.setImageResource(R.drawable.group_bg_comp_room_rec)
            layoutParams?.topMargin = DimensionUtil.dp2px(80f)
            layoutParams?.setMarginEnd(DimensionUtil.dp2px(12f))
        } else {
            binding.tvName?.text = "个人主页赛事宣传位"
            binding.ivBgRec?.setImageResource(R.drawable.group_bg_comp_my_rec)
            layoutParams?.topMargin = DimensionUtil.dp2px(12f)
            layoutParams?.setMarginEnd(DimensionUtil.dp2px(8f))
        }
        // Reassigning the params makes the view lay out again with the new margins.
        binding.ivCompTag?.layoutParams = layoutParams
        binding.tvCompTagName?.text = info.matchName
        // Keeps the part after the first space, so start "x 19:00" and end "x 21:30" display
        // "19:00-21:30"; a value without a space gives an empty side.
        val timeStart = info.matchStartTime?.split(" ")?.getOrNull(1) ?: ""
        val timeEnd = info.matchEndTime?.split(" ")?.getOrNull(1) ?: ""
        binding.tvCompTagTime?.text = "$timeStart-$timeEnd"
        //是否share
        if (info?.auditStatus == 1) {
            binding.llShareArea.visibility = View.VISIBLE
            binding.rlNotShareArea.visibility = View.GONE
        } else {
            binding.llShareArea.visibility = View.GONE
            binding.rlNotShareArea.visibility = View.VISIBLE
        }

        //与状态机返回值保持同步
        setCheckedSilently(info.isShare == 1)
    }

    /**
     * Sends an empty match id when no bean is loaded.
     */
    private val switchListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        viewmodel.setShowCompTag(isChecked, compInfo?.matchId ?: "")
        //通过状态机返回同步CheckBox状态,最终一致性
    }

    /**
     * Detaching first stops setChecked from firing switchListener and sending a new request; the
     * listener is reattached afterwards.
     */
    private fun setCheckedSilently(checked: Boolean) {
        binding.swShowCompTag.setOnCheckedChangeListener(null)
        binding.swShowCompTag.setChecked(checked)
        binding.swShowCompTag.setOnCheckedChangeListener(switchListener)
    }

    override fun setUpListener() {
        binding.tvCopyShareComp.setOnClickListener(object : View.OnClickListener {
            // Each listener object keeps its own timestamp, so buttons are debounced separately; a
            // second click 500 ms later is ignored, one 900 ms later goes through.
            var lastClickTime = 0L
            override fun onClick(v: View) {
                val curTime = System.currentTimeMillis()
                val interval = curTime - lastClickTime
                if (interval >= 800) {
                    lastClickTime = curTime
                    // Nothing is copied or toasted when the URL is null.
                    compInfo?.h5HomeUrl?.let {
                        CopyUtils.copy("comp_share_url", it)
                        BaseToastUtils.getInstance().showToast("已复制")
                    }
                }
            }
        })

        binding.tvGenShareComp.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L
            override fun onClick(v: View) {
                val curTime = System.currentTimeMillis()
                val interval = curTime - lastClickTime
                if (interval >= 800) {
                    lastClickTime = curTime
                    genShareImage()
                }
            }
        })

        binding.tvShareRoomComp.setOnClickListener(object : View.OnClickListener {
            var lastClickTime = 0L
            override fun onClick(v: View) {
                val curTime = System.currentTimeMillis()
                val interval = curTime - lastClickTime
                if (interval >= 800) {
                    lastClickTime = curTime
                    // The popup needs an activity, so clicks while detached do nothing; the
                    // callback pairs the picked cid with the current match id.
                    activity?.let { act ->
                        BaseShareToHallPop(act) {
                            viewmodel.shareToChatroom(it.cid, compInfo?.matchId ?: "")
                        }.showPopupWindow()
                    }
                }
            }
        })
    }

    /**
     * Returns without showing anything if the bean, context, background URL or QR URL is missing.
     */
    private fun genShareImage() {
        if (compInfo == null) return
        val act = context ?: return
        val bgUrl = compInfo?.shareBgImgUrl ?: return
        val qrCodeUrl = compInfo?.shareQrUrl ?: return
        CompSharePop(act, compInfo?.matchName ?: "", bgUrl, qrCodeUrl).showPopupWindow()
    }

    override fun observeState() {
        collectLastLifecycleFlow(viewmodel.event) {
            when (it) {
                is CompReviewViewModel.Event.CompInfo -> {
                    refreshView(it.data)
                }

                is CompReviewViewModel.Event.ShareToHallSuccess -> {
                    BaseToastUtils.getInstance().showToast("分享成功")
                }

                is CompReviewViewModel.Event.ShareToHallFailure -> {
                    // Falls back to the default message when the event carries no text.
                    BaseToastUtils.getInstance().showToast(it.msg ?: "分享失败")
                }

                is CompReviewViewModel.Event.SwitchState -> {
                    // On success the switch shows the requested state; on failure it shows the
                    // opposite, e.g. a failed request for true sets it to false.
                    if (it.isSetSuccess) {
                        setCheckedSilently(it.isChecked)
                    } else {
                        setCheckedSilently(!it.isChecked)
                    }
                }

                is CompReviewViewModel.Event.Toast -> {
                    toastShort(it.msg)
                }
            }
        }
    }
}
