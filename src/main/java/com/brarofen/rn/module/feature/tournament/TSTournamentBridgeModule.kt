/*
 * A React Native native module whose captureAndShare supports only the "save" platform. It stores
 * either an image downloaded from imageUrl or a snapshot of the view with the given reactTag in
 * Pictures/TuXiaoChan, then resolves the promise with {uri}. Options are checked on the calling
 * thread, and the work then moves to the UI thread, where the storage permission is ensured
 * (requested through the activity before Android 10). A download runs entirely on a worker thread,
 * while a snapshot is drawn on the UI thread and then saved on a worker thread. Every failure
 * rejects the promise with an error code, and each bitmap is recycled once its save ends.
 */
package com.brarofen.rn.module.feature.tournament

import android.Manifest
import android.content.ContentValues
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.ContextCompat
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener
import com.facebook.react.uimanager.UIManagerModule
import com.brarofen.android.uitl.BaseToastUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

class TSTournamentBridgeModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        private const val TAG = "TSTournamentBridge"
        /**
         * Identifies this module's storage permission request so that the listener can ignore
         * results for other request codes.
         */
        private const val REQUEST_WRITE_STORAGE = 19031
    }

    /**
     * JavaScript finds the module under this name in NativeModules.
     */
    override fun getName(): String = "TSTournamentBridge"

    @ReactMethod
    fun captureAndShare(options: ReadableMap, promise: Promise) {
        // A missing reactTag becomes -1, which fails every positive check, so imageUrl must then
        // be supplied.
        val reactTag = if (options.hasKey("reactTag")) options.getInt("reactTag") else -1
        val platform = if (options.hasKey("platform")) options.getString("platform") else null
        Log.i(
            TAG,
            "[ShareDiag][TournamentBridge] captureAndShare enter reactTag=$reactTag platform=$platform"
        )
        // equals accepts null here, so a missing platform is rejected, while "SAVE" in any letter
        // case is accepted.
        if (!"save".equals(platform, ignoreCase = true)) {
            Log.w(TAG, "[ShareDiag][TournamentBridge] non-save platform rejected: $platform")
            promise.reject("NOT_IMPLEMENTED", "captureAndShare 尚未接入真实分享实现")
            return
        }

        val imageUrl = if (options.hasKey("imageUrl")) options.getString("imageUrl") else null
        // For example, reactTag -1 with imageUrl "" is rejected as INVALID_PARAM; when both are
        // present, imageUrl wins further down.
        if (reactTag <= 0 && imageUrl.isNullOrBlank()) {
            Log.e(
                TAG,
                "[ShareDiag][TournamentBridge] invalid params reactTag=$reactTag imageUrlEmpty=${imageUrl.isNullOrBlank()}"
            )
            promise.reject("INVALID_PARAM", "reactTag 与 imageUrl 不能同时为空")
            return
        }
        // The permission request and the later view drawing both happen on the main thread, while
        // the promise callbacks can be invoked from any thread.
        UiThreadUtil.runOnUiThread {
            ensureLegacyStoragePermission(
                onGranted = {
                    Log.i(
                        TAG,
                        "[ShareDiag][TournamentBridge] permission granted, save path=${if (imageUrl.isNullOrBlank()) "reactTag" else "imageUrl"}"
                    )
                    if (!imageUrl.isNullOrBlank()) {
                        saveFromImageUrl(imageUrl, promise)
                    } else {
                        captureFromViewAndSave(reactTag, promise)
                    }
                },
                onDenied = { message ->
                    Log.e(TAG, "[ShareDiag][TournamentBridge] permission denied: $message")
                    promise.reject("PERMISSION_DENIED", message)
                }
            )
        }
    }

    /**
     * Android 9 及以下写公共目录需要 WRITE_EXTERNAL_STORAGE，动态申请。
     * Android 10+ 走 MediaStore 分区存储，无需该权限。
     */
    private fun ensureLegacyStoragePermission(onGranted: () -> Unit, onDenied: (String) -> Unit) {
        // From Android 10, saving goes through MediaStore without this permission, so onGranted
        // runs at once and synchronously.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            onGranted()
            return
        }

        val hasPermission =
            ContextCompat.checkSelfPermission(
                reactApplicationContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        if (hasPermission) {
            onGranted()
            return
        }

        // A null currentActivity also fails this check, so it too ends in onDenied.
        val activity = currentActivity
        if (activity !is PermissionAwareActivity) {
            onDenied("当前页面不支持申请存储权限")
            return
        }

        // The result arrives later through the listener, so onGranted or onDenied runs after this
        // method has returned.
        activity.requestPermissions(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            REQUEST_WRITE_STORAGE,
            object : PermissionListener {
                override fun onRequestPermissionsResult(
                    requestCode: Int,
                    permissions: Array<String>,
                    grantResults: IntArray
                ): Boolean {
                    // Returning false leaves results for other request codes to whoever asked for
                    // them.
                    if (requestCode != REQUEST_WRITE_STORAGE) {
                        return false
                    }
                    // Only one permission is requested, so only the first result is read; an empty
                    // array, as happens when the dialog is cancelled, counts as a denial.
                    val granted =
                        grantResults.isNotEmpty() &&
                            grantResults[0] == PackageManager.PERMISSION_GRANTED
                    if (granted) {
                        onGranted()
                    } else {
                        onDenied("存储权限被拒绝")
                    }
                    // Returning true tells the React activity that this listener has handled its
                    // result.
                    return true
                }
            }
        )
    }

    /**
     * Runs on the UI thread: the view is looked up and drawn here, and only the PNG encoding and
     * write move to a worker thread.
     */
    private fun captureFromViewAndSave(reactTag: Int, promise: Promise) {
        // Any exception from resolving or drawing the view is reported below as CAPTURE_FAILED.
        try {
            val targetView = resolveTargetView(reactTag)
            if (targetView == null) {
                Log.e(TAG, "[ShareDiag][TournamentBridge] VIEW_NOT_FOUND reactTag=$reactTag")
                promise.reject("VIEW_NOT_FOUND", "未找到可截图的视图")
                return
            }

            val bitmap = captureViewBitmap(targetView)
            if (bitmap == null) {
                Log.e(
                    TAG,
                    "[ShareDiag][TournamentBridge] CAPTURE_FAILED width=${targetView.width} height=${targetView.height}"
                )
                promise.reject("CAPTURE_FAILED", "截图失败，视图尺寸无效")
                return
            }
            Log.i(
                TAG,
                "[ShareDiag][TournamentBridge] capture success bitmap=${bitmap.width}x${bitmap.height}"
            )
            // The bitmap now belongs to saveBitmapAsync, which recycles it when the save finishes.
            saveBitmapAsync(bitmap, promise, "save-rn-capture")
        } catch (error: Throwable) {
            Log.e(TAG, "captureAndShare save flow failed", error)
            promise.reject("CAPTURE_FAILED", error.message, error)
        }
    }

    private fun saveFromImageUrl(imageUrl: String, promise: Promise) {
        // Android forbids network access on the main thread, so the download and the save both run
        // on this new thread.
        thread(name = "save-url-image") {
            // The variable is declared outside try so that finally can recycle whatever was
            // decoded, including after a failed save.
            var bitmap: Bitmap? = null
            try {
                bitmap = downloadBitmap(imageUrl)
                if (bitmap == null) {
                    Log.e(TAG, "[ShareDiag][TournamentBridge] DOWNLOAD_FAILED url=$imageUrl")
                    promise.reject("DOWNLOAD_FAILED", "下载图片失败")
                    return@thread
                }
                // Before Android 10, saveBitmapToGallery checks the permission again, and a
                // SecurityException there ends as SAVE_FAILED.
                val uri = saveBitmapToGallery(bitmap)
                promise.resolve(Arguments.createMap().apply { putString("uri", uri) })
                Log.i("TSTournamentBridge", "[ShareDiag][TournamentBridge] saveFromImageUrl success uri=$uri")
                BaseToastUtils.getInstance().showToast("已保存到相册")
            } catch (error: Throwable) {
                Log.e(TAG, "save imageUrl failed, url=$imageUrl", error)
                promise.reject("SAVE_FAILED", error.message, error)
            } finally {
                // When the download returned null there is nothing to recycle, and the safe call
                // skips it.
                bitmap?.recycle()
            }
        }
    }

    private fun saveBitmapAsync(bitmap: Bitmap, promise: Promise, threadName: String) {
        thread(name = threadName) {
            try {
                val uri = saveBitmapToGallery(bitmap)
                promise.resolve(Arguments.createMap().apply { putString("uri", uri) })
                Log.i("TSTournamentBridge", "[ShareDiag][TournamentBridge] saveBitmapAsync success uri=$uri")
                BaseToastUtils.getInstance().showToast("已保存到相册")
            } catch (error: Throwable) {
                Log.e(TAG, "save to album failed", error)
                promise.reject("SAVE_FAILED", error.message, error)
            } finally {
                // The bitmap is recycled whether the save succeeded or failed, so the caller must
                // not use it after handing it in.
                bitmap.recycle()
            }
        }
    }

    /**
     * Unlike the helper in the share package, this lookup has no root-view fallback and no tag
     * check, since the caller only passes tags greater than 0.
     */
    private fun resolveTargetView(reactTag: Int): android.view.View? {
        val uiManagerModule = reactApplicationContext.getNativeModule(UIManagerModule::class.java)
            ?: return null
        return uiManagerModule.resolveView(reactTag)
    }

    private fun captureViewBitmap(view: android.view.View): Bitmap? {
        val width = view.width
        val height = view.height
        // A view with zero width or height, for example one not yet laid out, yields null, which
        // the caller reports as CAPTURE_FAILED.
        if (width <= 0 || height <= 0) {
            return null
        }
        // ARGB_8888 takes 4 bytes per pixel, so a 1080x2400 view needs 10,368,000 bytes, about 10
        // MB.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    @Throws(IOException::class)
    private fun downloadBitmap(imageUrl: String): Bitmap? {
        // A malformed string makes URL throw, and a non-HTTP scheme makes the cast fail; the
        // caller's catch reports both as SAVE_FAILED.
        val connection = URL(imageUrl).openConnection() as HttpURLConnection
        // The timeouts are in milliseconds: 10 s to connect and 15 s between reads.
        connection.connectTimeout = 10_000
        connection.readTimeout = 15_000
        connection.doInput = true
        // HttpURLConnection follows redirects only when the protocol stays the same, so a redirect
        // from http to https is not followed.
        connection.instanceFollowRedirects = true
        return try {
            connection.connect()
            // A status such as 404 or 500 returns null, and so does a 2xx body that BitmapFactory
            // cannot decode; the caller reports both as DOWNLOAD_FAILED.
            if (connection.responseCode !in 200..299) {
                null
            } else {
                connection.inputStream.use { inputStream -> BitmapFactory.decodeStream(inputStream) }
            }
        } finally {
            // disconnect runs on every path, including after a decode error or a non-2xx status.
            connection.disconnect()
        }
    }

    @Throws(IOException::class, SecurityException::class)
    private fun saveBitmapToGallery(bitmap: Bitmap): String {
        // The txc_match_ prefix keeps these files apart from those named by the share saver.
        val fileName = "txc_match_${System.currentTimeMillis()}.png"
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = reactApplicationContext.contentResolver
            val contentValues =
                ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/TuXiaoChan")
                    // The item stays hidden as pending until IS_PENDING is set back to 0 after a
                    // successful write.
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
            val itemUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                ?: throw IOException("创建媒体文件失败")
            resolver.openOutputStream(itemUri)?.use { output ->
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) {
                    throw IOException("写入图片失败")
                }
            } ?: throw IOException("打开输出流失败")

            // Only IS_PENDING is sent in the update, so the name, type and path set at insert stay
            // unchanged.
            contentValues.clear()
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(itemUri, contentValues, null, null)
            itemUri.toString()
        } else {
            // This is checked again because this method runs on a worker thread after the
            // permission check, and it turns a missing grant into a SecurityException.
            val hasPermission =
                ContextCompat.checkSelfPermission(
                    reactApplicationContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            if (!hasPermission) {
                throw SecurityException("缺少存储权限")
            }

            @Suppress("DEPRECATION")
            val albumDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val appDir = File(albumDir, "TuXiaoChan")
            if (!appDir.exists() && !appDir.mkdirs()) {
                throw IOException("创建相册目录失败")
            }
            val imageFile = File(appDir, fileName)
            FileOutputStream(imageFile).use { output ->
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) {
                    throw IOException("写入图片失败")
                }
            }

            // The scan registers the new file with MediaStore so that gallery apps can list it; it
            // runs asynchronously with no callback and is not awaited.
            MediaScannerConnection.scanFile(
                reactApplicationContext,
                arrayOf(imageFile.absolutePath),
                arrayOf("image/png"),
                null
            )
            Uri.fromFile(imageFile).toString()
        }
    }
}
