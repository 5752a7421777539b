/*
 * Pushes each emitted binding state onto the wolf binding screen's four status views through the
 * shared showOn extension.
 */
package com.brarofen.usercenter.mine.wolf

import com.brarofen.usercenter.setting.bindaccount.BindAccountManagerUiState
import com.brarofen.usercenter.setting.bindaccount.showOn
import kotlinx.coroutines.flow.FlowCollector

/** Shows the binding state on WolfBindAccountManagerActivity's rows, as on the settings screen's. */
internal class WolfBindAccountManagerUiStateCollector(private val activity: WolfBindAccountManagerActivity) :
    FlowCollector<BindAccountManagerUiState> {

    override suspend fun emit(value: BindAccountManagerUiState) {
        with(activity.binding) {
            // The views are passed in the order phone, QQ, WeChat, bank.
            value.showOn(tvBindPhoneNumberStatus, tvBindQQStatus, tvBindWeChatStatus, tvBindBankStatus)
        }
    }
}
