/*
 * Keeps downloaded H5 packages as unpacked folders on local storage so they can be served offline.
 * requestH5OfflineData fetches a JSON package list, publishes it to
 * ComWebViewOfflineUtils.offlineH5ListNew and saves it in MMKV, then downloads each package zip
 * into filesDir/h5OffLine/zip/<name>/<updateTime>-<version>/<md5>.zip. unZipFile checks the zip's
 * MD5 and extracts it with upZipFile into
 * filesDir/h5OffLine/target/<name>/<updateTime>-<version>/. unZipSuccessHandleFile then deletes
 * the package's zip folder and any older version folders, keeping the one listed in
 * offlineH5ListPre. A target folder that already exists is taken as finished, so that package is
 * skipped on later runs.
 */
package com.brarofen.android.uitl.h5offline

import android.text.TextUtils
import android.util.Log

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.OfflineH5Bean
import com.brarofen.android.entity.OfflineH5Data
import com.brarofen.android.entity.OfflineH5Item
import com.brarofen.android.network.BaseCommonService
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object H5OffLineUtils {

    /**
     * 解压缩
     */
    fun upZipFile(
            zipFile: File,
            folderPath: String): Boolean {
        // Walks every entry of the archive and writes it below folderPath. Any IOException,
        // including a rejected entry, returns false. Files written before the failure stay on
        // disk, so callers clear the target folder before retrying.
        try {
            val zip = ZipFile(zipFile)

            var e = zip.entries()

            val buf = ByteArray(1024)

            var zipEntry: ZipEntry
            while (e.hasMoreElements()) {
                zipEntry = e.nextElement()
                var entryName = zipEntry.name

                //文件夹
                if (zipEntry.isDirectory) {
                    // Directory names are re-read from ISO-8859-1 bytes as UTF-8, and the folder
                    // is made with mkdir, which does not create missing parents.
                    var name = String(
                            (folderPath + zipEntry.name).toByteArray(charset("8859_1")),
                            Charsets.UTF_8)
                    var folder = File(name)
                    // Canonical paths resolve "..", so an entry such as "../x/" is rejected before
                    // anything is created.
                    if (!isInsideDir(folderPath, folder)) {
                        throw IOException("Zip entry outside target dir: " + zipEntry.name)
                    }
                    folder.mkdir()
                } else {
                    // The entry is checked both as a raw child path and as the path
                    // getRealFileName builds, since the two resolve differently.
                    if (!isInsideDir(folderPath, File(folderPath, entryName))) {
                        throw IOException("Zip entry outside target dir: $entryName")
                    }
                    val outputFileName = getRealFileName(folderPath, entryName)
                    if (!isInsideDir(folderPath, outputFileName)) {
                        throw IOException("Zip entry outside target dir: $entryName")
                    }

                    var out = FileOutputStream(outputFileName)
                    var bos = BufferedOutputStream(out)
                    var `in` = zip.getInputStream(zipEntry)
                    var bis = BufferedInputStream(`in`)
                    var readLen = 0

                    // Copies through the shared 1 KB buffer until read returns -1.
                    while (bis.read(buf, 0, 1024).also { readLen = it } != -1) {
                        bos.write(buf, 0, readLen)
                    }
                    bis.close()
                    bos.close()
                }
            }
            zip.close()
            Log.e("shellray", "解压svga zip 成功")
            return true

        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("shellray", "解压svga zip 失败")
            return false
        }
    }

    /**
     * 给定根目录，返回一个相对路径所对应的实际文件名.
     * @param baseDir 指定根目录
     * @param absFileName 相对路径名，来自于ZipEntry中的name
     * @return java.io.File 实际的文件
     */
    private fun isInsideDir(baseDir: String, target: File): Boolean {
        // Compares canonical paths and requires the base plus a separator as the prefix. With base
        // "/t", "/t/a" passes, but "/t2/a" fails even though its text starts with "/t".
        val base = File(baseDir).canonicalPath
        val path = target.canonicalPath
        return path == base || path.startsWith(base + File.separator)
    }

    /**
     * Splits the entry name on "/", drops empty segments, creates each parent folder under baseDir
     * and returns the last segment inside them. For example, base "/t" and name "css/app.css"
     * creates "/t/css" and returns "/t/css/app.css".
     */
    private fun getRealFileName(baseDir: String?, absFileName: String): File {
        var real: File?
        val dirs = absFileName.split("/".toRegex()).filter { it.isNotEmpty() }
        var ret = baseDir ?: ""
        if (!dirs.isEmpty()) {
            for (i in 0 until dirs.size - 1) {
                ret += "/" + dirs[i]
                var dir = File(ret)
                if (!dir.exists())
                    dir.mkdirs()
            }
            real = File(ret, dirs.last())
        } else {
            // Reached only when the name contains nothing but slashes.
            real = File(baseDir, absFileName)
        }
        return real
    }


    /**
     * 计算文件的md5
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun calculateMD5(file: File?): String {
        // 初始化一个 MD5 对象
        val digest: MessageDigest
        // 如果传入的文件为空或不存在，则返回空字符串
        if (file == null || !file.exists()) {
            // A null or missing file gives an empty string, not an exception.
            return ""
        }
        digest = MessageDigest.getInstance("MD5")
        // 创建一个输入流，用于读取文件的内容
        var fis = FileInputStream(file)

        // 创建一个缓冲区，用于存储读取的字节
        val buffer = ByteArray(8192)
        var len : Int
        // 循环读取文件的所有字节，并将它们传递给 MD5 对象，以计算文件的 MD5 摘要信息
        while (fis.read(buffer).also { len = it } != -1) {
            digest.update(buffer, 0, len)
        }
        val md5Bytes = digest.digest()
        // 初始化一个 StringBuilder 对象，用于存储 MD5 摘要信息的十六进制表示
        val hexString = StringBuilder()
        // 遍历 MD5 摘要信息的所有字节，将它们转换为十六进制字符串，并添加到 StringBuilder 中
        for (i in md5Bytes.indices) {
            // Each digest byte becomes two lowercase hex digits, so the 16-byte MD5 gives 32
            // characters, the form compared with OfflineH5Item.md5.
            hexString.append(String.format("%02x", md5Bytes[i]))
        }
        // 返回 MD5 摘要信息的十六进制表示
        fis.close()

        return hexString.toString()
    }


    /**
     * 本地化h5相关资源
     */
    fun requestH5OfflineData() {
        // Both folders are created even when the feature flag below is off.
        val downloadFileDir = File(AppContext.mAppContext.filesDir, "h5OffLine/zip")
        val targetDir = File(AppContext.mAppContext.filesDir, "h5OffLine/target")
        if (!downloadFileDir.exists()) {
            downloadFileDir.mkdirs()
        }
        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }
        // When the MMKV flag "use_h5_offline" is false, nothing is requested and existing files
        // are left as they are.
        val useH5Offline = MmkvConfigUtils.getInstance().readBoolean("use_h5_offline")
        if (!useH5Offline) return

        CommonServiceFactory.getInstance().createCommonService(BaseCommonService::class.java).offlineH5
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<OfflineH5Bean>() {
                    override fun onNext(itemChatRoomInfoBean: OfflineH5Bean) {
                        super.onNext(itemChatRoomInfoBean)
                        // An empty or missing json field ends the work without touching the shared
                        // list or the stored metadata.
                        if (!TextUtils.isEmpty(itemChatRoomInfoBean?.data?.json)) {
                            val offlineH5Data = GsonUtil.fromJson<OfflineH5Data>(itemChatRoomInfoBean?.data?.json, OfflineH5Data::class.java)
                            offlineH5Data?.let { data ->
                                ComWebViewOfflineUtils.offlineH5ListNew = data!!.packages
                                // The raw JSON is stored under "H5_Offline_Meta_Json" so the list
                                // can be read again without a network call.
                                MmkvInfoUtils.getInstance().writeString("H5_Offline_Meta_Json", itemChatRoomInfoBean?.data?.json)
                                data.packages?.forEach { offlineH5Item ->
                                    // 先移除.
                                    OkDownload.getInstance().removeTask(offlineH5Item.name)
                                    //如果文件已经下载，则不再下载
                                    val targetFile = File(AppContext.mAppContext.filesDir, "h5OffLine/target/${offlineH5Item.name}/${offlineH5Item.updateTime}-${offlineH5Item.version}")
                                    // The target folder is named by updateTime and version, so a
                                    // package whose folder exists is not downloaded or extracted
                                    // again.
                                    if (targetFile.exists()) return@forEach
                                    //查看当前文件是否已经下载，有下载过直接解压
                                    val downloadFile = File(AppContext.mAppContext.filesDir, "h5OffLine/zip/${offlineH5Item.name}/${offlineH5Item.updateTime}-${offlineH5Item.version}/${offlineH5Item.md5}.zip")
                                    //压缩包所在目录
                                    val zipName = AppContext.mAppContext.filesDir.absolutePath + "/h5OffLine/zip/${offlineH5Item?.name}/"
                                    // A zip left by an earlier run that was not extracted is used
                                    // directly instead of being downloaded again.
                                    if (downloadFile.exists()) {
                                        unZipFile(downloadFile, offlineH5Item, zipName)
                                        return@forEach
                                    }

                                    //下载任务
                                    OkDownload.request(offlineH5Item?.name, OkGo.get<File>(offlineH5Item.packageUrl))
                                            .folder(downloadFileDir.absolutePath + "/${offlineH5Item.name}/${offlineH5Item?.updateTime}-${offlineH5Item?.version}")
                                            .fileName("${offlineH5Item?.md5}.zip")
                                            .save()
                                            .register(object : DownloadListener({ offlineH5Item.name }) {
                                                override fun onStart(progress: Progress?) {}
                                                override fun onProgress(progress: Progress?) {}
                                                override fun onError(progress: Progress?) {}
                                                // The download task is keyed by package name, and
                                                // the earlier removeTask call clears any older task
                                                // with that name. Only a finished download leads to
                                                // extraction; errors and removals are ignored.
                                                override fun onFinish(file: File?, progress: Progress?) {
                                                    unZipFile(file, offlineH5Item, zipName)
                                                }

                                                override fun onRemove(progress: Progress?) {}
                                            })
                                            .start()
                                }

                            }

                        }


                    }

                    // Request failures are passed only to the base observer; no retry is
                    // scheduled.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
    }

    /**
     * Extracts only when the file's MD5 matches the item's md5. The archive opened is the path
     * rebuilt from the item's fields, which is where both callers' zip is stored. Exceptions,
     * including I/O errors from hashing, are caught and printed.
     */
    private fun unZipFile(file: File?, offlineH5Item: OfflineH5Item, zipName: String) {
        try {
            if (file != null && calculateMD5(file).equals(offlineH5Item.md5)) {
                //压缩文件路径
                val downloadFile = File(AppContext.mAppContext.filesDir, "h5OffLine/zip/${offlineH5Item.name}/${offlineH5Item.updateTime}-${offlineH5Item.version}/${offlineH5Item.md5}.zip")
                //解压缩路径
                val targetPath = AppContext.mAppContext.filesDir.absolutePath + "/h5OffLine/target/${offlineH5Item.name}/${offlineH5Item.updateTime}-${offlineH5Item.version}/"
                // Extraction is tried at most twice, and the partial target folder is deleted
                // after each failure. If both attempts fail, no folder is left, so the next
                // requestH5OfflineData run retries the package.
                if (!upZipFile(downloadFile, targetPath)) {
                    FileUtil.deleteDir(targetPath)
                    if (!upZipFile(downloadFile, targetPath)) {
                        FileUtil.deleteDir(targetPath)
                    } else {
                        unZipSuccessHandleFile(zipName, offlineH5Item)
                    }
                } else {
                    unZipSuccessHandleFile(zipName, offlineH5Item)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs after a successful extraction. It deletes the whole zip folder for the package, then
     * prunes target/<name>/. The return value is only the result of the listing or the log call.
     */
    private fun unZipSuccessHandleFile(zipName: String, offlineH5Item: OfflineH5Item): Any? {
        FileUtil.deleteDir(zipName)
        val directory = File(AppContext.mAppContext.filesDir.absolutePath + "/h5OffLine/target/${offlineH5Item?.name}/")
        var currentFileNamePath = ""
        // Takes the version folder from the previous package list, using the last "file"-type
        // entry with the same name. That folder is kept along with the new one, so a page using
        // the old version keeps its files.
        if (ComWebViewOfflineUtils.offlineH5ListPre != null && ComWebViewOfflineUtils.offlineH5ListPre!!.size > 0) {
            ComWebViewOfflineUtils.offlineH5ListPre!!.forEach { item ->
                if (item.openType == "file" && item.name == offlineH5Item.name) {
                    currentFileNamePath = "${item?.updateTime}-${item?.version}"
                }
            }
        }

        if (directory.exists() && directory.isDirectory) {
            // Every subfolder other than the new "<updateTime>-<version>" and the previous list's
            // folder is deleted. For example, "5-1.2" stays when it is the new version, and
            // "3-1.0" goes unless the previous list still names it.
            return directory.listFiles()?.forEach {
                Log.d("FileName", "${it.name}")
                //重新解压缩新文件,删除掉旧的文件
                if (it.name != "${offlineH5Item.updateTime}-${offlineH5Item.version}"
                        && it.name != currentFileNamePath) {
                    FileUtil.deleteDir(it.absolutePath)
                }
            }
        } else {
            // Reached when target/<name>/ does not exist; only an error is logged.
            return Log.e("Error", "目录不存在或不是文件夹")
        }
    }
}
