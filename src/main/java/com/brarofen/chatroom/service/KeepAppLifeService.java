/*
 * Keeps the process in the foreground while the user is in a chat room, by running as a started
 * service that posts a notification. Both onCreate and onStartCommand go through
 * startForeground(Intent). That method creates the channel, shows notification 3 with the room
 * name from the "roomName" extra, and marks the cached keep-life state. The notification's tap
 * action is rebuilt on every call from room details cached in MMKV. It reopens
 * CommonChatRoomActivity with a RoomExtraBean, or otherwise launches the app. Removing the task
 * leaves the room through the float window helper.
 */
package com.brarofen.chatroom.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.KeepLifeStateBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.ui.activity.CommonChatRoomActivity;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.RoomConditionUtils;

import timber.log.Timber;

/**
 * 进程保活：通过前台服务提升进程优先级
 */

public class KeepAppLifeService extends Service {

  /**
   * Used both to create the channel and in setChannelId, so the two must stay the same string.
   */
  private final String notificationId = "keep_chatroom_live";
  private final String notificationName = "chatroom";

  /**
   * Overwritten on every getPendingIntent call; it keeps no state between notifications.
   */
  private Intent msgIntent;
  private NotificationManager notificationManager;

  public KeepAppLifeService() {
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Timber.e("KeepAppLifeService -  onCreate");
    // No intent exists yet, so the notification shows the default room name. A later
    // onStartCommand replaces it, because both calls post under the same id 3.
    startForeground(null);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Timber.e("KeepAppLifeService -  onStartCommand");
    startForeground(intent);
    return super.onStartCommand(intent, flags, startId);
  }

  /**
   * 开启前台服务，并更新保活状态
   */
  private void startForeground(Intent intent) {
    try {
      notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        NotificationChannel channel = new NotificationChannel(notificationId, notificationName,
            NotificationManager.IMPORTANCE_HIGH);
        channel.enableVibration(false);
        channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, null);
        notificationManager.createNotificationChannel(channel);
      }
      String roomName = "点点开黑";
      // A missing extra gives null here, and that falls back to the default name in the next call.
      // For example, roomName "" also ends up as the default because TextUtils.isEmpty is true.
      if (intent != null) {
        roomName = intent.getStringExtra("roomName");
      }
      startForeground(3,
          getNotification(TextUtils.isEmpty(roomName) ? "点点开黑" : roomName));
      Timber.e("KeepAppLifeService -  startForeground");

      // This only runs after startForeground returns, so any exception above leaves the keep-life
      // state unchanged.
      KeepLifeStateBean stateBean = ChatRoomUtils.getKeepLifeStateBean();
      if (stateBean != null) {
        stateBean.setState(2);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 构建前台服务的通知
   *
   * @return notification
   */
  private Notification getNotification(String roomName) {
    Notification.Builder builder = new Notification.Builder(this)
        .setSmallIcon(PlatformUtil.getAppIcon())
        .setContentTitle(PlatformUtil.getAppName())
        .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), PlatformUtil.getAppIconRoomBig()))
        .setContentIntent(getPendingIntent())
        .setContentText("正在房间中：" + roomName);
    // The channel id is set here rather than in the constructor, and only from API 26, where
    // channels exist.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      builder.setChannelId(notificationId);
    }
    return builder.build();
  }

  /**
   * 点击通知时：有缓存的房间信息则回到房间，否则打开应用
   */
  private PendingIntent getPendingIntent() {
    try {
      // The room is reopened only when the cached typeid passes ifEffectiveTypeid and the cached
      // details JSON parses to a non-null bean. Every other case uses the app's launch intent.
      int roomids = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID);
      if (RoomConditionUtils.ifEffectiveTypeid(roomids)) {
        WebRoomDetailsBean mRoomDetailsBean = GsonUtil
            .fromJson(MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS),
                WebRoomDetailsBean.class);
        if (mRoomDetailsBean != null) {
          // Filled with the fields that CommonChatRoomActivity reads from the "RoomExtraBean"
          // extra. The float-window flag is true and the enter type is 9.
          msgIntent = new Intent(AppContext.mAppContext, CommonChatRoomActivity.class);
          RoomExtraBean mRoom = new RoomExtraBean();
          mRoom.setTypeId(mRoomDetailsBean.getData().getTypeid());
          mRoom.setChannelName(mRoomDetailsBean.getData().getChannel());
          mRoom.setFloatWindowOpen(true);
          mRoom.setLive(mRoomDetailsBean.getData().getLive());
          mRoom.setEnterType(9);
          mRoom.setRoomDetailsBean(mRoomDetailsBean);
          msgIntent.putExtra("RoomExtraBean", mRoom);
          // Needed because the activity is started from a PendingIntent outside any activity task.
          msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
          msgIntent = getApplicationContext().getPackageManager()
              .getLaunchIntentForPackage(getPackageName());
        }
      } else {
        msgIntent = getApplicationContext().getPackageManager()
            .getLaunchIntentForPackage(getPackageName());
      }
    } catch (Exception e) {
    }
    // Android 12 and later require an explicit mutability flag. Request code 1 with
    // FLAG_UPDATE_CURRENT makes each rebuild replace the extras of the previous PendingIntent.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      return PendingIntent.getActivity(getApplicationContext(), 1, msgIntent,
          PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    } else {
      return PendingIntent.getActivity(getApplicationContext(), 1, msgIntent,
          PendingIntent.FLAG_UPDATE_CURRENT);
    }
  }

  @Override
  public void onDestroy() {
    Timber.e("KeepAppLifeService -  onDestroy");
    // Passing true also removes the notification.
    stopForeground(true);
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {

    return null;
  }

  @Override
  public void onTaskRemoved(Intent rootIntent) {
    super.onTaskRemoved(rootIntent);

    try {
      // Runs when the app is swiped away from recents, so the user leaves the room. Failures are
      // ignored.
      FloatWindowUtils.getInstance().loginOutRoom();
    } catch (Exception e) {

    }
  }
}
