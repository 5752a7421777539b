/*
 * Runs a check, fetch, download and unpack cycle per game type through static calls:
 * checkGameSpaceVersion decides from the local folder, getRemoteGameMinifest fetches and compares
 * the manifest on the single io thread, and download lets OkDownload fetch the zip, then unpacks
 * it on io and writes the version file. Callers learn results only as numbered listener calls,
 * some made from the io thread.
 */
package com.brarofen.game.service

import android.text.TextUtils
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.game.BaseGameAsset
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import okhttp3.Request
import org.json.JSONObject
import java.io.File
import java.util.concurrent.Executors
import java.util.zip.ZipInputStream

/**
 * Keeps each H5 game's files in its registered folder (BaseGameAsset) up to date.
 * The game's remote manifest is a JSON object {"version": "...", "packageUrl": "<zip address>"};
 * when its version differs from the installed one (file "version" in the game folder), the zip is
 * downloaded (OkDownload, tag "game_zip_<gameType>") and unpacked over the folder.
 * Progress goes to the listener as status codes: 1 checking, 6 installed version, 7 update found,
 * 9 download progress, 16 download tag, 11 remote version in place, 13 ready to start,
 * 5 game not installed (local only), 8 manifest failed, 12 download failed, 14 unpack failed.
 */
class GameAssetManager {

    /**
     * size and totalSize carry download progress out of 100; speed is 0 in every call here; status
     * 16 passes the tag where remoteVersion goes.
     */
    interface GameAssetLoadStatusListener {
        fun onGameAssetLoadStatus(status: Int, msg: String, size: Int, totalSize: Int, speed: Long, localVersion: String?, remoteVersion: String?)
    }

