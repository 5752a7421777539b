/*
 * Loads bubble and background images from a URL and applies them to views as stretchable
 * nine-patch drawables. Each public overload returns early on no network or a null view, downloads
 * the file through Glide with a 9Patch=1 query added, and decodes it on the thread pool. Finished
 * drawables go back to the main thread through the shared handler. The BubbleApp overload builds
 * the drawable from size, slice and padding data when those are present; otherwise, like the other
 * overloads, it needs a chunk embedded in the decoded bitmap. Each overload has its own fallback.
 */
package com.brarofen.chatroom.utils.ninepatch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.ThreadPoolUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.ChatUserInfo.BubbleApp
import com.brarofen.chatroom.utils.ChatRoomToolHelper
import java.io.File
import java.io.FileInputStream
import kotlin.math.ceil

/**
 * 加载网络九宫图的helper类<br></br>
 */
object NinePatchHelper {
    /**
     * Bound to the main looper; every view change made from a thread-pool task is posted through
     * this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * NOTE: 下载时在地址上追加 `9Patch=1` 参数
     *
     */
    @JvmStatic
    fun loadNetNinePatch(
        bubbleBgInfo: BubbleApp?,
        bubbleBgView: View?,
        defaultDrawableRes: Int
    ) {
        // With no network this returns before any fallback, so the view keeps whatever background
        // it already had.
        if (!NetworkUtil.isAvailable(AppContext.mAppContext)) return
        if (bubbleBgView == null) return
        val viewContext: Context = bubbleBgView.context
        // A missing bubble or empty bg2x sets the default synchronously on the caller's thread and
        // skips the download.
        if (bubbleBgInfo == null || bubbleBgInfo.bg2x.isNullOrEmpty()) {
            bubbleBgView.background = ResUtil.getDrawable(defaultDrawableRes)
            return
        }
        // NOTE: 该方法下载文件为IO操作，在IO线程执行
        downloadImage(viewContext, bubbleBgInfo.bg2x!!, object : CustomTarget<File>() {
            override fun onResourceReady(
                resource: File,
                transition: Transition<in File>?
            ) {
                // Decoding and drawable building are moved off the callback thread; every branch
                // ends in setBackgroundOnUiThread.
                ThreadPoolUtil.execute {
                    // The dynamic path hands the raw file to the factory instead of decoding it
                    // here. It is chosen only when both sizes are positive and exactly four
                    // padding values exist, which guards the imagePadding!! used later.
                    if (isNinePatchInfo(bubbleBgInfo)) {
                        // NOTE: 新动态生成九宫图逻辑
                        val drawable = tryCreateDynamicNinepatchDrawable(bubbleBgInfo, viewContext, resource)
                        if (drawable == null) {
                            setBackgroundOnUiThread(bubbleBgView, ResUtil.getDrawable(defaultDrawableRes))
                        } else {
                            setBackgroundOnUiThread(bubbleBgView, drawable)
                        }
                        return@execute
                    }
                    // NOTE: 老九宫图逻辑
                    val bitmap = decodeBitmapFromFile(resource)
                    if (bitmap == null) {
                        setBackgroundOnUiThread(bubbleBgView, ResUtil.getDrawable(defaultDrawableRes))
                        return@execute
                    }
                    val drawable = tryCreateNinePatchDrawable(viewContext, bitmap)
                    if (drawable == null) {
                        setBackgroundOnUiThread(bubbleBgView, ResUtil.getDrawable(defaultDrawableRes))
                    } else {
                        setBackgroundOnUiThread(bubbleBgView, drawable)
                    }
                }
            }

            // Also reached when downloadImage catches an exception, in which case it runs on the
            // caller's thread.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                bubbleBgView.background = ResUtil.getDrawable(defaultDrawableRes)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * 加载普通图片为九宫图
     * NOTE: 下载时在地址上追加 `9Patch=1` 参数
     *
     */
    @JvmStatic
    fun loadNetNinePatch(bgUrl: String?, bubbleBgView: ImageView?) {
        // Unlike the other overloads, this one has no default drawable, so an empty URL or missing
        // network leaves the view untouched.
        if (!NetworkUtil.isAvailable(AppContext.mAppContext)) return
        if (bubbleBgView == null) return
        if (bgUrl.isNullOrEmpty()) return
        val viewContext = bubbleBgView.context
        // NOTE: 该方法下载文件为IO操作，在IO线程执行
        downloadImage(viewContext, bgUrl, object : CustomTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                ThreadPoolUtil.execute {
                    val bitmap = decodeBitmapFromFile(resource)
                    if (bitmap == null) {
                        // If decoding fails, the same URL is loaded as a plain image through
                        // GlideTools, but only if the view is still attached when the post runs.
                        mainHandler.post {
                            if (bubbleBgView.isAttachedToWindow) {
                                defaultImageViewLoad1(viewContext, bgUrl, bubbleBgView)
                            }
                        }
                        return@execute
                    }
                    val drawable = tryCreateNinePatchDrawable(viewContext, bitmap)
                    if (drawable == null) {
                        mainHandler.post {
                            if (bubbleBgView.isAttachedToWindow) {
                                defaultImageViewLoad1(viewContext, bgUrl, bubbleBgView)
                            }
                        }
                        return@execute
                    }
                    // On success the nine-patch becomes the ImageView's background, not its image
                    // content.
                    setBackgroundOnUiThread(bubbleBgView, drawable)
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                defaultImageViewLoad1(viewContext, bgUrl, bubbleBgView)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * NOTE: 下载时在地址上追加 `9Patch=1` 参数
     *
     */
    @JvmStatic
    fun loadNetNinePatch(bgUrl: String?, bubbleBgView: View?, defaultDrawableRes: Int) {
        if (!NetworkUtil.isAvailable(AppContext.mAppContext)) return
        if (bubbleBgView == null) return
        if (bgUrl.isNullOrEmpty()) {
            bubbleBgView.background = ResUtil.getDrawable(defaultDrawableRes)
            return
        }
        val viewContext: Context = bubbleBgView.context
        // NOTE: 该方法下载文件为IO操作，在IO线程执行
        downloadImage(viewContext, bgUrl, object : CustomTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                ThreadPoolUtil.execute {
                    val bitmap = decodeBitmapFromFile(resource)
                    if (bitmap == null) {
                        setBackgroundOnUiThread(bubbleBgView, ResUtil.getDrawable(defaultDrawableRes))
                        return@execute
                    }
                    val drawable = tryCreateNinePatchDrawable(viewContext, bitmap)
                    if (drawable == null) {
                        // In this overload a bitmap without a chunk is still shown, as a
                        // rounded-corner bitmap with radius 20, rather than the default resource.
                        val roundedCornerBitmap = ChatRoomToolHelper.getRoundedCornerBitmap(bitmap, 20)
                        setBackgroundOnUiThread(bubbleBgView, BitmapDrawable(viewContext.resources, roundedCornerBitmap!!))
                        return@execute
                    }
                    setBackgroundOnUiThread(bubbleBgView, drawable)
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                bubbleBgView.background = ResUtil.getDrawable(defaultDrawableRes)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    private fun setBackgroundOnUiThread(view: View, drawable: Drawable) {
        mainHandler.post {
            // If the view was detached before the post ran, the drawable is dropped and nothing is
            // set.
            if (view.isAttachedToWindow) {
                view.background = drawable
            }
        }
    }

    /**
     * Unlike setBackgroundOnUiThread, this posts without checking whether the view is attached.
     */
    private fun setImageBitmapOnUiThread(view: ImageView, bitmap: Bitmap) {
        mainHandler.post {
            view.setImageBitmap(bitmap)
        }
    }

    private fun defaultImageViewLoad1(context: Context, bgUrl: String, bubbleBgView: ImageView) {
        GlideTools.loadGiftBitmap(context, bgUrl, bubbleBgView, R.color.room_transparent)
    }

    /**
     * Only a bitmap whose ninePatchChunk passes NinePatch.isNinePatchChunk yields a drawable, with
     * an empty Rect as padding; anything else gives null so callers choose a fallback.
     */
    private fun tryCreateNinePatchDrawable(context: Context, bitmap: Bitmap): NinePatchDrawable? {
        return if (NinePatch.isNinePatchChunk(bitmap.ninePatchChunk)) {
            NinePatchDrawable(
                context.resources,
                bitmap,
                bitmap.ninePatchChunk,
                Rect(),
                null
            )
        } else {
            null
        }
    }

    private fun downloadImage(context: Context, url: String, target: CustomTarget<File>) {
        try {
            // The query is appended after any existing query, e.g. "a.png" becomes
            // "a.png?9Patch=1" and "a.png?v=3" becomes "a.png?v=3&9Patch=1".
            val newUrl = if (url.contains("?")) "$url&9Patch=1" else "$url?9Patch=1"
            GlideApp.with(context).asFile().load(newUrl).into(target)
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions thrown while starting the Glide request are routed into the target's
            // failure callback, so each caller's fallback still runs.
            target.onLoadFailed(null)
        }
    }

    private fun decodeBitmapFromFile(file: File): Bitmap? {
        return try {
            // The stream is closed by use. An exception gives null, and decodeStream can also
            // return null for data it cannot decode.
            FileInputStream(file).use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun isNinePatchInfo(bubble: BubbleApp): Boolean {
        return bubble.run {
            bgPcWidth > 0 &&
                    bgPcHeight > 0 &&
                    imagePadding?.size == 4 // 需要判断下拉伸图片padding值
        }
    }

    private fun tryCreateDynamicNinepatchDrawable(
        bubble: BubbleApp,
        context: Context,
        file: File
    ): Drawable? {
        val width = bubble.bgPcWidth
        val height = bubble.bgPcHeight
        // Without four slice values, one is derived and written back into the bubble itself. For a
        // 30x20 size: x1=15, y1=10, x2=30-16=14, y2=20-11=9, so the slices are [9, 14, 9, 14].
        if (bubble.imageSlice == null || bubble.imageSlice?.size != 4) {
            // NOTE: 当用户图片未包含切片信息时，可走此逻辑获取一个切片信息
            val x1 = ceil(bubble.bgPcWidth / 2f).toInt()
            val y1 = ceil(bubble.bgPcHeight / 2f).toInt()
            val x2 = bubble.bgPcWidth - (x1 + 1)
            val y2 = bubble.bgPcHeight - (y1 + 1)
            val tempList = listOf((y1 - 1), x2, y2, (x1 - 1)) // 上右下左，取中间为 1 像素
            bubble.imageSlice = tempList
        }
        val imageSliceList = bubble.imageSlice!!

        // Each stretch range runs from the near-side slice to the size minus the far-side slice.
        // With the example above, horizontal is 14 to 16 and vertical is 9 to 11.
        val scaleX = PatchStretchBean(imageSliceList[3], width - imageSliceList[1])
        val scaleY = PatchStretchBean(imageSliceList[0], height - imageSliceList[2])

        val imagePaddingList = bubble.imagePadding!!
        // Padding uses the same top, right, bottom, left order as the slices, reordered into
        // Rect's left, top, right, bottom.
        val padding = Rect(
            imagePaddingList[3],
            imagePaddingList[0],
            imagePaddingList[1],
            imagePaddingList[2]
        )
        // Only bg2x itself is checked, not the download URL with its added query, so a bg2x that
        // has its own query string gets density 1.
        val density = if (bubble.bg2x.endsWith("@2x.png")) {
            2
        } else {
            1
        }

        // Whatever buildFromFile returns is passed back unchanged; a null result makes the caller
        // set the default resource.
        val drawable = NinePatchDrawableFactory(context)
            .setDrawableFile(file)
            .setOriginSize(width, height)
            .setHorizontalStretchBean(scaleX)
            .setVerticalStretchBean(scaleY)
            .setBitmapMapInDensity(density)
            .setPadding(padding)
            .setHorizontalMirror(false) // NOTE: 如果需要水平镜像的效果，可以自行传参
            .buildFromFile()
        return drawable
    }
}
