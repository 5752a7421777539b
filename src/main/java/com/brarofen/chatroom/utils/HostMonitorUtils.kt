/*
 * Reminds a room host that their team is about to be disbanded and, if nothing cancels it,
 * disbands it 30 seconds later. `isHostAndShowFache` records whether the local user is the host
 * and resets the reminder count. `checkMonitor` reads an hour window and delay from JSON stored in
 * MMKV, then arms `notifyTimer`. When that fires, `showNotification` posts a high-priority
 * notification, wakes the screen and arms `fleetCloseTimer`, whose expiry leaves the room, mutes
 * audio and clears host state. `cancelFleetCloseTimer` stops a pending disband and releases the
 * wake lock, and all state lives in this singleton.
 */
package com.brarofen.chatroom.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.text.TextUtils
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.room.RoomExtraBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity
import com.brarofen.chatroom.utils.agora.AudioHelper
import org.json.JSONObject
import java.util.Calendar
import java.util.HashMap

/**
 * 队长监视工具
 */
object HostMonitorUtils {
    /**
     * Set only through the same-named function below, and `checkMonitor` schedules nothing unless
     * it is true.
     */
    var isHostAndShowFache = false
    private var notifyTimer: RxTimerUtil?=null
    private var fleetCloseTimer: RxTimerUtil?=null
    /**
     * Counts reminders scheduled since the last reset; `checkMonitor` stops at 3, and a value of 0
     * selects the shorter first delay.
     */
    var showNotifyCount = 0
    /**
     * Last host identifier passed in; a different value while the mic is open counts as a new host
     * and resets the count.
     */
    var hashCode:Long=0

    /**
     * Keeps the count only when still host, mic open and same `hashCode`; e.g. true, mic open, 5
     * after 5 keeps the count so the cap of 3 carries on.
     */
    fun isHostAndShowFache(isHostAndShowFache: Boolean, hashCode: Long) {
        this.isHostAndShowFache = isHostAndShowFache
        if (!isHostAndShowFache){//没用队长了，没展示队长通知
            showNotifyCount = 0
        }else if (!AudioHelper.getInstance().hasOpenMic()){//原来不是队长,换成队长，默认当做还没展示
            showNotifyCount = 0
        }else{
            if (this.hashCode!=hashCode){//队长更换
                showNotifyCount=0
            }
        }
        // Stored after the comparison so the next call compares against this value.
        this.hashCode=hashCode
    }

    fun checkMonitor() {
        // Checked first, so once the count reaches 3 none of the reset branches below run and only
        // `isHostAndShowFache` can lower it again.
        if (showNotifyCount>=3) {
            // 最多显示3次
            ApmDotHelper.dotUserPath("聊天室模块","队长监视工具：showNotifyCount >= 3")
            return;
        }
        if (isHostAndShowFache && AudioHelper.getInstance().hasOpenMic()) {
            //是队长，本地界面是队长
            val times = MmkvDataUtils.getInstance().readString("lockScreenTimes")
            // A missing or empty config schedules nothing and leaves the count as it is; malformed
            // text makes `JSONObject` throw, and that is not caught here.
            if (TextUtils.isEmpty(times)) {
                return
            }
            val data = JSONObject(times)
            // `optInt` yields 0 for an absent key, so a config without monitor_time takes the
            // reset branch.
            val monitorTime = data.optInt("monitor_time")
            if (monitorTime > 0) {
                val startHour = data.optInt("start_hour")
                val endHour = data.optInt("end_hour")
                val calendar = Calendar.getInstance()
                val currHour = calendar[Calendar.HOUR_OF_DAY]
                // Inclusive hour range; with start 9 and end 22, 22:59 matches and 23:00 does not,
                // and a wrapped window such as 22..6 is an empty range that never matches.
                if (currHour in (startHour..endHour)) {
                    //符合检查时间
                    startMonitorTimer(if ((showNotifyCount==0)) monitorTime * 1000L else 30*60*1000L)
                    showNotifyCount++
                    return
                }else{
                    showNotifyCount=0//不在时间段内，重置显示次数
                    ApmDotHelper.dotUserPath("聊天室模块","队长监视工具：currHour is error")
                }
            }else{
                showNotifyCount=0
                ApmDotHelper.dotUserPath("聊天室模块","队长监视工具：monitorTime == 0")
            }
        }else{
            ApmDotHelper.dotUserPath("聊天室模块","队长监视工具：Conditions is error")
            Log.d("HostMonitor", "Conditions is error")
        }
    }

