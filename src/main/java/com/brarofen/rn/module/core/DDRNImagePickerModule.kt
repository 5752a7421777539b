/*
 * Lets JavaScript pick one gallery image, checks its size, copies it into the app cache, reads its
 * pixel dimensions and uploads it to OSS storage using temporary credentials fetched from the
 * backend. The result is a one-element array that describes the stored object. A call to pick
 * stores its promise in pendingPromise, asks for read permission if needed and opens the system
 * picker. onActivityResult then passes the chosen URI to a worker thread, which requests the
 * token, and the upload callback settles the promise. After the promise is stored, every outcome
 * goes through rejectAndClear or resolveAndClear, so only one pick can run at a time.
 */
package com.brarofen.rn.module.core

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log

import androidx.core.content.ContextCompat

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener
import com.brarofen.android.entity.OssTokenBean
import com.brarofen.android.entity.base.BaseBean1
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.rn.net.RnService

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

import kotlin.concurrent.thread

/**
 * RN 图片选择原生模块：
 * 1) 拉起系统相册；2) 本地校验体积不超限；3) 请求 OSS Token；4) App 侧直传 OSS；5) 回传业务接口所需字段。
 * 通过 `NativeModules.DDRNImagePicker` 调用，错误统一 reject。
 */
class DDRNImagePickerModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), ActivityEventListener {

    /**
     * JavaScript reaches this module under this name.
     */
    override fun getName() = "DDRNImagePicker"

    /**
     * Holds the promise of the pick in progress, or null when idle. pick uses it as a busy flag,
     * and every later step settles the call through it.
     */
    private var pendingPromise: Promise? = null
    /**
     * Limit in bytes for the current pick. It starts at the 3 MB default (3145728 bytes), and each
     * pick overwrites it from its options.
     */
    private var maxFileSizeBytes: Long = parseMaxFileSize(null)

    init {
        // Without this registration, onActivityResult would never see the picker's result.
        // invalidate removes it again.
        reactContext.addActivityEventListener(this)
    }

    /**
     * 打开系统相册选择一张图片。
     * @param options 可选 maxFileSizeMB（单位 MB），默认 3。
     */
    @ReactMethod
    fun pick(options: ReadableMap, promise: Promise) {
        Log.d(TAG, "pick options=$options")
        // A second pick is rejected while one is pending, because the module can only track one
        // promise.
        if (pendingPromise != null) {
            promise.reject("BUSY", "已有图片选择任务进行中")
            return
        }
        val activity = currentActivity
        if (activity == null) {
            promise.reject("NO_ACTIVITY", "当前无可用 Activity")
            return
        }

        // The promise is stored before the permission request, so a denial or a picker failure can
        // reject it through rejectAndClear.
        maxFileSizeBytes = parseMaxFileSize(options)
        pendingPromise = promise

        ensureReadImagePermission(
            onGranted = { launchSystemImagePicker(activity) },
            onDenied = { msg -> rejectAndClear("PERMISSION_DENIED", msg) },
        )
    }

    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        // The listener receives results for every activity request, so anything other than the
        // picker's request code is ignored.
        if (requestCode != REQ_PICK_IMAGE) return
        // If no pick is pending, a result that arrives late is dropped.
        val promise = pendingPromise ?: return

