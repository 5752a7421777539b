/*
 * Shows the binding screen for phone, QQ, WeChat and bank card, and turns each tap into a call on
 * LYBindAccountManagerViewModel. The view model answers on two streams. bindManagerUiState is a
 * state stream handed to WolfBindAccountManagerUiStateCollector to redraw the rows.
 * bindManagerSingleState carries one-off events that this activity maps to toasts, confirm pops
 * and page jumps. initBindAccountState runs at view setup and again on every onResume, so the rows
 * reload after returning from other pages.
 */
package com.brarofen.usercenter.mine.wolf

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.toastShort
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.databinding.UcActivityWolfBindAccountManagerBinding
import com.brarofen.usercenter.mine.leyuan.LYBindAccountManagerViewModel
import com.brarofen.usercenter.setting.bindaccount.BindManagerSingleEvent
import com.brarofen.usercenter.setting.bindaccount.PhoneMsgCheckActivity
import com.brarofen.usercenter.setting.bindaccount.WolfPhoneMsgCheckActivity
import com.brarofen.usercenter.widget.CommonConfirmPop
import com.umeng.socialize.UMShareAPI
import kotlinx.coroutines.launch

class WolfBindAccountManagerActivity : BaseBindActivity<UcActivityWolfBindAccountManagerBinding>() {

    /**
     * viewModels() keeps the same instance across configuration changes, so state loaded by
     * initBindAccountState survives rotation.
     */
    private val viewModel: LYBindAccountManagerViewModel by viewModels()

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityWolfBindAccountManagerBinding =
        UcActivityWolfBindAccountManagerBinding.inflate(layoutInflater)

    override fun initViews() {
        // FLAG_HIDE_BAR hides both the status bar and the navigation bar on this screen.
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
        // Rows hidden with GONE still get click listeners in initListener, but a GONE view cannot
        // be tapped.
        binding.rlBindQQNumber.visibility = if (PlatformUtil.ifShowQQIcon()) View.VISIBLE else View.GONE
        binding.rlBindWechatNumber.visibility = if (PlatformUtil.ifShowWChatIcon()) View.VISIBLE else View.GONE
        binding.icTitleTop.tvTitle.text = "账号绑定"
        viewModel.initBindAccountState()
    }

    override fun initListener() {
        // Pairs each row with its handler and registers them all in one pass. The QQ and WeChat
        // handlers pass the activity itself to the view model.
        mapOf(
            binding.icTitleTop.ivBack to fun(_: View) { finish() },
            binding.rlBindPhoneNumber to fun(_: View) {
                viewModel.bindPhoneNumber()
            },
            binding.rlBindQQNumber to fun(_: View) {
                viewModel.bindQQNumber(this)
            },
            binding.rlBindWechatNumber to fun(_: View) {
                viewModel.bindWeChatNumber(this)
            },
            binding.rlBindBankNumber to fun(_: View) {
                viewModel.bindBankNumber()
            },
        ).forEach { (view, func) ->
            view.setOnClickListener(func)
        }
        /** 状态监听 UI */
        observeState()
    }

    /**
     * 状态监听
     * */
    private fun observeState() {
        /** 绑定账号状态监听 */
        lifecycleScope.launchWhenStarted {
            // launchWhenStarted suspends collection while the activity is below STARTED, so UI
            // state is not applied while it is in the background.
            viewModel.bindManagerUiState.collect(WolfBindAccountManagerUiStateCollector(this@WolfBindAccountManagerActivity))
        }
        /** 弹窗或跳页事件监听 */
        lifecycleScope.launch {
            // This uses a plain launch, so events are collected for as long as lifecycleScope
            // lives, until the activity is destroyed.
            viewModel.bindManagerSingleState.collect {
                when (it) {
                    is BindManagerSingleEvent.ToastMsg -> {
                        toastShort(it.toastMsg)
                    }

                    is BindManagerSingleEvent.ToCheckPhoneMsgPage -> {
                        // Passes the check type and number from the event, with EXT_CHECK_NO_EDIT
                        // set to true. A negative request code means onActivityResult gets no
                        // result for this launch.
                        Intent(this@WolfBindAccountManagerActivity, WolfPhoneMsgCheckActivity::class.java).apply {
                            putExtra("EXT_CHECK_PHONE_TYPE", it.checkPhoneType)
                            putExtra("EXT_PHONE_NUMBER", it.phoneNumber)
                            putExtra("EXT_CHECK_NO_EDIT", true)
                        }.run {
                            startActivityForResult(this, -1, null)
                        }
                    }
                    is BindManagerSingleEvent.ToBindPhoneNumberPage -> {
                        startActivity(it.bindPhoneNumberActIntent)
                    }
                    // ConfirmPopEvent carries no data, so the number shown is read from
                    // viewModel.phoneNumber() when the pop is built. Confirming hands off to
                    // changeBindPhoneNumber.
                    BindManagerSingleEvent.ConfirmPopEvent -> {
                        CommonConfirmPop(this@WolfBindAccountManagerActivity)
                            .setTitle("更换绑定的手机号？")
                            .setContent("当前绑定的手机号为 ${viewModel.phoneNumber()}")
                            .setOnConfirmClickListener {
                                viewModel.changeBindPhoneNumber()
                            }.show()
                    }
                    is BindManagerSingleEvent.CustomServicePopEvent -> {
                        CommonConfirmPop(this@WolfBindAccountManagerActivity)
                            .setContent(it.tipMsg)
                            .setOnConfirmClickListener("联系客服") {
                                // If navigationImService returns null, the ?. chain does nothing
                                // on confirm.
                                ARouterUtil.navigationImService()
                                    ?.launchQiYuKfPage(this@WolfBindAccountManagerActivity, "我的客服")
                            }.show()
                    }
                    BindManagerSingleEvent.ToBandBankPage -> {
                        // If navigationCommonRnService returns null, nothing opens.
                        ARouterUtil.navigationCommonRnService()?.bindBankCard()
                    }

                    is BindManagerSingleEvent.CustomBankUnbindPopEvent -> {
                        // Bank unbinding goes through PhoneMsgCheckActivity, not the Wolf variant,
                        // with check type 5. The listener ignores its own parameter, so it refers
                        // to the event's phoneNumber.
                        CommonConfirmPop(this@WolfBindAccountManagerActivity)
                            .setTitle("解绑提醒")
                            .setContent(it.tipMsg)
                            .setOnConfirmClickListener { _ ->
                                Intent(
                                    this@WolfBindAccountManagerActivity,
                                    PhoneMsgCheckActivity::class.java
                                ).apply {
                                    putExtra(
                                        "EXT_CHECK_PHONE_TYPE",
                                        5
                                    )
                                    putExtra("EXT_PHONE_NUMBER", it.phoneNumber)
                                }.run {
                                    startActivityForResult(this, -1, null)
                                }
                            }.show()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads binding states each time the screen returns to the foreground, including after
        // the pages opened above. On first start this runs in addition to the call in initViews.
        viewModel.initBindAccountState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result on to UMShareAPI, so QQ or WeChat authorizations started from this
        // activity can receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
