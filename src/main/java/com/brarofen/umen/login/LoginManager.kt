/*
 * Runs third-party login through the UMeng share SDK for WeChat, QQ and Facebook and reports the
 * outcome through an ILoginCallback. Each entry point follows the same path: reject a null
 * activity, reject a missing app, set a share config on the UMShareAPI instance, then request
 * platform info. The listener's result is mapped either to a ThirdLoginInfo or to one of the
 * failure codes below. After every result except empty data, the stored authorization for that
 * platform is deleted.
 */
package com.brarofen.umen.login

import android.app.Activity
import com.tencent.tauth.Tencent
import com.brarofen.umen.Util
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlin.jvm.JvmStatic

/**
 *
 * 描述：三方登录
 */
object LoginManager {

    /**
     * Failure codes passed to onFailure; no code 902 is defined here.
     */
    const val NULL_POINT = 900 //activity引用为空
    const val UN_INSTALL = 901 //目标应用未安装
    const val LOGIN_DATE_EMPTY = 903 //数据为空
    const val LOGIN_CANCEL = 904 //授权取消
    const val LOGIN_ERROR = 905 //授权错误
    /**
     * 微信登录
     */
    @JvmStatic
    fun loginWeChat(curActivity: Activity?, loginCallback: ILoginCallback) {
        // These early failures are reported synchronously on the caller's thread, unlike the
        // listener failures below.
        if (curActivity == null) {
            loginCallback.onFailure(NULL_POINT)
            return
        }
        val mShareAPI = UMShareAPI.get(curActivity.applicationContext)
        if (!mShareAPI.isInstall(curActivity, SHARE_MEDIA.WEIXIN)) {
            loginCallback.onFailure(UN_INSTALL)
            return
        }
        // A fresh config with isNeedAuthOnGetUserInfo set is applied to the shared API object
        // before each request.
        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo = true
        mShareAPI.setShareConfig(config)
        mShareAPI.getPlatformInfo(curActivity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onStart(arg0: SHARE_MEDIA?) {
            }

            override fun onError(arg0: SHARE_MEDIA?, arg1: Int, arg2: Throwable?) {
                // Only the failure callback is posted to the UI thread; deleteOauth below runs at
                // once on the listener's thread, so the authorization may be cleared before
                // onFailure runs.
                curActivity.runOnUiThread {
                    loginCallback.onFailure(LOGIN_ERROR)
                }
                UMShareAPI.get(curActivity).deleteOauth(curActivity, SHARE_MEDIA.WEIXIN, null)
            }

            override fun onComplete(arg0: SHARE_MEDIA?, arg1: Int, data: Map<String, String>?) {
                // A missing or empty map fails with LOGIN_DATE_EMPTY on the listener's thread and,
                // unlike the other outcomes, leaves the authorization in place.
                if (data == null || data.isEmpty()) {
                    loginCallback.onFailure(LOGIN_DATE_EMPTY)
                } else {
                    // Map lookups return null for absent keys, so any ThirdLoginInfo field taken
                    // from data may be null; the platform string is "weixin" and the last argument
                    // is always 1.
                    val info = ThirdLoginInfo(
                        data["openid"], data["accessToken"], data["name"], data["iconurl"], "weixin", data["unionid"], 1
                    )
                    // onSuccess runs directly on the listener's thread, before the authorization
                    // is deleted.
                    loginCallback.onSuccess(info)
                    //删除授权
                    UMShareAPI.get(curActivity).deleteOauth(curActivity, SHARE_MEDIA.WEIXIN, null)
                }
            }

            override fun onCancel(arg0: SHARE_MEDIA?, arg1: Int) {
                curActivity.runOnUiThread {
                    loginCallback.onFailure(LOGIN_CANCEL)
                }
                UMShareAPI.get(curActivity).deleteOauth(curActivity, SHARE_MEDIA.WEIXIN, null)
            }
        })
    }

    /**
     * qq登录
     */
    @JvmStatic
    fun loginQQ(curActivity: Activity?, loginCallback: ILoginCallback) {
        if (curActivity == null) {
            loginCallback.onFailure(NULL_POINT)
            return
        }
        val mShareAPI = UMShareAPI.get(curActivity.applicationContext)
        if (!mShareAPI.isInstall(curActivity, SHARE_MEDIA.QQ)) {
            loginCallback.onFailure(UN_INSTALL)
            return
        }
        // Set on the Tencent SDK every time this login runs, before the QQ request is issued.
        Tencent.setIsPermissionGranted(true)
        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo = true
        mShareAPI.setShareConfig(config)
        mShareAPI.getPlatformInfo(curActivity, SHARE_MEDIA.QQ, object : UMAuthListener {
            override fun onStart(arg0: SHARE_MEDIA?) {}

            override fun onError(arg0: SHARE_MEDIA?, arg1: Int, arg2: Throwable?) {
                curActivity.runOnUiThread {
                    loginCallback.onFailure(LOGIN_ERROR)
                }
                UMShareAPI.get(curActivity).deleteOauth(curActivity, SHARE_MEDIA.QQ, null)
            }

            override fun onComplete(arg0: SHARE_MEDIA?, arg1: Int, data: Map<String, String>?) {
                if (data == null || data.isEmpty()) {
                    loginCallback.onFailure(LOGIN_DATE_EMPTY)
                } else {
                    // Same key mapping as WeChat, with the platform string "qq".
                    val info = ThirdLoginInfo(
                        data["openid"], data["accessToken"], data["name"], data["iconurl"], "qq", data["unionid"], 1
                    )
                    loginCallback.onSuccess(info)
                    //删除授权
                    UMShareAPI.get(curActivity).deleteOauth(curActivity, SHARE_MEDIA.QQ, null)
                }
            }

            override fun onCancel(arg0: SHARE_MEDIA?, arg1: Int) {
                curActivity.runOnUiThread {
                    loginCallback.onFailure(LOGIN_CANCEL)
                }
                UMShareAPI.get(curActivity).deleteOauth(curActivity, SHARE_MEDIA.QQ, null)
            }
        })
    }

    /**
     * facebook登录
     *
     * @param loginCallback
     */
    @JvmStatic
    fun loginFacebook(curActivity: Activity?, loginCallback: ILoginCallback) {
        if (curActivity == null) {
            loginCallback.onFailure(NULL_POINT)
            return
        }
        val mShareAPI = UMShareAPI.get(curActivity.applicationContext)
        if (!mShareAPI.isInstall(curActivity, SHARE_MEDIA.FACEBOOK)) {
            loginCallback.onFailure(UN_INSTALL)
            return
        }
        // A second check against the Facebook app package; both checks report UN_INSTALL, so the
        // caller cannot tell which one failed.
        if (!Util.isPackageExisted(curActivity, "com.facebook.katana")) {
            loginCallback.onFailure(UN_INSTALL)
            return
        }
        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo = true
        mShareAPI.setShareConfig(config)
        mShareAPI.getPlatformInfo(curActivity, SHARE_MEDIA.FACEBOOK, object : UMAuthListener {
            override fun onStart(arg0: SHARE_MEDIA?) {
            }

            override fun onError(arg0: SHARE_MEDIA?, arg1: Int, arg2: Throwable?) {
                curActivity.runOnUiThread {
                    loginCallback.onFailure(LOGIN_ERROR)
                }
                UMShareAPI.get(curActivity).deleteOauth(curActivity, SHARE_MEDIA.FACEBOOK, null)
            }

            override fun onComplete(arg0: SHARE_MEDIA?, arg1: Int, data: Map<String, String>?) {
                if (data == null || data.isEmpty()) {
                    loginCallback.onFailure(LOGIN_DATE_EMPTY)
                } else {
                    // The first field comes from "uid" here, not "openid" as for WeChat and QQ.
                    val info = ThirdLoginInfo(
                        data["uid"], data["accessToken"], data["name"], data["iconurl"], "facebook", data["unionid"], 1
                    )
                    loginCallback.onSuccess(info)
                    //删除授权
                    UMShareAPI.get(curActivity).deleteOauth(curActivity, SHARE_MEDIA.FACEBOOK, null)
                }
            }

            override fun onCancel(arg0: SHARE_MEDIA?, arg1: Int) {
                curActivity.runOnUiThread {
                    loginCallback.onFailure(LOGIN_CANCEL)
                }
                UMShareAPI.get(curActivity).deleteOauth(curActivity, SHARE_MEDIA.FACEBOOK, null)
            }
        })
    }
}
