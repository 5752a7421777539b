/*
 * Shows a screen where the user picks labels from a list and submits them. initViews gets the view
 * model, applies an alternate look when PlatformUtil.isUseTxcUI() is true, and binds the adapter.
 * initListener forwards clicks to the view model as UiAction values and then starts collecting its
 * events and state. initListener reads addUserLabelAdapter, so it needs initViews to have run
 * first.
 */
package com.brarofen.usercenter.mine.label

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityAddUserLabelBinding
import com.brarofen.usercenter.mine.label.AddUserLabelViewModel.UiAction
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * 添加用户标签界面
 *
 */
class AddUserLabelActivity : BaseBindActivity<UcActivityAddUserLabelBinding>() {

    /**
     * Assigned in initViews. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AddUserLabelViewModel
    /**
     * Built in initViews with this activity and the view model. initListener reads its selection
     * and sets its click callback.
     */
    lateinit var addUserLabelAdapter: AddUserLabelAdapter

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityAddUserLabelBinding {
        return UcActivityAddUserLabelBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // ViewModelProvider(this) scopes the view model to this activity, so a re-created activity
        // gets the same instance.
        viewModel = ViewModelProvider(this).get(AddUserLabelViewModel::class.java)
        // Only this branch restyles the views. Otherwise the inflated layout's own styling stays.
        if (PlatformUtil.isUseTxcUI()) {
            binding.clRootView.setBackgroundResource(R.color.uc_color_f9f9f9)
            binding.ivBack.setPadding(
                DimensionUtil.dp2px(10f),
                DimensionUtil.dp2px(10f),
                DimensionUtil.dp2px(10f),
                DimensionUtil.dp2px(10f)
            )
            binding.ivBack.setImageResource(R.drawable.uc_ic_black_back_txc)
            binding.tvTitle.setTextColor(ResUtil.getColor(R.color.uc_color_333333))
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            binding.tvTitle.setTypeface(null, Typeface.BOLD)
            binding.tvSure.setTextColor(ResUtil.getColor(R.color.uc_color_333333))
            binding.tvSure.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            binding.tvDescIntro.setTextColor(ResUtil.getColor(R.color.uc_color_333333))
            binding.tvDescIntro.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            binding.tvSelectDesc.setTextColor(ResUtil.getColor(R.color.uc_color_666666))
            binding.tvSelectDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // Each cast assumes the view's parent type: ConstraintLayout here, RelativeLayout for
            // ivBack. A different parent would throw ClassCastException. Reassigning layoutParams
            // makes the change take effect.
            binding.tvDescIntro.layoutParams = (binding.tvDescIntro.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = DimensionUtil.dp2px(18f)
                marginStart = DimensionUtil.dp2px(20f)
            }
            binding.tvSelectDesc.layoutParams = (binding.tvSelectDesc.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = DimensionUtil.dp2px(15f)
            }
            binding.nsUserLabel.layoutParams = (binding.nsUserLabel.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = DimensionUtil.dp2px(10f)
            }
            binding.ivBack.layoutParams = (binding.ivBack.layoutParams as RelativeLayout.LayoutParams).apply {
                width = DimensionUtil.dp2px(42f)
                height = DimensionUtil.dp2px(42f)
                marginStart = DimensionUtil.dp2px(0f)
            }
        }
        // Must come after the view model is assigned, since the adapter receives it.
        this.addUserLabelAdapter = AddUserLabelAdapter(this, viewModel)
        binding.rvUserLabel.adapter = addUserLabelAdapter
    }

    override fun initListener() {

        binding.tvSure.setOnClickListener {
            // Takes the selection as it is at the moment of the click and sends it with
            // ClickSubmit.
            val userLabelList = addUserLabelAdapter.selectedUserLabels
            viewModel.handleAction(
                UiAction.ClickSubmit(
                    userLabelList
                )
            )
        }

        binding.ivBack.setOnClickListener {
            viewModel.handleAction(UiAction.ClickBack)
        }

        // The adapter calls this with the tapped label, which is forwarded unchanged.
        addUserLabelAdapter.onClickSelectedLabel = {
            viewModel.handleAction(
                UiAction.ClickSelectUserLabel(
                    it
                )
            )
        }

        // Collection starts only after every click handler is set.
        observeState()
    }

    /**
     * 监听 ViewModel 的事件与状态
     */
    private fun observeState() {
        // Events are collected from STARTED on, while the two state collectors below wait for
        // RESUMED.
        lifecycleScope.launchWhenStarted {
            viewModel.uiEvent
                .collect(UiEventCollector(this@AddUserLabelActivity))
        }

        lifecycleScope.launchWhenResumed {
            viewModel.uiState.collect(
                UiStateCollector(this@AddUserLabelActivity)
            )
        }

        lifecycleScope.launchWhenResumed {
            // map plus distinctUntilChanged passes on userLabels only when it differs by equals
            // from the last value. So a state update that leaves the labels equal does not reach
            // this collector.
            viewModel.uiState.map { it.userLabels }.distinctUntilChanged()
                .collect(
                    UiStateDistinctCollector(this@AddUserLabelActivity)
                )
        }
    }
}
