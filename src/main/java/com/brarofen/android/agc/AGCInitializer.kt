/*
 * Gates AGC setup behind privacy consent and fetches remote configuration. initAfterPrivacyConsent
 * runs AGCManager.initialize and then RemoteConfigHelper.initialize with the remote_config XML,
 * and a volatile consent flag makes repeat calls return early. fetchConfig first runs that
 * initialization if consent has not been recorded. It then passes the fetch to RemoteConfigHelper
 * and sends the result to optional callbacks. The consent flag is the only state the two methods
 * share.
 */
package com.brarofen.android.agc

import android.app.Application

import com.huawei.agconnect.remoteconfig.ConfigValues
import com.brarofen.android.R

import kotlin.jvm.JvmStatic

import timber.log.Timber

/**
 * AGC初始化器 - 管理AGC的初始化时机
 *
 * - 用户同意隐私政策后调用 initAfterPrivacyConsent() 初始化AGC
 * - 用户登录后调用 fetchConfig() 拉取远程配置
 */
object AGCInitializer {

    private const val TAG = "AGCInitializer"

    /**
     * Becomes true on the first call of initAfterPrivacyConsent and is never reset.
     */
    @Volatile
    private var hasUserConsent: Boolean = false

    /**
     * 在用户同意隐私政策后初始化AGC
     *
     * @param application Application实例
     */
    @JvmStatic
    fun initAfterPrivacyConsent(application: Application) {
        if (hasUserConsent) {
            Timber.tag(TAG).d("AGC already initialized after consent")
            return
        }

        try {
            Timber.tag(TAG).i("User has consented to privacy policy, initializing AGC...")
            // Set before the calls below, so the flag stays true even if they throw, and later
            // calls then take the early return.
            hasUserConsent = true

            // 初始化AGC（手动初始化）
            AGCManager.initialize(application)

            // 初始化RemoteConfigHelper（不立即拉取配置）
            RemoteConfigHelper.initialize(application, R.xml.remote_config)

            Timber.tag(TAG).i("AGC initialization completed successfully (privacy compliant)")
        } catch (e: Exception) {
            Timber.tag(TAG).e("AGC initialization failed: ${e.message}")
            // 初始化失败只记录日志
        }
    }

    /**
     * 拉取远程配置，尚未初始化时先初始化AGC
     *
     * @param application Application实例
     * @param onSuccess 拉取配置成功后的回调
     * @param onFailure 拉取配置失败后的回调
     */
    @JvmStatic
    fun fetchConfig(
        application: Application,
        onSuccess: ((ConfigValues) -> Unit)? = null,
        onFailure: ((Exception) -> Unit)? = null
    ) {
        // Calling fetchConfig alone is enough, because it runs the consent-time initialization
        // itself when needed.
        if (!hasUserConsent) {
            Timber.tag(TAG).d("User has not consented yet, initializing AGC first...")
            initAfterPrivacyConsent(application)
        }

        Timber.tag(TAG).i("Fetching remote config after login...")
        RemoteConfigHelper.fetchConfig(
            application,
            false,
            { configValues ->
                Timber.tag(TAG).i("Remote config fetched successfully")
                // Null callbacks are skipped, so a caller may pass neither of them.
                onSuccess?.invoke(configValues)
            },
            { exception ->
                Timber.tag(TAG).e("Failed to fetch remote config: ${exception.message}")
                onFailure?.invoke(exception)
            }
        )
    }
}
