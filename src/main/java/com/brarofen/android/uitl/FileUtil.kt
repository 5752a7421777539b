/*
 * Small file helpers in a Kotlin object, whose @JvmStatic members Java calls as static methods.
 * Null or empty paths and missing files give false or an empty string instead of throwing.
 */
package com.brarofen.android.uitl

import android.os.Environment
import android.os.StatFs
import android.util.Base64
import java.io.File

/**
 * 文件与目录的常用操作
 */
object FileUtil {

    /**
     * 目录不存在时创建，返回该目录
     */
    @JvmStatic
    fun makeDirs(dir: File): File {
        // The result of mkdirs is not checked, so the returned directory is not guaranteed to
        // exist. mkdirs also creates missing parent directories.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    @JvmStatic
    fun isExists(path: String?): Boolean {
        return !path.isNullOrEmpty() && File(path).exists()
    }

    @JvmStatic
    fun deleteFile(file: File?): Boolean {
        // Only regular files are deleted; for a directory this gives false, and deleteDir handles
        // those.
        return file != null && file.isFile && file.delete()
    }

    /**
     * 删除目录及其中所有内容
     */
    @JvmStatic
    fun deleteDir(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        return deleteDirWithFile(File(path))
    }

    @JvmStatic
    fun deleteDirWithFile(dir: File?): Boolean {
        if (dir == null || !dir.exists()) return false
        // deleteRecursively removes children before their directory and also deletes a plain file.
        // It gives false if any part could not be removed.
        return dir.deleteRecursively()
    }

    /**
     * 内部存储的可用空间是否大于 sizeMb 兆
     */
    @JvmStatic
    fun isAvailableInternalMemory(sizeMb: Int): Boolean {
        return try {
            val stat = StatFs(Environment.getDataDirectory().path)
            // toLong comes first so the multiplication cannot overflow Int. For example, 100 MB is
            // 104,857,600 bytes, and the free space must be strictly larger than that.
            stat.availableBytes > sizeMb.toLong() * 1024 * 1024
        } catch (e: Exception) {
            // If the free space cannot be read, enough space is assumed.
            true
        }
    }

    /**
     * 图片文件内容的 Base64（无换行）；读取失败时为空串
     */
    @JvmStatic
    fun imageToBase64(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        return try {
            // The whole file is read into memory before encoding.
            Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
        } catch (e: Exception) {
            ""
        }
    }
}
