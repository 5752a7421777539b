/*
 * Plays a VAP animation from a file cached in the app's external downloads directory, downloading
 * it first when the file is missing or its MD5 does not match. playVapVideo runs on a main-thread
 * coroutine: it checks the input and the cache, calls downLoadVapResource up to twice, then builds
 * an AnimView, forwards its listener events to the VapInter callbacks, adds it to the ViewGroup
 * and starts playback. downLoadVapResource clears any earlier task and file for the same MD5, then
 * downLoadVapByOKGO suspends until the OkDownload task finishes or fails. The MD5 string serves as
 * the file name, the download tag and the checksum.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * vap视频播放
 */
object VapVideoUtil {

    /**
     * Main dispatcher, so the view work after the suspending download still runs on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * JvmOverloads gives Java callers overloads that leave out loopCount and isVapMute.
     */
    @JvmStatic
    @JvmOverloads
    fun playVapVideo(
        context: Activity,
        vapVideoFile: VapVideoFile,
        viewGroup: ViewGroup,
        vapInter: VapInter,
        loopCount: Int = 1,
        isVapMute: Boolean = false
    ) {

        scope.launch {
            if (vapVideoFile == null || vapVideoFile.vapUrl.isNullOrEmpty() || vapVideoFile.md5.isNullOrEmpty() || viewGroup == null) {
                //参数不全
                vapInter.vapFail()
                // cancel() here cancels only this launched coroutine, not the shared scope; the
                // return ends the block.
                cancel()
                return@launch
            }
            //检查sd卡vap是否存在
            val externalFilesDir = AppContext.mAppContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            // getExternalFilesDir returns null when shared storage is unavailable, so playback
            // fails early.
            if (externalFilesDir == null) {
                vapInter.vapFail()
                cancel()
                return@launch
            }

            if (!externalFilesDir.exists()) {
                externalFilesDir.mkdir()
            }

            val vapFS = File(externalFilesDir, vapVideoFile.md5)
            // The cached file is reused only if it exists and hashes to the expected MD5; a partly
            // written file fails the hash and is fetched again.
            if (!(vapFS.exists() && Md5Util.file32bitMd5(vapFS) == vapVideoFile.md5)) {
                // The second attempt runs only when the first returns false; if both return false
                // the caller gets vapFail.
                if(!downLoadVapResource(vapVideoFile, vapFS, externalFilesDir.absolutePath)){
                    //二次重试
                    if (!downLoadVapResource(vapVideoFile, vapFS,externalFilesDir.absolutePath)) {
                        vapInter.vapFail()
                        cancel()
                        return@launch
                    }
                }

            }

            val animView = AnimView(context)
            animView.enableVersion1(true)
            //设置填充类型
            animView.setScaleType(ScaleType.FIT_CENTER)
            //设置mp4文本携带的资源
            if(vapVideoFile.mapText.isNotEmpty())animView.setFetchTextResource(vapVideoFile.mapText)
            if (vapVideoFile.mapImage.isNotEmpty()) animView.setFetchImageResourceFromNetUrls(
                vapVideoFile.mapImage
            )

            animView.setAnimListener(object : IAnimListener {
                override fun onVideoStart() {
                    vapInter.vapStart()
                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {

                }

                override fun onVideoComplete() {
                    //x轴或y轴等于-1时播放完移除视图
                    if(vapVideoFile.positionX == -1f || vapVideoFile.positionY == -1f){
                        try {
                            if (!context.isFinishing) {
                                context.runOnUiThread { animView.removeFromParent() }
                            }
                        } catch (e: Exception) {

                        }
                    }
                    // vapSuccess is called on every completion, whether or not the view was
                    // removed.
                    vapInter.vapSuccess()
                }

                override fun onVideoDestroy() {

                }

                override fun onFailed(errorType: Int, errorMsg: String?) {
                    vapInter.vapFail()
                }

                override fun onAnimationEnd(view: View) {

                }
            })
            // A loopCount of -1 is treated as endless and mapped to 9999 loops.
            if (loopCount == -1) {
                animView.loop = 9999
            } else {
                animView.loop = loopCount
            }
            animView.setMute(isVapMute) //是否有声音
            // The view is added at full size before startPlay so it has a parent while it plays.
            viewGroup.addView(animView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            animView.startPlay(vapFS, vapVideoFile.positionX, vapVideoFile.positionY)
        }

    }

    /**
     * 下载vap资源
     */
    suspend fun downLoadVapResource(vapVideoFile: VapVideoFile, fileVap: File, fileFolder: String): Boolean {
       return  try {
            // Removing the old task and file under the same tag makes OkDownload start a fresh
            // download instead of reusing an earlier record.
            OkDownload.getInstance().removeTask(vapVideoFile.md5)
            fileVap.delete()
           downLoadVapByOKGO(vapVideoFile,fileFolder)
        } catch (e: Exception) {
           // The exception from a failed download ends up here and becomes false.
           e.printStackTrace()
            false
        }
    }

    /**
     * okgo下载
     */
    @JvmStatic
    suspend fun downLoadVapByOKGO(vapVideoFile: VapVideoFile,fileFolder: String): Boolean = suspendCoroutine { continuation ->
        val vapUrl = vapVideoFile.vapUrl
        // The MD5 is the task tag and the file name, so the result lands at fileFolder/md5, the
        // same path as vapFS.
        OkDownload.request(vapVideoFile.md5, OkGo.get<File>(vapVideoFile.vapUrl))
                .folder(fileFolder)
                .fileName(vapVideoFile.md5)
                .save()
                .register(object : DownloadListener(vapUrl) {
                    override fun onStart(progress: Progress) {}

                    override fun onProgress(progress: Progress) {}

                    override fun onError(progress: Progress) {
                        // Resuming with an exception hands the failure to downLoadVapResource's
                        // catch.
                        continuation.resumeWithException(java.lang.Exception())
                    }

                    override fun onFinish(t: File, progress: Progress) {
                        try {
                            continuation.resume(true)
                        } catch (e: Exception) {
                            continuation.resumeWithException(e)
                        }
                    }

                    override fun onRemove(progress: Progress) {}
                })
                .start()
    }
}
