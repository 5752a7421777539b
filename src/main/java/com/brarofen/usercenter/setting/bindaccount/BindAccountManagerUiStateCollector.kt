package com.brarofen.usercenter.setting.bindaccount

import android.widget.TextView
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the binding state on BindAccountManagerActivity's rows: the bound phone number (or "未绑定")
 * and "已绑定"/"未绑定" for QQ, WeChat and the bank card. Nothing changes before the first answer.
 */
internal class BindAccountManagerUiStateCollector(private val activity: BindAccountManagerActivity) :
    FlowCollector<BindAccountManagerUiState> {

    override suspend fun emit(value: BindAccountManagerUiState) {
        with(activity.binding) {
            value.showOn(tvBindPhoneNumberStatus, tvBindQQStatus, tvBindWeChatStatus, tvBindBankStatus)
        }
    }
}

private const val BOUND = "已绑定"
private const val UNBOUND = "未绑定"

/** Writes the state into a binding screen's four status texts (settings, leyuan and wolf screens). */
internal fun BindAccountManagerUiState.showOn(phone: TextView, qq: TextView, weChat: TextView, bank: TextView) {
    if (!loaded) {
        return
    }
    phone.text = phoneNumber.ifEmpty { UNBOUND }
    qq.text = if (qqBound) BOUND else UNBOUND
    weChat.text = if (weChatBound) BOUND else UNBOUND
    bank.text = if (bankBound) BOUND else UNBOUND
}
