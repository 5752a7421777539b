package com.brarofen.usercenter.diamond

import android.app.Activity
import android.content.Intent

import com.brarofen.android.widget.pop.BaseCommonSureText2Pop

/**
 * The recharge-limit pop's buttons on a diamond screen: "知道了" only closes the pop; the other
 * button reopens the screen for the other currency (rechargeType 1 amethyst, 0 diamonds).
 */
class PopSureBack(private val activity: Activity) : BaseCommonSureText2Pop.BaseSureBack {

    override fun clickSure() {
        val current = activity.intent.getIntExtra("rechargeType", 0)
        val intent = Intent(activity, activity.javaClass)
        intent.putExtra("rechargeType", if (1 == current) 0 else 1)
        activity.startActivity(intent)
        activity.finish()
    }

    override fun clickNo() {
    }
}
