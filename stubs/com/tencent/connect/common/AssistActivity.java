/*
 * Stand-in for the QQ open SDK's helper activity (outside sign-in/share service, can't be had
 * here): a screen that closes at once, as there is no QQ flow to hand over to.
 */
package com.tencent.connect.common;

import android.app.Activity;
import android.os.Bundle;

public class AssistActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
