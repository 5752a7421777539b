/*
 * Builds a NinePatchDrawable at runtime from an ordinary bitmap by writing the serialized
 * nine-patch chunk by hand. The resource and percent entry points decode the bitmap or turn
 * fractions into pixel positions. createNinePatchByPixel turns dp padding into pixels.
 * createNinePatch then sets the bitmap's density, cleans up the stretch positions and passes them
 * to buildChunk for the byte layout. The passed bitmap is changed in place, because its density
 * field is overwritten.
 */
package com.brarofen.android.uitl.bitmap

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import android.util.DisplayMetrics
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.jvm.JvmStatic

object NinePatchUtil {
    const val DENSITY_1X = DisplayMetrics.DENSITY_DEFAULT // 160
    const val DENSITY_2X = 320
    const val DENSITY_3X = 480

    @JvmStatic
    fun getDensityByScale(scale: Float): Int = (DisplayMetrics.DENSITY_DEFAULT * scale).toInt()

    /**
     * 通过资源创建按百分比截图的NinePath
     */
    @JvmOverloads
    @JvmStatic
    fun createNinePatchByResource(
        res: Resources,
        resId: Int,
        xPercents: FloatArray,
        yPercents: FloatArray,
        paddingDp: Rect? = null,
        targetDensity: Int? = null
    ): NinePatchDrawable? {
        // If decodeResource returns null, the let block is skipped and the caller gets null
        // instead of a drawable.
        return BitmapFactory.decodeResource(res, resId)?.let {
            createNinePatchByPercent(res, it, xPercents, yPercents, paddingDp, targetDensity)
        }
    }

    /**
     * 通过资源创建按像素截图的NinePath
     */
    @JvmOverloads
    @JvmStatic
    fun createNinePatchByResource(
        res: Resources,
        resId: Int,
        xRegions: IntArray,
        yRegions: IntArray,
        paddingDp: Rect? = null,
        targetDensity: Int? = null
    ): NinePatchDrawable? {
        return BitmapFactory.decodeResource(res, resId)?.let {
            createNinePatchByPixel(res, it, xRegions, yRegions, paddingDp, targetDensity)
        }
    }

    /**
     * 按图片百分比创建NinePathDrawable
     */
    @JvmOverloads
    @JvmStatic
    fun createNinePatchByPercent(
        res: Resources,
        bitmap: Bitmap,
        xPercents: FloatArray,
        yPercents: FloatArray,
        paddingDp: Rect? = null,
        targetDensity: Int? = null
    ): NinePatchDrawable {
        val width = bitmap.width
        val height = bitmap.height
        // Percents are fractions of the bitmap size and are truncated: 0.335 on a 100px-wide
        // bitmap gives 33. Fractions at or outside 0..1 give positions that createNinePatch later
        // drops.
        return createNinePatchByPixel(
            res = res,
            bitmap = bitmap,
            xRegions = xPercents.map { (width * it).toInt() }.toIntArray(),
            yRegions = yPercents.map { (height * it).toInt() }.toIntArray(),
            paddingDp = paddingDp,
            targetDensity = targetDensity
        )
    }

    /**
     * 按图片像素创建NinePathDrawable
     */
    @JvmOverloads
    @JvmStatic
    fun createNinePatchByPixel(
        res: Resources,
        bitmap: Bitmap,
        xRegions: IntArray,
        yRegions: IntArray,
        paddingDp: Rect? = null,
        targetDensity: Int? = null
    ): NinePatchDrawable {
        // targetDensity 480 gives a scale of 480 / 160 = 3.0. Without it, the device's own density
        // factor is used.
        val scale = targetDensity?.let { it / DisplayMetrics.DENSITY_DEFAULT.toFloat() } ?: res.displayMetrics.density
        // The Rect's fields are used as insets, not coordinates: dp (2,4,2,4) at scale 3 becomes
        // px (6,12,6,12). With no padding given, 1px is used on every side.
        val padding = paddingDp?.let {
            Rect(
                (it.left * scale).toInt(),
                (it.top * scale).toInt(),
                (it.right * scale).toInt(),
                (it.bottom * scale).toInt()
            )
        } ?: Rect(1, 1, 1, 1)
        return createNinePatch(res, bitmap, xRegions, yRegions, padding, targetDensity)
    }

