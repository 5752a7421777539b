/*
 * Handles the broadcasts that MyNotificationService attaches to its notification. It reads the raw
 * message JSON and takes extra.typeid and extra.value, then routes on typeid. In every branch an
 * empty stored cookie sends the user to the phone login route instead. EXTRA_KEY_ACTION is not
 * read, so a dismiss broadcast runs the same routing as a click. After routing, even when parsing
 * or routing threw, it stops MyNotificationService, which drops its foreground notification.
 */
package com.brarofen.yuewan.push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.brarofen.android.base.AppManager;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.router.login.ModelLogin;
import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.yuewan.YueWanApp;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationBroadcast extends BroadcastReceiver {
    private static final String TAG = NotificationBroadcast.class.getName();
    /**
     * Action codes put under EXTRA_KEY_ACTION by MyNotificationService's click and dismiss
     * intents.
     */
    public static final int ACTION_CLICK = 10;
    public static final int ACTION_DISMISS = 11;
    public static final int EXTRA_ACTION_NOT_EXIST = -1;
    public static final String EXTRA_KEY_MSG = "MSG";
    public static final String EXTRA_KEY_ACTION = "ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        String msg = intent.getStringExtra(EXTRA_KEY_MSG);
        // With a missing or empty message nothing happens, and the service is not stopped either.
        if (!TextUtils.isEmpty(msg)) {
            Log.i("NotificationBroadcast", msg);
            try {
                JSONObject object = new JSONObject(msg);
                // Missing "extra", "typeid" or "value" throws JSONException, which skips all
                // routing. org.json's getInt also accepts a numeric string such as "3".
                JSONObject extra = object.getJSONObject("extra");
                int typeid = extra.getInt("typeid");
                String value = extra.getString("value");
                String cookie = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
                // Type 1 opens value through the chat room service's startWebActivity. It is
                // skipped when value is empty or the service lookup returns null.
                if (typeid == 1) {//跳转内部链接
                    if (cookie.isEmpty()) {
                        ModelLogin.routerToPhoneLoginNewTask();
                    } else {
                        if (!TextUtils.isEmpty(value)) {
                            if (null != ARouterUtil.navigationChatRoomService()) {
                                ARouterUtil.navigationChatRoomService().startWebActivity(value, false);
                            }
                        }
                    }
                } else if (typeid == 2) {//外部链接
                    if (cookie.isEmpty()) {
                        ModelLogin.routerToPhoneLoginNewTask();
                    } else {
                        if (!TextUtils.isEmpty(value)) {
                            // Type 2 opens value as a URI with a VIEW intent.
                            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's Context is not
                            // an activity. If no app handles the URI, the exception is caught
                            // below.
                            Intent externalIntent = new Intent();
                            externalIntent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(value);
                            externalIntent.setData(content_url);
                            externalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(externalIntent);
                        }
                    }
                } else if (typeid == 3) {//跳转陪护师主页
                    if (cookie.isEmpty()) {
                        ModelLogin.routerToPhoneLoginNewTask();
                    } else {
                        // value is trimmed and parsed as an int, for example " 42 " gives 42. A
                        // non-numeric value throws NumberFormatException, which the outer catch
                        // handles.
                        ModelYue.routerToTeacherPager(Integer.parseInt(value.trim()));
                    }
                } else if (typeid == 4) {
                    // Types 4, 5, 7 and 8 only perform the login check and do nothing when a
                    // cookie is present.
                    if (cookie.isEmpty()) {
                        ModelLogin.routerToPhoneLoginNewTask();
                    }
                } else if (typeid == 5) {
                    if (cookie.isEmpty()) {
                        ModelLogin.routerToPhoneLoginNewTask();
                    }
                } else if (typeid == 6) {//直接进入房间
                    if (cookie.isEmpty()) {
                        ModelLogin.routerToPhoneLoginNewTask();
                    } else {
                        try {
                            // Type 6 routes to the home screen, then looks up a HomeActivity
                            // instance. jumpToChatRoom with the parsed room id runs only if one is
                            // found, and failures stay inside this inner catch.
                            ModelYue.routerToHomeActivityWithFlag(Intent.FLAG_ACTIVITY_NEW_TASK, "");
                            Activity activity = AppManager.getAppManager().findActivity(HomeActivity.class);
                            if (null != activity) {
                                HomeActivity homeActivity = (HomeActivity) activity;
                                homeActivity.jumpToChatRoom(Integer.parseInt(value.trim()));
                            }
                        } catch ( Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (typeid == 7) {
                    if (cookie.isEmpty()) {
                        ModelLogin.routerToPhoneLoginNewTask();
                    }
                } else if (typeid == 8) {
                    if (cookie.isEmpty()) {
                        ModelLogin.routerToPhoneLoginNewTask();
                    }
                } else if (typeid == 9) {
                    if (cookie.isEmpty()) {
                        ModelLogin.routerToPhoneLoginNewTask();
                    } else {
                        // Type 9 routes the same way as type 3.
                        ModelYue.routerToTeacherPager(Integer.parseInt(value.trim()));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch ( Exception e) {
                e.printStackTrace();
            }
            try {
                // This runs after every routing outcome, and uses the application instance rather
                // than the receiver's Context.
                Intent intent1 = new Intent(YueWanApp.getInstance(), MyNotificationService.class);
                YueWanApp.getInstance().stopService(intent1);
            } catch (Exception e) {
            }
        }
    }
}
