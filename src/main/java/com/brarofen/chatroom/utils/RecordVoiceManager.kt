package com.brarofen.chatroom.utils

import android.content.Intent
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.yuewan.service.AliYunOssIntentService
import java.io.File

/**
 * Records the singer's sign-in voice to a file under braroFenFiles/recordVoice and uploads it when
 * recording stops. A file that is still there (its upload failed or was cut off) is uploaded again
 * by checkUploadRecordFile; the listener gets the uploaded url and the local path.
 */
class RecordVoiceManager private constructor() {

    companion object {
        /**
         * Media type handed to the upload service; the object key then gets no image or video
         * extension.
         */
        private const val MEDIA_TYPE_AUDIO = 3

        private val lazyInstance: RecordVoiceManager by lazy { RecordVoiceManager() }

        @JvmStatic
        fun getInstance(): RecordVoiceManager = lazyInstance
    }

    private var recorder: MediaRecorder? = null
    private var recordFile: File? = null
    private var uploadSuccessListener: ((String, String) -> Unit)? = null

    val isRecording: Boolean
        get() = recorder != null

    fun setAudioFileUploadSuccessListener(listener: ((audioUrl: String, audioFilePath: String) -> Unit)?) {
        uploadSuccessListener = listener
    }

    private fun recordDir(): File {
        val dir = File(File(AppContext.mAppContext.externalCacheDir, "braroFenFiles"), "recordVoice")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    fun startRecord() {
        if (recorder != null) return
        val file = File(recordDir(), "${System.currentTimeMillis()}.aac")
        try {
            val mediaRecorder = MediaRecorder()
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(file.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
            recorder = mediaRecorder
            recordFile = file
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
            ApmDotHelper.dotUserPath("聊天室模块", "打卡录音开始失败")
        }
    }

    /**
     * Stops a running recording and uploads its file; does nothing when not recording.
     */
    fun stopRecord() {
        val mediaRecorder = recorder ?: return
        recorder = null
        val file = recordFile
        recordFile = null
        try {
            mediaRecorder.stop()
        } catch (e: Exception) {
            // Stopping right after start leaves no usable audio.
            e.printStackTrace()
            file?.delete()
            return
        } finally {
            mediaRecorder.release()
        }
        if (file != null && file.exists() && file.length() > 0) {
            upload(file)
        }
    }

    /**
     * Uploads every finished recording still on disk.
     */
    fun checkUploadRecordFile() {
        val current = recordFile
        recordDir().listFiles()?.filter { it.isFile && it.length() > 0 && it != current }?.forEach { upload(it) }
    }

    /** Removes a recording once the server has it (or has refused it), so it is not sent again. */
    fun deleteRecordFile(path: String?) {
        if (path.isNullOrEmpty()) return
        val file = File(path)
        if (file.isFile) file.delete()
    }

    private fun upload(file: File) {
        val path = file.absolutePath
        val messenger = Messenger(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                val data = msg.data
                if (data.getInt(AliYunOssIntentService.UPLOAD_RESULT_OK, AliYunOssIntentService.ERROR) == AliYunOssIntentService.SUCCESS) {
                    val url = data.getString(AliYunOssIntentService.UPLOAD_SUCCESS_URL)
                    if (!url.isNullOrEmpty()) {
                        uploadSuccessListener?.invoke(url, path)
                    }
                }
            }
        })
        val context = AppContext.mAppContext
        val intent = Intent(context, AliYunOssIntentService::class.java)
        intent.putExtra(AliYunOssIntentService.UPLOAD_PATH_KEY, path)
        intent.putExtra(AliYunOssIntentService.UPLOAD_MEDIA_TYPE, MEDIA_TYPE_AUDIO)
        intent.putExtra(AliYunOssIntentService.UPLOAD_SUCCESS_MESSAGE, messenger)
        context.startService(intent)
    }
}
