package com.brarofen.usercenter.xflavor

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import com.brarofen.usercenter.mine.follow.FollowInfo

/**
 * Contract for flavor-specific navigation and fragment lookups. Every method has a default body
 * that does nothing, returns null or returns false, so an implementation overrides only the
 * entries its flavor supports.
 */
interface IFlavorDiffService {

    fun allJumpUserCenter(context: Context) {}

    fun allJumpUserCenter2(context: Context) {}

    fun allJumpShopActivity(context: Context) {}

    /**
     * A null result means this flavor supplies no fragment, so callers must handle null here and
     * in the other fragment getters.
     */
    fun allGetUserCenterFragment(): Fragment? {
        return null
    }

    fun allGetUserCenterFragment2(): Fragment? {
        return null
    }

    fun allJumpShopSubActivity(context: Context, shopType: String, shopTitle: String, shopNavid: String) {}

    fun allGetShopFragment(): Fragment? {
        return null
    }

    fun allGetShopNewFragment(): Fragment? {
        return null
    }

    fun allGetTxcDDUserCenterFragment(): Fragment? {
        return null
    }

    fun jumpTxcFootprintActivity(context: Context) {}

    fun jumpTxcHomePageActivity(context: Context, userId: Int) {}

    fun jumpTxcHomePageActivity(context: Context, userId: Int, fromType: Int) {}

    fun jumpTxcHomePageActivityForResult(attachActivity: Activity, userId: Int, follow: FollowInfo) {}

    /**
     * Returns false unless the flavor overrides it.
     */
    fun isShowShopBackIcon(fragment: Fragment): Boolean {
        return false
    }
}
