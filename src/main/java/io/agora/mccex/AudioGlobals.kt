/*
 * Builds the on-disk song cache and holds shared settings and coroutine scopes. Every path helper
 * gets the cache root, creates it and a per-song folder named after the song code, then appends
 * the song code plus a type-specific extension, so all files of one song share one folder.
 * checkDiskSpaceEnough trims those folders by count and by free space, and removes each deleted
 * song from SongCache so memory and disk stay in step.
 */
package io.agora.mccex

import android.content.Context
import io.agora.mccex.internal.utils.LogUtils
import io.agora.mccex.model.AudioParameter
import io.agora.mccex.utils.Utils
import io.agora.rtc2.RtcEngine
import java.io.File
import java.io.FileFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object AudioGlobals {
    var cacheTimeoutMillis: Long = 900;
    var maxCacheSongs: Int = 50
    var cachePath: String = ""
    var audioParameter = AudioParameter()
    var initialized: Boolean = false
    /**
     * Both scopes are created once with the object and shared by all callers: mainScope dispatches
     * to the Android main thread, ioScope to the IO pool.
     */
    var mainScope = CoroutineScope(Dispatchers.Main)
    var ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * Read once from RtcEngine when the object is first loaded; getSdkVersion2 only returns this
     * cached value.
     */
    val sdkVersion : String = RtcEngine.getSdkVersion()
    fun getSdkVersion2() : String {
        return sdkVersion
    }

    /**
     * Appends "/song/" to the external cache directory; when externalCacheDir is null, orEmpty
     * leaves just "/song/".
     */
    fun getSongCacheRoot() : String {
        return (AppContextHolder.getContext().externalCacheDir?.absolutePath.orEmpty() + "/song/")
    }

    /**
     * 1024 * 1024 evaluates to 1,048,576.
     */
    const val chunkSize : Long = 1024 * 1024
    val maxRetries : Int = 3

    fun getKrcPath(songCode: Long) : String {
        var folderPath = getSongCacheRoot()
        if (folderPath.isNotEmpty()) {
            val folder = File(folderPath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            // The per-song folder is named by the plain decimal song code, which
            // checkDiskSpaceEnough later parses back with toLong.
            folderPath += "$songCode" + "/"
            val folder2 = File(folderPath)
            if (!folder2.exists()) {
                folder2.mkdirs()
            }
            return folderPath + "$songCode" + ".krc"
        }
        return ""
    }
    fun getPitchEncryptionPath(songCode: Long) : String {
        var folderPath = getSongCacheRoot()
        if (folderPath.isNotEmpty()) {
            val folder = File(folderPath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            folderPath += "$songCode" + "/"
            val folder2 = File(folderPath)
            if (!folder2.exists()) {
                folder2.mkdirs()
            }
            return folderPath + "$songCode" + ".pitch_encryption"
        }
        return ""
    }

    fun getPitchPath(songCode: Long) : String {
        var folderPath = getSongCacheRoot()
        if (folderPath.isNotEmpty()) {
            val folder = File(folderPath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            folderPath += "$songCode" + "/"
            val folder2 = File(folderPath)
            if (!folder2.exists()) {
                folder2.mkdirs()
            }
            return folderPath + "$songCode" + ".pitch"
        }
        return ""
    }

    fun getKrcEncryptionPath(songCode: Long) : String {
        var folderPath = getSongCacheRoot()
        if (folderPath.isNotEmpty()) {
            val folder = File(folderPath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            folderPath += "$songCode" + "/"
            val folder2 = File(folderPath)
            if (!folder2.exists()) {
                folder2.mkdirs()
            }
            return folderPath + "$songCode" + ".krc_encryption"
        }
        return ""
    }

    /**
     * For song code 123 and MediaType2.SONG the result is root + "123/123.mp3"; ACCOMPANY,
     * ACCOMPANY_FRAGMENT and every other type give "123/123.mkv".
     */
    fun getSongFilePath(songCode: Long, type: Int): String {
        var folderPath = getSongCacheRoot()
        if (folderPath.isNotEmpty()) {
            val folder = File(folderPath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            folderPath += "$songCode" + "/"
            val folder2 = File(folderPath)
            if (!folder2.exists()) {
                folder2.mkdirs()
            }
            if (type == MediaType2.SONG.type) {
                return folderPath + "$songCode" + ".mp3"
            } else if (type == MediaType2.ACCOMPANY.type || type == MediaType2.ACCOMPANY_FRAGMENT.type) {
                return folderPath + "$songCode" + ".mkv"
            } else {
                return folderPath + "$songCode" + ".mkv"
            }
        }
        return ""
    }

    fun checkDiskSpaceEnough(context: Context): Boolean {
        LogUtils.d("checkDisSpaceEnough available space: ${Utils.getAvailableCacheSpaceInMB(context)}MB")
        val folder = File(getSongCacheRoot())
        if (!folder.exists()) {
            folder.mkdirs()
        }
        // Filter out files and only list folders
        val folders = folder.listFiles(FileFilter { isFolder(it) })
            ?: throw IllegalArgumentException("Invalid folder path")

        val sortedFolders = folders.sortedWith(FolderAgeComparator())

        // check max cache song size
        if (sortedFolders.size > maxCacheSongs) {
            // Keeps the first maxCacheSongs folders in FolderAgeComparator order and deletes the
            // rest; with 53 folders and a limit of 50, the last 3 are removed from disk and from
            // SongCache.
            val faithfulTop10 = sortedFolders.take(maxCacheSongs)
            val toDeleteTop10 = sortedFolders.filterNot { it in faithfulTop10 }
            for (f in toDeleteTop10) {
                LogUtils.d("checkMaxCacheSongSize delete folder: ${f.name}")
                f.deleteRecursively()
                // Folder names must parse as Long song codes, or toLong throws
                // NumberFormatException here.
                SongCache.removeSong(f.name.toLong())
            }
        }

        // Under 10 MB free, only the last folder in sorted order is deleted and true is returned
        // without checking space again; false means there was no folder to delete.
        if (Utils.getAvailableCacheSpaceInMB(context) < 10) {
            LogUtils.d("checkDiskSpaceEnough available space is not enough")
            if (sortedFolders.isNotEmpty()) {
                LogUtils.d("checkDiskSpaceEnough sortedFolders size: ${sortedFolders.size}")
                val folder = sortedFolders[sortedFolders.size - 1]
                LogUtils.d("checkMaxCacheSongSize delete folder: ${folder.name} to free space")
                folder.deleteRecursively()
                SongCache.removeSong(folder.name.toLong())
                return true
            } else {
                return false
            }
        }
        return true
    }

    fun isFolder(file: File): Boolean {
        return file.isDirectory
    }
}
