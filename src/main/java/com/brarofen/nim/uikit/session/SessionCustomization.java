package com.brarofen.nim.uikit.session;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

/**
 * 会话页的定制：随打开会话的 Intent 或 Fragment 参数传入；会话页的 onActivityResult 转给它，按需重写
 */
public class SessionCustomization implements Serializable {

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