    /**
     * 创建NinePathDrawable
     */
    @JvmOverloads
    @JvmStatic
    fun createNinePatch(
        res: Resources,
        bitmap: Bitmap,
        xRegions: IntArray,
        yRegions: IntArray,
        paddingPx: Rect,
        targetDensity: Int? = null
    ): NinePatchDrawable {
        val width = bitmap.width
        val height = bitmap.height
        // Setting the density decides how the drawable scales the bitmap against the display, so
        // it must happen before the drawable is built.
        bitmap.density = targetDensity ?: res.displayMetrics.densityDpi
        // 需要做截图的像素位置范围（0，图片宽度高度）
        val xs = xRegions.filter { it in 1 until width }.distinct().sorted().toIntArray()
        val ys = yRegions.filter { it in 1 until height }.distinct().sorted().toIntArray()
        // An axis left with no positions falls back to a one-pixel stretch at its centre: width
        // 100 gives [50, 51]. The other axis keeps its cleaned positions.
        if (xs.isEmpty() || ys.isEmpty()) {
            val xss = if (xs.isEmpty()) intArrayOf(width / 2, width / 2 + 1) else xs
            val yss = if (ys.isEmpty()) intArrayOf(height / 2, height / 2 + 1) else ys
            return NinePatchDrawable(res, bitmap, buildChunk(xss, yss, paddingPx), paddingPx, null)
        }
        val buildChunk = buildChunk(xs, ys, paddingPx)
        return NinePatchDrawable(res, bitmap, buildChunk, paddingPx, null)
    }

    /**
     * @param padding 像素
     */
    private fun buildChunk(xRegions: IntArray, yRegions: IntArray, padding: Rect): ByteArray {
        // The dividers split each axis into size + 1 bands. Two x and two y dividers give 3 * 3 =
        // 9 regions.
        val numRegions: Int = (yRegions.size + 1) * (xRegions.size + 1);
        // ninepatch 9.png
        val buffer: ByteBuffer = ByteBuffer.allocate(32 + xRegions.size * 4 + yRegions.size * 4 + numRegions * 4)
        // The 32-byte header is four count bytes plus seven ints. Two x and two y dividers need 32
        // + 8 + 8 + 36 = 84 bytes, which is exactly what is written below.
        buffer.order(ByteOrder.nativeOrder())
        //1. write wasDeserialized
        buffer.put(0x1.toByte())
        //2. write mDivX size
        buffer.put(xRegions.size.toByte())
        //3. write mDivY size
        buffer.put(yRegions.size.toByte())
        //4. write mColor size
        buffer.put(numRegions.toByte())
        //5. write seven ints
        //5.1 write zero
        buffer.putInt(0x0)
        //5.2 write zero
        buffer.putInt(0x0)
        //5.3 write mPaddingLeft
        buffer.putInt(padding.left)
        //5.4 write mPaddingRight
        buffer.putInt(padding.right)
        //5.5 write mPaddingTop
        buffer.putInt(padding.top)
        //5.6 write mPaddingBottom
        buffer.putInt(padding.bottom)
        //5.7 write zero
        buffer.putInt(0)
        //6. write mDivX ints
        for (x in xRegions) {
            buffer.putInt(x)
        }
        //7. write mDivY ints
        for (y in yRegions) {
            buffer.putInt(y)
        }
        //8. write mColors ints: not used, set it to one
        for (i in 0 until numRegions) {
            buffer.putInt(0x1)
        }
        // The backing array is returned whole. Allocation and writes match in size, so there are
        // no trailing unused bytes.
        return buffer.array()
    }
}
