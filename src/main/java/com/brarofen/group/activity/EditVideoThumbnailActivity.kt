/*
 * Frames are requested from VideoBitmpUtils for THUMB_COUNT positions. Each frame arrives with its
 * index and is posted to the UI thread, where showFrame records it and adds a thumbnail that
 * selects it when tapped. The first frame to arrive becomes the selection, and saveCover writes
 * whatever is selected, so tapping "完成" before any frame arrives does nothing. onDestroy asks
 * VideoBitmpUtils to release its media retriever.
 */
package com.brarofen.group.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brarofen.common.utils.video.VideoBitmpUtils
import com.brarofen.android.R
import java.io.File
import java.io.FileOutputStream

/**
 * Picks a video's cover: the frames of the video given as "uploadVideoPath" stand in a strip, a
 * tap shows one large, and "完成" saves it as a JPEG and answers RESULT_OK with "coverImgPath"
 * and the frame's size ("realVideoWidth", "realVideoHeight"). The publish screens open it for
 * their video's cover.
 */
class EditVideoThumbnailActivity : AppCompatActivity() {

    private lateinit var ivCover: ImageView
    private lateinit var llThumbs: LinearLayout
    /**
     * Each frame index has one slot, and a filled slot marks that index as already shown.
     */
    private val frames = arrayOfNulls<Bitmap>(THUMB_COUNT)
    private var selected: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.group_activity_edit_video_thumbnail)
        ivCover = findViewById(R.id.ivCover)
        llThumbs = findViewById(R.id.llThumbs)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvSure).setOnClickListener { saveCover() }
        // A missing extra reaches the loader as an empty path.
        val path = intent.getStringExtra("uploadVideoPath").orEmpty()
        VideoBitmpUtils.getInstance().getVideoThumb(this, path, THUMB_COUNT, object : VideoBitmpUtils.GetVideoThumbListener {
            // Frames arrive on the loader's thread, one per index.
            override fun getCurrTimeBitmap(bitmap: Bitmap, currIndex: Int) {
                runOnUiThread { showFrame(bitmap, currIndex) }
            }

            override fun getThumbs(bitmaps: ArrayList<Bitmap>?) {
            }
        })
    }

    private fun showFrame(bitmap: Bitmap, index: Int) {
        // This drops frames that arrive after finishing, indexes outside 0 to 7, and repeated
        // indexes, so each slot gets at most one thumbnail.
        if (isFinishing || index !in frames.indices || frames[index] != null) return
        frames[index] = bitmap
        // 56dp in pixels; for example, a density of 3.0 gives 168px.
        val size = (56 * resources.displayMetrics.density).toInt()
        val thumb = ImageView(this)
        thumb.scaleType = ImageView.ScaleType.CENTER_CROP
        thumb.setImageBitmap(bitmap)
        thumb.setOnClickListener { select(bitmap) }
        llThumbs.addView(thumb, LinearLayout.LayoutParams(size, size))
        // Only the first frame is selected automatically, so later frames never replace the user's
        // choice.
        if (selected == null) {
            select(bitmap)
        }
    }

    private fun select(bitmap: Bitmap) {
        selected = bitmap
        ivCover.setImageBitmap(bitmap)
    }

    private fun saveCover() {
        val cover = selected ?: return
        // The timestamp in the name gives each save a new file in the cache directory.
        val file = File(cacheDir, "video_cover_" + System.currentTimeMillis() + ".jpg")
        // The frame is written as a JPEG at quality 90, and use closes the stream even if compress
        // throws.
        FileOutputStream(file).use { cover.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setResult(Activity.RESULT_OK, Intent()
            .putExtra("coverImgPath", file.absolutePath)
            .putExtra("realVideoWidth", cover.width)
            .putExtra("realVideoHeight", cover.height))
        finish()
    }

    override fun onDestroy() {
        // The retriever is released before the superclass teardown.
        VideoBitmpUtils.getInstance().releaseMediaRetriever()
        super.onDestroy()
    }

    companion object {
        private const val THUMB_COUNT = 8
    }
}
