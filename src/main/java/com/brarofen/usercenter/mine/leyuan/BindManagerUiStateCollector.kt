/*
 * Puts each BindAccountManagerUiState it collects onto the activity's phone, QQ, WeChat and bank
 * status views through the shared showOn extension, passing them in that order.
 */
package com.brarofen.usercenter.mine.leyuan

import com.brarofen.usercenter.setting.bindaccount.BindAccountManagerUiState
import com.brarofen.usercenter.setting.bindaccount.showOn
import kotlinx.coroutines.flow.FlowCollector

/** Shows the binding state on LYBindAccountManagerActivity's rows, as on the settings screen's. */
internal class BindManagerUiStateCollector(private val activity: LYBindAccountManagerActivity) :
    FlowCollector<BindAccountManagerUiState> {

    override suspend fun emit(value: BindAccountManagerUiState) {
        with(activity.binding) {
            value.showOn(tvBindPhoneNumberStatus, tvBindQQStatus, tvBindWeChatStatus, tvBindBankStatus)
        }
    }
}
