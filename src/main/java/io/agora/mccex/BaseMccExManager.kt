/*
 * Handles the request paths shared by the music content managers. Each public call looks a song up
 * in SongCache and checks its cached files under MccExCache. It then does one of three things:
 * reports straight from cache through a coroutine posted to the main looper, queues a network
 * request on YsdMccExManagerImpl, or posts a disk-full notifier when cache space is short. The
 * companion derives song codes and judges cache files by existence, size and a time-to-live,
 * removing a song's files once that time has passed. A separate pair of methods appends raw PCM
 * audio for one song at a time to a file on a single background thread.
 */
package io.agora.mccex

import android.os.Handler
import android.os.Looper
import io.agora.mccex.constants.LyricType
import io.agora.mccex.constants.ServiceCode
import io.agora.mccex.internal.model.internal.RequestInfo
import io.agora.mccex.internal.utils.LogUtils
import io.agora.mccex.model.VendorConfigure
import io.agora.mccex.utils.EncryptUtils
import io.agora.mccex.utils.Utils
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import org.json.JSONObject

abstract class BaseMccExManager {

    var eventHandler: IMusicContentCenterExEventHandler? = null
    var scoreEventHandler: IMusicContentCenterExScoreEventHandler? = null
    var vendorConfigure: VendorConfigure? = null

    var dumpEnabled = false
    var isInitialized = false
    var executor: ExecutorService? = null
    var dumpStream: FileOutputStream? = null
    /**
     * The song the open dumpStream belongs to; openDumpFile compares against it to decide when to
     * close and reopen.
     */
    var dumpSongCode = 0L
    var dumpOffset = 0L
    val mainHandler = Handler(Looper.getMainLooper())

    fun preloadSong(songCode: Long): String {
        // This cast requires the manager to be a YsdMccExManagerImpl, and any other subclass fails
        // here with ClassCastException. A queued entry of type 1 (the bit isPreloadType tests) for
        // the same song means a preload is already pending, so its request id is returned instead
        // of starting a second one.
        val existingPreloadEntry = (this as YsdMccExManagerImpl).requestQueue.firstOrNull { it.type == 1 && it.internalSongCode.songCode == songCode }
        val existingPreloadRequestId: String? = if (existingPreloadEntry != null) existingPreloadEntry.requestId else null
        if (existingPreloadRequestId?.isNotEmpty() == true) {
            LogUtils.d("songCode $songCode is preloading")
            return existingPreloadRequestId
        }

        val model2 = SongCache.findSong(songCode)
        // SongCache.findSong marks an unknown song with songCode 0. The empty string returned here
        // is the only failure signal the caller gets.
        if (model2.songCode == 0L) {
            LogUtils.e("songCode $songCode not found")
            return ""
        } else {
            val requestId = Utils.getUuid()
            LogUtils.d("preload songCode: $songCode requestId: $requestId")

            // Any result other than SUCCESS takes the download branch, and that includes
            // INVALID_ARGUMENT. The check can delete invalid or expired cache files as a side
            // effect of isCacheFileValid.
            val preloadState = checkPreloadState(songCode)
            if (ServiceCode.SUCCESS.code == null || preloadState != ServiceCode.SUCCESS.code) {
                val accompanyPath = MccExCache.songCachePath(model2.songCode, model2.mediaType)
                // Only the main song file decides needDownload: when it is valid, notifyCacheReady
                // gets false even if the lyric, pitch or score files are missing.
                if (isCacheFileValid(model2, accompanyPath)) {
                    notifyCacheReady(model2, requestId, false)
                } else if (MccExCache.isCacheSizeAvailable(AppContextHolder.appContext())) {
                    notifyCacheReady(model2, requestId, true)
                } else {
                    // Cache space is short, so a retry coroutine is posted instead of a download,
                    // and the request id is still returned.
                    mainHandler.post { launchPreloadRetry(requestId, this, songCode) }
                    LogUtils.d("preload return checkMaxCacheSongSize failed: $requestId")
                }
                return requestId
            } else {
                // All five files are valid, so only a completion notice is sent.
                mainHandler.post { launchPitchRequest(songCode, requestId, this, model2) }
                LogUtils.d("preload return songCode $songCode already preloaded requestId: $requestId")
                return requestId
            }
        }
    }

