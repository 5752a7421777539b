/*
 * The companion starts and stops the service: startForegroundService keeps the application context
 * so that stopService, which takes no context, can stop the same service later. On Android O and
 * later the service is started with startForegroundService, which requires startForeground soon
 * after; onStartCommand does that with a low-importance notification on its own channel.
 */
package com.brarofen.unity

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.brarofen.android.uitl.PlatformUtil

/**
 * Keeps the game's process in the foreground while the Unity screen is open: a started service
 * that shows one notification. UnityActivity starts it when its views are up and stops it when it
 * closes.
 */
class KeepUnityForegroundService : Service() {

    companion object {
        private const val CHANNEL_ID = "unity_game"
        private const val NOTIFICATION_ID = 30

        /**
         * Set on start and cleared on stop; while it is null, stopService does nothing, so a
         * second stop or a stop before any start is harmless.
         */
        private var appContext: Context? = null

        @JvmStatic
        fun startForegroundService(context: Context) {
            appContext = context.applicationContext
            val intent = Intent(context, KeepUnityForegroundService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        @JvmStatic
        fun stopService() {
            val context = appContext ?: return
            context.stopService(Intent(context, KeepUnityForegroundService::class.java))
            appContext = null
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Runs on every start command; creating a channel whose id already exists does not add
            // a second one.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "游戏", NotificationManager.IMPORTANCE_LOW))
            Notification.Builder(this, CHANNEL_ID)
        } else {
            Notification.Builder(this)
        }
        val notification = builder
            .setSmallIcon(PlatformUtil.getAppIcon())
            .setContentTitle(applicationInfo.loadLabel(packageManager))
            .setContentText("游戏进行中")
            .build()
        startForeground(NOTIFICATION_ID, notification)
        // If the system kills the process, the service is not recreated until it is started again.
        return START_NOT_STICKY
    }
}
