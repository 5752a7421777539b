/*
 * Opens the user center or common shop screen from any Context, and supplies a new user center
 * Fragment for the IFlavorDiffService contract. Both jump methods build an explicit Intent and
 * start it on the given context.
 */
package com.brarofen.usercenter.xflavor

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.brarofen.usercenter.dian.activity.UserCenterActivity
import com.brarofen.usercenter.dian.activity.UserCenterCommonShopActivity
import com.brarofen.usercenter.dian.fragment.UserCenterFragment

class FlavorDiffServiceImpl : IFlavorDiffService {
    override fun allJumpUserCenter(context: Context) {
        val intent = Intent(context, UserCenterActivity::class.java)
        // A non-Activity context, such as the application, needs FLAG_ACTIVITY_NEW_TASK to start
        // an activity, or Android throws an exception.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    override fun allJumpShopActivity(context: Context) {
        val intent = Intent(context,  UserCenterCommonShopActivity::class.java)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Returns a new instance on every call, never a cached one.
     */
    override fun allGetUserCenterFragment(): Fragment {
        return  UserCenterFragment()
    }

}
