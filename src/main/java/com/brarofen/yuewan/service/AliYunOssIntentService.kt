/*
 * Uploads one local file named in an incoming intent to Aliyun OSS and reports the outcome through
 * a Messenger supplied by the caller. onHandleIntent stores the path, media type and Messenger in
 * fields, then asks the backend for temporary STS credentials. Only an ok token response with data
 * leads to startUpload. startUpload builds an OSS client from those credentials, creates a
 * timestamped random object key and uploads asynchronously. The completion callback reads the
 * stored fields to send a Bundle holding either SUCCESS with the media type and public URL, or
 * ERROR alone.
 */
package com.brarofen.yuewan.service

import android.app.IntentService
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.os.Messenger

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.brarofen.android.entity.base.BaseBean1
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.yuewan.entity.OssTokenBean

import io.reactivex.disposables.Disposable

import java.util.Calendar
import java.util.UUID

class AliYunOssIntentService : IntentService("UploadAliYunOssService") {

    private var getOssTokenSubscribe: Disposable? = null
    /**
     * Reply channel taken from the intent extras; when it is absent, upload results are never
     * reported.
     */
    private var messenger: Messenger? = null
    /**
     * Local file to upload; if it is null or empty, onHandleIntent returns before any network
     * call.
     */
    private var uploadPath: String? = null
    /**
     * Picks the object key's extension and is echoed back in the success reply; intents without
     * the extra keep IMAGE.
     */
    private var mediaType = IMAGE

    companion object{
        const val UPLOAD_PATH_KEY: String = "UPLOAD_PATH_KEY"
        const val UPLOAD_MEDIA_TYPE:String = "UPLOAD_MEDIA_TYPE"

        /**
         * Bundle key whose Int value is SUCCESS or ERROR in each reply message.
         */
        const val UPLOAD_RESULT_OK = "UPLOAD_RESULT_OK"
        const val UPLOAD_SUCCESS_MESSAGE = "UPLOAD_SUCCESS_MESSAGE"
        /**
         * Bundle key for the public URL, present only in success replies.
         */
        const val UPLOAD_SUCCESS_URL: String = "UPLOAD_SUCCESS_URL"

        const val SUCCESS = 0

        const val ERROR = -1

        const val IMAGE = 1

        const val VIDEO = 2
    }

    override fun onHandleIntent(intent: Intent?) {
        if(intent != null){
            uploadPath = intent.getStringExtra(UPLOAD_PATH_KEY)
            mediaType = intent.getIntExtra(UPLOAD_MEDIA_TYPE,IMAGE)
            messenger = intent.getExtras()?.get(UPLOAD_SUCCESS_MESSAGE) as Messenger?
        }
        if(uploadPath.isNullOrEmpty()){
            return
        }
        aliYunOssToken()
    }

    private fun aliYunOssToken() {
        // Token responses that are not ok or have null data stop here without a reply, and errors
        // are only printed.
        CommonServiceFactory.getInstance().createCommonService(YueWanService::class.java).ossToken
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseBean1<OssTokenBean>>() {
                override fun onNext(response: BaseBean1<OssTokenBean>) {
                    super.onNext(response)
                    if (response.isOk) {
                        if (response.data != null) {
                            startUpload(response.data)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    e.printStackTrace()
                }
            })
    }

    private fun startUpload(ossToken: OssTokenBean) {
        val credentialProvider = OSSStsTokenCredentialProvider(
            ossToken.AccessKeyId,
            ossToken.AccessKeySecret,
            ossToken.SecurityToken
        )
        // Uses 15-second connect and socket timeouts, allows up to 9 parallel requests and retries
        // a failed request twice.
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 9
        conf.maxErrorRetry = 2
        OSSLog.enableLog()
        val oss = OSSClient(applicationContext, "https://oss-cn-qingdao.aliyuncs.com", credentialProvider, conf)
        // 构造上传请求
        val uploadFileStr = StringBuilder("media/" + TimeUtils.date2String(
                Calendar.getInstance().time,
                "yyyyMMddHHmmssSSS"
            ) + "/" + UUID.randomUUID())
        // The object key is media/<17-digit millisecond timestamp>/<random UUID>. IMAGE adds .png,
        // VIDEO adds .mp4, and any other type gets no extension.
        if(mediaType == IMAGE){
            uploadFileStr.append(".png")
        }else if(mediaType == VIDEO){
            uploadFileStr.append(".mp4")
        }
        // Uploads to a fixed bucket and reads the file directly from uploadPath.
        val put = PutObjectRequest("example-bucket", uploadFileStr.toString(), uploadPath)
        oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // A reply is sent only when the result, Messenger and object key are all
                    // present; otherwise a success goes unreported.
                    if(result != null && messenger != null && (request?.objectKey != null)){
                        val msg = Message.obtain()
                        val bundle: Bundle = Bundle()
                        bundle.putInt(UPLOAD_RESULT_OK, SUCCESS)
                        bundle.putInt(UPLOAD_MEDIA_TYPE,mediaType)
                        bundle.putString(UPLOAD_SUCCESS_URL,("https://media.example/"+request?.objectKey).toString())
                        msg.data = bundle
                        messenger!!.send(msg)
                    }
                }

                // Failure replies carry only ERROR; the media type and exception details are not
                // passed back.
                override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                    if (messenger != null) {
                        val msg = Message.obtain()
                        val bundle: Bundle = Bundle()
                        bundle.putInt(UPLOAD_RESULT_OK, ERROR)
                        msg.data = bundle
                        messenger!!.send(msg)
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        getOssTokenSubscribe?.dispose()
    }
}