    /**
     * Replaces any pending reminder by cancelling it and reusing the same timer instance; its
     * callback runs `showNotification`.
     */
    fun startMonitorTimer(milliseconds:Long) {
        Log.d("HostMonitor","startMonitorTimer:${showNotifyCount}")
        ApmDotHelper.dotUserPath("聊天室模块","队长监视工具：startMonitorTimer__${showNotifyCount}")

        if (notifyTimer?.isRunning() == true) {
            cancelMonitorTimer()
        }
        if (notifyTimer == null) {
            notifyTimer = RxTimerUtil()
        }
        notifyTimer?.timer(milliseconds, object:RxTimerUtil.IRxNext{
            override fun doNext(number: Long) {
                showNotification()
            }
        })
    }

    fun showNotification(){
        // Everything runs inside one try, so a failure before the last step also skips the wake-up
        // and the disband countdown.
        try {
            val mNotificationManager = AppContext.mAppContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val remoteViews = RemoteViews(AppContext.mAppContext.getPackageName(),R.layout.layout_custom_host_nofify)
            remoteViews.setTextViewText(R.id.tv_title,PlatformUtil.getAppName())
            remoteViews.setTextViewText(R.id.tv_content,"30秒后将解散车队")
            val iImService = ARouterUtil.navigationImService()
            // Uses the IM service's formatted time when the service is available, else the Beijing
            // date as yyyyMMdd.
            val imShowTime = iImService?.getImShowTime(System.currentTimeMillis())
                ?: TimeUtil.getBeijingNowTime("yyyyMMdd")
            remoteViews.setTextViewText(R.id.tv_time,imShowTime)
            val notification = NotificationCompat.Builder(AppContext.mAppContext, "HostNotify")
                .setContentTitle(PlatformUtil.getAppName())
                .setContentText("30秒后将解散车队")
                .setSmallIcon(if (PlatformUtil.getAppIcon()==0) R.drawable.icon_logo else PlatformUtil.getAppIcon())
                .setContentIntent(getPendingIntent())
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_ALL)
                .build()
            // The channel must exist on Android O and later; Android keeps the first settings of
            // an existing channel ID, so later changes to sound or importance here do not take
            // effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val uri = Uri.parse("android.resource://" + AppContext.mAppContext.getPackageName() + "/" + R.raw.voice_team)
                val attributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build()
                val channel = NotificationChannel("HostNotify", "队长提醒通知", NotificationManager.IMPORTANCE_HIGH)
                channel.setSound(uri, attributes)
                channel.setDescription("队长提醒通知")
                // 设置闪光灯
                channel.enableLights(true)
                // 设置震动
                channel.enableVibration(true)
                channel.setVibrationPattern(longArrayOf(0, 500, 200, 500))

                // 锁屏显示
                channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                //在桌面app图标设置显示数字
                channel.setShowBadge(true)
                channel.setBypassDnd(true);
                mNotificationManager.createNotificationChannel(channel)
            }
            // The ID comes from the current millis cut to Int, so each reminder gets its own entry
            // instead of replacing the previous one.
            mNotificationManager.notify(System.currentTimeMillis().toInt(), notification)
            //上报
            addReport("open")

