/*
 * Turns accelerometer and gyroscope events into two callbacks: a shake callback when two sharp
 * motion peaks arrive close together, and a throttled stream of raw gyroscope values. start stores
 * the callbacks and registers this listener for each sensor that is both requested and present.
 * onSensorChanged routes each event by sensor type to handleAccelerometer or handleGyroscope, and
 * each keeps its own timing state in the fields. stop unregisters, drops the callbacks and clears
 * the peak tracking, so start must be called again to resume. A fired shake also vibrates the
 * device for 300 ms when a vibrator exists.
 */
package com.brarofen.chatroom.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Vibrator
import android.util.Log
import kotlin.math.sqrt

/**
 * 摇一摇检测工具 —— 使用加速度计检测摇晃，同时提供陀螺仪采样数据
 *
 * - 加速度计: 检测两次间隔合适的剧烈晃动，触发摇一摇回调
 * - 陀螺仪: 按采样间隔回调角速度数据
 *
 * 检测参数（阈值/冷却/双击窗口）可通过构造参数注入。
 */
class ShakeDetector(
    context: Context,
    private val threshold: Float = 300f,
    private val doubleWindowMs: Long = 800L,
    private val minGapBetweenBumpsMs: Long = 100L,
    private val cooldownMs: Long = 800L,
    private val gyroSampleIntervalMs: Long = 20L,
) : SensorEventListener {

    private val sensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Either sensor may be null on devices that lack it; start then logs a warning and does not
     * register it.
     */
    private val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
    private val vibrator: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    private var onShake: (() -> Unit)? = null
    private var onGyroSample: ((ax: Float, ay: Float, az: Float) -> Unit)? = null

    // ── 陀螺仪状态 ──
    private var gyroStreaming = false
    /**
     * Wall-clock time of the last gyroscope callback; while it is 0, the next sample is always
     * emitted.
     */
    private var lastGyroEmitTime: Long = 0

    // ── 加速度计状态 ──
    private var lastTime: Long = 0
    /**
     * Together with lastTime, this holds the previous accelerometer reading; a lastTime of 0 means
     * no baseline exists yet.
     */
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f
    /**
     * Time of a first peak still waiting for a second one; null when no peak is pending.
     */
    private var firstBumpTime: Long? = null
    /**
     * resetShakeState leaves this untouched, so the cooldown still applies across stop and start.
     */
    private var lastShakeFired: Long = 0

    /**
     * True only while at least one sensor is registered.
     */
    private var isListening = false

    /** 只监听摇一摇，不采样陀螺仪。 */
    fun start(onShake: () -> Unit) {
        start(onShake, null)
    }

    /**
     * @param onShake 摇一摇触发回调（加速度计双摇，受冷却限制，可为 null 表示只听陀螺仪）
     * @param onGyroSample 陀螺仪数据回调（按采样间隔回调角速度 ax, ay, az；null 表示不采样）
     */
    fun start(
        onShake: (() -> Unit)? = null,
        onGyroSample: ((ax: Float, ay: Float, az: Float) -> Unit)? = null,
    ) {
        // With nothing to deliver, it returns before touching any state.
        if (onShake == null && onGyroSample == null) return
        this.onShake = onShake
        this.onGyroSample = onGyroSample

        gyroStreaming = onGyroSample != null

        // When already listening, the new callbacks replace the old ones but no further sensor is
        // registered.
        if (isListening) return
        var registered = false
        if (onShake != null && accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
            registered = true
        } else if (onShake != null) {
            Log.w(TAG, "Accelerometer not available, shake disabled")
        }
        if (onGyroSample != null && gyroscope != null) {
            sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME)
            registered = true
        } else if (onGyroSample != null) {
            Log.w(TAG, "Gyroscope not available")
        }
        // Stays false if no requested sensor exists, so a later start tries registration again.
        isListening = registered
    }

    fun stop() {
        if (isListening) {
            // Unregisters this listener from every sensor at once.
            sensorManager.unregisterListener(this)
            isListening = false
        }
        onShake = null
        onGyroSample = null
        gyroStreaming = false
        resetShakeState()
        lastGyroEmitTime = 0
    }

    /** 重置加速度计峰值追踪（stop 时调用） */
    private fun resetShakeState() {
        firstBumpTime = null
        lastTime = 0
        lastX = 0f
        lastY = 0f
        lastZ = 0f
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        when (event.sensor?.type) {
            Sensor.TYPE_ACCELEROMETER -> handleAccelerometer(event)
            Sensor.TYPE_GYROSCOPE -> handleGyroscope(event)
        }
    }

    private fun handleGyroscope(event: SensorEvent) {
        if (!gyroStreaming || onGyroSample == null) return
        val now = System.currentTimeMillis()
        // Throttles by wall clock: with the 20 ms default and an emit at t, samples at t+5, t+12
        // and t+21 emit only at t+21, and the next emit needs t+41 or later.
        if (now - lastGyroEmitTime < gyroSampleIntervalMs) return
        lastGyroEmitTime = now

        val ax = event.values[0]
        val ay = event.values[1]
        val az = event.values[2]
        onGyroSample?.invoke(ax, ay, az)
    }

    private fun handleAccelerometer(event: SensorEvent) {
        if (onShake == null) return
        val currentTime = System.currentTimeMillis()
        // During the cooldown, samples are dropped without updating the baseline. The first sample
        // afterwards is compared with the pre-cooldown reading over a long deltaT, which keeps its
        // rate small.
        if (currentTime - lastShakeFired < cooldownMs) return

        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]

        val firstTime = lastTime
        // The first sample after construction or stop only sets the baseline.
        if (firstTime == 0L) {
            lastTime = currentTime
            lastX = x
            lastY = y
            lastZ = z
            return
        }

        val deltaT = (currentTime - firstTime) / 1000f
        // Skips samples with the same millisecond timestamp, which would divide by zero, or a
        // clock that moved backwards.
        if (deltaT <= 0f) return

        val dx = x - lastX
        val dy = y - lastY
        val dz = z - lastZ
        // Rate of change of the acceleration vector per second. A change of (3, 4, 0) over 20 ms
        // gives 5 / 0.02 = 250, under the default threshold of 300, while (6, 8, 0) gives 500 and
        // counts as a peak.
        val acceleration = sqrt((dx * dx + dy * dy + dz * dz).toDouble()).toFloat() / deltaT

        lastTime = currentTime
        lastX = x
        lastY = y
        lastZ = z

        if (acceleration <= threshold) {
            // 窗口超时 → 丢弃 pending
            val pendingTime = firstBumpTime
            // A quiet sample also expires a pending peak that is older than the double window.
            if (pendingTime != null && currentTime - pendingTime > doubleWindowMs) {
                firstBumpTime = null
            }
            return
        }

        val pendingTime = firstBumpTime
        // First peak: remember its time and wait for a second one.
        if (pendingTime == null) {
            firstBumpTime = currentTime
            return
        }

        val gap = currentTime - pendingTime
        // Peaks closer than the minimum gap count as the same peak and leave firstBumpTime
        // unchanged. With the defaults, a second peak 100 to 799 ms after the first fires, for
        // example peaks at 0 and 350 ms.
        if (gap < minGapBetweenBumpsMs) return
        // A peak 800 ms or more after the pending one becomes the new first peak instead.
        if (gap >= doubleWindowMs) {
            firstBumpTime = currentTime
            return
        }

        // Records the fire time for the cooldown and clears the pending peak before invoking the
        // callback.
        lastShakeFired = currentTime
        firstBumpTime = null
        onShake?.invoke()
        if (vibrator.hasVibrator()) {
            @Suppress("DEPRECATION")
            vibrator.vibrate(300L)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        private const val TAG = "ShakeDetector"
    }
}
