package com.brarofen.usercenter.setting.bindaccount

import android.content.Intent

/**
 * One-off events of the account-binding screen: a toast, the phone check page (with its check
 * type), the bind-phone page, the change-phone confirm, the customer-service and bank-unbind
 * pops, and the bank-card binding page.
 */
sealed class BindManagerSingleEvent {
    data class ToastMsg(val toastMsg: String) : BindManagerSingleEvent()

    data class ToCheckPhoneMsgPage(val checkPhoneType: Int, val phoneNumber: String) : BindManagerSingleEvent()

    data class ToBindPhoneNumberPage(val bindPhoneNumberActIntent: Intent) : BindManagerSingleEvent()

    object ConfirmPopEvent : BindManagerSingleEvent()

    data class CustomServicePopEvent(val tipMsg: String) : BindManagerSingleEvent()

    data class CustomBankUnbindPopEvent(val tipMsg: String, val phoneNumber: String) : BindManagerSingleEvent()

    object ToBandBankPage : BindManagerSingleEvent()
}
