/*
 * Stand-in for the Umeng U-Link SDK's listener (outside deep-link service, can't be had here).
 */
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {
    void onLink(String path, HashMap<String, String> query);

    void onInstall(HashMap<String, String> install_params, Uri uri);

    void onError(String error);
}
