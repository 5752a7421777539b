/*
 * Plays a VAP animation from a remote file. Each playVapVideo overload checks its inputs, then
 * reuses a copy cached in the app's external Downloads folder when its digest matches the expected
 * md5; otherwise it downloads the file through OkDownload, retrying once. downLoadVapResource
 * clears any earlier task and file before each attempt and turns errors into false, while
 * downLoadVapByOKGO suspends the caller's coroutine until OkDownload reports finish or error. Once
 * a usable file exists, an AnimView is configured, added full-size to the given ViewGroup and
 * started, and its listener reports success or failure to the VapInter. The two overloads differ
 * only in holding the VapInter directly or through a WeakReference.
 */
package com.brarofen.android.uitl

import android.app.Activity
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.VapVideoFile
import com.brarofen.android.inter.VapInter
import java.io.File
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object VapVideoPlayUtil {
    /**
     * 播放vap,loopCount = -1为循环播放
     */
    @JvmStatic
    @JvmOverloads
    suspend fun playVapVideo(
        context: Activity,
        vapVideoFile: VapVideoFile?,
        viewGroup: ViewGroup?,
        vapInter: VapInter,
        loopCount: Int = 1, isVapMute: Boolean = false
    ) {
        // Any missing input ends the call with vapFail before disk or network are touched; md5
        // must be non-empty because it later serves as both the file name and the download task
        // tag.
        if (vapVideoFile == null){
            vapInter.vapFail()
            return
        }
        if (vapVideoFile.vapUrl.isNullOrEmpty()){
            vapInter.vapFail()
            return
        }
        if (vapVideoFile.md5.isNullOrEmpty()){
            vapInter.vapFail()
            return
        }
        if (viewGroup == null){
            vapInter.vapFail()
            return
        }

        // getExternalFilesDir returns null when shared storage is unavailable, which is treated as
        // failure.
        val fileFolder = AppContext.mAppContext
            .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        if (fileFolder == null) {
            vapInter.vapFail()
            return
        }
        if (!fileFolder.exists()) {
            fileFolder.mkdir()
        }

        // The cache file is named by the expected md5, so an existing file is reused only when the
        // digest from Md5Util.file32bitMd5 equals that value; a mismatch, such as a partly written
        // earlier download, forces a new download.
        val vapFile = File(fileFolder, vapVideoFile.md5)
        var needDownLoad = true
        if (vapFile.exists()) {
            val md5 = Md5Util.file32bitMd5(vapFile)
            if (md5 == vapVideoFile.md5) {
                needDownLoad = false
            }
        }
        if (needDownLoad) {
            // Download is tried at most twice, and each attempt first discards the old task and
            // file, so the retry starts from scratch.
            if (!downLoadVapResource(vapVideoFile, vapFile, fileFolder.absolutePath)) {
                // 重新下载一次
                if (!downLoadVapResource(vapVideoFile, vapFile, fileFolder.absolutePath)) {
                    // After both attempts fail, the task record and any partial file are cleared
                    // so a later call finds nothing stale.
                    OkDownload.getInstance().removeTask(vapVideoFile.md5);
                    vapFile.delete()
                    vapInter.vapFail()
                    return
                }
            }
        }

        // The view is created with the Activity so it belongs to that window; FIT_CENTER keeps the
        // whole animation visible inside the container.
        val animView = AnimView(context)
        animView.enableVersion1(true)
        animView.setScaleType(ScaleType.FIT_CENTER)
        // Text and image substitutions are registered only when their maps have entries.
        if(vapVideoFile.mapText.isNotEmpty()){
            animView.setFetchTextResource(vapVideoFile.mapText)
        }
        if(vapVideoFile.mapImage.isNotEmpty()){
            animView.setFetchImageResourceFromNetUrls(vapVideoFile.mapImage)
        }
        animView.setAnimListener(object : IAnimListener {
            override fun onVideoStart() {

            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {

            }

            override fun onVideoConfigReady(config: AnimConfig): Boolean {
                return super.onVideoConfigReady(config)

            }

            override fun onVideoComplete() {
                // A position of -1 on either axis makes the view remove itself after playback;
                // removal is posted to the UI thread, skipped if the Activity is finishing, and
                // any exception is ignored so vapSuccess is still reported.
                if (vapVideoFile.positionX == -1f || vapVideoFile.positionY == -1f) {
                    try {
                        if (!context.isFinishing) {
                            context.runOnUiThread {
                                animView.removeFromParent()
                            }
                        }
                    }catch (e:Exception){}
                }
                vapInter.vapSuccess()
            }

            override fun onVideoDestroy() {

            }

            // Playback errors are reported as vapFail; errorType and errorMsg are not passed on.
            override fun onFailed(errorType: Int, errorMsg: String?) {
                vapInter.vapFail()
            }

            override fun onAnimationEnd(view: View) {
            }

        })
        // -1 means continuous playback and maps to 9999 loops; other values go to setLoop
        // unchanged, so the default of 1 plays once.
        if (loopCount == -1) {
            animView.setLoop(9999);
        }else{
            animView.setLoop(loopCount)
        }
        animView.setMute(isVapMute)
        // The view fills the container and is attached before startPlay is called.
        viewGroup.addView(
            animView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        animView.startPlay(vapFile, vapVideoFile.positionX, vapVideoFile.positionY)
    }

    /**
     * 播放vap,loopCount = -1为循环播放
     */
    @JvmStatic
    @JvmOverloads
    suspend fun playVapVideo(
        context: Activity,
        vapVideoFile: VapVideoFile?,
        viewGroup: ViewGroup?,
        vapInter: WeakReference<VapInter>,
        loopCount: Int = 1, isVapMute: Boolean = false
    ) {
        // The same checks as the overload above, combined; if the VapInter has already been
        // collected, get() returns null and results go unreported.
        if (vapVideoFile == null || vapVideoFile.vapUrl.isNullOrEmpty() || vapVideoFile.md5.isNullOrEmpty() || viewGroup == null) {
            vapInter.get()?.vapFail()
            return
        }
        val fileFolder = AppContext.mAppContext
            .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        if (fileFolder == null) {
            vapInter.get()?.vapFail()
            return
        }
        if (!fileFolder.exists()) {
            fileFolder.mkdir()
        }
        val vapFile = File(fileFolder, vapVideoFile.md5)
        var needDownLoad = true
        if (vapFile.exists()) {
            val md5 = Md5Util.file32bitMd5(vapFile)
            if (md5 == vapVideoFile.md5) {
                needDownLoad = false
            } else {
                needDownLoad = true
            }
        }
        if (needDownLoad) {
            if (!downLoadVapResource(vapVideoFile, vapFile, fileFolder.absolutePath)) {
                // 重新下载一次
                if (!downLoadVapResource(vapVideoFile, vapFile, fileFolder.absolutePath)) {
                    // In this overload a second failure only reports vapFail, leaving cleanup of
                    // the task and file to the start of the next download attempt.
                    vapInter.get()?.vapFail()
                    return
                }
            }
        }

        val animView = AnimView(context)
        animView.enableVersion1(true)
        animView.setScaleType(ScaleType.FIT_CENTER)
        if(vapVideoFile.mapText.isNotEmpty()){
            animView.setFetchTextResource(vapVideoFile.mapText)
        }
        if(vapVideoFile.mapImage.isNotEmpty()){
            animView.setFetchImageResourceFromNetUrls(vapVideoFile.mapImage)
        }
        animView.setAnimListener(object : IAnimListener {
            override fun onVideoStart() {

            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {

            }

            override fun onVideoConfigReady(config: AnimConfig): Boolean {
                return super.onVideoConfigReady(config)
            }

            override fun onVideoComplete() {
                if (vapVideoFile.positionX == -1f || vapVideoFile.positionY == -1f) {
                    try {
                        if (!context.isFinishing) {
                            context.runOnUiThread {
                                animView.removeFromParent()
                            }
                        }
                    }catch (e:Exception){}
                }
                // vapSuccess is delivered only while the listener is still reachable through the
                // weak reference.
                vapInter.get()?.vapSuccess()
            }

            override fun onVideoDestroy() {

            }

            override fun onFailed(errorType: Int, errorMsg: String?) {
                vapInter.get()?.vapFail()
            }

            override fun onAnimationEnd(view: View) {
            }

        })
        if (loopCount == -1) {
            animView.setLoop(9999);
        }else{
            animView.setLoop(loopCount)
        }
        animView.setMute(isVapMute)
        viewGroup.addView(
            animView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        animView.startPlay(vapFile, vapVideoFile.positionX, vapVideoFile.positionY)
    }

    /**
     * Returns true when the file was downloaded and false on any exception, including the one
     * thrown by downLoadVapByOKGO when OkDownload reports an error.
     */
    suspend fun downLoadVapResource(
        vapVideoFile: VapVideoFile,
        fileVap: File,
        fileFolder: String
    ): Boolean {
        return try {
            // Removing the task tagged with md5 and deleting the target file make each attempt a
            // fresh download rather than a continuation of an old record.
            OkDownload.getInstance().removeTask(vapVideoFile.md5);
            fileVap.delete()
            downLoadVapByOKGO(vapVideoFile, fileFolder)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Turns OkDownload's callbacks into a suspend call: the coroutine resumes with true on
     * onFinish and throws on onError, so this function never returns false itself.
     */
    @JvmStatic
    suspend fun downLoadVapByOKGO(vapVideoFile: VapVideoFile, fileFolder: String): Boolean =
        suspendCoroutine { continuation ->
            val vapVideoDownLoad = OkGo.get<File>(vapVideoFile.vapUrl)
            // md5 is both the task tag and the output file name inside fileFolder, which matches
            // the path playVapVideo plays from; the listener is registered before start() begins
            // the transfer.
            OkDownload.request(vapVideoFile.md5, vapVideoDownLoad)
                .folder(fileFolder)
                .fileName(vapVideoFile.md5)
                .save()
                .register(
                    object : DownloadListener(vapVideoFile.vapUrl) {
                        override fun onStart(progress: Progress?) {
                        }

                        override fun onProgress(progress: Progress?) {
                        }

                        override fun onError(progress: Progress?) {
                            OkDownload.getInstance().removeTask(vapVideoFile.md5);
                            // The task is removed, and the thrown exception reaches
                            // downLoadVapResource's catch, where it becomes false.
                            continuation.resumeWithException(java.lang.Exception())
                        }

                        override fun onFinish(t: File?, progress: Progress?) {
                            try {
                                // The task record is removed once the file is written, leaving
                                // only the file in the cache folder.
                                OkDownload.getInstance().removeTask(vapVideoFile.md5);
                                continuation.resume(true)
                            }catch (e:Exception){
                                continuation.resumeWithException(e)
                            }
                        }

                        override fun onRemove(progress: Progress?) {
                        }
                    }
                ).start()
        }
}
