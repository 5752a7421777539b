/*
 * Manages linked accounts. It shows the QQ and WeChat rows only when the platform checks allow
 * them and sends each row's click to BindAccountManagerViewModel. The model's UI state and one-off
 * events are rendered through two separate collectors. Binding state is reloaded on every resume.
 */
package com.brarofen.usercenter.setting.bindaccount

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.usercenter.databinding.UcActivityBindAccountManagerBinding
import com.umeng.socialize.UMShareAPI
import kotlinx.coroutines.launch

class BindAccountManagerActivity : BaseBindActivity<UcActivityBindAccountManagerBinding>() {

    /**
     * The event collector reads the phone number and triggers rebinding through this property, so
     * it cannot be private.
     */
    val viewModel: BindAccountManagerViewModel by viewModels()

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityBindAccountManagerBinding =
        UcActivityBindAccountManagerBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.rlBindQQNumber.visibility = if (PlatformUtil.ifShowQQIcon()) View.VISIBLE else View.GONE
        binding.rlBindWechatNumber.visibility = if (PlatformUtil.ifShowWChatIcon()) View.VISIBLE else View.GONE
        viewModel.initBindAccountState()
    }

    override fun initListener() {
        with(binding) {
            // Pairs each view with its handler so one loop assigns every listener. The QQ and
            // WeChat handlers also pass in the activity itself.
            mapOf<View, (View) -> Unit>(
                ivBack to { finish() },
                rlBindPhoneNumber to { viewModel.bindPhoneNumber() },
                rlBindQQNumber to { viewModel.bindQQNumber(activity = this@BindAccountManagerActivity) },
                rlBindWechatNumber to { viewModel.bindWeChatNumber(activity = this@BindAccountManagerActivity) },
                rlBindBankNumber to { viewModel.bindBankNumber() }
            ).forEach { it.key.setOnClickListener(it.value) }
        }

        observeState()
    }

    private fun observeState() {
        // UI state is collected only while the activity is at least started, and collection pauses
        // in the background.
        lifecycleScope.launchWhenStarted {
            viewModel.bindManagerUiState.collect(BindAccountManagerUiStateCollector(this@BindAccountManagerActivity))
        }

        // Single events are collected for the whole lifecycle scope, so they keep arriving while
        // the activity is stopped, until it is destroyed.
        lifecycleScope.launch {
            viewModel.bindManagerSingleState.collect(BindAccountManagerSingleEventCollector(this@BindAccountManagerActivity))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads binding state each time the screen returns to the foreground, so changes made on
        // pages opened from here show up on return.
        viewModel.initBindAccountState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every activity result to UMShareAPI, so results meant for the share SDK reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
