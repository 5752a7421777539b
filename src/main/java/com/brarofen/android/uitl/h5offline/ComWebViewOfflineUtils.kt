/*
 * Maps a remote H5 page URL to a locally stored offline copy when the feature flag is on and the
 * file exists; otherwise it returns the URL unchanged. Two lists of offline packages are searched
 * in order: offlineH5ListNew first, then offlineH5ListPre, which covers the period while a version
 * is being replaced. Both are public mutable properties, and the lookup only reads them. When the
 * flag is on, each call also records a WebViewLoadEvent saying whether the offline copy was used.
 */
package com.brarofen.android.uitl.h5offline

import android.util.Log
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.OfflineH5Item
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.apm.even.AmpEventHelper2
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import java.io.File

object ComWebViewOfflineUtils {
    /**
     * Packages of the previous version, searched only after offlineH5ListNew yields no existing
     * file.
     */
    var offlineH5ListPre:List<OfflineH5Item>? = null
    var offlineH5ListNew:List<OfflineH5Item>? = null
    /**
     * Because forEach is inline, a return inside its lambdas exits this function directly, so the
     * first matching entry whose file exists wins.
     */
    fun loadExistsAnOfflineUrl(url:String):String {
        try {
            //判断是否开启H5离线化，如没开启，正常加载
            if(!MmkvConfigUtils.getInstance().readBoolean("use_h5_offline")){
                // With the flag off, the URL is returned without recording any load event.
                return url
            }
            //判断新版本缓存
            if (offlineH5ListNew != null) {
                // Parsed as (size ?: 0) > 0, because elvis binds tighter than the comparison, so a
                // null or empty list is skipped.
                if (offlineH5ListNew?.size ?: 0 > 0) {
                    val originUrl = url.substringBefore("#")
                    offlineH5ListNew?.forEach { item ->
                        //目前只支持file离线化
                        if (item.openType == "file") {
                            item.items.forEach { offlineItem ->
                                if (originUrl == offlineItem.remoteUrl) {
                                    // Files are looked up under
                                    // filesDir/h5OffLine/target/<name>/<updateTime>-<version>/<path>,
                                    // so each package version has its own directory.
                                    val destinationDir =  AppContext.mAppContext.filesDir.absolutePath + "/h5OffLine/target/" +
                                            item.name + "/" + item.updateTime + "-" + item.version + "/"
                                    val file = File("${destinationDir}${offlineItem.path}")
                                    // A matching entry whose file is missing is skipped, and the
                                    // search continues with later entries and then the other list.
                                    if (file.exists()) {
                                        var parameter = ""
                                        // The suffix starts at whichever of ? or # comes first. So
                                        // "a?x=1#p" keeps "?x=1#p", while "a#p?x=1" keeps
                                        // "#p?x=1", and the suffix is appended to the file URL.
                                        if (url.contains("?") && url.contains("#")) {
                                            if (url.indexOf("?") < url.indexOf("#")) {
                                                parameter = url.substring(url.indexOf("?"))
                                            } else {
                                                parameter = url.substring(url.indexOf("#"))
                                            }
                                        } else if (!url.contains("?") && url.contains("#")) {
                                            parameter = url.substring(url.indexOf("#"))
                                        } else if (url.contains("?") && !url.contains("#")) {
                                            parameter = url.substring(url.indexOf("?"))
                                        }

                                        Log.e("dev_log", "hll 命中了 ")
                                        // Only a hit in the new list also records this user path
                                        // dot.
                                        ApmDotHelper.dotUserPath("聊天室模块", "H5离线化" +"+匹配地址="+ offlineItem.remoteUrl)
                                        AmpEventHelper2.dotUserEvent("WebViewLoadEvent",{
                                            it?.put("isOptimizedWithH5Offline","1")
                                        },{})
                                        return "file://${file.absolutePath}${parameter}"
                                    }
                                }
                            }
                        }
                    }
                }
            }
            //判断版本更替缓存期
            if (offlineH5ListPre != null) {
                if (offlineH5ListPre?.size ?: 0 > 0) {
                    val originUrl = url.substringBefore("#")
                    offlineH5ListPre?.forEach { item ->
                        //目前只支持file离线化
                        if (item.openType == "file") {
                            item.items.forEach { offlineItem ->
                                if (originUrl == offlineItem.remoteUrl) {
                                    val destinationDir =  AppContext.mAppContext.filesDir.absolutePath + "/h5OffLine/target/" +
                                            item.name + "/" + item.updateTime + "-" + item.version + "/"
                                    val file = File("${destinationDir}${offlineItem.path}")
                                    if (file.exists()) {
                                        var parameter = ""
                                        if (url.contains("?") && url.contains("#")) {
                                            if (url.indexOf("?") < url.indexOf("#")) {
                                                parameter = url.substring(url.indexOf("?"))
                                            } else {
                                                parameter = url.substring(url.indexOf("#"))
                                            }
                                        } else if (!url.contains("?") && url.contains("#")) {
                                            parameter = url.substring(url.indexOf("#"))
                                        } else if (url.contains("?") && !url.contains("#")) {
                                            parameter = url.substring(url.indexOf("?"))
                                        }

                                        Log.e("dev_log", "hll 旧版本 命中了 ")
                                        AmpEventHelper2.dotUserEvent("WebViewLoadEvent",{
                                            it?.put("isOptimizedWithH5Offline","1")
                                        },{})
                                        return "file://${file.absolutePath}${parameter}"
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when neither list yields an existing file, and records that the page was not
            // served offline.
            AmpEventHelper2.dotUserEvent("WebViewLoadEvent",{
                it?.put("isOptimizedWithH5Offline","0")
            },{})
            return url
        }catch (e:Exception){
            // Any exception during the lookup falls back to the original URL, so a broken package
            // never blocks loading the page.
            e.printStackTrace()
            return url
        }
    }
}
