/*
 * Shows a post's cover, title and optional source label in a popup, and lets the user pick a star
 * rating, write comment text and attach one gallery image. Submitting hands the text, the chosen
 * image list and the post's postCommentId to the shared upload-and-publish singleton, and the
 * popup stays open. It registers with EventBus when shown and unregisters on dismiss, so only a
 * visible popup receives publish results. A matching result closes the popup and, if the rating
 * differs from the stored one, reports the new star count through ClickBack.
 */
package com.brarofen.post.pop

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.selectpic.SelectPicParameter
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.android.widget.ratingbar.XLHRatingBar
import com.brarofen.group.R
import com.brarofen.group.bean.EvenReleseBean
import com.brarofen.group.utils.GroupUtils
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaReleaseFileBean
import com.brarofen.post.utils.JavaUploadAttachmentsAndPublishUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

/**
 * @describe:评分
 */
class PostScoreInputPop(private val context: Context, private val scoreObject: JavaPostBean, private val callBack: ClickBack? = null) :
    BasePopupWindow(context) {
    /**
     * Holds at most one picked image; each pick replaces its contents, and this same list object
     * is what submit passes to the uploader, possibly empty.
     */
    private val mReleaseFilesListData = mutableListOf<JavaReleaseFileBean>()
    /**
     * Current rating, seeded from the post's own selfStar and compared with it again after
     * publishing to decide whether the callback fires.
     */
    private var scoreStar: Int = 0
    private lateinit var etInput: EditText
    private lateinit var ivPic: ImageView

    /**
     * Views are looked up once here, so etInput and ivPic are initialised before any click handler
     * can run.
     */
    init {
        initView(context)
    }

    /**
     * Gives the gallery result callback the constructor context for file conversion and image
     * loading.
     */
    fun getPopContext(): Context {
        return context
    }

    private fun initView(context: Context) {
        val ivAvatar = findViewById<ImageView>(R.id.ivAvatar)
        val tvUserName = findViewById<TextView>(R.id.tvUserName)
        val starView = findViewById<XLHRatingBar>(R.id.starView)
        val tvCommit = findViewById<TextView>(R.id.tvCommit)
        val releaseIvPic = findViewById<ImageView>(R.id.releaseIvPic)
        val llEdit = findViewById<View>(R.id.llEdit)
        val tvSource = findViewById<TextView>(R.id.tvSource)
        ivPic = findViewById<ImageView>(R.id.ivPic)
        etInput = findViewById<EditText>(R.id.etInput)
        // The source label appears only for contentLabelType 3 with a non-empty source; every
        // other case hides it.
        if (scoreObject.contentLabelType == 3 && !scoreObject.contentLabelSource.isNullOrEmpty()) {
            tvSource.visibility = View.VISIBLE
            tvSource.text = "转载自“${scoreObject.contentLabelSource}”"
        } else {
            tvSource.visibility = View.GONE
        }
        // The preview stays hidden until selectAlbum loads a picked image into it.
        ivPic.visibility = View.GONE
        // The cover is the first attachment's coverUrl; with no attachments an empty URL is
        // passed.
        GlideTools.loadImageCenterCrop(
            context,
            if (scoreObject.attachments.isNullOrEmpty()) {
                ""
            } else {
                scoreObject.attachments!![0].coverUrl
            },
            ivAvatar,
            1,
            -1
        )
        tvUserName.text = "${scoreObject.postTitle ?: ""}"
        // A missing score or selfStar starts the rating at 0.
        scoreStar = scoreObject.score?.selfStar ?: 0
        starView.setCountSelected(scoreStar)
        // A rating equal to the stored selfStar is ignored here; any other value becomes
        // scoreStar.
        starView.setOnRatingChangeListener { ratingCount ->
            if (scoreObject.score?.selfStar == ratingCount) {
                return@setOnRatingChangeListener
            }
            scoreStar = ratingCount
        }
        tvCommit.setOnClickListener {
            val mInputContent = etInput.text.toString()
            // Text is required; an image alone does not allow submitting.
            if (TextUtils.isEmpty(mInputContent)) {
                BaseToastUtils.getInstance().showToast("请输入评论内容")
                return@setOnClickListener
            }
            // The uploader refuses a second publish while one is running, so repeated taps only
            // show a toast.
            if (!JavaUploadAttachmentsAndPublishUtils.getInstance().ifAllowUploadAttachmentsAndPublish()) {
                BaseToastUtils.getInstance().showToast("当前您正在发布中，请稍后再次尝试")
                return@setOnClickListener
            }
            // The star rating is not part of this call; it only reaches the caller through
            // ClickBack once the result event arrives.
            JavaUploadAttachmentsAndPublishUtils.getInstance().uploadPostAttachments(
                context,
                2,
                mReleaseFilesListData,
                mInputContent,
                scoreObject.postCommentId,
                0,
                0,
                0
            )
        }
        releaseIvPic.setOnClickListener {
            // The keyboard is hidden before the permission prompt and gallery take over the
            // screen.
            KeyboardUtils.hideSoftInput(etInput)
            requestAulbum()
        }
        llEdit.setOnClickListener {
            // Tapping anywhere in the edit area focuses the input by showing the keyboard.
            KeyboardUtils.showSoftInput(etInput)
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_layout_socre_input)
    }

    /**
     * 相册
     */
    private fun requestAulbum() {
        // Both storage permissions must be granted; if any is denied the request ends silently and
        // the gallery never opens.
        XXPermissions.with(context)
            .permission(
                arrayListOf(
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.READ_EXTERNAL_STORAGE
                )
            ) // 设置权限拦截器
            .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
            .request { _: List<String>, allGranted: Boolean ->
                if (!allGranted) {
                    return@request
                }
                selectAlbum()
            }
    }

    /**
     * 选择相册
     */
    private fun selectAlbum() {
        // The gallery opens only from an Activity context; any other context makes the tap do
        // nothing.
        if (context is Activity) {
            val parameter = SelectPicParameter()
            // One image, with cropping turned off.
            parameter.maxSelectNum = 1
            parameter.setFreeStyleCropEnabled(true)
            parameter.setWithAspectRatio(false)
            parameter.setIfAllowCrop(false)
            parameter.setGalleryMode(SelectMimeType.ofImage())
            parameter.setSelectionMode(1)
            SelectPicUtils.selectFile(context, parameter, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    // An empty gallery result shows a toast, while an empty conversion result
                    // keeps the previous selection.
                    if (result.size > 0) {
                        val list = GroupUtils.byLocalMediaToJavaReleaseFileBeanList(result, getPopContext())
                        if (list.size > 0) {
                            // Clearing first keeps only the latest pick in the upload list.
                            mReleaseFilesListData?.clear()
                            mReleaseFilesListData?.addAll(list)
                            GlideTools.loadImageCenterCropByDefault(
                                getPopContext(),
                                list[0]?.imageFile?.filePath,
                                ivPic,
                                2,
                                com.brarofen.android.R.color.base_transparent
                            )
                            ivPic.visibility = View.VISIBLE
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast("图片资源获取失败")
                    }
                }

                override fun onCancel() {}
            })
        }
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // The isRegistered check matters because EventBus throws when the same subscriber is
        // registered twice, which repeated show calls would cause.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Unregistering on dismiss stops events reaching a closed popup and stops EventBus from
        // holding a reference to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 评论发布成功监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: EvenReleseBean?) {
        // Only events with code 70019 and a post are handled; of the layout types at or above 1,
        // only 2 triggers any action.
        if (event != null && event.evenCode == 70019) {
            val javaPostBean = event.javaPostBean
            val layoutType = event.layout_type
            if (javaPostBean != null && layoutType >= 1) {
                when (layoutType) {
                    2 -> {
                        // Example: stored selfStar 4 and scoreStar 5 calls addCommitSuccess(5)
                        // then dismisses; with scoreStar still 4 it only dismisses.
                        if (scoreObject.score?.selfStar != scoreStar) {
                            callBack?.addCommitSuccess(scoreStar)
                        }
                        dismiss()
                    }
                }
            }
        }
    }


    /**
     * Receives the new star count after a successful publish, called only when the rating changed.
     */
    interface ClickBack {
        fun addCommitSuccess(starCount: Int)
    }
}