    fun getLyric(songCode: Long, lyricType: LyricType): String {
        val model = SongCache.findSong(songCode)
        if (model.songCode == 0L) {
            LogUtils.e("songCode $songCode not found")
            return ""
        } else {
            val requestId = Utils.getUuid()
            LogUtils.d("getLyric songCode: $songCode lyricType: $lyricType requestId: $requestId")
            // Only KRC is handled. Any other type logs an error yet still returns a fresh request
            // id with nothing scheduled for it.
            if (lyricType == LyricType.KRC) {
                val lyricPath = MccExCache.lyricCachePath(model.songCode)
                if (isCacheFileValid(model, lyricPath)) {
                    mainHandler.post { launchLyricWork(lyricPath, songCode, requestId, this, model) }
                    LogUtils.d("getLyric return lyricPath exists: $lyricPath songCode: $songCode requestId: $requestId")
                } else if (MccExCache.isCacheSizeAvailable(AppContextHolder.appContext())) {
                    // Queue the request and start the next one only when nothing is running
                    val impl = this as YsdMccExManagerImpl
                    // Type 8 is the bit isLyricType tests. The request is added before the
                    // isRequesting check, so when idle the queue's head is started, and that head
                    // may be an older request rather than this one.
                    impl.requestQueue.add(RequestInfo(model, requestId, false, 8))
                    if (impl.isRequesting) {
                        LogUtils.d("getLyricInternal mIsRequesting")
                    } else {
                        val info = impl.requestQueue.removeFirst()
                        impl.requestLyric(info.internalSongCode, info.requestId)
                    }
                } else {
                    mainHandler.post { launchLyricRequest(requestId, this, songCode) }
                    LogUtils.d("getLyric return checkMaxCacheSongSize failed: $requestId")
                }
            } else {
                LogUtils.e("getLyric lyricType not support")
            }
            return requestId
        }
    }

    fun getPitch(songCode: Long): String {
        val model = SongCache.findSong(songCode)
        if (model.songCode == 0L) {
            LogUtils.e("songCode $songCode not found")
            return ""
        } else {
            val requestId = Utils.getUuid()
            LogUtils.d("getPitch songCode: $songCode requestId: $requestId")
            val pitchPath = MccExCache.pitchCachePath(model.songCode)
            // A valid pitch file is served from disk. An expired one is deleted by this check and
            // falls through to a fresh request.
            if (isCacheFileValid(model, pitchPath)) {
                mainHandler.post { launchPitchWork(pitchPath, songCode, requestId, this, model) }
                LogUtils.d("getPitch return pitchPath exists: $pitchPath songCode: $songCode requestId: $requestId")
            } else if (MccExCache.isCacheSizeAvailable(AppContextHolder.appContext())) {
                // Queue the request and start the next one only when nothing is running
                val impl = this as YsdMccExManagerImpl
                // Type 4 is the bit isPitchType tests; queueing works as in getLyric.
                impl.requestQueue.add(RequestInfo(model, requestId, false, 4))
                if (impl.isRequesting) {
                    LogUtils.d("getPitchInternal mIsRequesting")
                } else {
                    val info = impl.requestQueue.removeFirst()
                    impl.requestPitch(info.internalSongCode, info.requestId)
                }
            } else {
                // For pitch, the short-of-space branch starts PitchDiskFullNotifier through
                // launchPreloadWork.
                mainHandler.post { launchPreloadWork(requestId, this, songCode) }
                LogUtils.d("getPitch return checkMaxCacheSongSize failed: $requestId")
            }
            return requestId
        }
    }

    @Throws(FileNotFoundException::class)
    fun openDumpFile(songCode: Long, offset: Int) {
        // Locking on the manager keeps concurrent callers from creating two executors or opening
        // two streams.
        synchronized(this) {
            // A fresh single-thread executor replaces a missing or shut-down one. Having one
            // thread keeps dump writes in submission order.
            if (executor == null || (executor != null && (executor?.isShutdown ?: true))) {
                executor = Executors.newSingleThreadExecutor()
            }
            // The file is reopened only when the song changes, so offset names the file only at
            // open time. For example, song 42 at offset 0 opens pcm_42_0.pcm, and a later call for
            // song 42 at offset 500 keeps writing to that same file.
            if (dumpStream == null || dumpSongCode != songCode) {
                try {
                    // Errors while closing the previous stream are dropped so they cannot stop the
                    // new file from opening.
                    dumpStream?.flush()
                    dumpStream?.close()
                } catch (ignored: Exception) {
                }
                val context = AppContextHolder.appContext()
                val dumpDir = java.io.File(context.getExternalCacheDir(), "audio_dump")
                if (!dumpDir.exists()) {
                    dumpDir.mkdirs()
                }
                val dumpFile = java.io.File(dumpDir, "pcm_${songCode}_${offset}.pcm")
                // Append mode keeps earlier bytes when the same song and offset reopen an existing
                // file.
                dumpStream = java.io.FileOutputStream(dumpFile, true)
                dumpSongCode = songCode
            }
        }
    }

