/*
 * Hosts the account-binding screen, which shows rows for phone, QQ, WeChat and bank card. Taps are
 * forwarded to the view model, and its output is rendered through two flow collectors. UI state is
 * collected only while the activity is started, while single events are collected for the whole
 * lifecycle scope. Binding state is requested in `initViews` and again on every `onResume`.
 */
package com.brarofen.usercenter.mine.leyuan

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.usercenter.databinding.UcActivityLyBindAccountManagerBinding
import com.umeng.socialize.UMShareAPI
import kotlinx.coroutines.launch

/**
 * 乐元-账号管理
 */
class LYBindAccountManagerActivity : BaseBindActivity<UcActivityLyBindAccountManagerBinding>() {

    /**
     * This property is public because both collectors reach the view model through the activity.
     * `viewModels()` scopes it to this activity, so it survives configuration changes.
     */
    val viewModel: LYBindAccountManagerViewModel by viewModels()

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityLyBindAccountManagerBinding {
        return UcActivityLyBindAccountManagerBinding.inflate(layoutInflater)
    }

    override fun initViews() {

        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()

        // Rows hidden here still get click listeners in `initListener`, but a view that is not
        // visible cannot be tapped.
        binding.rlBindQQNumber.isVisible = PlatformUtil.ifShowQQIcon()
        binding.rlBindWechatNumber.isVisible = PlatformUtil.ifShowWChatIcon()

        binding.icTitleTop.tvTitle.text = "账号绑定"

        // On first launch, `onResume` follows and requests the state a second time.
        viewModel.initBindAccountState()

    }

    override fun initListener() {

        // Each view is a distinct key, so no handler is lost in the map. The handlers ignore the
        // view argument they receive.
        val clickMap = mapOf<View, ((view: View) -> Unit)>(
            binding.icTitleTop.ivBack to { finish() },
            binding.rlBindPhoneNumber to { viewModel.bindPhoneNumber() },
            binding.rlBindQQNumber to { viewModel.bindQQNumber(this@LYBindAccountManagerActivity) },
            binding.rlBindWechatNumber to { viewModel.bindWeChatNumber(this@LYBindAccountManagerActivity) },
            binding.rlBindBankNumber to { viewModel.bindBankNumber() }
        )

        for ((targetView, clickCall) in clickMap) {
            targetView.setOnClickListener { clickCall.invoke(it) }
        }

        observeState()

    }

    private fun observeState() {

        // `launchWhenStarted` suspends collection while the activity is stopped, so state changes
        // are applied only once it is visible again.
        lifecycleScope.launchWhenStarted {
            viewModel.bindManagerUiState.collect(BindManagerUiStateCollector(this@LYBindAccountManagerActivity))
        }

        // Plain `launch` keeps collecting while the activity is stopped and cancels only when the
        // lifecycle scope ends.
        lifecycleScope.launch {
            viewModel.bindManagerSingleState.collect(BindManagerSingleEventCollector(this@LYBindAccountManagerActivity))
        }

    }

    override fun onResume() {
        super.onResume()
        // This reloads binding state after returning from the verification, phone-binding or bank
        // pages that the event collector opens.
        viewModel.initBindAccountState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // `super` runs first. The result is then forwarded to `UMShareAPI`, which handles results
        // for its own login and share flows.
        super.onActivityResult(requestCode, resultCode, data)
        // 回调友盟
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

}
