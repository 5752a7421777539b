/*
 * Wraps the one-key login SDK singleton in static calls usable from Java, turning each raw (code,
 * result) SDK callback into a success or failure call on a small listener. The expected order is
 * init, then getPhoneInfo to pre-fetch, then loginAuth to get the token. The other methods pass
 * settings or queries straight to the SDK and map a null Context to a fixed fallback value. No
 * state is kept here; every call goes to OneKeyLoginManager.getInstance().
 */
package com.brarofen.android.uitl.onelogin

import android.content.Context
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.brarofen.android.uitl.GsonUtil
import org.json.JSONObject

/**
 * 一键登陆
 */
object OneKeyLogin {

    interface InitListener {
        fun onSuccess()
        fun onFailure(code: Int, result: String?)
    }

    interface GetPhoneInfoListener {
        fun onSuccess(getPhoneInfo: GetPhoneInfo)
        fun onFailure(code: Int, result: String?)
    }

    interface LoginAuthListener {
        fun onSuccess(token: String?)
        fun onFailure(code: Int, result: String?)
    }

    /**
     * 初始化
     */
    @JvmStatic
    @JvmOverloads
    fun init(
        context: Context?,
        appId: String,
        initListener: InitListener? = null
    ) {
        // The lifecycle-callback unregistration at the end of this callback runs after the
        // listener in both branches, so it happens whether init succeeded or failed.
        OneKeyLoginManager.getInstance().init(context, appId) { code, result ->
            // 1022 表示初始化成功
            if (code == 1022) {
                initListener?.onSuccess()
            } else {
                initListener?.onFailure(code, result)
            }
            OneKeyLoginManager.getInstance().unregisterActivityLifecycleCallbacks(true)
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getPhoneInfo(phoneInfoCallback: GetPhoneInfoListener? = null) {
        OneKeyLoginManager.getInstance()
            .getPhoneInfo { code, result ->
                // 1022 表示预取号成功
                if (code == 1022) {
                    // A success code with a null or empty body skips parsing and falls through to
                    // the generic onFailure with the SDK's own code.
                    if (!result.isNullOrEmpty()) {
                        try {
                            // A null from GsonUtil.fromJson trips the !! and, like any parse
                            // error, is caught below.
                            val getPhoneInfo: GetPhoneInfo =
                                GsonUtil.fromJson(result, GetPhoneInfo::class.java)!!
                            phoneInfoCallback?.onSuccess(getPhoneInfo)
                        } catch (e: Exception) {
                            // Code 0 marks a local parse failure rather than an SDK code, and the
                            // return that follows keeps the generic failure from also being sent.
                            phoneInfoCallback?.onFailure(0, e.message)
                        }
                        return@getPhoneInfo
                    }
                }
                phoneInfoCallback?.onFailure(code, result)
            }
    }

    /**
     * 一键登录授权，成功时回调 token
     */
    @JvmStatic
    fun loginAuth(loginAuthListener: LoginAuthListener?) {
        OneKeyLoginManager.getInstance().loginAuth { code, result ->
            // 1000 表示授权成功
            if (code == 1000 && !result.isNullOrEmpty()) {
                // optString returns an empty string when "token" is missing, which the next check
                // treats as a failure.
                val token = JSONObject(result).optString("token")
                if (token.isNotEmpty()) {
                    loginAuthListener?.onSuccess(token)
                } else {
                    // -1 marks a success reply without a usable token, as distinct from an SDK
                    // failure code.
                    loginAuthListener?.onFailure(-1, "token is empty or null")
                }
            } else {
                loginAuthListener?.onFailure(code, result)
            }
        }
    }


    /**
     * 设置预登录超时时间
     */
    @JvmStatic
    fun setTimeOutForPreLogin(time: Int) {
        OneKeyLoginManager.getInstance().setTimeOutForPreLogin(time)
    }

    @JvmStatic
    fun getOperatorType(context: Context?): String {
        // A null Context or a null SDK result both give "UNKNOWN_OPERATOR"; the SDK always
        // receives the application context.
        return context?.let {
            OneKeyLoginManager.getInstance()
                .getOperatorType(context.applicationContext)
        } ?: "UNKNOWN_OPERATOR"
    }

    @JvmStatic
    fun getOperatorTypeSimpleName(operatorType: String?): String {
        // Takes the codes returned by getOperatorType; anything else, including null and
        // "UNKNOWN_OPERATOR", maps back to "UNKNOWN_OPERATOR".
        return when (operatorType) {
            "CTCC" -> "中国电信"
            "CUCC" -> "中国联通"
            "CMCC" -> "中国移动"
            else -> "UNKNOWN_OPERATOR"
        }
    }

    /**
     * 设置SDK是否启用多进程检查
     */
    fun checkProcessesEnable(enable: Boolean) {
        // Without @JvmStatic, Java callers reach this through OneKeyLogin.INSTANCE.
        OneKeyLoginManager.getInstance().checkProcessesEnable(enable)
    }

    /**
     * 获取设备当前SIM卡数量
     */
    @JvmStatic
    fun getCurrentSimCount(context: Context?): Int {
        // A null Context reports 0 SIM cards without calling the SDK.
        return context?.let {
            OneKeyLoginManager.getInstance().currentSimCounts(context.applicationContext)
        } ?: 0
    }

    /**
     * 手动清除SDK缓存的scrip
     */
    @JvmStatic
    fun clearScripCache(context: Context?){
        context?.let {
            OneKeyLoginManager.getInstance().clearScripCache(context.applicationContext)
        }
    }
    /**
     * 获取SDK缓存的scrip是否存在的状态。scrip存在返回true；scrip不存在返回false。
     */
    @JvmStatic
    fun getScripCache(context: Context?): Boolean {
        // A null Context reports false, the same result as no cached scrip.
        return context?.let {
            OneKeyLoginManager.getInstance().getScripCache(context.applicationContext)
        }?:false
    }

}
