/*
 * A closed set of UI events; since the interface is sealed, a when over UCenterEvent can cover
 * every case without an else branch.
 */
package com.brarofen.usercenter.dian.fragment

import com.brarofen.usercenter.setting.entity.WXCertifyInitBean

sealed interface UCenterEvent {
    data class Toast(val msg: String) : UCenterEvent

    data class Loading(val isLoading: Boolean) : UCenterEvent

    /**
     * The payload is nullable, so a receiver must handle a missing data bean.
     */
    data class StartAliAut(val data: WXCertifyInitBean.DataBean?) : UCenterEvent

    data class ShowApplyPop(val certName: String, val certNo: String, val certContent: String) :
        UCenterEvent
}
