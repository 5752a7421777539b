/*
 * Starts OkDownload tasks for room gift resources and inspects or removes them. downloadFile and
 * downloadVideoFile key each task by its URL and pick a local folder from RoomGiftUtils. The
 * downloadRes overloads key each task by URL plus tag and first remove any task under that key, so
 * one file can be fetched into different folders under distinct tags. A given listener is
 * registered before start, so it sees the task's callbacks. getTaskStatu and the remove methods
 * work on the same keys.
 */
package com.brarofen.android.uitl.giftutils;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.brarofen.android.R;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ThreadUtils;

import java.io.File;

public class RoomGiftDownUtils {
    public static void downloadFile(int type, String fileUrl, DownloadListener downloadListener) {
        try {
            String filePath = RoomGiftUtils.VIDEO_BASE_PATH;
            // Type mapping: 1 goes to PAG_BASE_PATH, 4, 5 and 6 to MUSIC_BASE_PATH, 3 to
            // OTHER_BASE_PATH, and any other value, such as 2, stays on VIDEO_BASE_PATH.
            if (type == 1) { //pag格式本地文件路径
                filePath = RoomGiftUtils.PAG_BASE_PATH;
            } else if (type == 4 || type == 5 || type == 6) { //背景音频本地文件路径
                filePath = RoomGiftUtils.MUSIC_BASE_PATH;
            } else if (type == 3) {//其它文件路径
                filePath = RoomGiftUtils.OTHER_BASE_PATH;
            }

            DownloadTask task = OkDownload.request(fileUrl, OkGo.<File>get(fileUrl)).save().folder(filePath).fileName(RoomGiftUtils.getFileNameByUrl(fileUrl));
            if (downloadListener == null) {
                task.start();
            } else {
                task.register(downloadListener).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building or starting the task reaches the listener as onError with
            // an empty Progress, so a caller waiting on it still gets a callback.
            if (downloadListener != null) {
                downloadListener.onError(new Progress());
            }

            // A full disk is detected only from the exception message text. The toast is posted to
            // the UI thread because this catch may run off it.
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("SQLiteFullException")) {
                ThreadUtils.runOnUiThread(() -> BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.disk_is_full)));
            }
        }
    }

    /**
     * Behaves like downloadFile with a type that keeps VIDEO_BASE_PATH.
     */
    public static void downloadVideoFile(String fileUrl, DownloadListener downloadListener) {
        try {
            String filePath = RoomGiftUtils.VIDEO_BASE_PATH;
            DownloadTask task = OkDownload.request(fileUrl, OkGo.<File>get(fileUrl)).save().folder(filePath).fileName(RoomGiftUtils.getFileNameByUrl(fileUrl));

            if (downloadListener == null) {
                task.start();
            } else {
                task.register(downloadListener).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (downloadListener != null) {
                downloadListener.onError(new Progress());
            }

            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("SQLiteFullException")) {
                ThreadUtils.runOnUiThread(() -> BaseToastUtils.getInstance().showToast(AppContext.mAppContext.getResources().getString(R.string.disk_is_full)));
            }
        }
    }

    public static void downloadRes(String fileUrl, String tag, String filePath, DownloadListener downloadListener) {
        // Removing any task under the same URL-plus-tag key first means the request below starts
        // with no prior task under that key.
        DownloadTask oldTask = OkDownload.getInstance().getTask(fileUrl + tag);
        if (oldTask != null) {
            oldTask.remove();
        }

        // The request still fetches fileUrl; the tag changes only the task key.
        DownloadTask task = OkDownload.request(fileUrl + tag, OkGo.<File>get(fileUrl)).save().folder(filePath).fileName(RoomGiftUtils.getFileNameByUrl(fileUrl));
        if (task != null) {
            if (downloadListener == null) {
                task.start();
            } else {
                task.register(downloadListener).start();
            }
        } else if (downloadListener != null) {
            // Here the listener gets onError with null rather than an empty Progress.
            downloadListener.onError(null);
        }
    }

    /**
     * Same as the overload above, except that the caller supplies the file name instead of it
     * being derived from the URL.
     */
    public static void downloadRes(String fileUrl, String tag, String filePath, String fileName, DownloadListener downloadListener) {
        DownloadTask oldTask = OkDownload.getInstance().getTask(fileUrl + tag);
        if (oldTask != null) {
            oldTask.remove();
        }

        DownloadTask task = OkDownload.request(fileUrl + tag, OkGo.<File>get(fileUrl)).save().folder(filePath).fileName(fileName);
        if (task != null) {
            if (downloadListener == null) {
                task.start();
            } else {
                task.register(downloadListener).start();
            }
        } else if (downloadListener != null) {
            downloadListener.onError(null);
        }
    }

    /**
     * 移除okGo下载任务
     *
     * @param fileUrl
     */
    public static void removeOkGoTask(String fileUrl) {
        DownloadManager.getInstance().delete(fileUrl);
    }

    /**
     * 获取任务状态
     *
     * @param fileUrl
     */
    public static int getTaskStatu(String fileUrl) {
        // Looks the key up in OkDownload's in-memory task map and returns that task's progress
        // status, or -1 when no task has the key; for downloadRes tasks the key is the URL plus
        // the tag.
        if (OkDownload.getInstance().getTaskMap().containsKey(fileUrl)) {
            DownloadTask task = OkDownload.getInstance().getTaskMap().get(fileUrl);
            return task.progress.status;
        }

        return -1;
    }

    /**
     * 移除所有okGo下载任务
     */
    public static void removeOkGoAllTasks() {
        DownloadManager.getInstance().deleteAll();
    }
}
