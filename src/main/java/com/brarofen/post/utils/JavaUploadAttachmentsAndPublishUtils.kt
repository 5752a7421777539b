/*
 * Drives one publish task at a time through a shared instance. It copies the chosen files into a
 * queue, gets STS credentials for the OSS SDK when files are present, uploads the queued files one
 * by one, and then sends either a post or a comment request carrying the collected attachment
 * records. Each upload success callback re-enters startUpLoad, which takes the next queued file
 * until the queue is empty and then calls startPosting or startComment. All task state lives in
 * fields, so every entry point resets them and overwrites what the previous task left. Start,
 * progress, per-file, failure and success are reported through the even700xx helpers, and
 * finishCurrentTask ends a task by clearing the flag that every callback checks.
 */
package com.brarofen.post.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.brarofen.android.entity.base.BaseBean1
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.group.bean.OssTokenBean
import com.brarofen.group.service.GroupService
import com.brarofen.post.bean.CommentUserInfo
import com.brarofen.post.bean.JavaCurrentPublishInfoBean
import com.brarofen.post.bean.JavaPostAttachmentBodyBean
import com.brarofen.post.bean.JavaPostAttachmentInfoBean
import com.brarofen.post.bean.JavaPostCommentAttachmentBodyBean
import com.brarofen.post.bean.JavaPostCommentBean
import com.brarofen.post.bean.JavaReleaseCommentBean
import com.brarofen.post.bean.JavaReleaseFileBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.UUID

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 发帖和评论发布工具类
 */
class JavaUploadAttachmentsAndPublishUtils {
    /**
     * Routes the task. Codes 2, 3 and 4 end in startComment and any other value ends in
     * startPosting. Code 5 also selects getUOssToken, drops the OSS callback parameter and uses
     * publishPhotoWall.
     */
    private var releaseType = 0
    /**
     * Read only by startPosting for type 5, where a non-zero value is sent as groupId together
     * with sceneType 101.
     */
    private var groupId = 0

    //停止上传 标记
    private var ifAllowPublishFiles = true

    /**
     * Cached STS credentials. initUpLoadData reuses them when both key fields are non-empty.
     * finishCurrentTask and reLoadCurrentTask set this to null, so the next task fetches a new
     * token.
     */
    private var mOssTokenBean: OssTokenBean? = null
    /**
     * Rebuilt by initOSSClient at the start of every task that has files, even when the cached
     * token is reused.
     */
    private var oss: OSSClient? = null
    /**
     * Holds only the most recent put request, which is the one finishCurrentTask cancels.
     */
    private var ossAsyncTask: OSSAsyncTask<PutObjectResult>? = null

    //上传的文件数
    private var totalFiles = 0

    //记录当前文件最后进度值
    private var lastProgressValues = 0

    //上传完成返回的文件 objectKey
    private var postCommentAttachmentUrl = ""

    /**
     * Sent as BizId in the callback body of every file in the task. It is regenerated by each
     * entry point and emptied by finishCurrentTask.
     */
    private var bizId = ""
    private var parentPostId = ""
    private var postCommentId = 0
    /**
     * Besides being stored in the task snapshot, startPosting sends this as myself for type 5.
     */
    private var secondCommentId = 0
    /**
     * For comments this is the list index handed back through even70019 on success. startPosting
     * for type 5 sends it as privacyType.
     */
    private var firstCommentPosition = 0
    /**
     * Becomes commentContent for comments and postContent for posts. For type 5 it is sent as
     * postTitle instead.
     */
    private var postContent = ""
    /**
     * Kept so reLoadCurrentTask can pass it back into uploadPublish.
     */
    private var tabId = -1
    /**
     * Only uploadPublish sets this, so the other entry points send whatever value the last
     * uploadPublish stored.
     */
    private var labelStr = ""
    /**
     * Only uploadPublish sets this. The comment entry points still copy it into their task
     * snapshot.
     */
    private var postTitle = ""

    //当前发帖类型 视频（2）、携带视频始终为 1（0：无文件 1：图片 2. 视频 3.声音）
    private var fileType = 0
    /**
     * Copied unchanged into the post body by startPosting.
     */
    private var contentLabelType = 0
    private var contentLabelSource = ""

    /**
     * 记录当前评论的附件信息类型
     */
    private var commentAttachmentType: Int = 0
    /**
     * Together with the height field and commentAttachmentType, this holds the last uploaded
     * file's values when releaseType is neither 1 nor 5. The comment-style entry points reset it
     * to 0.
     */
    private var attachmentFileWidth = 0
    private var attachmentFileHeight = 0

    //待发布文件集合
    private val mReleaseFilesListData = mutableListOf<JavaReleaseFileBean>()

    //上传成功的附件信息集合
    private val mAttachmentListData = mutableListOf<JavaPostAttachmentInfoBean>()

    /**
     * Passed to the OSSClient constructor and checked by activityIfFinishByContext. Each entry
     * point replaces it.
     */
    private var context: Context? = null

    //记录当前发布的 subjectId（资源 id、帖子 id）
    private var subjectId = ""

    //记录当前发布的 subjectType（资源、帖子）用于评论
    private var subjectType = 0

    //二级评论 回复的位置 索引
    private var secondCommentPosition = -1

    //当前回复的评论
    private var currentPostCommentBean: JavaPostCommentBean? = null

    //记录待发布的数据
    private var currentPublishInfoBean: JavaCurrentPublishInfoBean? = null

    /**
     * The comment type constants match the releaseType values compared in startComment.
     */
    companion object {

        @Volatile
        private var instance: JavaUploadAttachmentsAndPublishUtils? = null

        //一级评论
        const val COMMENT_TYPE_FIRST = 2

        //二级评论
        const val COMMENT_TYPE_SECOND = 3

        //二级回复
        const val COMMENT_TYPE_SECOND_REPLY = 4

        /**
         * Double-checked locking. The fast path returns an existing instance without locking, and
         * the synchronized recheck ensures only one instance is ever assigned.
         */
        fun getInstance() =
            instance ?: synchronized(this) {
                instance
                    ?: JavaUploadAttachmentsAndPublishUtils().also { instance = it }
            }
    }