    fun submitAudioDump(songCode: Long, offset: Int, data: ByteArray) {
        try {
            openDumpFile(songCode, offset)
            // The copy lets the caller reuse its buffer while the write waits on the executor.
            val copied = data.copyOf()
            executor?.execute {
                try {
                    // dumpStream is read when the task runs, not when it is queued, so bytes
                    // queued just before a song change go to whichever stream is current at that
                    // moment.
                    dumpStream?.write(copied)
                } catch (e: Exception) {
                    LogUtils.e("audio dump write error: ${e.message}")
                }
            }
        } catch (e: Exception) {
            // A FileNotFoundException from opening, or any other failure, is only logged, and the
            // chunk is dropped.
            LogUtils.e("submitAudioDump error: ${e.message}")
        }
    }

    /**
     * needDownload is true when the song file has to be fetched and false when it is already valid
     * on disk.
     */
    abstract fun notifyCacheReady(internalSongCode: InternalSongCode, requestId: String, needDownload: Boolean)

    companion object {

        @JvmStatic
        fun createSongCode(songId: String, jsonOption: String?): Long {
            // Re-serialising through JSONObject normalises the option text so that lookups compare
            // one form. Invalid JSON throws JSONException here.
            val jsonString = if (jsonOption == null || jsonOption.isEmpty()) "" else JSONObject(jsonOption).toString()
            // format.highPart picks the media type: 1 gives ACCOMPANY_FRAGMENT, 2 gives SONG, and
            // any other value or a missing key gives ACCOMPANY.
            val mediaType = if (jsonString.isEmpty()) MediaType2.ACCOMPANY
            else if (JSONObject(jsonString).has("format") && JSONObject(jsonString).getJSONObject("format").has("highPart")) {
                when (JSONObject(jsonString).getJSONObject("format").getInt("highPart")) {
                    1 -> MediaType2.ACCOMPANY_FRAGMENT
                    2 -> MediaType2.SONG
                    else -> MediaType2.ACCOMPANY
                }
            } else MediaType2.ACCOMPANY

            // An existing entry with the same song id and normalised option reuses its code, so
            // repeated calls return the same value.
            SongCache.songList.firstOrNull { it.songId == songId && it.jsonOption == jsonString }?.let { return it.songCode }

            // The hash uses the raw jsonOption rather than the normalised text. A null option is
            // appended as the text null.
            val hash = Utils.hash64(EncryptUtils.MD5(songId + jsonOption))
            // Subtracting Long.MIN_VALUE shifts a negative hash into the non-negative range: -1
            // becomes 9223372036854775807 and Long.MIN_VALUE becomes 0.
            var songCode = if (hash < 0) hash - Long.MIN_VALUE else hash
            // The new entry starts with time 0, so isCacheFileValid treats its files as expired
            // while its time stays 0.
            val newSong = InternalSongCode(songCode, 0, songId, jsonString, mediaType.type, 0, 0, "", 0, "", true)
            // Additions to songList happen under SongCache.lock.
            synchronized(SongCache.lock) {
                SongCache.songList.add(newSong)
            }
            MccExCache.scope.launch { DeleteSongByModelTask(newSong) }
            return songCode
        }

        @JvmStatic
        fun checkPreloadState(songCode: Long): Int {
            val model = SongCache.findSong(songCode)
            if (model.songCode == 0L) {
                LogUtils.e("songCode $songCode not found")
                // An unknown song yields the INVALID_ARGUMENT code rather than ERROR_GENERAL.
                return ServiceCodeUtils.getCodeValue(ServiceCode.INVALID_ARGUMENT, "INVALID_ARGUMENT.code")
            }
            val accompanyPath = MccExCache.songCachePath(model.songCode, model.mediaType)
            // All five files must pass. The && chain stops at the first failure, and each failing
            // check deletes that file, or all five once the time-to-live has run out.
            return if (isCacheFileValid(model, accompanyPath)
                && isCacheFileValid(model, MccExCache.lyricCachePath(model.songCode))
                && isCacheFileValid(model, MccExCache.accompanyCachePath(model.songCode))
                && isCacheFileValid(model, MccExCache.pitchCachePath(model.songCode))
                && isCacheFileValid(model, MccExCache.scorePath(model.songCode))
            ) {
                LogUtils.d("songCode $songCode is preloaded")
                ServiceCodeUtils.getCodeValue(ServiceCode.SUCCESS, "SUCCESS.code")
            } else {
                LogUtils.d("songCode $songCode is not preloaded")
                ServiceCodeUtils.getCodeValue(ServiceCode.ERROR_GENERAL, "ERROR_GENERAL.code")
            }
        }

        @JvmStatic
        fun isCacheFileValid(internalSongCode: InternalSongCode, filePath: String): Boolean {
            var valid = false
            // An empty path returns false before anything is deleted.
            if (filePath.isEmpty()) {
                return false
            }
            val file = java.io.File(filePath)
            // A missing or zero-length file skips the time check and is deleted below.
            if (file.exists() && file.length() > 0) {
                val currentTime = System.currentTimeMillis()
                val elapsedMs = currentTime - internalSongCode.time
                // Example: with tokenTtlSeconds 3600 the limit is 3,600,000 ms, so a song timed
                // 3,000,000 ms ago is valid and one timed 4,000,000 ms ago is expired.
                val ttlMs = MccExCache.tokenTtlSeconds * 1000
                if (elapsedMs < ttlMs) {
                    valid = true
                } else {
                    LogUtils.d("checkTokenValid: token expired and clear cache file")
                    // Expiry clears every cached file of the song, not just the one asked about.
                    java.io.File(MccExCache.songCachePath(internalSongCode.songCode, internalSongCode.mediaType)).delete()
                    java.io.File(MccExCache.lyricCachePath(internalSongCode.songCode)).delete()
                    java.io.File(MccExCache.accompanyCachePath(internalSongCode.songCode)).delete()
                    java.io.File(MccExCache.pitchCachePath(internalSongCode.songCode)).delete()
                    java.io.File(MccExCache.scorePath(internalSongCode.songCode)).delete()
                }
            }
            if (!valid) {
                LogUtils.d("fileExistsAndValid: $filePath is invalid")
                file.delete()
            }
            return valid
        }

        // Each launcher starts one suspend function on MccExCache.scope. Callers wrap them in
        // mainHandler.post, so a caller on the main thread has the returned request id before the
        // coroutine starts.
        private fun launchLyricWork(lyricPath: String, songCode: Long, requestId: String, owner: BaseMccExManager, internalSongCode: InternalSongCode) {
            MccExCache.scope.launch { LyricResultNotifyTask(lyricPath, songCode, requestId, owner, internalSongCode) }
        }

        private fun launchLyricRequest(requestId: String, owner: BaseMccExManager, songCode: Long) {
            MccExCache.scope.launch { LyricDiskFullNotifier(requestId, owner, songCode) }
        }

        private fun launchPitchWork(pitchPath: String, songCode: Long, requestId: String, owner: BaseMccExManager, internalSongCode: InternalSongCode) {
            MccExCache.scope.launch { PitchResultNotifier(pitchPath, songCode, requestId, owner, internalSongCode) }
        }

        private fun launchPitchRequest(songCode: Long, requestId: String, owner: BaseMccExManager, internalSongCode: InternalSongCode) {
            MccExCache.scope.launch { PreloadCompletedNotifier(songCode, requestId, owner, internalSongCode) }
        }

        private fun launchPreloadWork(requestId: String, owner: BaseMccExManager, songCode: Long) {
            MccExCache.scope.launch { PitchDiskFullNotifier(requestId, owner, songCode) }
        }

        private fun launchPreloadRetry(requestId: String, owner: BaseMccExManager, songCode: Long) {
            MccExCache.scope.launch { PreloadRetryCoroutine(requestId, owner, songCode) }
        }

        // Types are bit flags tested by mask: 8 for lyric, 4 for pitch, 1 for preload and 16 for
        // score. For example, 12 (8 plus 4) passes both isLyricType and isPitchType.
        @JvmStatic
        fun isLyricType(type: Int): Boolean = (type and 8) != 0

        @JvmStatic
        fun isPitchType(type: Int): Boolean = (type and 4) != 0

        @JvmStatic
        fun isPreloadType(type: Int): Boolean = (type and 1) != 0

        @JvmStatic
        fun isScoreType(type: Int): Boolean = (type and 16) != 0
    }
}
