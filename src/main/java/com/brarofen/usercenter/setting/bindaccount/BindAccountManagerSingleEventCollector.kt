/*
 * Turns one-off events from BindAccountManagerViewModel into actions on
 * BindAccountManagerActivity: toasts, page launches, confirmation dialogs and routed services. The
 * activity creates one instance to collect its single-event flow, and the exhaustive when handles
 * each emitted value once. Dialog confirmations call back into the activity's view model or start
 * further pages, so the collector holds the activity for as long as collection runs.
 */
package com.brarofen.usercenter.setting.bindaccount

import android.content.Intent
import com.brarofen.android.uitl.toastShort
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.widget.CommonConfirmPop
import kotlinx.coroutines.flow.FlowCollector

internal class BindAccountManagerSingleEventCollector(private val activity: BindAccountManagerActivity) :
    FlowCollector<BindManagerSingleEvent> {

    override suspend fun emit(value: BindManagerSingleEvent) {
        when (value) {
            is BindManagerSingleEvent.ToastMsg -> {
                activity.toastShort(value.toastMsg)
            }

            is BindManagerSingleEvent.ToCheckPhoneMsgPage -> {
                // Opens phone verification prefilled with the event's number and check type, with
                // EXT_CHECK_NO_EDIT set to true. The request code -1 is negative, so Android
                // delivers no result to onActivityResult.
                activity.startActivityForResult(
                    Intent(activity, PhoneMsgCheckActivity::class.java)
                        .putExtra("EXT_CHECK_PHONE_TYPE", value.checkPhoneType)
                        .putExtra(
                            "EXT_PHONE_NUMBER",
                            value.phoneNumber
                        )
                        .putExtra("EXT_CHECK_NO_EDIT", true),
                    -1,
                    null
                )
            }

            is BindManagerSingleEvent.ToBindPhoneNumberPage -> {
                activity.startActivity(value.bindPhoneNumberActIntent)
            }

            BindManagerSingleEvent.ConfirmPopEvent -> {
                // Asks whether to change the bound phone. The number shown is read from the view
                // model when the event is handled, and confirming calls changeBindPhoneNumber.
                CommonConfirmPop(activity).setTitle("更换绑定的手机号？")
                    .setContent("当前绑定的手机号为 ${activity.viewModel.phoneNumber()}")
                    .setOnConfirmClickListener(
                        listener = {
                            activity.viewModel.changeBindPhoneNumber()
                        }).show()
            }

            is BindManagerSingleEvent.CustomServicePopEvent -> {
                // The confirm button is relabelled for contacting support. If navigationImService
                // returns null, the ?. call skips the launch and the click does nothing.
                CommonConfirmPop(activity)
                    .setContent(value.tipMsg)
                    .setOnConfirmClickListener(confirmMsg = "联系客服",
                        listener = {
                            ARouterUtil.navigationImService()?.launchQiYuKfPage(
                                activity, "我的客服"
                            )
                        }
                    ).show()
            }

            is BindManagerSingleEvent.CustomBankUnbindPopEvent -> {
                // Bank unbinding first warns with the event's message, then opens phone
                // verification with check type 5 and the event's number. EXT_CHECK_NO_EDIT is not
                // put here.
                CommonConfirmPop(activity).setTitle("解绑提醒")
                    .setContent(value.tipMsg)
                    .setOnConfirmClickListener(
                        listener = {
                            activity.startActivityForResult(
                                Intent(
                                    activity,
                                    PhoneMsgCheckActivity::class.java
                                )
                                    .putExtra(
                                        "EXT_CHECK_PHONE_TYPE",
                                        5
                                    )
                                    .putExtra(
                                        "EXT_PHONE_NUMBER",
                                        value.phoneNumber
                                    ),
                                -1,
                                null
                            )
                        }).show()
            }

            BindManagerSingleEvent.ToBandBankPage -> {
                // If navigationCommonRnService returns null, this event does nothing.
                ARouterUtil.navigationCommonRnService()?.bindBankCard()
            }
        }
    }
}