    /**
     *
     * 上传文件、评论并发布接口
     *
     * @param context 上下文
     * @param layout_type 发布类型
     * @param releaseFilesListData 待上传文件集合
     * @param postContent 发布的内容
     * @param parentPostId 一级评论回复的 postId
     * @param postCommentId 评论回复的时候记录当前评论的 postId
     * @param secondCommentId 评论再回复的时候记录二级评论的 postId
     * @param firstCommentPosition 一级评论的位置
     */
    fun uploadPostAttachments(
        context: Context?, layout_type: Int, releaseFilesListData: MutableList<JavaReleaseFileBean>,
        postContent: String, parentPostId: String, postCommentId: Int, secondCommentId: Int,
        firstCommentPosition: Int, contentLabelType: Int = 0, groupId: Int = 0, contentLabelSource: String = ""
    ) {
        // Entry point for comment-style publishes that also carries post ids and group settings.
        // It announces the start with the raw file count, resets all per-task fields and the
        // queue, and then lets initUpLoadData choose between publishing directly, fetching a
        // token, or uploading.
        JavaUpLoadAttachmentsEvenBusUtils.even70015(layout_type, releaseFilesListData.size)
        this.context = context
        this.releaseType = layout_type
        this.postContent = postContent
        this.parentPostId = parentPostId
        this.postCommentId = postCommentId
        this.secondCommentId = secondCommentId
        this.firstCommentPosition = firstCommentPosition
        this.contentLabelType = contentLabelType
        this.groupId = groupId
        this.contentLabelSource = contentLabelSource

        // Clears the attachment summary so a text-only comment does not inherit the type or size
        // of the previous task's last file.
        postCommentAttachmentUrl = ""
        commentAttachmentType = 0
        attachmentFileWidth = 0
        attachmentFileHeight = 0

        mAttachmentListData.clear()
        // The queue is replaced only for a non-empty list. Otherwise it keeps its current
        // contents, which the finish and failure paths leave empty.
        if (releaseFilesListData.size > 0) {
            mReleaseFilesListData.clear()
            mReleaseFilesListData.addAll(releaseFilesListData)
        }
        lastProgressValues = 0
        // Must run after the queue is filled and before any upload removes items, because the
        // progress formula and the attachmentCount sent on publish both use it. For example, one
        // image plus one video with a cover gives 3.
        totalFiles = currentFiles()
        //标记可上传、发布
        ifAllowPublishFiles = true
        //生成业务 id
        bizId = TimeUtils.getCurrentYearMonthDay() + "_" + UUID.randomUUID().toString()

        //记录本次待发布数据
        currentPublishInfoBean = JavaCurrentPublishInfoBean(
            releaseFilesListData, layout_type, postContent, "",
            parentPostId, postTitle, postCommentId,
            this.secondCommentId, firstCommentPosition
        )

        // Continues into the shared routing step, which reads the queue filled above.
        initUpLoadData()
    }

    /**
     * Entry point for ordinary posts (type 1) and type 5. It resets fileType to 0, so a post with
     * no files sends attachmentType 0. Unlike the comment entry points, it leaves the comment
     * attachment summary fields untouched.
     */
    fun uploadPublish(
        context: Context?, layoutType: Int, releaseFilesListData: MutableList<JavaReleaseFileBean>,
        postTitle: String, newsContent: String, labelStr: String, parentPostId: String,
        tabId: Int = -1, subjectType: Int = 2, groupId: Int = 0, contentLabelType: Int = 0, contentLabelSource: String = ""
    ) {
        JavaUpLoadAttachmentsEvenBusUtils.even70015(layoutType, releaseFilesListData.size)
        this.context = context
        this.releaseType = layoutType
        this.postTitle = postTitle
        this.postContent = newsContent
        this.labelStr = labelStr
        this.parentPostId = parentPostId
        this.tabId = tabId
        this.subjectType = subjectType
        this.groupId = groupId
        this.contentLabelType = contentLabelType
        this.contentLabelSource = contentLabelSource
        this.fileType = 0

        mAttachmentListData.clear()
        if (releaseFilesListData.size > 0) {
            mReleaseFilesListData.clear()
            mReleaseFilesListData.addAll(releaseFilesListData)
        }
        lastProgressValues = 0
        // Computed after the queue copy, for the same reason as in uploadPostAttachments.
        totalFiles = currentFiles()
        //标记可上传、发布
        ifAllowPublishFiles = true
        //生成业务 id
        bizId = TimeUtils.getCurrentYearMonthDay() + "_" + UUID.randomUUID().toString()

        //记录本次待发布数据
        currentPublishInfoBean = JavaCurrentPublishInfoBean(
            releaseFilesListData, releaseType,
            postTitle, postContent, labelStr, parentPostId
        )

        // From here the flow is the same as for comment-style tasks.
        initUpLoadData()
    }

    /**
     * With an empty queue it publishes immediately with count 0. Otherwise it needs credentials. A
     * cached token is reused only if both of its key fields are non-empty, and no other property
     * of the token is checked.
     */
    private fun initUpLoadData() {
        // 判断集合大小，文件无需上传，直接获取附件信息集，进行发帖等处理
        if (mReleaseFilesListData == null || mReleaseFilesListData.size == 0) {
            // Comment codes go to the comment endpoint. Every other code, including 1 and 5, goes
            // to startPosting.
            if (2 == releaseType || 3 == releaseType || 4 == releaseType) {
                startComment(0)
            } else {
                startPosting(0)
            }
        } else {
            //判断缓存是否有 token 和 oss 对象、可用
            if (mOssTokenBean == null || TextUtils.isEmpty(mOssTokenBean?.accessKeyId) || TextUtils.isEmpty(mOssTokenBean?.accessKeySecret)) {
                //获取 oss token
                if (5 == releaseType) {
                    // Type 5 uses the token call whose response is wrapped in BaseBean1.
                    getUOssToken()
                } else {
                    getOssToken()
                }
            } else {
                // Even with a reused token, a fresh client is built before the first upload.
                initOSSClient(mOssTokenBean!!)
                startUpLoad()
            }
        }
    }

