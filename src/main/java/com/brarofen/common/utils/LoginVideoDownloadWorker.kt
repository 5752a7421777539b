/*
 * Downloads a video in the background as a WorkManager job and records where it was saved. doWork
 * reads an id, a URL and a file name from its input data. It clears the stored path and any old
 * file, then starts an OkDownload task. The task's listener writes the video info JSON and the
 * file path to MMKV only when a download finishes with every byte received. Until then, and after
 * an error, "login_video_path" holds an empty string.
 */
package com.brarofen.common.utils

import android.content.Context
import android.os.Environment

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.common.bean.LoginVideoResp

import java.io.File

class LoginVideoDownloadWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val videoId = inputData.getInt("downloadId", 0)
        val downloadUrl = inputData.getString("downloadUrl")
        val pkgName = inputData.getString("downloadFileMd5")
        // The URL and the file name are both required, but the id falls back to 0 when it is
        // missing.
        if (downloadUrl.isNullOrEmpty() || pkgName.isNullOrEmpty()) return Result.failure()
        // getExternalFilesDir returns null when external storage is unavailable, and the job fails
        // in that case.
        val downloadParent = applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return Result.failure()
        // 没有文件夹就创建一个
        if (!downloadParent.exists()) {
            downloadParent.mkdir()
        }
        // The "downloadFileMd5" input is used both as the file name and as the download task tag.
        val filePath = File(downloadParent, pkgName).absolutePath
        // An existing task with the same tag is removed and the old file deleted first, so a stale
        // task or partial file from an earlier run is not reused.
        OkDownload.getInstance().removeTask(pkgName)
        // The path is cleared before the file is deleted, so no reader picks up a file that is
        // about to vanish.
        MmkvConfigUtils.getInstance().writeString("login_video_path", "")
        FileUtil.deleteFile(File(filePath))
        OkDownload.request(pkgName, OkGo.get<File>(downloadUrl))
            .folder(downloadParent.absolutePath)
            .fileName(pkgName)
            .save()
            .register(object : DownloadListener(downloadUrl) {
                override fun onStart(progress: Progress?) {

                }

                override fun onProgress(progress: Progress?) {

                }

                override fun onError(progress: Progress?) {
                    MmkvConfigUtils.getInstance().writeString("login_video_path", "")
                }

                override fun onFinish(file: File?, progress: Progress?) {
                    if (progress != null) {
                        // Only a complete download, where current size equals total size, is
                        // recorded; a short one leaves the path empty.
                        if (progress.totalSize == progress.currentSize) {
                            val videoInfo = LoginVideoResp(videoId, downloadUrl, pkgName)
                            val videoInfoJson = GsonUtil.toJson(videoInfo)
                            MmkvConfigUtils.getInstance().writeString("login_video_info_json", videoInfoJson)
                            MmkvConfigUtils.getInstance().writeString("login_video_path", filePath)
                        }
                    }
                }

                override fun onRemove(progress: Progress?) {

                }
            }).start()
        // Success is returned right after start, so the work result says nothing about whether the
        // download succeeds.
        return Result.success()
    }
}
