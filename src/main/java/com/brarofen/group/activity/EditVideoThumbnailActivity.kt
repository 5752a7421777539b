package com.brarofen.group.activity

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.group.R
import java.io.File
import java.io.FileOutputStream

/**
 * Picks the cover of a video about to be published: the slider chooses a moment of the video
 * ("uploadVideoPath"), the preview shows its frame, and "完成" saves that frame and returns its path
 * ("coverImgPath") with the video's size ("realVideoWidth", "realVideoHeight").
 */
class EditVideoThumbnailActivity : AppCompatActivity() {

    private val retriever = MediaMetadataRetriever()
    private var durationMs = 0L
    private var frameTimeUs = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_video_thumb)
        val path = intent.getStringExtra("uploadVideoPath")
        val ivThumb = findViewById<ImageView>(R.id.iv_video_thumb)
        try {
            retriever.setDataSource(path)
            durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            BaseToastUtils.getInstance().showToast("视频读取失败")
        }
        ivThumb.setImageBitmap(frameAt(0L))
        findViewById<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                frameTimeUs = durationMs * 1000L * progress / seekBar.max
                ivThumb.setImageBitmap(frameAt(frameTimeUs))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.tv_complete).setOnClickListener { saveCover() }
    }

    private fun frameAt(timeUs: Long): Bitmap? = try {
        retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
    } catch (e: Exception) {
        null
    }

    private fun saveCover() {
        val frame = frameAt(frameTimeUs)
        if (frame == null) {
            BaseToastUtils.getInstance().showToast("封面获取失败")
            return
        }
        val file = File(cacheDir, "video_cover_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val data = Intent()
        data.putExtra("coverImgPath", file.absolutePath)
        data.putExtra("realVideoWidth", frame.width)
        data.putExtra("realVideoHeight", frame.height)
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            retriever.release()
        } catch (e: Exception) {
        }
    }
}
