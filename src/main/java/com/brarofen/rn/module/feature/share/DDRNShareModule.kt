/*
 * React Native module, registered under the JS name "DDRNShare", that exposes two promise-based
 * sharing calls. captureAndShare reads a view tag and a platform from the options, moves to the UI
 * thread, makes sure it has storage permission, and captures that view as a bitmap. It then either
 * saves the bitmap to the gallery on a worker thread or passes it to ShareManager. shareTournament
 * builds a tournament web link, choosing the host by checking whether the configured domain is
 * production, and shares it through a Umeng ShareAction. Every capture path recycles the bitmap
 * once it has resolved or rejected the promise.
 */
package com.brarofen.rn.module.feature.share

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.DomainManager
import com.brarofen.umen.share.IShareCallback
import com.brarofen.umen.share.ShareManager
import com.brarofen.umen.share.SharePlatform
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import java.net.URI
import kotlin.concurrent.thread

class DDRNShareModule(
    private val reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {

    /**
     * Created on first use. The lambda runs again at each capture, so it always returns the root
     * view of whichever activity is current at that moment, not the one present when the helper
     * was built.
     */
    private val captureHelper by lazy {
        ShareCaptureHelper(reactContext) {
            currentActivity?.window?.decorView?.rootView
        }
    }

    private val albumSaver by lazy {
        ShareAlbumSaver(reactContext)
    }

    override fun getName(): String = "DDRNShare"

    @ReactMethod
    fun captureAndShare(options: ReadableMap, promise: Promise) {
        // Options are parsed on the calling bridge thread. Only the permission check and the
        // capture are posted to the UI thread.
        val request = parseCaptureRequest(options)
        Log.i(TAG, "captureAndShare reactTag=${request.reactTag} platform=${request.platform}")

        // The capture helper reads the view hierarchy, and requestPermissions needs an activity,
        // so both steps run on the UI thread.
        UiThreadUtil.runOnUiThread {
            withStoragePermission(
                onGranted = {
                    val bitmap = captureHelper.captureBitmap(request.reactTag)
                    if (bitmap == null) {
                        promise.reject("VIEW_NOT_FOUND", "未找到可截图视图")
                        return@withStoragePermission
                    }

                    if (request.platform.equals("save", ignoreCase = true)) {
                        saveBitmapAsync(bitmap, promise)
                    } else {
                        shareCapturedBitmap(bitmap, request.platform, promise)
                    }
                },
                onDenied = { message ->
                    promise.reject("PERMISSION_DENIED", message)
                }
            )
        }
    }

    @ReactMethod
    fun shareTournament(options: ReadableMap, promise: Promise) {
        val activity = currentActivity
        // The activity is checked before the options are parsed, so a finishing or destroyed page
        // rejects the call even when the options are valid.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            promise.reject("NO_ACTIVITY", "当前页面不可分享")
            return
        }

        val request = parseTournamentShareRequest(options)
        // A null or unknown platform rejects the promise before any URL is built.
        val umengMedia = mapUmengMedia(request.platform) ?: run {
            promise.reject("UNSUPPORTED_PLATFORM", "不支持的分享平台: ${request.platform}")
            return
        }
        val url = buildTournamentShareUrl(request.tournamentId)
        shareTournamentByUmeng(activity, umengMedia, url, promise)
    }

    /**
     * Accepts either {reactTag: number, platform} or {reactTag: {reactTag, platform}}, and a
     * non-blank outer platform takes priority over the nested one. For example, {reactTag:
     * {reactTag: 42, platform: "qq"}} yields tag 42 and platform "qq". runCatching swallows any
     * type error, keeping whatever was read so far and otherwise the defaults -1 and null.
     */
    private fun parseCaptureRequest(options: ReadableMap): CaptureRequest {
        var reactTag = -1
        var platform: String? = null

        runCatching {
            if (options.hasKey("platform") && !options.isNull("platform")) {
                platform = options.getString("platform")
            }

            if (options.hasKey("reactTag") && !options.isNull("reactTag")) {
                when (options.getType("reactTag")) {
                    ReadableType.Number -> {
                        reactTag = options.getInt("reactTag")
                    }
                    ReadableType.Map -> {
                        // A null nested map ends parsing but keeps any platform already read from
                        // the outer map.
                        val nested = options.getMap("reactTag") ?: return@runCatching
                        if (nested.hasKey("reactTag") && !nested.isNull("reactTag") && nested.getType("reactTag") == ReadableType.Number) {
                            reactTag = nested.getInt("reactTag")
                        }
                        if (platform.isNullOrBlank() && nested.hasKey("platform") && !nested.isNull("platform")) {
                            platform = nested.getString("platform")
                        }
                    }
                    else -> {
                        // ignore unsupported argument types and keep defaults
                    }
                }
            }
        }

        return CaptureRequest(reactTag = reactTag, platform = platform)
    }

    private fun parseTournamentShareRequest(options: ReadableMap): TournamentShareRequest {
        // A missing tournamentId becomes an empty string, and the link is still built with an
        // empty matchId.
        val tournamentId = if (options.hasKey("tournamentId")) {
            options.getDynamic("tournamentId").asString()
        } else {
            ""
        }
        // A missing "type" key defaults to "wechat". A key that is present but null gives null,
        // which mapUmengMedia turns into an UNSUPPORTED_PLATFORM rejection.
        val type = if (options.hasKey("type")) options.getString("type") else "wechat"
        return TournamentShareRequest(tournamentId = tournamentId, platform = type)
    }

    private fun buildTournamentShareUrl(tournamentId: String): String {
        val hostUrl = if (isProdEnvironment()) {
            PROD_TOURNAMENT_HOST
        } else {
            TEST_TOURNAMENT_HOST
        }
        return "$hostUrl/txch5#/pages/race/match_home?matchId=$tournamentId"
    }

    private fun isProdEnvironment(): Boolean {
        // If the domain lookup throws, the fallback URL has exactly PROD_JCC_HOST as its host, so
        // a failed lookup counts as production.
        val jccUrl = runCatching {
            DomainManager.fetchDomainUrl("BASE_URL_JCC_TUXIAOCHAN")
        }.getOrDefault("https://jcc.company.example/")

        // A URL that cannot be parsed, or has no host, compares as "" and therefore counts as the
        // test environment.
        return runCatching {
            URI(jccUrl).host.orEmpty()
        }.getOrDefault("") == PROD_JCC_HOST
    }

    private fun shareTournamentByUmeng(
        activity: Activity,
        media: SHARE_MEDIA,
        url: String,
        promise: Promise
    ) {
        // Umeng web card carrying the fixed title and description from the companion constants.
        val shareUrl = UMWeb(url).apply {
            title = DEFAULT_TOURNAMENT_SHARE_TITLE
            description = DEFAULT_TOURNAMENT_SHARE_DESC
        }

        ShareAction(activity)
            .setPlatform(media)
            .withMedia(shareUrl)
            .setCallback(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA?) = Unit

                // Only onResult resolves, with true. An error rejects with the throwable's message
                // or a default text, and a cancel rejects with the code CANCELLED.
                override fun onResult(share_media: SHARE_MEDIA?) {
                    promise.resolve(true)
                }

                override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                    promise.reject("SHARE_FAILED", throwable?.message ?: "分享失败", throwable)
                }

                override fun onCancel(share_media: SHARE_MEDIA?) {
                    promise.reject("CANCELLED", "用户取消分享")
                }
            })
            .share()
    }

    /**
     * Uses the non-Umeng ShareManager path. Because mapLegacyPlatform has no "sina" entry, "sina"
     * is rejected here even though shareTournament accepts it.
     */
    private fun shareCapturedBitmap(bitmap: Bitmap, platform: String?, promise: Promise) {
        val activity = currentActivity
        val sharePlatform = mapLegacyPlatform(platform)

        if (activity == null || activity.isFinishing || activity.isDestroyed || sharePlatform == null) {
            // Recycled here because nothing else will release the bitmap when the share never
            // starts.
            bitmap.recycleIfNeeded()
            promise.reject("SHARE_FAILED", "分享环境不可用")
            return
        }

        // Shared by the callbacks and the catch block, so only the first outcome recycles the
        // bitmap and settles the promise; later callbacks return early.
        var settled = false
        try {
            val shareCallback = object : IShareCallback {
                override fun onResult() {
                    if (settled) return
                    settled = true
                    BaseToastUtils.getInstance().showToast("分享成功")
                    bitmap.recycleIfNeeded()
                    promise.resolve(true)
                }

                override fun onFailure(errorCode: Int) {
                    if (settled) return
                    settled = true
                    bitmap.recycleIfNeeded()
                    promise.reject("SHARE_FAILED", "分享失败($errorCode)")
                }

                override fun onError() {
                    if (settled) return
                    settled = true
                    bitmap.recycleIfNeeded()
                    promise.reject("SHARE_FAILED", "分享失败")
                }
            }

            ShareManager.Builder(activity)
                .setSharePlatform(sharePlatform)
                .setBitmap(bitmap)
                .build()
                .shareBitmap(shareCallback)
        } catch (error: Throwable) {
            // Set before rejecting, so a callback that fires after the exception does nothing.
            settled = true
            bitmap.recycleIfNeeded()
            promise.reject("SHARE_FAILED", error.message ?: "分享失败", error)
        }
    }

    private fun saveBitmapAsync(bitmap: Bitmap, promise: Promise) {
        // Writing to the gallery happens off the UI thread. The finally block recycles the bitmap
        // after resolving or rejecting, including when the save throws.
        thread(name = "rn-share-save") {
            try {
                val uri = albumSaver.saveBitmapToGallery(bitmap)
                val result: WritableMap = Arguments.createMap().apply {
                    putString("uri", uri)
                }
                // Resolves with a map of the form {uri: <value returned by saveBitmapToGallery>}.
                promise.resolve(result)

                BaseToastUtils.getInstance().showToast("已保存到相册")
            } catch (error: Throwable) {
                promise.reject("SAVE_FAILED", error.message ?: "保存失败", error)
            } finally {
                bitmap.recycleIfNeeded()
            }
        }
    }

    /**
     * Used by captureAndShare for both saving and sharing, so a share on older Android versions
     * also asks for write access.
     */
    private fun withStoragePermission(onGranted: () -> Unit, onDenied: (String) -> Unit) {
        // On API 29 and later, onGranted runs immediately without checking WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            onGranted()
            return
        }

        val granted = ContextCompat.checkSelfPermission(
            reactApplicationContext,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        if (granted) {
            onGranted()
            return
        }

        val activity = currentActivity
        // Only an activity implementing PermissionAwareActivity can ask for the permission, so any
        // other activity leads straight to onDenied.
        if (activity !is PermissionAwareActivity) {
            onDenied("当前页面不支持申请存储权限")
            return
        }

        activity.requestPermissions(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            REQUEST_WRITE_STORAGE,
            PermissionListener { requestCode, _, grantResults ->
                if (requestCode != REQUEST_WRITE_STORAGE) {
                    // Returning false for another request code leaves this listener registered.
                    // Returning true at the end tells React Native the listener can be removed.
                    return@PermissionListener false
                }
                // An empty result array, which occurs when the request is interrupted, is treated
                // as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onGranted()
                } else {
                    onDenied("存储权限被拒绝")
                }
                true
            }
        )
    }

    /**
     * Case-insensitive mapping of five names to Umeng media. "moments" maps to WeChat Moments, and
     * any other value, or null, gives null.
     */
    private fun mapUmengMedia(platform: String?): SHARE_MEDIA? {
        return when (platform?.lowercase()) {
            "wechat" -> SHARE_MEDIA.WEIXIN
            "qq" -> SHARE_MEDIA.QQ
            "sina" -> SHARE_MEDIA.SINA
            "qzone" -> SHARE_MEDIA.QZONE
            "moments" -> SHARE_MEDIA.WEIXIN_CIRCLE
            else -> null
        }
    }

    private fun mapLegacyPlatform(platform: String?): SharePlatform? {
        // Both "qq" and "qzone" map to SharePlatform.QQ.
        return when (platform?.lowercase()) {
            "wechat" -> SharePlatform.WE_CHAT
            "qq" -> SharePlatform.QQ
            "qzone" -> SharePlatform.QQ
            "moments" -> SharePlatform.WE_CHAT_CIRCLE
            else -> null
        }
    }

    /**
     * Guards against recycling twice, since several paths call this on the same bitmap.
     */
    private fun Bitmap.recycleIfNeeded() {
        if (!isRecycled) {
            recycle()
        }
    }

    private data class CaptureRequest(
        val reactTag: Int,
        val platform: String?
    )

    private data class TournamentShareRequest(
        val tournamentId: String,
        val platform: String?
    )

    companion object {
        private const val TAG = "DDRNShare"
        /**
         * Request code passed to requestPermissions and checked in the listener, so results for
         * other requests are ignored.
         */
        private const val REQUEST_WRITE_STORAGE = 19035
        private const val PROD_JCC_HOST = "jcc.company.example"
        private const val PROD_TOURNAMENT_HOST = "https://www.company.example"
        private const val TEST_TOURNAMENT_HOST = "https://www-test.company.example"
        private const val DEFAULT_TOURNAMENT_SHARE_TITLE = "赛事分享"
        private const val DEFAULT_TOURNAMENT_SHARE_DESC = "来示例App一起参加赛事"
    }
}