    companion object {
        /**
         * A single thread runs fetches and unpacks in order, so two unpacks never overlap.
         */
        private val io = Executors.newSingleThreadExecutor()

        /**
         * download and downLoadCancel share this tag, e.g. game_zip_4 for type 4, so cancel finds
         * the running task.
         */
        private fun tag(gameType: Int) = "game_zip_$gameType"

        /** Game type to the game id the PHP create flow asks for (others use 21). */
        @JvmStatic
        fun getGameIdKeyMap(): Map<Int, Any> = mapOf(2 to 21, 4 to 24)

        @JvmStatic
        fun downLoadCancel(gameType: Int) {
            OkDownload.getInstance().getTask(tag(gameType))?.remove(true)
        }

        /**
         * Trimmed contents of the folder's version file; null if the folder or file is missing,
         * which skips status 6.
         */
        private fun localVersion(gameType: Int): String? {
            val folder = BaseGameAsset.getGameAssetsFolder(gameType, "") ?: return null
            val file = File(folder, "version")
            return if (file.isFile) file.readText().trim() else null
        }

        /**
         * Installed means index.html exists, whatever the version file says.
         */
        private fun installed(gameType: Int): Boolean {
            val folder = BaseGameAsset.getGameAssetsFolder(gameType, "") ?: return false
            return File(folder, "index.html").isFile
        }

        /**
         * Checks the installed game; with ifOnlyUnZip no network is used, otherwise a different
         * [gameVersion] (or none installed) is fetched from the registered manifest.
         */
        @JvmStatic
        fun checkGameSpaceVersion(gameType: Int, ifOnlyUnZip: Boolean, gameVersion: String?, listener: GameAssetLoadStatusListener?) {
            val local = localVersion(gameType)
            listener?.onGameAssetLoadStatus(1, "", 0, 0, 0, local, null)
            if (local != null) listener?.onGameAssetLoadStatus(6, "", 0, 0, 0, local, null)
            // E.g. local "1.2": gameVersion "1.2" or none starts without network, "1.3" fetches
            // the manifest; with no index.html it always fetches unless ifOnlyUnZip.
            val upToDate = installed(gameType) && (TextUtils.isEmpty(gameVersion) || gameVersion == local)
            if (ifOnlyUnZip || upToDate) {
                listener?.onGameAssetLoadStatus(if (installed(gameType)) 13 else 5, "", 0, 0, 0, local, null)
                return
            }
            // A missing registered folder gives a null address, reported below as 13 or 8.
            val url = BaseGameAsset.getGameFolder(gameType)?.remoteMinifestUrl
            getRemoteGameMinifest(gameType, url, gameAssetLoadStatusListener = listener)
        }

        @JvmStatic
        fun getRemoteGameMinifest(gameType: Int, remoteMinifestUrl: String?, gameAssetLoadStatusListener: GameAssetLoadStatusListener?) {
            val listener = gameAssetLoadStatusListener
            val local = localVersion(gameType)
            if (TextUtils.isEmpty(remoteMinifestUrl)) {
                listener?.onGameAssetLoadStatus(if (installed(gameType)) 13 else 8, "", 0, 0, 0, local, null)
                return
            }
            io.execute {
                val manifest = try {
                    // Blocking call on OkGo's client from the io thread; a non-2xx answer, bad
                    // JSON or any exception all yield null.
                    OkGo.getInstance().okHttpClient.newCall(Request.Builder().url(remoteMinifestUrl!!).build()).execute().use {
                        if (!it.isSuccessful) null else JSONObject(it.body!!.string())
                    }
                } catch (e: Exception) {
                    null
                }
                if (manifest == null) {
                    // Without the manifest an installed game still starts.
                    listener?.onGameAssetLoadStatus(if (installed(gameType)) 13 else 8, "", 0, 0, 0, local, null)
                    return@execute
                }
                val remote = manifest.optString("version")
                // Equal versions with index.html present skip the download; any difference, or no
                // installed game, downloads.
                if (installed(gameType) && remote == local) {
                    listener?.onGameAssetLoadStatus(11, "", 0, 0, 0, local, remote)
                    listener?.onGameAssetLoadStatus(13, "", 0, 0, 0, local, remote)
                    return@execute
                }
                download(gameType, manifest.optString("packageUrl"), local, remote, listener)
            }
        }

        /**
         * The zip lands in the cache folder game_zip as game<type>.zip, e.g. game4.zip; an empty
         * address or a missing folder fails as 12 first.
         */
        private fun download(gameType: Int, zipUrl: String, local: String?, remote: String, listener: GameAssetLoadStatusListener?) {
            val folder = BaseGameAsset.getGameAssetsFolder(gameType, "")
            if (TextUtils.isEmpty(zipUrl) || folder == null) {
                listener?.onGameAssetLoadStatus(12, "", 0, 0, 0, local, remote)
                return
            }
            listener?.onGameAssetLoadStatus(7, "", 0, 100, 0, local, remote)
            val tag = tag(gameType)
            // Removing any older task under the tag first makes a re-check start afresh rather
            // than reuse a stale task.
            OkDownload.getInstance().getTask(tag)?.remove(true)
            listener?.onGameAssetLoadStatus(16, "", 0, 100, 0, local, tag)
            val tmp = File(AppContext.mAppContext.cacheDir, "game_zip")
            OkDownload.request(tag, OkGo.get(zipUrl)).folder(tmp.absolutePath).fileName("game$gameType.zip")
                .register(object : DownloadListener(tag) {
                    override fun onProgress(progress: Progress) {
                        // fraction runs 0 to 1 and is truncated: 0.375 gives 37 and msg "37%".
                        val percent = (progress.fraction * 100).toInt()
                        listener?.onGameAssetLoadStatus(9, "$percent%", percent, 100, 0, local, remote)
                    }

                    override fun onError(progress: Progress) {
                        listener?.onGameAssetLoadStatus(12, "", 0, 100, 0, local, remote)
                    }

                    // The version file is written, and the zip deleted, only after every entry
                    // unpacks; a failed unpack keeps the old version, so the next check downloads
                    // again.
                    override fun onFinish(file: File, progress: Progress) {
                        io.execute {
                            try {
                                unzip(file, File(folder))
                                File(folder, "version").writeText(remote)
                                file.delete()
                                listener?.onGameAssetLoadStatus(11, "", 100, 100, 0, remote, remote)
                                listener?.onGameAssetLoadStatus(13, "", 100, 100, 0, remote, remote)
                            } catch (e: Exception) {
                                listener?.onGameAssetLoadStatus(14, "", 0, 100, 0, local, remote)
                            }
                        }
                    }
                }).start()
        }

        /**
         * Entries overwrite existing files; files the new zip lacks stay in the folder.
         */
        private fun unzip(zip: File, target: File) {
            target.mkdirs()
            // The trailing separator makes the prefix test exact: a sibling folder /a/gamex does
            // not pass as inside /a/game.
            val root = target.canonicalPath + File.separator
            ZipInputStream(zip.inputStream()).use { zin ->
                var entry = zin.nextEntry
                while (entry != null) {
                    val out = File(target, entry.name)
                    // An entry may not leave the game folder.
                    if (!out.canonicalPath.startsWith(root)) throw IllegalStateException("bad entry ${entry.name}")
                    // Parents are made before each file because a zip need not list folders before
                    // their files.
                    if (entry.isDirectory) out.mkdirs() else {
                        out.parentFile?.mkdirs()
                        out.outputStream().use { zin.copyTo(it) }
                    }
                    entry = zin.nextEntry
                }
            }
        }
    }
}
