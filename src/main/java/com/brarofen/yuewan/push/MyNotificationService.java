/*
 * Receives a push message as a JSON string in the "UmengMsg" extra, parses it into a UMessage and
 * shows it as this service's single foreground notification. The static oldMessage keeps the last
 * shown message across starts, so each new message first reports the previous one to UTrack as
 * dismissed. Tapping or swiping the notification sends a broadcast to NotificationBroadcast
 * carrying the raw message JSON and an action code. NotificationBroadcast stops this service once
 * it has handled the broadcast, and onDestroy then removes the foreground notification.
 */
package com.brarofen.yuewan.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.brarofen.android.R;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationService extends Service {
    private static final String TAG = MyNotificationService.class.getName();
    /**
     * Last message handed to showNotification. It is static so that a later onStartCommand,
     * possibly on a new service instance, can report it dismissed before it is replaced.
     */
    public static UMessage oldMessage = null;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no message, so it goes straight to the default return value.
        if (null == intent) {
            return super.onStartCommand(intent, flags, startId);
        }
        String msg = intent.getStringExtra("UmengMsg");
        if (msg != null) {
            try {
                // A non-null but empty string is skipped. Malformed JSON throws JSONException,
                // which is printed, and no notification is shown.
                if (!TextUtils.isEmpty(msg)) {
                    JSONObject object = new JSONObject(msg);
                    UMessage message = new UMessage(object);
                    // This must run before showNotification, which overwrites oldMessage and
                    // cancels every notification the app has posted.
                    if (null != oldMessage) {
                        UTrack.getInstance(getApplicationContext()).trackMsgDismissed(oldMessage);
                    }
                    showNotification(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void showNotification(UMessage message) {
        try {
            // The random value is the foreground notification id. startForeground does not accept
            // 0, so a draw of 0 is mapped to 1; any other value, negative included, is used as
            // drawn.
            int rand = new Random(System.nanoTime()).nextInt();
            oldMessage = message;
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Clears every notification this app has posted, so only the new message stays
            // visible.
            notificationManager.cancelAll();
            Notification.Builder builder = new Notification.Builder(this);
            Notification notification;
            // From API 26 a notification needs a channel. The channel id is the package name,
            // matching setChannelId, and creating it again with the same id on every message
            // leaves a single channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setContentTitle(message.title)
                        .setContentText(message.text)
                        .setTicker(message.ticker)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.drawable.icon_first)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true)
                        .setChannelId(getPackageName())//设置消息的渠道 id
                        .setSound(MediaStore.Audio.Media.INTERNAL_CONTENT_URI);
                NotificationChannel channel = new NotificationChannel(getPackageName(), "消息", NotificationManager.IMPORTANCE_DEFAULT);
                PendingIntent clickIntent = getClickPendingIntent(this, message);
                PendingIntent dismissPendingIntent = getDismissPendingIntent(this, message);
                notification = builder.build();
                // Both intents are assigned directly to the built Notification's fields rather
                // than through the builder. The delete intent fires on swipe-away and the content
                // intent fires on tap.
                notification.deleteIntent = dismissPendingIntent;
                notification.contentIntent = clickIntent;
                notificationManager.createNotificationChannel(channel);
            } else {
                // Older APIs take the same content and intents without a channel.
                builder.setContentTitle(message.title)
                        .setContentText(message.text)
                        .setTicker(message.ticker)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.drawable.icon_first)
                        .setWhen(System.currentTimeMillis())
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true)
                        .setSound(MediaStore.Audio.Media.INTERNAL_CONTENT_URI);
                PendingIntent clickIntent = getClickPendingIntent(this, message);
                PendingIntent dismissPendingIntent = getDismissPendingIntent(this, message);
                notification = builder.build();
                notification.deleteIntent = dismissPendingIntent;
                notification.contentIntent = clickIntent;
            }
            // Posts the notification and promotes the service to the foreground. Any exception
            // from building or posting is printed and swallowed, so the service keeps running
            // without a notification.
            startForeground(rand == 0 ? 1 : rand, notification);
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Broadcast to NotificationBroadcast with the full raw JSON and ACTION_CLICK. The request code
     * is the current time in milliseconds truncated to int. PendingIntent matching ignores extras,
     * so FLAG_CANCEL_CURRENT replaces any earlier one that has the same request code.
     */
    public PendingIntent getClickPendingIntent(Context context, UMessage umessage) {
        //准备要传递的intent
        Intent i = new Intent();
        //该intent在NotificationBroadcast中处理
        i.setClass(context, NotificationBroadcast.class);
        //这里的msg是友盟消息的全部数据内容，可根据自己定义传其他数据
        i.putExtra(NotificationBroadcast.EXTRA_KEY_MSG, umessage.getRaw().toString());
        //这里的action存入点击该条消息这个动作的编号，可根据自己定义
        i.putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_CLICK);
        //构造PendingIntent
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                (int)System.currentTimeMillis(), i,
                PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    /**
     * The request code is time + 1, so a click and a dismiss intent built in the same millisecond
     * get different request codes and the second does not cancel the first.
     */
    public PendingIntent getDismissPendingIntent(Context context, UMessage umessage) {
        //准备要传递的intent
        Intent i = new Intent();
        //该intent在NotificationBroadcast中处理
        i.setClass(context, NotificationBroadcast.class);
        //这里的msg是友盟消息的全部数据内容，可根据自己定义传其他数据
        i.putExtra(NotificationBroadcast.EXTRA_KEY_MSG, umessage.getRaw().toString());
        //这里的action存入删除该条消息这个动作的编号，可根据自己定义
        i.putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_DISMISS);
        //构造PendingIntent
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                (int)(System.currentTimeMillis() + 1), i,
                PendingIntent.FLAG_CANCEL_CURRENT);
        return  pendingIntent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // true also removes the notification. Failures are ignored.
            stopForeground(true);
        } catch (Exception e) {
        }
    }
}
