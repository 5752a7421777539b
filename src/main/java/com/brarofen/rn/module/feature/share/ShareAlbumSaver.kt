package com.brarofen.rn.module.feature.share

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * RN 分享相册保存能力，不依赖宿主代码。
 */
class ShareAlbumSaver(private val context: Context) {

    @Throws(IOException::class, SecurityException::class)
    fun saveBitmapToGallery(bitmap: Bitmap): String {
        // The name comes from the current time in milliseconds, giving txc_share_<millis>.png, and
        // both save paths use it unchanged.
        val fileName = "txc_share_${System.currentTimeMillis()}.png"
        // Scoped storage from Android 10 (Q) needs no storage permission, so only older versions
        // take the permission-checked legacy path.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveByMediaStore(bitmap, fileName)
        } else {
            saveByLegacyExternalStorage(bitmap, fileName)
        }
    }

    @Throws(IOException::class)
    private fun saveByMediaStore(bitmap: Bitmap, fileName: String): String {
        val resolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/TuXiaoChan")
            // Marking the row pending keeps other apps from seeing the image while its bytes are
            // still being written.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val itemUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            ?: throw IOException("创建媒体文件失败")
        // A null stream from the resolver is turned into an IOException, and use closes the stream
        // even when compress fails and throws.
        resolver.openOutputStream(itemUri)?.use { output ->
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) {
                throw IOException("写入图片失败")
            }
        } ?: throw IOException("打开输出流失败")

        // The values are cleared so that the update changes only IS_PENDING; the number of rows it
        // reports is not checked.
        contentValues.clear()
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
        resolver.update(itemUri, contentValues, null, null)
        return itemUri.toString()
    }

    @Throws(IOException::class, SecurityException::class)
    private fun saveByLegacyExternalStorage(bitmap: Bitmap, fileName: String): String {
        // The permission is only checked here, not requested, so a caller that has not been
        // granted it gets a SecurityException.
        val hasPermission =
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
        if (!hasPermission) {
            throw SecurityException("缺少存储权限")
        }

        @Suppress("DEPRECATION")
        val albumDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val appDir = File(albumDir, "TuXiaoChan")
        // An existing directory passes straight through; mkdirs is attempted only when the
        // directory is missing, and its failure raises an IOException.
        if (!appDir.exists() && !appDir.mkdirs()) {
            throw IOException("创建相册目录失败")
        }
        val imageFile = File(appDir, fileName)
        FileOutputStream(imageFile).use { output ->
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) {
                throw IOException("写入图片失败")
            }
        }
        return Uri.fromFile(imageFile).toString()
    }
}
