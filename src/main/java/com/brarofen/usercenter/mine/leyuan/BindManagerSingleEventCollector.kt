/*
 * Turns each one-off event from the account-binding view model into an action on the activity: a
 * toast, a new screen, a confirmation popup or a route call. The activity creates one instance and
 * passes it to `collect` on the view model's single-event flow, so `emit` runs once per event in
 * that coroutine. Some popups call back into `activity.viewModel` when confirmed, for example to
 * start changing the bound phone number.
 */
package com.brarofen.usercenter.mine.leyuan

import android.content.Intent
import com.brarofen.android.uitl.toastShort
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.setting.bindaccount.BindManagerSingleEvent
import com.brarofen.usercenter.setting.bindaccount.LYPhoneMsgCheckActivity
import com.brarofen.usercenter.setting.bindaccount.PhoneMsgCheckActivity
import com.brarofen.usercenter.widget.CommonConfirmPop
import kotlinx.coroutines.flow.FlowCollector

internal class BindManagerSingleEventCollector constructor(
    private val activity: LYBindAccountManagerActivity
) : FlowCollector<BindManagerSingleEvent> {

    /**
     * Nothing here suspends, so each branch runs at once and the collector is ready for the next
     * event when it returns.
     */
    override suspend fun emit(singleEvent: BindManagerSingleEvent) {

        when (singleEvent) {

            is BindManagerSingleEvent.ToastMsg -> {
                activity.toastShort(singleEvent.toastMsg)
            }

            is BindManagerSingleEvent.ToCheckPhoneMsgPage -> {
                activity.startActivity(
                    Intent(activity, LYPhoneMsgCheckActivity::class.java).apply {
                        // Both the extra keys and their values are passed as plain strings and
                        // values here, with no shared constants.
                        putExtra("EXT_CHECK_PHONE_TYPE", singleEvent.checkPhoneType)
                        putExtra("EXT_PHONE_NUMBER", singleEvent.phoneNumber)
                        // 乐元不需要再次填写手机号
                        putExtra("EXT_CHECK_NO_EDIT", true)
                    }
                )
            }

            is BindManagerSingleEvent.ToBindPhoneNumberPage -> {
                // The intent is built entirely by the view model and started as it is.
                activity.startActivity(singleEvent.bindPhoneNumberActIntent)
            }

            // This event has no payload, so the popup text reads the current phone number from the
            // view model at the moment it is shown.
            BindManagerSingleEvent.ConfirmPopEvent -> {
                CommonConfirmPop(activity)
                    .setTitle("更换绑定的手机号？")
                    .setContent("当前绑定的手机号为 ${activity.viewModel.phoneNumber()}")
                    .setOnConfirmClickListener { activity.viewModel.changeBindPhoneNumber() }
                    .show()
            }

            is BindManagerSingleEvent.CustomServicePopEvent -> {
                CommonConfirmPop(activity)
                    .setContent(singleEvent.tipMsg)
                    .setOnConfirmClickListener("联系客服") {
                        // If the route returns no service, the safe call skips the launch and the
                        // tap does nothing.
                        ARouterUtil.navigationImService()?.launchQiYuKfPage(activity, "我的客服")
                    }
                    .show()
            }

            // The same null rule applies: with no service, the event is dropped without feedback.
            BindManagerSingleEvent.ToBandBankPage -> {
                // 绑定银行卡
                ARouterUtil.navigationCommonRnService()?.bindBankCard()
            }

            is BindManagerSingleEvent.CustomBankUnbindPopEvent -> {
                CommonConfirmPop(activity)
                    .setTitle("解绑提醒")
                    .setContent(singleEvent.tipMsg)
                    .setOnConfirmClickListener {
                        activity.startActivity(
                            Intent(activity, PhoneMsgCheckActivity::class.java).apply {
                                // Unlike `ToCheckPhoneMsgPage`, the type is fixed at 5, the target
                                // is `PhoneMsgCheckActivity`, and the no-edit flag is not set.
                                putExtra("EXT_CHECK_PHONE_TYPE", 5)
                                putExtra("EXT_PHONE_NUMBER", singleEvent.phoneNumber)
                            }
                        )
                    }
                    .show()
            }

        }

    }
}
