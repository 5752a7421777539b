package com.brarofen.usercenter.diamond

import android.app.Activity
import android.widget.TextView

import com.brarofen.android.widget.dialogfragment.UserVerifiedDialogFragment
import com.brarofen.android.widget.pop.BaseCommonSureText2Pop
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.mine.entity.AlipayRecharge

import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns the diamond view model's events into actions on a diamond screen that collects them
 * under this name (TxcDiamondsActivity, WolfDiamondsActivity), as DiamondsType1FlowCollector does
 * for DiamondsType1Activity: the balance text, the real-name pop, the two payments, success, the
 * recharge-limit pop (its second button reopens the screen for the other currency) and tips.
 */
internal class DiamondsEventCollector(
    private val activity: Activity,
    private val balance: TextView,
    private val payWeChat: (AlipayRecharge.DataBean) -> Unit,
    private val payAli: (String) -> Unit,
    private val onPaySuccess: () -> Unit,
) : FlowCollector<DiamondsViewModel.DimondsEven> {

    override suspend fun emit(value: DiamondsViewModel.DimondsEven) {
        when (value) {
            is DiamondsViewModel.DimondsEven.FlushDiamondInfo -> balance.text = "${value.dimond}"
            is DiamondsViewModel.DimondsEven.OpenAuthenticationPop ->
                UserVerifiedDialogFragment(activity).showDialog("userVerifiedDialogFragment")
            is DiamondsViewModel.DimondsEven.RechargeSuccess -> onPaySuccess()
            is DiamondsViewModel.DimondsEven.PayWeChat -> payWeChat(value.data)
            is DiamondsViewModel.DimondsEven.PayAli -> payAli(value.data)
            is DiamondsViewModel.DimondsEven.RechargeLimit -> {
                val other = if (1 == activity.intent.getIntExtra("rechargeType", 0)) "充值钻石" else "充值紫晶"
                BaseCommonSureText2Pop(activity, PopSureBack(activity)).apply {
                    updataUi(value.msg, value.tips, "知道了", other, !value.hasLimit)
                    showPopupWindow()
                }
            }
            is DiamondsViewModel.DimondsEven.RechargeTips ->
                ARouterUtil.navigationChatRoomService()?.showRechargeTipsPop(activity, value.msg, value.tips)
        }
    }
}

internal fun DiamondsEventCollector(activity: TxcDiamondsActivity) = DiamondsEventCollector(
    activity, activity.binding.diamondNum, activity::payWeChat, activity::payAli, activity::onPaySuccess
)

internal fun DiamondsEventCollector(activity: WolfDiamondsActivity) = DiamondsEventCollector(
    activity, activity.binding.diamondNum, activity::payWeChat, activity::payAli, activity::onPaySuccess
)