        if (resultCode != Activity.RESULT_OK || data == null) {
            rejectAndClear("CANCELLED", "用户取消选择")
            return
        }
        val uri = data.data ?: run {
            rejectAndClear("INVALID_RESULT", "未获取到图片")
            return
        }
        // The file work then runs off the calling thread, while the promise is still settled
        // through pendingPromise.
        handlePickedImage(uri, promise)
    }

    override fun onNewIntent(intent: Intent?) {}

    override fun invalidate() {
        reactApplicationContext.removeActivityEventListener(this)
        super.invalidate()
    }

    /**
     * Converts maxFileSizeMB into bytes and truncates the result. For example, 0.05 is raised to
     * the 0.1 floor, which gives 104857 bytes. A missing key, a null value or a read that throws
     * all fall back to 3 MB.
     */
    private fun parseMaxFileSize(options: ReadableMap?): Long {
        val mb = runCatching {
            if (options?.hasKey("maxFileSizeMB") == true && !options.isNull("maxFileSizeMB")) {
                options.getDouble("maxFileSizeMB").coerceAtLeast(0.1)
            } else {
                DEFAULT_MAX_FILE_SIZE_MB
            }
        }.getOrDefault(DEFAULT_MAX_FILE_SIZE_MB)
        return (mb * 1024 * 1024).toLong()
    }

    private fun ensureReadImagePermission(onGranted: () -> Unit, onDenied: (String) -> Unit) {
        // From API 33 onward, image access uses READ_MEDIA_IMAGES, and older versions use
        // READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        if (ContextCompat.checkSelfPermission(reactApplicationContext, permission) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            onGranted()
            return
        }
        val activity = currentActivity
        // Runtime requests need an activity that implements React Native's
        // PermissionAwareActivity. Any other activity is treated as a denial.
        if (activity !is PermissionAwareActivity) {
            onDenied("当前页面不支持申请相册权限")
            return
        }
        activity.requestPermissions(arrayOf(permission), REQ_READ_PERMISSION, object : PermissionListener {
            override fun onRequestPermissionsResult(
                requestCode: Int,
                permissions: Array<String>,
                grantResults: IntArray,
            ): Boolean {
                // Returning false leaves results for other request codes to other listeners. Only
                // one permission was requested, so only the first grant result is checked.
                if (requestCode != REQ_READ_PERMISSION) return false
                val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                if (granted) onGranted() else onDenied("相册权限被拒绝")
                return true
            }
        })
    }

    private fun launchSystemImagePicker(activity: Activity) {
        // Any failure to start the picker, such as a missing gallery handler, rejects the pick
        // instead of leaving it pending.
        try {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                type = "image/*"
            }
            activity.startActivityForResult(intent, REQ_PICK_IMAGE)
        } catch (e: Throwable) {
            rejectAndClear("PICK_FAILED", e.message ?: "打开相册失败")
        }
    }

    private fun handlePickedImage(uri: Uri, promise: Promise) {
        // Copying and decoding can be slow, so they run on a new thread. Every failure inside that
        // thread, including exceptions that copyUriToCache does not catch, rejects the pick.
        thread(name = "rn-image-picker-prepare") {
            try {
                val resolver = reactApplicationContext.contentResolver
                // The descriptor length is -1 when the provider cannot report a size. The limit is
                // only enforced when a positive length is known.
                val sizeFromDescriptor = resolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
                if (sizeFromDescriptor > 0 && sizeFromDescriptor > maxFileSizeBytes) {
                    rejectAndClear(
                        "FILE_TOO_LARGE",
                        "文件大小不可超过${maxFileSizeBytes / (1024 * 1024)}MB",
                    )
                    return@thread
                }

                val localPath = copyUriToCache(uri)
                if (localPath.isNullOrBlank()) {
                    rejectAndClear("FILE_READ_FAILED", "读取图片失败")
                    return@thread
                }

                // The decoder reads only the image header here and allocates no bitmap, which
                // fills outWidth and outHeight.
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(localPath, bounds)
                // The decoder reports -1 when it cannot parse the file, so the dimensions fall
                // back to 0.
                val width = bounds.outWidth.coerceAtLeast(0)
                val height = bounds.outHeight.coerceAtLeast(0)
                val mimeType = resolver.getType(uri) ?: "image/jpeg"

                val localFile = File(localPath)
                // The copied file's real length is preferred. The descriptor size is used only if
                // the file has vanished.
                val actualSize = if (localFile.exists()) localFile.length() else sizeFromDescriptor.coerceAtLeast(0L)

                requestOssTokenAndUpload(
                    promise = promise,
                    localFile = localFile,
                    width = width,
                    height = height,
                    mimeType = mimeType,
                    fileSize = actualSize,
                )
            } catch (e: Throwable) {
                Log.e(TAG, "handlePickedImage failed", e)
                rejectAndClear("PICK_FAILED", e.message ?: "选择图片失败")
            }
        }
    }

    private fun requestOssTokenAndUpload(
        promise: Promise,
        localFile: File,
        width: Int,
        height: Int,
        mimeType: String,
        fileSize: Long,
    ) {
        val service = CommonServiceFactory.getInstance().createCommonService(RnService::class.java)
        // The token response is composed with RxUtil.io_main() before subscribing.
        service.getOssToken()
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseBean1<OssTokenBean>>() {
                override fun onNext(response: BaseBean1<OssTokenBean>) {
                    super.onNext(response)
                    val token = response.data
                    // A response that is not OK, or that carries no data, counts as a token
                    // failure.
                    if (!response.isOk() || token == null) {
                        rejectAndClear("TOKEN_FAILED", "获取上传凭证失败")
                        return
                    }
                    uploadToOss(
                        token = token,
                        localFile = localFile,
                        width = width,
                        height = height,
                        mimeType = mimeType,
                        fileSize = fileSize,
                        promise = promise,
                    )
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    rejectAndClear("TOKEN_FAILED", e.message ?: "获取上传凭证失败")
                }
            })
    }

    private fun uploadToOss(
        token: OssTokenBean,
        localFile: File,
        width: Int,
        height: Int,
        mimeType: String,
        fileSize: Long,
        promise: Promise,
    ) {
        // Builds a new OSS client for each upload from the STS key, secret and session token
        // returned by the backend.
        val credentialProvider = OSSStsTokenCredentialProvider(
            token.getAccessKeyId(),
            token.getAccessKeySecret(),
            token.getSecurityToken(),
        )
        // Connect and socket timeouts are 15 seconds each, and failed requests are retried up to 2
        // times.
        val conf = ClientConfiguration().apply {
            connectionTimeout = 15 * 1000
            socketTimeout = 15 * 1000
            maxErrorRetry = 2
        }
        OSSLog.enableLog()
        val oss = OSSClient(
            reactApplicationContext,
            OSS_ENDPOINT,
            credentialProvider,
            conf,
        )

        // The extension comes from the cache file name, which copyUriToCache took from the MIME
        // subtype; image/png gives png. A blank extension falls back to jpg.
        val extension = localFile.extension.ifBlank { "jpg" }
        // The key is a year-month prefix plus a random UUID, so repeated uploads of the same image
        // never collide.
        val objectKey = "attachment/image/${TimeUtils.getCurrentYearMonth()}_${UUID.randomUUID()}.$extension"
        val request = PutObjectRequest(OSS_BUCKET, objectKey, localFile.absolutePath).apply {
            metadata = ObjectMetadata().apply {
                contentType = mimeType.ifBlank { "application/octet-stream" }
            }
        }

        oss.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // The public URL is the fixed bucket prefix joined to the object key.
                val publicUrl = OSS_PUBLIC_URL_PREFIX + objectKey
                val map = Arguments.createMap().apply {
                    putString("url", publicUrl)
                    putString("bucketName", OSS_BUCKET)
                    putString("fileName", objectKey)
                    // The file size goes in as a double because a React Native WritableMap has no
                    // long setter.
                    putDouble("fileSize", fileSize.toDouble().coerceAtLeast(0.0))
                    putInt("fileType", 1) // 固定图片
                    putInt("duration", 0) // 固定非视频
                    putInt("positionNum", 1)
                    putInt("width", width)
                    putInt("height", height)
                }
                val array = Arguments.createArray().apply {
                    pushMap(map)
                }
                resolveAndClear(array)
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?,
            ) {
                // Joins the client message with the service error code and message, separated by
                // spaces. For example, a service error with code C and message M gives "C M". An
                // all-blank result uses the fallback text.
                val errorMessage = buildString {
                    clientException?.let { append(it.message ?: "") }
                    serviceException?.let {
                        if (isNotEmpty()) append(" ")
                        append(it.errorCode ?: "")
                        append(" ")
                        append(it.message ?: "")
                    }
                }.ifBlank { "封面上传失败" }
                rejectAndClear("UPLOAD_FAILED", errorMessage)
            }
        })
    }

    /**
     * Copies the picked content into a timestamped cache file whose extension is the MIME subtype,
     * or jpg when the type is unknown. It returns null when the stream cannot be opened or an
     * IOException occurs.
     */
    private fun copyUriToCache(uri: Uri): String? {
        return try {
            val resolver = reactApplicationContext.contentResolver
            val ext = resolver.getType(uri)?.substringAfter('/', "jpg") ?: "jpg"
            val tempFile = File(
                reactApplicationContext.cacheDir,
                "rn_pick_${System.currentTimeMillis()}.$ext",
            )
            resolver.openInputStream(uri)?.use { input ->
                FileOutputStream(tempFile).use { output -> input.copyTo(output) }
            } ?: return null
            tempFile.absolutePath
        } catch (e: IOException) {
            Log.e(TAG, "copyUriToCache failed", e)
            null
        }
    }

    private fun rejectAndClear(code: String, message: String) {
        // Clears the stored promise before rejecting it, so a later callback finds null and does
        // nothing, and pick can start again.
        val promise = pendingPromise ?: return
        pendingPromise = null
        promise.reject(code, message)
    }

    private fun resolveAndClear(value: Any?) {
        // Clears the stored promise before resolving it, for the same single-settlement reason as
        // rejectAndClear.
        val promise = pendingPromise ?: return
        pendingPromise = null
        promise.resolve(value)
    }

    companion object {
        private const val TAG = "DDRNImagePicker"
        /**
         * These two request codes are distinct so that the picker result and the permission result
         * can each be recognised in shared callbacks.
         */
        private const val REQ_PICK_IMAGE = 19041
        private const val REQ_READ_PERMISSION = 19042
        private const val DEFAULT_MAX_FILE_SIZE_MB = 3.0

        private const val OSS_ENDPOINT = "oss-cn-beijing.aliyuncs.com"
        private const val OSS_BUCKET = "tuwanjun-prod"
        private const val OSS_PUBLIC_URL_PREFIX = "https://tuwanjun-prod.oss-cn-beijing.aliyuncs.com/"
    }
}
