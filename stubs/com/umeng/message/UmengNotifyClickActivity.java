/*
 * Stand-in for the Umeng push SDK's vendor-channel landing activity (outside push service, can't
 * be had here): when it is started with a push message body (the "body" extra), it hands the
 * intent to onMessage once the screen is created.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deliver(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        deliver(intent);
    }

    private void deliver(final Intent intent) {
        if (intent != null && intent.getStringExtra("body") != null) {
            new Handler(Looper.getMainLooper()).post(() -> onMessage(intent));
        }
    }

    public void onMessage(Intent intent) {
    }
}
