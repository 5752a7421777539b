package com.brarofen.usercenter.setting.bindaccount

import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the binding state on BindAccountManagerActivity's rows: the bound phone number (or "未绑定")
 * and "已绑定"/"未绑定" for QQ, WeChat and the bank card. Nothing changes before the first answer.
 */
internal class BindAccountManagerUiStateCollector(private val activity: BindAccountManagerActivity) :
    FlowCollector<BindAccountManagerUiState> {

    override suspend fun emit(value: BindAccountManagerUiState) {
        if (!value.loaded) {
            return
        }
        with(activity.binding) {
            tvBindPhoneNumberStatus.text = value.phoneNumber.ifEmpty { UNBOUND }
            tvBindQQStatus.text = if (value.qqBound) BOUND else UNBOUND
            tvBindWeChatStatus.text = if (value.weChatBound) BOUND else UNBOUND
            tvBindBankStatus.text = if (value.bankBound) BOUND else UNBOUND
        }
    }

    private companion object {
        const val BOUND = "已绑定"
        const val UNBOUND = "未绑定"
    }
}
