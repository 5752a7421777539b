package com.brarofen.chatroom.utils.ninepatch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import android.util.DisplayMetrics
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Builds a NinePatchDrawable from a plain image file and stretch ranges given in the image's
 * origin size: the ranges and padding are scaled to the decoded bitmap, the bitmap is marked with
 * the density of its file (1x, 2x, ...), and the nine-patch chunk is written from them.
 */
class NinePatchDrawableFactory(private val context: Context) {

    private var file: File? = null
    private var originWidth = 0
    private var originHeight = 0
    private var horizontalStretch: PatchStretchBean? = null
    private var verticalStretch: PatchStretchBean? = null
    private var density = 1
    private var padding = Rect()
    private var horizontalMirror = false

    fun setDrawableFile(file: File) = apply { this.file = file }

    fun setOriginSize(width: Int, height: Int) = apply {
        originWidth = width
        originHeight = height
    }

    fun setHorizontalStretchBean(bean: PatchStretchBean) = apply { horizontalStretch = bean }

    fun setVerticalStretchBean(bean: PatchStretchBean) = apply { verticalStretch = bean }

    fun setBitmapMapInDensity(density: Int) = apply { this.density = density }

    fun setPadding(padding: Rect) = apply { this.padding = padding }

    fun setHorizontalMirror(mirror: Boolean) = apply { horizontalMirror = mirror }

    /**
     * Null when the file cannot be decoded or a stretch range is missing.
     */
    fun buildFromFile(): NinePatchDrawable? {
        val source = file ?: return null
        val xStretch = horizontalStretch ?: return null
        val yStretch = verticalStretch ?: return null
        var bitmap: Bitmap = BitmapFactory.decodeFile(source.absolutePath) ?: return null
        val scaleX = if (originWidth > 0) bitmap.width.toFloat() / originWidth else 1f
        val scaleY = if (originHeight > 0) bitmap.height.toFloat() / originHeight else 1f

        var xStart = clamp((xStretch.start * scaleX).toInt(), bitmap.width)
        var xEnd = clamp((xStretch.end * scaleX).toInt(), bitmap.width)
        val yStart = clamp((yStretch.start * scaleY).toInt(), bitmap.height)
        val yEnd = clamp((yStretch.end * scaleY).toInt(), bitmap.height)
        var left = (padding.left * scaleX).toInt()
        var right = (padding.right * scaleX).toInt()
        if (horizontalMirror) {
            val matrix = Matrix().apply { preScale(-1f, 1f) }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
            val mirroredStart = bitmap.width - xEnd
            xEnd = bitmap.width - xStart
            xStart = mirroredStart
            val tmp = left
            left = right
            right = tmp
        }
        if (xEnd <= xStart) xEnd = minOf(xStart + 1, bitmap.width)
        val scaledPadding = Rect(left, (padding.top * scaleY).toInt(), right, (padding.bottom * scaleY).toInt())
        bitmap.density = DisplayMetrics.DENSITY_DEFAULT * density
        val chunk = buildChunk(intArrayOf(xStart, xEnd), intArrayOf(yStart, maxOf(yEnd, yStart + 1)), scaledPadding)
        return NinePatchDrawable(context.resources, bitmap, chunk, scaledPadding, null)
    }

    private fun clamp(value: Int, max: Int): Int = value.coerceIn(0, max)

    /**
     * The serialized Res_png_9patch layout: flag, div counts, color count, two skipped pointers,
     * padding, a skipped pointer, then the divs and one "no color" entry per region.
     */
    private fun buildChunk(xDivs: IntArray, yDivs: IntArray, padding: Rect): ByteArray {
        val colors = (xDivs.size + 1) * (yDivs.size + 1)
        val buffer = ByteBuffer.allocate(32 + xDivs.size * 4 + yDivs.size * 4 + colors * 4)
            .order(ByteOrder.nativeOrder())
        buffer.put(1.toByte())
        buffer.put(xDivs.size.toByte())
        buffer.put(yDivs.size.toByte())
        buffer.put(colors.toByte())
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(padding.left)
        buffer.putInt(padding.right)
        buffer.putInt(padding.top)
        buffer.putInt(padding.bottom)
        buffer.putInt(0)
        xDivs.forEach { buffer.putInt(it) }
        yDivs.forEach { buffer.putInt(it) }
        repeat(colors) { buffer.putInt(NO_COLOR) }
        return buffer.array()
    }

    companion object {
        private const val NO_COLOR = 0x00000001
    }
}
