/*
 * Starts the JPush SDK once per process and sends the stored push device token to the server. init
 * turns off debug mode, calls JPushInterface.init and sets an AtomicBoolean flag only after that
 * call returns without throwing. checkPushService is gated on the "IfAgreeXieYi" config flag. It
 * reads the token saved under DEVICE_TOKEN and hands it to commitPushDeviceToken, which calls
 * bindPush on an IO thread and logs the result on the main thread.
 */
package com.brarofen.yuewan.push

import android.app.Application
import android.content.Context
import android.util.Log

import cn.jpush.android.api.JPushInterface

import com.brarofen.common.utils.mmkv.MmkvConfigUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.yuewan.entity.PushBean
import com.brarofen.yuewan.service.YueWanService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 推送管理器
 * 负责推送服务的初始化和管理
 */
object PushManager {

    private const val TAG = "PushManager"
    /**
     * MMKV config key holding the device token; checkPushService and getDeviceToken read it.
     */
    const val DEVICE_TOKEN = "device_token_push"

    // 初始化状态标记
    private val isInitialized = AtomicBoolean(false)

    /**
     * 初始化推送服务
     * @param application Application实例
     */
    @JvmStatic
    fun init(application: Application) {
        if (isInitialized.get()) {
            Log.d(TAG, "Push manager already initialized")
            return
        }
        try {
            Log.i(TAG, "Starting JPush initialization...")

            // 关闭极光sdk的调试模式
            JPushInterface.setDebugMode(false)
            // 初始化极光sdk
            JPushInterface.init(application)
            // Set only after init returns, so an exception leaves the flag false and a later call
            // tries again.
            isInitialized.set(true)

            Log.i(TAG, "JPush initialization completed")
        } catch (e: Exception) {
            Log.e(TAG, "JPush init failed: ${e.message}")
        }
    }

    /**
     * 判断推送服务
     * @param context Context
     */
    @JvmStatic
    fun checkPushService(context: Context) {
        // Nothing is sent while the "IfAgreeXieYi" config flag is false.
        if (!MmkvConfigUtils.getInstance().readBoolean("IfAgreeXieYi")) return
        // 检查设备ID是否获取
        val deviceToken = MmkvConfigUtils.getInstance().readString(DEVICE_TOKEN)
        // With no stored token the method does nothing.
        if (!deviceToken.isNullOrEmpty()) {
            commitPushDeviceToken(deviceToken)
            // This is logged as soon as the request starts; the real outcome is logged by the
            // observer in commitPushDeviceToken.
            Log.i(TAG, "Push token committed successfully: $deviceToken")
        }
    }

    /**
     * 上传推送设备ID到服务器
     * @param deviceToken 设备ID
     */
    @JvmStatic
    fun commitPushDeviceToken(deviceToken: String) {
        // bindPush receives the token and the constant 1; each call sends a new request,
        // subscribed on Schedulers.io() with callbacks delivered on the main thread.
        CommonServiceFactory.getInstance().createService(YueWanService::class.java)
            .bindPush(deviceToken, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<PushBean>() {
                override fun onNext(pushBean: PushBean) {
                    // The super call runs CommonObserver's own handling before the success log.
                    super.onNext(pushBean)
                    Log.i("jiguang", "Push token committed successfully $deviceToken")
                }

                override fun onError(e: Throwable) {
                    // The super call runs CommonObserver's own error handling before the failure
                    // log.
                    super.onError(e)
                    Log.e("jiguang", "Commit push token failed $deviceToken")
                }
            })
    }

    /**
     * 检查是否已初始化
     * @return Boolean 是否已初始化
     */
    @JvmStatic
    fun isInitialized(): Boolean = isInitialized.get()

    /**
     * 获取设备ID
     * @return String? 设备ID
     */
    @JvmStatic
    fun getDeviceToken(): String? =
        MmkvConfigUtils.getInstance().readString(DEVICE_TOKEN)
}
