package com.brarofen.chatroom.ui.activity

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Ends one report file upload: a stored file's object key joins the report's file list and is
 * handed back; a failed upload hands back "" and adds nothing, so the report still goes out.
 */
class UploadCallback(
    private val continuation: Continuation<String>,
    private val activity: ReportActivity
) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    override fun onSuccess(request: PutObjectRequest, result: PutObjectResult?) {
        val key = request.objectKey ?: ""
        activity.runOnUiThread {
            if (key.isNotEmpty()) activity.reportNetUrl.add(key)
            continuation.resume(key)
        }
    }

    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        activity.runOnUiThread { continuation.resume("") }
    }
}
