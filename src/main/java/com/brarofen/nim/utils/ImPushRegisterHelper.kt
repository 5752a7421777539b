/*
 * Builds a NIM MixPushConfig for the device's vendor push channel. registerAllChannels matches the
 * lowercased Build.BRAND against vendor substrings and calls one per-vendor builder. Each builder
 * reads its credentials from the app's manifest meta-data through getApplicationInfoCompat and
 * getMetaDataString. It then picks a certificate name: a txc_ prefixed name when isUseTxcUI() is
 * true, a plain name when getPlatform() is "4", and null otherwise. Unknown brands, missing
 * credentials and caught exceptions all end in null, so callers must handle a null config.
 */
package com.brarofen.nim.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.netease.nimlib.sdk.mixpush.MixPushConfig
import com.brarofen.android.uitl.PlatformUtil

/**
 * NIM 厂商推送通道配置帮助类
 * 根据华为/小米/OPPO/VIVO/荣耀手机品牌生成对应的推送配置
 */
object ImPushRegisterHelper {

    private const val TAG = "ImPushRegisterHelper"

    /**
     * Reads this package's ApplicationInfo with meta-data included, using the flags overload on
     * Android 13 and above; any exception is logged and becomes null, which the callers turn into
     * a null Bundle.
     */
    private fun getApplicationInfoCompat(context: Context): ApplicationInfo? {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13+ 需要显式指定GET_META_DATA
                context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
            } else {
                // Android 13以下使用旧API
                @Suppress("DEPRECATION") context.packageManager.getApplicationInfo(
                    context.packageName, PackageManager.GET_META_DATA
                )
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get application info: ${e.message}")
            null
        }
    }

    fun registerAllChannels(context: Context): MixPushConfig? {
        Log.i(TAG, "Starting vendor push channel registration...")
        // Lowercasing makes matching case-insensitive; for example, "Redmi" becomes "redmi" and
        // selects the Xiaomi builder.
        val deviceManufacturer = Build.BRAND.lowercase()
        Log.i(TAG, "Device brand: $deviceManufacturer")

        // Branches are tested in order and the first match wins, so a brand containing two vendor
        // names uses the earlier branch; unlisted brands give null.
        return when {
            deviceManufacturer.contains("xiaomi") || deviceManufacturer.contains("redmi") -> {
                registerXiaomiPush(context)
            }

            deviceManufacturer.contains("huawei") -> {
                registerHuaweiPush(context)
            }

            deviceManufacturer.contains("oppo") || deviceManufacturer.contains("oneplus") -> {
                registerOppoPush(context)
            }

            deviceManufacturer.contains("vivo") -> {
                registerVivoPush(context)
            }

            deviceManufacturer.contains("honor") -> {
                registerHonorPush(context)
            }

            else -> null
        }
    }


    /**
     * Calls every vendor builder in turn and discards the configs they return.
     */
    private fun registerAllChannelsSequentially(context: Context) {
        // 依次注册所有厂商通道

        // 小米推送
        registerXiaomiPush(context)

        // 华为推送
        registerHuaweiPush(context)

        // OPPO推送
        registerOppoPush(context)

        // VIVO推送
        registerVivoPush(context)

        // 荣耀推送
        registerHonorPush(context)
    }

    /**
     * 小米推送通道注册
     */
    private fun registerXiaomiPush(context: Context): MixPushConfig? {
        // Any exception while building is swallowed without logging, which leaves the null return
        // below.
        try {
            val appInfo = getApplicationInfoCompat(context)
            val xiaomiAppId = getMetaDataString(appInfo?.metaData, "XIAOMI_APPID")
            val xiaomiAppKey = getMetaDataString(appInfo?.metaData, "XIAOMI_APPKEY")

            // Both AppId and AppKey must be non-empty; if either is missing, only a debug log is
            // written and the method falls through to null.
            if (!xiaomiAppId.isNullOrEmpty() && !xiaomiAppKey.isNullOrEmpty()) {
                // isUseTxcUI() is checked before the platform, so it wins when both hold; if
                // neither holds, null is returned even with valid credentials.
                if (PlatformUtil.isUseTxcUI()) {
                    return MixPushConfig().apply {
                        xmAppId = xiaomiAppId
                        xmAppKey = xiaomiAppKey
                        xmCertificateName = "txc_xiaomi"
                    }
                } else if (PlatformUtil.getPlatform() == "4") {
                    return MixPushConfig().apply {
                        xmAppId = xiaomiAppId
                        xmAppKey = xiaomiAppKey
                        xmCertificateName = "xiaoi"
                    }
                }
            } else {
                // Only the first 8 characters of the key are logged.
                Log.d(TAG, "Xiaomi push config missing - AppId: $xiaomiAppId, AppKey: ${
                    xiaomiAppKey?.take(
                        8
                    )
                }...")
            }
        } catch (e: Exception) {
        }

        // Reached for missing credentials, an unmatched platform, or a swallowed exception.
        return null
    }

    /**
     * 华为推送通道注册
     */
    private fun registerHuaweiPush(context: Context): MixPushConfig? {
        try {
            val appInfo = getApplicationInfoCompat(context)
            val huaweiAppId = getMetaDataString(appInfo?.metaData, "HUAWEI_APPID")

            // Huawei needs only the AppId; no key is read for this channel.
            if (!huaweiAppId.isNullOrEmpty()) {
                if (PlatformUtil.isUseTxcUI()) {
                    return MixPushConfig().apply {
                        hwAppId = huaweiAppId
                        hwCertificateName = "txc_huawei"
                    }
                } else if (PlatformUtil.getPlatform() == "4") {
                    return MixPushConfig().apply {
                        hwAppId = huaweiAppId
                        hwCertificateName = "huawei"
                    }
                }
            } else {
                Log.d(TAG, "Huawei push config missing - AppId: $huaweiAppId,")
            }
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * OPPO推送通道注册
     */
    private fun registerOppoPush(context: Context): MixPushConfig? {
        try {
            Log.i(TAG, "Registering OPPO push channel...")
            val appInfo = getApplicationInfoCompat(context)
            val oppoAppId = getMetaDataString(appInfo?.metaData, "OPPO_APPID")
            val oppoAppKey = getMetaDataString(appInfo?.metaData, "OPPO_APPKEY")
            val oppoAppSecret = getMetaDataString(appInfo?.metaData, "OPPO_APPSECRET")

            // All three OPPO values must be non-empty before any config is built.
            if (!oppoAppId.isNullOrEmpty() && !oppoAppKey.isNullOrEmpty() && !oppoAppSecret.isNullOrEmpty()) {
                if (PlatformUtil.isUseTxcUI()) {
                    return MixPushConfig().apply {
                        // The this@apply labels are required because the locals share names with
                        // the config properties; without them the assignments would target the
                        // read-only locals and fail to compile.
                        this@apply.oppoAppId = oppoAppId
                        this@apply.oppoAppKey = oppoAppKey
                        this@apply.oppoAppSercet = oppoAppSecret
                        oppoCertificateName = "txc_oppo"
                    }
                } else if (PlatformUtil.getPlatform() == "4") {
                    return MixPushConfig().apply {
                        this@apply.oppoAppId = oppoAppId
                        this@apply.oppoAppKey = oppoAppKey
                        this@apply.oppoAppSercet = oppoAppSecret
                        oppoCertificateName = "oppo"
                    }
                }
            } else {
                // Only the presence of the secret is logged, not its value.
                Log.d(TAG, "OPPO push config missing - AppKey: $oppoAppKey, Secret: ${
                    if (oppoAppSecret.isNullOrEmpty()) "missing" else "present"
                }...")
            }
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * VIVO推送通道注册
     */
    private fun registerVivoPush(context: Context): MixPushConfig? {
        try {
            // No meta-data is read for Vivo, so the config carries just the certificate name
            // chosen by platform.
            if (PlatformUtil.isUseTxcUI()) {
                return MixPushConfig().apply {
                    vivoCertificateName = "txc_vivo"
                }
            } else if (PlatformUtil.getPlatform() == "4") {
                return MixPushConfig().apply {
                    vivoCertificateName = "vivo"
                }
            }
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * 荣耀推送通道注册
     */
    private fun registerHonorPush(context: Context): MixPushConfig? {
        try {

            // As with Vivo, Honor gets only a certificate name and no credentials.
            if (PlatformUtil.isUseTxcUI()) {
                return MixPushConfig().apply {
                    honorCertificateName = "txc_honor"
                }
            } else if (PlatformUtil.getPlatform() == "4") {
                return MixPushConfig().apply {
                    honorCertificateName = "honor"
                }
            }
        } catch (e: Exception) {
        }

        return null
    }


    /**
     * 安全地从metaData获取字符串值
     */
    private fun getMetaDataString(bundle: Bundle?, key: String): String? {
        // A null Bundle comes from a failed ApplicationInfo lookup or an app without meta-data,
        // and it gives null.
        if (bundle == null) return null

        return try {
            // bundle.get accepts any stored type, and toString() turns numeric meta-data into
            // text; for example, an integer 12345 becomes "12345".
            val value = bundle.get(key)
            value?.let {
                val stringValue = it.toString()
                // An empty value becomes null, while the catch path returns an empty string; the
                // callers' isNullOrEmpty checks treat both as missing.
                if (stringValue.isNotEmpty()) stringValue else null
            }
        } catch (e: Exception) {
            ""
        }
    }
}
