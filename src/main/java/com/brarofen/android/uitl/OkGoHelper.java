/*
 * Sets up the OkGo networking library at startup: it reuses the shared OkHttp client and serves a
 * cached response before asking the network. Downloads are kept in a folder under the app's
 * external files directory, with a download pool core size of three, and download tasks saved
 * earlier are restored.
 */
package com.brarofen.android.uitl;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.brarofen.commonnet.OkHttpClientSingleton;

public class OkGoHelper {

    public static void initOkGo(Application app) {
        OkGo.getInstance(OkHttpClientSingleton.getInstance()).init(app).setCacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        OkDownload.getInstance().setFolder(app.getExternalFilesDir(null) + "/BraroFenFiles/");
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
        try {
            // A failed restore is printed and swallowed, so the exception does not reach the
            // caller.
            OkDownload.restore(DownloadManager.getInstance().getAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