            Log.d("HostMonitor","showNotification")
            ApmDotHelper.dotUserPath("聊天室模块","队长监视工具：showNotification")
            //点亮屏幕
            wakeUpScreenWithWakeLock()
            //启动解散
            startFleetCloseTimer()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the stored room in `CommonChatRoomActivity` only when the saved typeid is valid and
     * the saved details parse; otherwise it falls back to the app's launch intent.
     */
    private fun getPendingIntent(): PendingIntent {
        var intent: Intent? = null
        try {
            if (RoomConditionUtils.ifEffectiveTypeid(MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID))){
                val data = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS)
                val bean = GsonUtil.fromJson(data, WebRoomDetailsBean::class.java)
                if (bean != null){
                    intent= Intent(AppContext.mAppContext, CommonChatRoomActivity::class.java)
                    val extraBean = RoomExtraBean()
                    extraBean.typeId = bean.data.typeid
                    extraBean.channelName = bean.data.channel
                    extraBean.isFloatWindowOpen = true
                    extraBean.live = bean.data.live
                    extraBean.enterType = 9
                    extraBean.roomDetailsBean = bean
                    intent.putExtra("RoomExtraBean",extraBean)
                    intent.flags= Intent.FLAG_ACTIVITY_NEW_TASK
                }else{
                    intent = AppContext.mAppContext.packageManager.getLaunchIntentForPackage(AppContext.mAppContext.packageName)
                }
            }else{
                intent = AppContext.mAppContext.packageManager.getLaunchIntentForPackage(AppContext.mAppContext.packageName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Android 12 requires a mutability flag; with the fixed request code 2 and
        // `FLAG_UPDATE_CURRENT`, every notification shares one `PendingIntent` whose extras the
        // newest call overwrites.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(AppContext.mAppContext, 2,intent,PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(AppContext.mAppContext, 2,intent,PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    /**
     * Keeps the timer instance for reuse by `startMonitorTimer`.
     */
    fun cancelMonitorTimer(){
        Log.d("HostMonitor","cancelMonitorTimer")
        ApmDotHelper.dotUserPath("聊天室模块","队长监视工具：cancelMonitorTimer")
        notifyTimer?.cancel()
    }

    /**
     * The 30-second countdown matches the text shown in the notification.
     */
    fun startFleetCloseTimer(){
        Log.d("HostMonitor","startFleetCloseTimer")
        ApmDotHelper.dotUserPath("聊天室模块","队长监视工具：startFleetCloseTimer")
        if (fleetCloseTimer?.isRunning() == true) {
            cancelFleetCloseTimer()
        }
        if (fleetCloseTimer == null) {
            fleetCloseTimer = RxTimerUtil()
        }
        fleetCloseTimer?.timer(30*1000L, object : RxTimerUtil.IRxNext{
            override fun doNext(number: Long) {
                Log.d("HostMonitor","closeFleet")
                ApmDotHelper.dotUserPath("聊天室模块","队长监视工具：closeFleet")
                // Room ids are read when the timer fires, so it leaves whichever room is stored at
                // that moment.
                val typeid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID)
                val cid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID)
                LeaveRoomUtils.leaveRoomDownWeat(cid,typeid)
                addReport("disband")
                AudioHelper.getInstance().muteSelf("声网",true)
                // Passing false clears the host flag and resets the count to 0, while `hashCode`
                // stays as it was.
                isHostAndShowFache(false,hashCode)
                // Runs with `isAction` false, so no no_disband report is sent; it drops the timer
                // and releases the wake lock.
                cancelFleetCloseTimer()//关闭计时器，释放wakelock
            }
        })
    }

    /**
     * Reports no_disband only when `isAction` is true and a countdown was still running; unlike
     * the reminder timer, it always discards the instance.
     */
    fun cancelFleetCloseTimer(isAction:Boolean=false){
        Log.d("HostMonitor","cancelFleetCloseTimer")
        ApmDotHelper.dotUserPath("聊天室模块","队长监视工具：cancelFleetCloseTimer")
        if (fleetCloseTimer?.isRunning() == true && isAction) {
            addReport("no_disband")
        }
        fleetCloseTimer?.cancel()
        fleetCloseTimer = null
        releaseWakeLock()

    }

    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * The old lock is released first so only one lock is held, and the 10-second timeout lets the
     * lock lapse on its own well before the 30-second disband.
     */
    fun wakeUpScreenWithWakeLock() {
        try {
            val pm = AppContext.mAppContext.getSystemService(Context.POWER_SERVICE) as PowerManager?

            if (pm == null) {
                Log.e("HostMonitor","PowerManager 为 null")
                return
            }

            // 释放可能存在的唤醒锁
            releaseWakeLock()

            // 创建唤醒锁
            @Suppress("DEPRECATION")
            wakeLock = pm.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK or
                        PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "MyApp:ScreenWake"
            )

            wakeLock?.acquire(10000L) // 10秒后自动释放
            Log.d("HostMonitor","屏幕已点亮")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun releaseWakeLock() {
        // A lock that already lapsed by timeout is not held, so it stays referenced until the next
        // wake-up replaces it.
        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
            wakeLock = null
        }
    }

     /**
      * Sent for open, disband and no_disband; failures are swallowed so reporting never stops the
      * reminder flow.
      */
     private fun addReport(action: String) {
        try {
            val hashMap = HashMap<String, String>()
            hashMap["windowtype"] = action
            hashMap["type"] = "2001"
            ReportEvenUtils.reportEven("window", hashMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
