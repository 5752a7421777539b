/*
 * Stand-in for zxing-lite's CaptureActivity (outside scanning library, not served): a screen with
 * the layout of getLayoutId() and a CameraScan set up in initCameraScan(); the activity is the
 * scan's result callback by default.
 */
package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

public class CaptureActivity extends AppCompatActivity implements CameraScan.OnScanResultCallback {
    private CameraScan cameraScan;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initCameraScan();
    }

    public int getLayoutId() {
        return 0;
    }

    public void initCameraScan() {
        cameraScan = new CameraScan(this);
        cameraScan.setOnScanResultCallback(this);
    }

    public CameraScan getCameraScan() {
        return cameraScan;
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        return false;
    }
}
