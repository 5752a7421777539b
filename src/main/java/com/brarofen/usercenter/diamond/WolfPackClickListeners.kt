package com.brarofen.usercenter.diamond

import android.view.View

import com.brarofen.usercenter.mine.entity.DemonInfoBean
import com.brarofen.usercenter.mine.popwindow.BaseWolfRechargeTipsPop

/**
 * A diamond package's first reward: a tap shows what it is.
 */
internal class PackWardsOneClickListener(
    private val bean: DemonInfoBean.DataBean.DiamondPackBean,
    private val activity: WolfDiamondsActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        bean.content?.getOrNull(0)?.let { BaseWolfRechargeTipsPop(activity, it.desc).showPopupWindow() }
    }
}

/**
 * A diamond package's second reward: a tap shows what it is.
 */
internal class PackWardsTwoClickListener(
    private val bean: DemonInfoBean.DataBean.DiamondPackBean,
    private val activity: WolfDiamondsActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        bean.content?.getOrNull(1)?.let { BaseWolfRechargeTipsPop(activity, it.desc).showPopupWindow() }
    }
}

/**
 * A diamond package's price button: opens the pay choice for the package's price.
 */
internal class RechargeClickListener(
    private val activity: WolfDiamondsActivity,
    private val bean: DemonInfoBean.DataBean.DiamondPackBean,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.payPackPop(bean.price)
    }
}
