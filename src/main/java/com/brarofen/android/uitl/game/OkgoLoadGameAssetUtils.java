package com.brarofen.android.uitl.game;

import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

/**
 * Control of a game's running asset download, found by its OkDownload tag.
 */
public class OkgoLoadGameAssetUtils {

    /**
     * Stops the download of the given tag and keeps what was saved; the next version check of the
     * game starts it again.
     */
    public static void downLoadPause(String tag) {
        DownloadTask task = OkDownload.getInstance().getTask(tag);
        if (task != null) {
            task.remove(false);
        }
    }
}