    /**
     * 获取 oss token
     */
    private fun getOssToken() {
        // Requests the token on the io scheduler and handles it on the main thread. A response
        // missing either key counts as a failure, just like a request error.
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .getOssToken("json")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<OssTokenBean>() {
                override fun onNext(postInfoBean: OssTokenBean) {
                    super.onNext(postInfoBean)
                    if (!TextUtils.isEmpty(postInfoBean.accessKeyId) && !TextUtils.isEmpty(
                            postInfoBean.accessKeySecret
                        )
                    ) {
                        // The token must be cached before uploads start, because upLoadItemFile
                        // reads the bucket name from mOssTokenBean for every file.
                        mOssTokenBean = postInfoBean
                        initOSSClient(mOssTokenBean!!)
                        startUpLoad()
                    } else {
                        // On failure the queue is cleared, so ifAllowPublish reports nothing
                        // pending. The failure is then announced through even70017 along with a
                        // toast.
                        mReleaseFilesListData.clear()
                        JavaUpLoadAttachmentsEvenBusUtils.even70017(releaseType)
                        BaseToastUtils.getInstance().showToast( "附件上传失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mReleaseFilesListData.clear()
                    JavaUpLoadAttachmentsEvenBusUtils.even70017(releaseType)
                    BaseToastUtils.getInstance().showToast( "附件上传失败")
                }
            })
    }

    /**
     * 获取 oss token
     */
    private fun getUOssToken() {
        // Works like getOssToken, but success also requires error 0 and non-null data. The
        // endpoint and bucket name are then replaced with fixed values before the client is built.
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .getOssToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseBean1<OssTokenBean>>() {
                override fun onNext(postInfoBean: BaseBean1<OssTokenBean>) {
                    super.onNext(postInfoBean)
                    if (postInfoBean.error == 0 && postInfoBean.data != null) {
                        if (!TextUtils.isEmpty(postInfoBean.data.accessKeyId) && !TextUtils.isEmpty(
                                postInfoBean.data.accessKeySecret
                            )
                        ) {
                            mOssTokenBean = postInfoBean.data
                            // These fixed values override whatever the response carried.
                            // upLoadItemFile and the attachment records read the bucket name from
                            // this bean.
                            mOssTokenBean?.setEndPoint("oss-cn-beijing.aliyuncs.com")
                            mOssTokenBean?.setBucketName("tuwanjun-prod")
                            initOSSClient(mOssTokenBean!!)
                            startUpLoad()
                        } else {
                            mReleaseFilesListData.clear()
                            JavaUpLoadAttachmentsEvenBusUtils.even70017(releaseType)
                            BaseToastUtils.getInstance().showToast( "上传失败,ossToken获取失败")
                        }
                    } else {
                        mReleaseFilesListData.clear()
                        JavaUpLoadAttachmentsEvenBusUtils.even70017(releaseType)
                        BaseToastUtils.getInstance().showToast( "上传失败,ossToken获取失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mReleaseFilesListData.clear()
                    JavaUpLoadAttachmentsEvenBusUtils.even70017(releaseType)
                    BaseToastUtils.getInstance().showToast( "上传失败,ossToken获取失败")
                }
            })
    }

    /**
     * 获取到 oss token 初始化 oss 上传对象
     */
    private fun initOSSClient(ossTokenBean: OssTokenBean) {
        // Builds the client from the STS key pair and security token. It uses 15-second connect
        // and socket timeouts, at most 8 concurrent requests and 2 retries after a failure.
        val stsTokenCredentialProvider =
            OSSStsTokenCredentialProvider(
                ossTokenBean.accessKeyId,
                ossTokenBean.accessKeySecret,
                ossTokenBean.securityToken
            )
        val conf = ClientConfiguration()
        conf.setConnectionTimeout(15 * 1000) // 连接超时15秒
        conf.setSocketTimeout(15 * 1000) // socket超时15秒
        conf.setMaxConcurrentRequest(8) // 最大并发请求数
        conf.setMaxErrorRetry(2) // 失败后最大重试次数
        // Turns on SDK log output each time a client is built.
        OSSLog.enableLog() //开启日志输出

        // An empty endPoint selects the constructor that takes no endpoint argument.
        if (TextUtils.isEmpty(ossTokenBean.endPoint)) {
            oss = OSSClient(context, stsTokenCredentialProvider, conf)
        } else {
            oss = OSSClient(
                context,
                ossTokenBean.endPoint,
                stsTokenCredentialProvider,
                conf
            )
        }
    }

    /**
     * 循环上传集合的文件（图片、视频、声音）
     *
     * 最后一个文件上传成功后，调用发布方法
     */
    fun startUpLoad() {
        // 先判断是否中断上传
        if (!ifAllowPublishFiles) {
            // Stops the chain once finishCurrentTask has cleared the flag. An upload success that
            // arrives after that re-enters here and publishes nothing.
            return
        }

        // Each call takes the head of the queue, works out which local file to send, and hands it
        // to upLoadItemFile. The success callback of that upload calls back into this method, so
        // the queue drains one file per round trip. Once the queue is empty, the collected
        // attachments are published with totalFiles as the count.
        var fileLocalPath = ""
        // 图片宽
        var fileWidth = 0
        // 图片高
        var fileHigh = 0
        //视频时长
        var videoDuration = 0L

        // 取出集合索引 0 的文件
        if (mReleaseFilesListData != null && mReleaseFilesListData.size > 0) {
            val bean = mReleaseFilesListData[0]
            //当前选择的文件类型
            val currentSelectType = bean.fileType
            // 当前发布文件的具体类型
            fileType = bean.fileType
            // Gives the 1-based position of the current item in the original list: original size
            // minus remaining plus one. With 3 items still queued out of 3, it is 1. A video with
            // a cover stays queued across both of its uploads, so the cover and the video share
            // one position.
            val currentPublishPosition =
                currentPublishInfoBean!!.releaseFilesListData.size - mReleaseFilesListData.size + 1
            // 文件大小
            val fileSize: Long = bean.size
            // MD5识别码
            val md5 = bean.md5Str ?: ""
            //文件上传类型 对接java后台实验对应字段
            var upLoadFileType = 0
            // Each branch sets the local path, the size fields, the fileType field and the
            // upLoadFileType code sent to the server. Any type other than 1, 2 or 3 leaves the
            // path empty, which ends the task below.
            when (currentSelectType) {
                1 -> {
                    //图片
                    val beanImageFile = bean.imageFile
                    fileLocalPath = if (beanImageFile?.filePath == null) "" else beanImageFile.filePath
                    fileWidth = beanImageFile?.widthFile ?: 0
                    fileHigh = beanImageFile?.highFile ?: 0
                    upLoadFileType = 1
                    // Images need one upload, so the item is removed before the upload starts. The
                    // finished-file count in the progress formula depends on this removal.
                    mReleaseFilesListData.removeAt(0)
                }
                2 -> {
                    //视频
                    val videoFile = bean.videoFile
                    //封面路径为空时上传视频本身，否则先上传封面
                    var ifCover = TextUtils.isEmpty(videoFile?.imagePath)
                    // ifCover is true when the cover path is empty. In that case the video itself
                    // is sent with code 2. Otherwise the cover goes first with code 4 and
                    // attachment fileType 1.
                    upLoadFileType = if (ifCover) {
                        2
                    } else {
                        4
                    }
                    // 标识是单一上传图片
                    fileType = if (ifCover) {
                        2
                    } else {
                        1
                    }
                    // The path follows the same choice: the video file when ifCover is true, the
                    // cover image otherwise.
                    fileLocalPath = if (ifCover) {
                        videoFile?.filePath?:""
                    } else {
                        videoFile?.imagePath?:""
                    }
                    // The duration and cover width and height are sent for the cover upload as
                    // well as for the video upload.
                    videoDuration = videoFile?.duration?:0

                    fileWidth = videoFile?.widthImage?:0
                    fileHigh = videoFile?.highImage?:0
                    // The bean at index 0 is the same one read above, so blanking its imagePath
                    // makes the next pass take the ifCover branch and send the video file itself.
                    if (!ifCover && mReleaseFilesListData.size > 0) {
                        //封面开始上传，清空封面本地路径，下次上传视频本身
                        if (mReleaseFilesListData[0].videoFile != null) {
                            mReleaseFilesListData[0].videoFile!!.imagePath = ""
                        }
                    }
                    // The item leaves the queue only on its second pass. During the cover upload,
                    // currentFiles counts it once because its imagePath is already blank, which
                    // keeps the progress arithmetic consistent.
                    if (ifCover) {
                        mReleaseFilesListData.removeAt(0)
                    }
                }
                3 -> {
                    //声音
                    val voiceFile = bean.voiceFile
                    //封面路径为空时上传声音本身，否则先上传封面
                    val ifCover = TextUtils.isEmpty(voiceFile?.imagePath)
                    // Sound uses the same scheme. With an empty cover path the sound file is sent
                    // with code 3. Otherwise the cover goes first with code 4 and fileType 1.
                    upLoadFileType = if (ifCover) {
                        3
                    } else {
                        4
                    }
                    fileType = if (!ifCover) {
                        1
                    } else {
                        3
                    }
                    fileLocalPath = if (!ifCover) {
                        voiceFile?.imagePath?:""
                    } else {
                        voiceFile?.filePath?:""
                    }
                    videoDuration = voiceFile?.duration?:0

                    fileWidth = voiceFile?.widthImage?:0
                    fileHigh = voiceFile?.highImage?:0
                    // Blanking imagePath on the queued bean turns the next pass into the upload of
                    // the sound file.
                    if (!ifCover && mReleaseFilesListData.size > 0) {
                        //封面开始上传，清空封面本地路径，下次上传声音本身
                        if (mReleaseFilesListData[0].voiceFile != null) {
                            mReleaseFilesListData[0].voiceFile?.imagePath = ""
                        }
                    }
                    if (ifCover) {
                        mReleaseFilesListData.removeAt(0)
                    }
                }
            }

            // Reports the upcoming file with its selected type, the fileType now in effect, the
            // original item count and its 1-based position.
            JavaUpLoadAttachmentsEvenBusUtils.even70018(
                releaseType, currentSelectType, fileType,
                currentPublishInfoBean!!.releaseFilesListData.size, currentPublishPosition
            )

            //循环上传每个文件
            if (!TextUtils.isEmpty(fileLocalPath)) {
                // currentPublishPosition fills both the currentAnnexPosition and positionNum
                // parameters, and positionNum goes into the callback body.
                upLoadItemFile(
                    fileLocalPath, currentSelectType, fileType,
                    currentPublishPosition, videoDuration, fileWidth, fileHigh,
                    currentPublishPosition, upLoadFileType, fileSize, md5
                )
            } else {
                // A missing local path ends the whole task. The queue is cleared and the failure
                // is announced, with no toast.
                mReleaseFilesListData.clear()
                JavaUpLoadAttachmentsEvenBusUtils.even70017(releaseType)
            }
        } else {
            // 判断集合大小，文件无需上传，直接获取附件信息集，进行发帖等处理
            if (2 == releaseType || 3 == releaseType || 4 == releaseType) {
                // Once the queue is empty, the count sent is totalFiles, which counts a cover and
                // its file as two.
                startComment(totalFiles)
            } else {
                startPosting(totalFiles)
            }
        }
    }

    /**
     * Uploads one local file under a freshly generated object key. On success it records the file
     * in mAttachmentListData and continues the chain. On failure it stops the task.
     */
    private fun upLoadItemFile(
        filePath: String, annexType: Int, fileType: Int, currentAnnexPosition: Int,
        videoDuration: Long, fileWidth: Int, fileHigh: Int, positionNum: Int,
        upLoadFileType: Int, fileSize: Long, md5: String
    ) {

        // The suffix is the last element after splitting the path on dots, with trailing empty
        // pieces dropped. For example, "/a/b.mp4" gives "mp4".
        val fileName = filePath.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
        // 获取文件后缀
        val fileResource =
            if (fileName.isNotEmpty()) fileName[fileName.size - 1] else ""

        // The folder prefix comes from the fileType argument, so a video or sound cover goes under
        // the image folder. The key is the prefix, the current year-month, an underscore, a random
        // UUID and the suffix.
        val fileNamePath = getFileNamePath(fileType)
        //拼接文件名 fileName
        val fileFullName =
            fileNamePath + TimeUtils.getCurrentYearMonth() + "_" + UUID.randomUUID()
                .toString() + if (!TextUtils.isEmpty(fileResource)) ".${fileResource}" else ""
        //获取 oss 上传返回后的callbackBody
        val callbackBody =
            "BizId=${bizId}&duration=${videoDuration}&width=${fileWidth}&high=${fileHigh}&fileName=${fileFullName}&bucketName=${mOssTokenBean!!.bucketName}" +
                "&positionNum=${positionNum}&fileType=${upLoadFileType}&userId=${
                    MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, -1)
                }&fileSize=$fileSize"
        //调用 oss 上传
        //bucket 名字（工具包已经获取）  上传后文件名  上传文件地址
        val put = PutObjectRequest(mOssTokenBean!!.bucketName, fileFullName, filePath)
        //设置上传文件类型
        val objectMetadata = ObjectMetadata()
        // Every object is stored with a generic binary content type, whatever kind of file it is.
        objectMetadata.contentType = "application/octet-stream"
        put.metadata = objectMetadata
        //设置callback回调参数
        if (5 != releaseType) put.callbackParam = object : HashMap<String, String>() {
            init {
                this.put("callbackBody", callbackBody)
            }
        }
        // For comment-style types only the most recent file's type and size are kept. With several
        // files, only the last upload's values remain.
        if (releaseType != 1 && releaseType != 5) {
            commentAttachmentType = fileType
            attachmentFileWidth = fileWidth
            attachmentFileHeight = fileHigh
        }
        put.progressCallback =
            OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
                //计算当前进度数
                val perFileProgress = (950 / totalFiles.toDouble()).toInt()
                // The finished count, totalFiles - currentFiles() - 1, assumes the current item
                // has already left the queue or, for a cover, is counted only once.
                val totalProgress = ((totalFiles - currentFiles() - 1)
                        * perFileProgress) + ((currentSize * 1.0 * perFileProgress / totalSize).toInt())
                Log.e("qiub", "totalProgress:" + totalProgress)
                // Throttles the reports. Any value passes while the stored value is still 0, and
                // after that only a rise of at least 50 points is reported. The stored value
                // carries over from file to file within the task.
                if (lastProgressValues == 0 || totalProgress - lastProgressValues >= 50) {
                    lastProgressValues = totalProgress
                    // Progress callbacks from a stopped task still update the stored value but
                    // send no event.
                    if (ifAllowPublishFiles)
                        JavaUpLoadAttachmentsEvenBusUtils.even70016(releaseType, totalProgress)
                }
            }
        // Only the latest task handle is kept, so finishCurrentTask can cancel the put that is in
        // flight.
        ossAsyncTask = oss!!.asyncPutObject(
            put,
            object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    Log.e("qiub", "onSuccess")
                    //获取上传后的文件 objectKey
                    postCommentAttachmentUrl = request?.objectKey ?: ""

                    // The record combines the request's object key, the local path, the size, the
                    // duration and md5, so the publish body can describe each file.
                    val postAttachmentInfoBean = JavaPostAttachmentInfoBean()
                    postAttachmentInfoBean.width = fileWidth.toFloat()
                    postAttachmentInfoBean.height = fileHigh.toFloat()
                    postAttachmentInfoBean.fileSize = fileSize
                    postAttachmentInfoBean.fileType = fileType
                    postAttachmentInfoBean.duration = videoDuration
                    postAttachmentInfoBean.bucketName = mOssTokenBean!!.bucketName
                    // postCommentAttachmentUrl is overwritten on each success, so it holds only
                    // the last key.
                    postAttachmentInfoBean.fileName = postCommentAttachmentUrl
                    postAttachmentInfoBean.localPath = filePath
                    postAttachmentInfoBean.md5 = md5
                    mAttachmentListData.add(postAttachmentInfoBean)

                    // Continues the chain through the callback rather than through a loop, so the
                    // next file starts only after this one succeeds.
                    startUpLoad()
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientExcepion: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // 请求异常
                    Log.e(
                        "qiub",
                        "onFailure:" + clientExcepion?.message + "__serviceException:" + serviceException?.message
                    )
                    // Any failed file aborts the whole task and empties the queue. The failure
                    // event is skipped if the task was already stopped.
                    mReleaseFilesListData.clear()
                    if (ifAllowPublishFiles) //防止用户中断上传
                        JavaUpLoadAttachmentsEvenBusUtils.even70017(releaseType) //上传失败
                }
            })
    }

    /**
     * Builds the JSON post body from the collected attachments. attachmentCount is the upload
     * count (0 with no files), and attachmentType is the fileType left by the last upload. For a
     * video with a cover, the last upload is the video, so the type is 2.
     */
    fun startPosting(attachmentCount: Int) {
        val postAttachmentBodyBean = JavaPostAttachmentBodyBean()
        postAttachmentBodyBean.attachmentCount = attachmentCount
        postAttachmentBodyBean.attachmentType = fileType
        postAttachmentBodyBean.attachmentInfoList = mAttachmentListData
        postAttachmentBodyBean.labelStr = labelStr
        postAttachmentBodyBean.contentLabelType = contentLabelType
        postAttachmentBodyBean.contentLabelSource = contentLabelSource

        // Type 5 gets a scene type chosen by groupId (101 with a group, 100 without) and sends the
        // content as postTitle. Other types send it as postContent.
        if (5 == releaseType) {
            if (groupId != 0) {
                postAttachmentBodyBean.groupId = groupId
                postAttachmentBodyBean.sceneType = 101
            } else {
                postAttachmentBodyBean.sceneType = 100
            }
            // Type 5 reuses the comment position and second comment id fields as privacyType and
            // myself.
            postAttachmentBodyBean.privacyType = firstCommentPosition
            postAttachmentBodyBean.myself = secondCommentId
            postAttachmentBodyBean.postTitle = postContent
        } else {
            postAttachmentBodyBean.postContent = postContent
        }

        // Serialised with Gson. The !! assumes GsonUtil returns a non-null string.
        val publishPostBody =
            GsonUtil.toJson(postAttachmentBodyBean)!!.toRequestBody("application/json".toMediaType())
        //发布帖子
        val postApi = CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
        (if (5 == releaseType) {
            postApi.publishPhotoWall(publishPostBody)
        } else {
            postApi.publishJavaPost(publishPostBody)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(postInfoBean: BaseResp<RespNoData>) {
                    super.onNext(postInfoBean)
                    // Only code 0 counts as success. Any other code takes the failure branch,
                    // where the server message is preferred for the toast.
                    if (postInfoBean.code == 0) {
                        // Results for a task that has already been stopped are ignored completely,
                        // including the toast.
                        if (ifAllowPublishFiles) {
                            // The post success event carries no comment bean, position 0 and
                            // second position -1.
                            JavaUpLoadAttachmentsEvenBusUtils.even70019(
                                releaseType,
                                null,
                                0,
                                -1
                            )
                            //帖子发布成功
                            val toastContent =
                                when (releaseType) {
                                    // Only type 1 and the fallback branch send an analytics
                                    // report. Types 4 and 5 only choose their toast text.
                                    1 -> {//帖子
                                        addReport("release", "suc")
                                        "帖子发布成功"
                                    }
                                    4 -> {// 评分对象
                                        "评分对象发布成功"
                                    }
                                    5 -> {// 发布
                                        "发布成功"
                                    }
                                    else -> {
                                        addReport("common", "suc")
                                        "评论发布成功"
                                    }
                                }
                            BaseToastUtils.getInstance().showToast(toastContent)
                            // Clearing the flag here makes any later callback of this task a
                            // no-op.
                            finishCurrentTask()
                        }
                    } else {
                        if (ifAllowPublishFiles) {
                            JavaUpLoadAttachmentsEvenBusUtils.even70017(releaseType) //上传失败
                            //帖子发布失败
                            val toastContent = when (releaseType) {
                                1 -> {//帖子
                                    addReport("release", "fail", if (TextUtils.isEmpty(postInfoBean.message)) "帖子发布失败" else postInfoBean.message)
                                    "帖子发布失败"
                                }
                                4 -> {// 评分对象
                                    "评分对象发布失败"
                                }
                                5 -> {// 发布
                                    "发布失败"
                                }
                                else -> {
                                    addReport("common", "fail", if (TextUtils.isEmpty(postInfoBean.message)) "评论发布失败" else postInfoBean.message)
                                    "评论发布失败"
                                }
                            }
                            // A non-empty server message replaces the local failure text.
                            BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(postInfoBean.message)) toastContent else postInfoBean.message)
                        }
                    }
                }

                // Network or parsing errors report a fixed reason, send the failure event and show
                // a local toast.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (ifAllowPublishFiles) {
                        val toastContent = when (releaseType) {
                            1 -> {//帖子
                                addReport("release", "fail", "帖子发布失败 接口异常")
                                "帖子发布失败"
                            }
                            4 -> {// 评分对象
                                "评分对象发布失败"
                            }
                            5 -> {// 发布
                                "发布失败"
                            }
                            else -> {
                                addReport("common", "fail", "评论发布失败 接口异常")
                                "评论发布失败"
                            }
                        }
                        JavaUpLoadAttachmentsEvenBusUtils.even70017(releaseType) //上传失败
                        BaseToastUtils.getInstance().showToast(toastContent)
                    }
                }
            })
    }

    //    上报发布结果
    //    action:  release（帖子发布）、common（通用评论）
    //    push_result ：suc（成功）、fail（失败）
    //    fail_result  ：失败原因
    fun addReport(action: String, push_result: String, fail_result: String? = null) {
        // Sends one analytics map. Release results use the push_result keys, comment results use
        // the common_result keys, and any other action sends only the action itself. Exceptions
        // are printed and never propagate.
        try {
            val map = HashMap<String, String>()
            map["action"] = action
            if (action == "release") {
                map["push_result"] = push_result
                map["fail_result"] = fail_result ?: ""
            } else if (action == "common") {
                map["common_result"] = push_result
                map["common_fail_result"] = fail_result ?: ""
            }
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 是否全部完成上传和发布
     *
     * true：完成
     * false:未完成
     */
    fun ifAllowUploadAttachmentsAndPublish(): Boolean = mReleaseFilesListData.size <= 0

    /**
     * 检测当前上下文是否已经摧毁
     */
    fun activityIfFinishByContext(): Boolean {
        // Returns true for a null context or a destroyed Activity. Any non-null context that is
        // not an Activity gives false.
        if (context is Activity) {
            val newContext = context as Activity
            if (newContext.isDestroyed) return true
        }
        return context == null
    }

    /**
     * 计算当前待上传集合的实际上传文件个数
     *
     * （注：带封面的视频、声音 文件上传总数为 2）
     */
    fun currentFiles(): Int {
        // Counts the uploads the queue needs: 1 per item, plus 1 for a video (type 2) or sound
        // (type 3) whose cover path is non-empty, except for releaseType 5, where every item
        // counts once. For example, an image, a video with a cover and a sound without one give 4.
        // The when statement has only an else branch, so every type follows this path.
        var totalFileCount = 0
        when (releaseType) {
            else -> {
                for (index in 0 until mReleaseFilesListData.size) {
                    totalFileCount++
                    if (5 != releaseType) {
                        //带封面的视频、声音需上传两项（封面和文件本身）
                        if (mReleaseFilesListData[index].fileType == 2 && mReleaseFilesListData[index].videoFile != null && !TextUtils.isEmpty(
                                mReleaseFilesListData[index].videoFile?.imagePath
                            )
                        ) {
                            totalFileCount++
                        } else if (mReleaseFilesListData[index].fileType == 3 && mReleaseFilesListData[index].voiceFile != null && !TextUtils.isEmpty(
                                mReleaseFilesListData[index].voiceFile?.imagePath
                            )
                        ) {
                            totalFileCount++
                        }
                    }
                }
                return totalFileCount
            }
        }
    }

    /**
     * 重新加载当前失败的任务
     */
    fun reLoadCurrentTask(context: Context?) {
        // Retries from the snapshot in currentPublishInfoBean. The snapshot is null after
        // finishCurrentTask, which leads to the "data expired" toast. The token is dropped first
        // so the retry fetches a new one.
        val taskBean = currentPublishInfoBean
        if (taskBean != null) {
            mOssTokenBean = null
            lastProgressValues = 0
            // Type 1 is replayed through uploadPublish with the current tabId and default values
            // for the rest. Types 2 to 4 take subjectId, subjectType, secondCommentPosition and
            // the reply target from fields rather than from the snapshot. Any other type does
            // nothing.
            if (taskBean.layout_type == 1) {

                uploadPublish(
                    context, taskBean.layout_type, taskBean.releaseFilesListData,
                    taskBean.postTitle, taskBean.postContent, taskBean.labelStr, taskBean.postId,
                    tabId
                )

            } else if (taskBean.layout_type == 2 || taskBean.layout_type == 3 || taskBean.layout_type == 4) {

                startUploadAttachmentsAndComment(
                    context, taskBean.layout_type,
                    taskBean.releaseFilesListData, taskBean.postContent, subjectId,
                    subjectType, taskBean.firstCommentPosition,
                    secondCommentPosition, currentPostCommentBean
                )
            }
        } else {
            BaseToastUtils.getInstance().showToast( "数据已失效")
        }
    }

    /**
     * 判断当前集合是否还有数据
     */
    fun ifAllowPublish() = mReleaseFilesListData.size > 0

    /**
     * 完成当前任务（标记发布成功）
     */
    fun finishCurrentTask() {
        // Ends the task. It clears the flag that every callback checks, drops the token, the
        // snapshot and the queue, and cancels the last put. Any exception thrown here is
        // swallowed.
        try {
            Log.e("qiub", "finishCurrentTask")
            mOssTokenBean = null
            //关闭上传、发布 的标记
            ifAllowPublishFiles = false
            currentPublishInfoBean = null
            mReleaseFilesListData.clear()
            lastProgressValues = 0
            bizId = ""
            if (ossAsyncTask != null) ossAsyncTask!!.cancel()
        } catch (e: Exception) {

        }

    }

    /**
     *
     * 上传文件、评论并发布接口
     *
     * @param context 上下文
     * @param layout_type 发布类型
     * @param releaseFilesListData 待上传文件集合
     * @param postContent 发布的内容
     * @param subjectId 记录当前发布的 subjectId（资源 id、帖子 id）
     * @param subjectType 当前评论的 subjectType（帖子、资源）
     * @param firstCommentPosition 第一层级评论 回复的位置 索引
     * @param secondCommentPosition 第二层级评论 回复的位置 索引
     * @param currentPost 当前回复的评论
     */
    fun startUploadAttachmentsAndComment(
        context: Context?,
        layout_type: Int,
        releaseFilesListData: MutableList<JavaReleaseFileBean>,
        postContent: String,
        subjectId: String,
        subjectType: Int,
        firstCommentPosition: Int,
        secondCommentPosition: Int = -1,
        currentPost: JavaPostCommentBean?
    ) {
        // Entry point for comments of types 2 to 4. It stores the subject and the reply target and
        // resets the attachment data. Its snapshot takes parentPostId, postTitle, postCommentId
        // and secondCommentId from fields that this method does not set.
        JavaUpLoadAttachmentsEvenBusUtils.even70015(layout_type, releaseFilesListData.size)
        mAttachmentListData.clear()
        this.context = context
        this.releaseType = layout_type
        this.postContent = postContent
        this.subjectId = subjectId
        this.subjectType = subjectType
        this.currentPostCommentBean = currentPost
        this.secondCommentPosition = secondCommentPosition
        this.firstCommentPosition = firstCommentPosition
        postCommentAttachmentUrl = ""
        commentAttachmentType = 0
        attachmentFileWidth = 0
        attachmentFileHeight = 0
        if (releaseFilesListData.size > 0) {
            mReleaseFilesListData.clear()
            mReleaseFilesListData.addAll(releaseFilesListData)
        }
        lastProgressValues = 0
        // Counted after the queue copy, as the progress formula and the publish count require.
        totalFiles = currentFiles()
        //标记可上传、发布
        ifAllowPublishFiles = true
        //生成业务 id
        bizId = TimeUtils.getCurrentYearMonthDay() + "_" + UUID.randomUUID().toString()

        // Snapshot used by reLoadCurrentTask. Its file list is the caller's list, not the internal
        // queue.
        currentPublishInfoBean = JavaCurrentPublishInfoBean(
            releaseFilesListData,
            layout_type,
            postContent,
            "",
            parentPostId,
            postTitle,
            postCommentId,
            secondCommentId,
            firstCommentPosition
        )

        initUpLoadData()
    }

    /**
     * Sends the comment with its content, subject and attachments. Success requires code 0 and a
     * non-empty id. A local comment bean is then built from the user profile stored in MMKV and
     * handed back through even70019 for display.
     */
    fun startComment(totalFiles: Int) {
        val postAttachmentBodyBean = JavaPostCommentAttachmentBodyBean()
        postAttachmentBodyBean.commentContent = postContent
        postAttachmentBodyBean.subjectId = subjectId
        postAttachmentBodyBean.subjectType = subjectType
        postAttachmentBodyBean.attachmentInfoList = mAttachmentListData

        val publishPostBody =
            GsonUtil.toJson(postAttachmentBodyBean)!!
                .toRequestBody("application/json".toMediaType())
        //评论提交方法
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java).publishJavaCommentPost(publishPostBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<JavaReleaseCommentBean>() {
                override fun onNext(postInfoBean: JavaReleaseCommentBean) {
                    super.onNext(postInfoBean)
                    // A response without data or id is treated as a failure even when code is 0.
                    if (postInfoBean.code == 0 && postInfoBean.data != null && !TextUtils.isEmpty(
                            postInfoBean.data?.id
                        )
                    ) {
                        //发布成功
                        //获取当前数据
                        val nickName = MmkvDataUtils.getInstance()
                            .readString(MmkvDataKey.DATAKEY_USER_NAME)
                        val avatar = MmkvDataUtils.getInstance()
                            .readString(MmkvDataKey.DATAKEY_CURENT_AVATOR)
                        val userId = MmkvDataUtils.getInstance()
                            .readInt(MmkvDataKey.DATAKEY_CURENT_UID)
                        // Sex and age come from plain string keys in MMKV, and age defaults to 0.
                        val sex = MmkvDataUtils.getInstance().readInt("sex")
                        val age = MmkvDataUtils.getInstance().readInt("age", 0)
                        // Skips all local updates when the task was stopped before the response
                        // arrived.
                        if (ifAllowPublishFiles) {
                            // A first-level comment is built with commentType 0 and the current
                            // user's id, and returned with firstCommentPosition.
                            if (COMMENT_TYPE_FIRST == releaseType) {
                                //一级评论
                                val postCommentBean =
                                    JavaPostCommentBean()
                                postCommentBean.content = postContent
                                postCommentBean.commentType = 0
                                postCommentBean.commentId = postInfoBean.data!!.id.toString()
                                postCommentBean.userId = userId
                                val userInfo = CommentUserInfo()
                                userInfo.userId = userId
                                userInfo.age = age
                                userInfo.nickName = nickName
                                userInfo.headImg = avatar
                                userInfo.sex = sex
                                postCommentBean.showTime = "刚刚"
                                postCommentBean.userInfo = userInfo
                                if (mAttachmentListData.isNotEmpty()) {
                                    postCommentBean.attachmentInfoList = mAttachmentListData
                                }
                                JavaUpLoadAttachmentsEvenBusUtils.even70019(
                                    releaseType,
                                    postCommentBean,
                                    firstCommentPosition
                                )
                            } else if (COMMENT_TYPE_SECOND == releaseType) {
                                val postCommentBean =
                                    JavaPostCommentBean()
                                postCommentBean.commentId = postInfoBean.data!!.id.toString()
                                postCommentBean.content = postContent
                                val userInfo = CommentUserInfo()
                                userInfo.userId = userId
                                userInfo.age = age
                                userInfo.nickName = nickName
                                userInfo.headImg = avatar
                                userInfo.sex = sex
                                postCommentBean.userInfo = userInfo
                                postCommentBean.showTime = "刚刚"
                                if (mAttachmentListData.isNotEmpty()) {
                                    postCommentBean.attachmentInfoList = mAttachmentListData
                                }
                                // A null or empty sublist is replaced with a new mutable list, so
                                // the insert at index 0 below always has a list to go into and the
                                // new reply appears first.
                                if (currentPostCommentBean?.subCommentInfoList == null || currentPostCommentBean?.subCommentInfoList?.isEmpty() == true) {
                                    currentPostCommentBean?.subCommentInfoList =
                                        mutableListOf()
                                }
                                currentPostCommentBean?.subCommentInfoList?.add(
                                    0,
                                    postCommentBean
                                )

                                // Second-level results return the whole parent comment with both
                                // positions, not just the new reply.
                                JavaUpLoadAttachmentsEvenBusUtils.even70019(
                                    releaseType,
                                    currentPostCommentBean,
                                    firstCommentPosition, secondCommentPosition
                                )
                            } else if (COMMENT_TYPE_SECOND_REPLY == releaseType) {
                                val postCommentBean =
                                    JavaPostCommentBean()
                                postCommentBean.commentId = postInfoBean.data!!.id.toString()
                                postCommentBean.content = postContent
                                val userInfo = CommentUserInfo()
                                userInfo.userId = userId
                                userInfo.age = age
                                userInfo.nickName = nickName
                                userInfo.headImg = avatar
                                userInfo.sex = sex
                                postCommentBean.userInfo = userInfo
                                postCommentBean.showTime = "刚刚"

                                //回复二级评论再发布
                                if (currentPostCommentBean?.subCommentInfoList?.isNotEmpty() == true && currentPostCommentBean!!.subCommentInfoList.size > secondCommentPosition && secondCommentPosition > -1) {
                                    // 被回复的二级评论
                                    val oldCommentBean =
                                        currentPostCommentBean!!.subCommentInfoList[secondCommentPosition]

                                    //记录被回复的用户信息
                                    postCommentBean.replyUserId = oldCommentBean.userId
                                    // The replied-to comment is read at secondCommentPosition
                                    // before the new reply is inserted at index 0. Inserting first
                                    // would shift the target by one. An out-of-range position
                                    // leaves replyUserId and isReply unset.
                                    postCommentBean.replyUserName =
                                        oldCommentBean.userInfo?.nickName ?: ""
                                    postCommentBean.isReply = true
                                }

                                if (mAttachmentListData.isNotEmpty()) {
                                    postCommentBean.attachmentInfoList = mAttachmentListData
                                }
                                // Same list preparation as for second-level comments, done after
                                // the reply target has been read.
                                if (currentPostCommentBean?.subCommentInfoList == null || currentPostCommentBean?.subCommentInfoList?.isEmpty() == true) {
                                    currentPostCommentBean?.subCommentInfoList =
                                        mutableListOf()
                                }
                                currentPostCommentBean?.subCommentInfoList?.add(
                                    0,
                                    postCommentBean
                                )

                                // Returns the parent comment, now containing the reply at index 0,
                                // with both positions.
                                JavaUpLoadAttachmentsEvenBusUtils.even70019(
                                    releaseType,
                                    currentPostCommentBean,
                                    firstCommentPosition, secondCommentPosition
                                )
                            }
                            // Each comment type ends with the same toast. Then the task is
                            // finished, and the success report is sent after the flag is cleared.
                            BaseToastUtils.getInstance().showToast( "评论发布成功")

                            finishCurrentTask()
                            addReport("common", "suc")
                        }
                    } else {
                        if (ifAllowPublishFiles) {
                            // The failure event goes out before the toast. A non-empty server
                            // message replaces the local text.
                            JavaUpLoadAttachmentsEvenBusUtils.even70017(releaseType)
                            //帖子发布失败
                            val toastContent =
                                if (releaseType == 1) {
                                    "帖子发布失败"
                                } else {
                                    // Every releaseType except 1 reports a comment failure here.
                                    addReport(  "common", "fail", if (TextUtils.isEmpty(postInfoBean.message)) "评论发布失败" else postInfoBean.message  )
                                    "评论发布失败"
                                }
                            BaseToastUtils.getInstance().showToast(
                                if (TextUtils.isEmpty(postInfoBean.message)) toastContent else postInfoBean.message
                            )
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Errors for a stopped task are ignored. Otherwise a fixed failure reason is
                    // reported for non-post types.
                    if (ifAllowPublishFiles) {
                        //帖子发布失败
                        val toastContent =
                            if (releaseType == 1) {
                                "帖子发布失败"
                            } else {
                                addReport(
                                    "common",
                                    "fail",
                                    "评论发布失败 接口失败"
                                )
                                "评论发布失败"
                            }
                        JavaUpLoadAttachmentsEvenBusUtils.even70017(releaseType)
                        BaseToastUtils.getInstance().showToast( toastContent )
                    }
                }
            })

    }

    /***
     * 根据类型获取对应文件夹名称
     */
    private fun getFileNamePath(type: Int): String {
        // Maps the attachment type to its folder prefix. Any other value falls back to the image
        // folder.
        return when (type) {
            1 -> "attachment/image/"
            2 -> "attachment/video/"
            3 -> "attachment/sound/"
            else -> "attachment/image/"
        }
    }

}
