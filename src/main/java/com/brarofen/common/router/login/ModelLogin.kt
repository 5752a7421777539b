/*
 * Builds ARouter navigations to the login module's pages by path, attaching extras under fixed
 * keys that the target pages must read back by the same names. The anim variants run an exit
 * animation and finish the calling activity in onArrival, so it closes only after the navigation
 * has arrived. The clear-top variant uses NEW_TASK plus CLEAR_TASK so the phone login page starts
 * a fresh task with earlier activities removed. The two verification builders target the same path
 * and share their first five extras, differing only in the trailing ones.
 */
package com.brarofen.common.router.login

import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.brarofen.android.uitl.onelogin.GetPhoneInfo
import com.brarofen.common.R

object ModelLogin {

    @JvmStatic
    fun routerToPhoneLoginByAnim(activity: Activity, getPhoneInfo: GetPhoneInfo?) {
        ARouter.getInstance().build("/login/phoneLogin")
                .withTransition(0, R.anim.anim_splash)
                .withParcelable("getPhoneInfo", getPhoneInfo)
                .navigation(activity, object : NavCallback() {
                    override fun onArrival(postcard: Postcard) {
                        activity.finish()
                    }
                })
    }

    fun routerToWelcomeLoginByAnim(activity: Activity) {
        ARouter.getInstance().build("/login/welcomeLogin")
                .withTransition(0, R.anim.anim_splash)
                .navigation(activity, object : NavCallback() {
                    override fun onArrival(postcard: Postcard) {
                        activity.finish()
                    }
                })
    }

    fun routerToWelcomeLogin() {
        ARouter.getInstance().build("/login/welcomeLogin")
                .navigation()
    }

    @JvmStatic
    fun routerToPhoneLoginClearTop(ifToLoginPager: Boolean) {
        // CLEAR_TASK only takes effect together with NEW_TASK, which is why both flags are set.
        ARouter.getInstance().build("/login/phoneLogin")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                .withBoolean("ifToLoginPager", ifToLoginPager)
                .navigation()
    }

    @JvmStatic
    fun routerToPhoneLoginNewTask() {
        // NEW_TASK alone lets this start without an activity context, and it does not clear the
        // existing stack.
        ARouter.getInstance().build("/login/phoneLogin")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
    }

    fun routerLogin() {
        ARouter.getInstance().build("/login/login")
                .navigation()
    }

    fun routerLoginRegister(name: String?) {
        ARouter.getInstance().build("/login/register").withString("name", name)
                .navigation()
    }

    fun routerLoginEditVerificationCode(phoneNum: String?) {
        // The key is "PhoneNum" with capitals, unlike the other keys, so the receiving page must
        // read exactly that name.
        ARouter.getInstance().build("/login/editverificationcode").withString("PhoneNum", phoneNum)
                .navigation()
    }

    /**
     * JvmOverloads makes Java overloads for the last two parameters; when they are left out,
     * pageTitle is null and isClearCookie is true.
     */
    @JvmStatic
    @JvmOverloads
    fun routerLoginVerificationPage(type: Int, phoneStr: String?, encryptedTel: String?, directJoinGame: Boolean, isBackUser: Boolean, pageTitle: String? = null, isClearCookie: Boolean = true) {
        ARouter.getInstance().build("/login/loginVerification")
                .withInt("type", type)
                .withString("phoneStr", phoneStr)
                .withString("encryptedTel", encryptedTel)
                .withBoolean("directJoinGame", directJoinGame)
                .withBoolean("isBackUser", isBackUser)
                .withBoolean("isClearCookie", isClearCookie)
                .withString("pageTitle", pageTitle)
                .navigation()
    }

    /**
     * Same page as routerLoginVerificationPage, but it sends isReg (default true) and avatar
     * (default empty) instead of pageTitle and isClearCookie.
     */
    @JvmStatic
    @JvmOverloads
    fun router2LoginVerificationPage(type: Int,
                                     phoneStr: String?,
                                     encryptedTel: String?,
                                     directJoinGame: Boolean,
                                     isBackUser: Boolean,
                                     isReg: Boolean = true,
                                     avatar: String = "") {
        ARouter.getInstance().build("/login/loginVerification")
                .withInt("type", type)
                .withString("phoneStr", phoneStr)
                .withString("encryptedTel", encryptedTel)
                .withBoolean("directJoinGame", directJoinGame)
                .withBoolean("isBackUser", isBackUser)
                .withBoolean("isReg", isReg)
                .withString("avatar", avatar)
                .navigation()
    }


}
