/*
 * Holds one AGConnectInstance obtained lazily from AGConnectInstance.getInstance. initialize is
 * synchronized and caches the instance with an initialized flag. Later calls get the cached
 * instance back. On exception it logs the error and returns null. A private helper logs selected
 * AGC option values for debugging and masks the API key.
 */
package com.brarofen.android.agc

import android.content.Context

import com.huawei.agconnect.AGConnectInstance
import com.huawei.agconnect.AGConnectOptions

import kotlin.jvm.JvmStatic

import timber.log.Timber

/**
 * AGC管理器，用于手动初始化AGC
 */
object AGCManager {

    private const val TAG = "AGCManager"

    /**
     * Both fields are volatile and are written only inside the synchronized initialize.
     */
    @Volatile
    private var agcInstance: AGConnectInstance? = null

    @Volatile
    private var isInitialized: Boolean = false

    /**
     * 初始化AGC
     * 如果已经初始化，则直接返回已有的实例
     */
    @Synchronized
    @JvmStatic
    fun initialize(context: Context): AGConnectInstance? {
        // Both checks are needed: if getInstance returned null, the flag is true but the instance
        // is null, so the next call tries again.
        if (isInitialized && agcInstance != null) {
            Timber.tag(TAG).d("AGC already initialized")
            return agcInstance
        }

        try {
            // 获取AGC实例
            agcInstance = AGConnectInstance.getInstance()
            isInitialized = true

            Timber.tag(TAG).i("AGC initialized successfully (lazy initialization)")
            return agcInstance
        } catch (e: Exception) {
            Timber.tag(TAG).e("AGC initialization failed: ${e.message}")
            // When getInstance throws, neither field is assigned, so a later call retries.
            return null
        }
    }

    /**
     * 打印AGC配置信息（仅用于调试）
     */
    private fun printAGCInfo() {
        try {
            val instance = AGConnectInstance.getInstance()
            // The safe call keeps a null instance from throwing; options then stay null and the
            // else branch logs that.
            val options: AGConnectOptions? = instance?.getOptions()

            if (options != null) {
                val appId = options.getString("client/app_id")
                val clientId = options.getString("client/client_id")
                val apiKey = options.getString("client/api_key")
                val cpId = options.getString("client/cp_id")

                Timber.tag(TAG).d("========== AGC配置信息 ==========")
                Timber.tag(TAG).d("AGC App ID: $appId")
                Timber.tag(TAG).d("AGC Client ID: $clientId")
                // API Key不写入日志，只显示是否已配置
                Timber.tag(TAG).d("AGC API Key: ${if (apiKey != null) "***" else null}")
                Timber.tag(TAG).d("AGC CP ID: $cpId")
            } else {
                Timber.tag(TAG).d("AGC配置信息为空")
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e("获取AGC配置信息失败: ${e.message}")
        }
    }
}
