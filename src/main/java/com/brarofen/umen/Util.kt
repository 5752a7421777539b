/*
 * Helpers that check whether an app is installed and that turn a local file path into a content
 * Uri another app may read. Both Uri builders resolve the file through a FileProvider whose
 * authority is the given package name plus ".fileprovider", so a provider with that authority must
 * be declared. They grant read permission to the receiving package before returning the Uri as a
 * string. Failures are swallowed: one builder returns an empty string, the other null.
 */
package com.brarofen.umen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import com.kwai.opensdk.sdk.model.base.BaseReq
import com.kwai.opensdk.sdk.openapi.IKwaiOpenAPI
import com.kwai.opensdk.sdk.utils.KwaiPlatformUtil
import java.io.File

object Util {
    /**
     * Returns true when the package manager finds info for targetPackage; NameNotFoundException is
     * taken to mean the package is not installed.
     */
    fun isPackageExisted(c: Context, targetPackage:String): Boolean {
        val packageManager = c.packageManager
        try {
            packageManager.getPackageInfo(targetPackage, PackageManager.GET_META_DATA)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    /**
     * 获取字节跳动文件Uri
     * @param filePath 文件路径
     * @return 文件Uri
     */
    fun getFileUriByteDance(context: Context,packageName:String,filePath: String): String {
        try {
            val file = File(filePath)
            val fileUri: Uri = FileProvider.getUriForFile(context, packageName + ".fileprovider", file)
            // Read access is granted to two fixed package names, so either receiving app can open
            // the same Uri.
            context.grantUriPermission("com.ss.android.ugc.aweme", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.grantUriPermission("com.ss.android.ugc.aweme.lite", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            return fileUri.toString()
        } catch (e: Exception) {
        }
        // Reached only after an exception, so callers must treat an empty string as failure rather
        // than expect null.
        return ""
    }

    /**
     * 获取快手文件Uri
     * @param activity
     * @param inFilePath 文件路径
     * @param req 请求model
     * @return 文件Uri
     */
    fun generateFileUriPathForKwai(activity: Activity, inFilePath: String?, packageName: String, req: BaseReq?, kwaiOpenAPI: IKwaiOpenAPI): String? {
        try {
            // A null inFilePath makes this throw; the exception is caught below and the method
            // returns null.
            val file =  File(inFilePath)
            // When the SDK reports that the target app cannot take a Uri for this request, no Uri
            // is built and null is returned.
            if (kwaiOpenAPI.isAppSupportUri(activity.applicationContext, req)) {
                val fileUri = FileProvider.getUriForFile(activity.applicationContext, "$packageName.fileprovider", file)
                // req must be non-null here; a null req throws, is caught below, and the method
                // returns null.
                activity.grantUriPermission(KwaiPlatformUtil.getPackageNameByReq(activity, req!!), fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                return fileUri.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
