/*
 * Turns each event from DiamondsViewModel's diamond event stream into an action on
 * DiamondsType1Activity. The actions are updating the balance text, opening the verification or
 * recharge dialogs, or handing payment data to the activity's pay methods. It keeps no state of
 * its own and reads activity.binding directly, so it relies on the activity's views being set up
 * while collecting.
 */
package com.brarofen.usercenter.diamond

import android.annotation.SuppressLint
import com.brarofen.android.widget.dialogfragment.UserVerifiedDialogFragment
import com.brarofen.android.widget.pop.BaseCommonSureText2Pop
import com.brarofen.usercenter.ARouterUtil
import kotlinx.coroutines.flow.FlowCollector

///钻石购买界面 流收集
internal class DiamondsType1FlowCollector<T : Any>(private val activity: DiamondsType1Activity) :
    FlowCollector<DiamondsViewModel.DimondsEven> {
    @SuppressLint("SetTextI18n")
    override suspend fun emit(value: DiamondsViewModel.DimondsEven) {
        when (value) {
            //刷新钻石数量
            is DiamondsViewModel.DimondsEven.FlushDiamondInfo -> {
                // The balance is shown through a string template, so its toString form appears as
                // is; the lint suppression covers this unlocalized text.
                activity.binding.diamondNum.text = "${value.dimond}"
            }
            //打开实名认证弹窗
            is DiamondsViewModel.DimondsEven.OpenAuthenticationPop -> {
                UserVerifiedDialogFragment(activity)
                    .showDialog("userVerifiedDialogFragment")
            }
            is DiamondsViewModel.DimondsEven.RechargeSuccess -> {
                activity.onPaySuccess()
            }
            is DiamondsViewModel.DimondsEven.PayWeChat -> {
                activity.payWeChat(value.data)
            }
            is DiamondsViewModel.DimondsEven.PayAli -> {
                activity.payAli(value.data)
            }
            is DiamondsViewModel.DimondsEven.RechargeLimit -> {
                BaseCommonSureText2Pop(
                    activity,
                    DiamondsType1RechargeLimitSureBack(activity)
                ).apply {
                    // The fifth argument is the negation of hasLimit: hasLimit = true passes
                    // false.
                    updataUi(value.msg, value.tips, "知道了", "充值紫晶", !value.hasLimit)
                    // The confirm callback receives the activity, so the popup's button actions
                    // run against this screen.
                    showPopupWindow()
                }
            }
            is DiamondsViewModel.DimondsEven.RechargeTips -> {
                // With the safe call, nothing is shown when the router finds no chat-room service.
                ARouterUtil.navigationChatRoomService()
                    ?.showRechargeTipsPop(activity, value.msg, value.tips)
            }
        }
    }
}
