/*
 * Stand-in for the Umeng push SDK's notification click handler (outside push service, can't be
 * had here): on a click it opens the app, the URL or the activity that the message names.
 */
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void handleMessage(Context context, UMessage msg) {
        if ("go_url".equals(msg.after_open)) {
            openUrl(context, msg);
        } else if ("go_activity".equals(msg.after_open)) {
            openActivity(context, msg);
        } else if ("go_custom".equals(msg.after_open)) {
            dealWithCustomAction(context, msg);
        } else {
            launchApp(context, msg);
        }
    }

    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void openUrl(Context context, UMessage msg) {
        if (TextUtils.isEmpty(msg.url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openActivity(Context context, UMessage msg) {
        if (TextUtils.isEmpty(msg.activity)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, msg.activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
