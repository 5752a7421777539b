/*
 * Collects app-wide helpers that read package and device info, resolve and cache the distribution
 * channel, gate features on the platform code returned by PlatformUtil, and switch the whole
 * window between grayscale and full colour. Several flags (web crash handling, API, socket and
 * WebView debug switches) are stored in MMKV through MmkvConfigUtils, so each read goes back to
 * storage and each write lasts across launches. Methods that need a Context use
 * AppContext.mAppContext, which must be set before they run, except getVersionCode, which takes
 * its own Context.
 */
package com.brarofen.android.uitl

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Build
import android.text.TextUtils
import android.view.View
import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.key.MmkvConfigKey
import kotlin.jvm.JvmStatic

object AppUtil {

    @JvmStatic
    var examine = 0

    /**
     * 获取渠道信息
     */
    @JvmStatic
    fun getUMChannelCode(): String {
        // Starts empty so that a cached "00-test" value is never returned and falls through to a
        // fresh channel lookup.
        var cacheUrl = ""
        var url = MmkvConfigUtils.getInstance().readString("UMENG_CHANNEL_CODE")
        try {
            // A cached "00-test" is cleared from MMKV instead of being used, which forces the
            // channel to be read again from the installed package below.
            if (!TextUtils.isEmpty(url) && url == "00-test") {
                MmkvConfigUtils.getInstance().writeString("UMENG_CHANNEL_CODE", "")
            } else {
                cacheUrl = url
            }
        } catch (e: Exception) {
        }
        // The cache is trusted only when it holds a real value; "0" marks a failed lookup, so it
        // is ignored and the package is read again.
        if (!cacheUrl.isNullOrEmpty() && cacheUrl != "0") {
            return cacheUrl
        }
        // Reads the channel stored in the installed APK; for example, a cached "00-test" is
        // cleared, then "abc" read here is stored and returned.
        url = ChannelReaderUtil.getChannel(AppContext.mAppContext)
        if (url.isNullOrEmpty()) {
            //如果没获取到渠道信息，默认
            url = "0"
        }
        //只缓存有效数据
        if ("0" != url) {
            MmkvConfigUtils.getInstance().writeString("UMENG_CHANNEL_CODE", url)
        }
        return url
    }

    @JvmStatic
    fun getVersionName(): String {
        val packageManager: PackageManager = AppContext.mAppContext.packageManager
        try {
            val packageInfo: PackageInfo =
                packageManager.getPackageInfo(AppContext.mAppContext.packageName, 0)
            // A null versionName throws here, and the catch below turns that into "".
            return packageInfo.versionName!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    @JvmStatic
    fun appNameMark(): String {
        // Platform "124" gets a fixed name in 《》 marks; every other platform gets its app name in
        // ASCII double quotes.
        if ("124" == PlatformUtil.getPlatform()) {
            return "《乐园杀》"
        }
        return  "\"" + PlatformUtil.getAppName() + "\""
    }

    @JvmStatic
    fun getVersionCode(context: Context): Int {
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            // Only NameNotFoundException is caught; in that case the method returns 0.
            return packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return 0
    }

    @JvmStatic
    fun showQQLoginOrShare(): Boolean {
        // The four show* checks share one rule: each returns false only on platform "114".
        return "114" != PlatformUtil.getPlatform()
    }

    @JvmStatic
    fun showWxLoginOrShare(): Boolean {
        return "114" != PlatformUtil.getPlatform()
    }

    @JvmStatic
    fun showWxPay(): Boolean {
        return "114" != PlatformUtil.getPlatform()
    }

    @JvmStatic
    fun showAliPay(): Boolean {
        return "114" != PlatformUtil.getPlatform()
    }

    @JvmStatic
    fun isWebCrashHandle(): Boolean {
        // Defaults to true until some code writes false under this key.
        return MmkvConfigUtils.getInstance().readBoolean("isWebCrashHandle", true)
    }

    /**
     * 灰度模式切换
     */
    @JvmStatic
    fun changeSilentModel(is_silent: Boolean, activity: Activity) {
        // Saturation 0 drops all colour and gives grayscale, while 1 leaves colours as they are;
        // both branches replace the decor view's hardware-layer paint, so the latest call wins.
        if (is_silent) {
            val paint = Paint()
            val colorMatrix = ColorMatrix()
            colorMatrix.setSaturation(0f)
            paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
            activity.window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        } else {
            val paint = Paint()
            val colorMatrix = ColorMatrix()
            colorMatrix.setSaturation(1f)
            paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
            activity.window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }
    }

    @JvmStatic
    fun getCpu(): String {
        val message = StringBuilder()
        // Joins the ABIs in the device's order of preference, e.g. "arm64-v8a,armeabi-v7a".
        for (cpuAbi in Build.SUPPORTED_ABIS) {
            if (message.isNotEmpty()) {
                message.append(",");
            }
            message.append(cpuAbi)
        }
        return message.toString()
    }

    /**
     * 判断是否是测试环境
     */
    @JvmStatic
    fun isDebug(): Boolean {
        // Kotlin parses this as (flags and FLAG_DEBUGGABLE) != 0, so the result follows the
        // debuggable flag of the built package.
        return AppContext.mAppContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
    /**
     *  API本地测试开关
     */
    @JvmStatic
    var isNetMockSwitch:Boolean
         get() {
            // Defaults to false until it is set; the setter persists the value, so it is read
            // fresh on every access.
            return MmkvConfigUtils.getInstance().readBoolean(MmkvConfigKey.SWITCH_MOCK, false)
        }
         set(isMock) {
            MmkvConfigUtils.getInstance().writeBoolean(MmkvConfigKey.SWITCH_MOCK, isMock)
        }

    /**
     *  Socket本地测试开关
     */
    @JvmStatic
    var isSocketMockSwitch:Boolean
        get() {
            return MmkvConfigUtils.getInstance().readBoolean(MmkvConfigKey.SWITCH_SOCKET_MOCK, false)
        }
        set(isMock) {
            MmkvConfigUtils.getInstance().writeBoolean(MmkvConfigKey.SWITCH_SOCKET_MOCK, isMock)
        }

    /**
     *  H5调试开关
     */
    @JvmStatic
    var isWebViewDebugSwitch:Boolean
        get() {
            return MmkvConfigUtils.getInstance().readBoolean(MmkvConfigKey.SWITCH_WebView_DEBUG_MOCK, false)
        }
        set(isMock) {
            MmkvConfigUtils.getInstance().writeBoolean(MmkvConfigKey.SWITCH_WebView_DEBUG_MOCK, isMock)
        }

    @JvmStatic
    fun isWebViewVisible(webView: View?):Boolean{
        // A null or detached view is never visible; otherwise getGlobalVisibleRect returns true
        // only if some part of the view is on screen.
        if (webView == null) return false
        if (!webView.isAttachedToWindow) return false
        val visibleRect = android.graphics.Rect()
        return webView.getGlobalVisibleRect(visibleRect)
    }
}
