/*
 * Screen for adding a score object: the user enters a name and a description and picks one image,
 * then release hands them to JavaUploadAttachmentsAndPublishUtils and closes. Picking first
 * requests storage permissions and opens the picker only when all are granted. The picked file
 * replaces mReleaseFilesListData and is previewed in ivPic. That list is the state shared between
 * the picker callback and the release handler. tabId from the launching intent is passed through
 * to the upload.
 */
package com.brarofen.post.activity

import android.text.TextUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.selectpic.SelectPicParameter
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.commonnet.DomainManager
import com.brarofen.group.R
import com.brarofen.group.databinding.ActivityJavaReleaseScoreBinding
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.group.utils.GroupUtils
import com.brarofen.post.bean.JavaReleaseFileBean
import com.brarofen.post.utils.JavaUploadAttachmentsAndPublishUtils

/**
 * 添加评分对象
 */
class JavaReleaseScoreActivity : BaseBindingActivity<ActivityJavaReleaseScoreBinding>()
{
    /**
     * Read from the intent's tabId extra, -1 when the extra is absent; it stays 0 only if there is
     * no intent.
     */
    private var tabId = 0
    /**
     * Filled only by the picker callback, which clears it before adding, so each pick replaces the
     * previous one; release refuses to start while it is empty.
     */
    private val mReleaseFilesListData: MutableList<JavaReleaseFileBean> = mutableListOf()

    override fun setUpView()
    {
        setCurrentBarType(1)

        intent?.let {
            tabId = it.getIntExtra("tabId", -1)
        }

        binding.topLayout.setMoreViewShow(false)
        binding.topLayout.setRightTextViewShow(false)

        binding.topLayout.setTitle("添加评分对象")
    }

    override fun setUpListener()
    {
        binding.ivExplain.setOnClickListener {
            ARouterUtil.navigationChatRoomService()?.startWebActivity(DomainManager.fetchDomainUrl("BASE_URL_Y") + "txcScoreExplanation", false)
        }

        binding.ivPic.setOnClickListener {
            requestAulbum()
        }

        binding.tvRelease.setOnClickListener {
            // The name trims every character at or below a space, control characters included,
            // while the description uses the standard whitespace trim and may end up empty.
            val scoreName = binding.etContentEdit.text.toString().trim { it <= ' ' }
            val scoreDesc = binding.etDescEdit.text.toString().trim()

            if (TextUtils.isEmpty(scoreName))
            {
                BaseToastUtils.getInstance().showToast("输入评分对象名称（最多30个字）")
                return@setOnClickListener
            }

            if (mReleaseFilesListData.isEmpty())
            {
                BaseToastUtils.getInstance().showToast("请添加评分对象的头像")
                return@setOnClickListener
            }

            // Checks run in order name, image, then publishing state; each failure shows a toast
            // and keeps the screen open.
            if (!JavaUploadAttachmentsAndPublishUtils.getInstance().ifAllowUploadAttachmentsAndPublish())
            {
                BaseToastUtils.getInstance().showToast("当前您正在发布中，请稍后再次尝试")
                return@setOnClickListener
            }

            JavaUploadAttachmentsAndPublishUtils.getInstance().uploadPublish(
                this@JavaReleaseScoreActivity,
                4,
                mReleaseFilesListData,
                scoreName,
                scoreDesc,
                "1",
                "",
                -1,
                tabId)

            // The screen closes right after the hand-off, without waiting for the upload's
            // outcome.
            finish()
        }
    }

    private fun requestAulbum()
    {
        val permissionList: MutableList<String> = ArrayList()
        permissionList.add(Permission.WRITE_EXTERNAL_STORAGE)
        permissionList.add(Permission.READ_EXTERNAL_STORAGE)

        // If any permission is denied the lambda does nothing, so the picker does not open.
        XXPermissions.with(this).permission(permissionList).interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE)).request { _, all ->
            if (all)//所有权限都授予了
            {
                selectAlbum()
            }
        }
    }

    //进入相册
    private fun selectAlbum()
    {
        val selectPicParameter = SelectPicParameter()
        selectPicParameter.maxSelectNum = 1//最多选择图片数量
        selectPicParameter.freeStyleCropEnabled = true//显示自由裁减按钮
        selectPicParameter.withAspectRatio = false//是否固定裁剪比例
        selectPicParameter.ifAllowCrop = false//是否允许裁剪
        selectPicParameter.galleryMode = SelectMimeType.ofImage()//查询的数据

        selectPicParameter.selectionMode = 1

        SelectPicUtils.selectFile(this, selectPicParameter, object : OnResultCallbackListener<LocalMedia?>
        {
            override fun onResult(result: ArrayList<LocalMedia?>)
            {
                // An empty result shows a failure toast; a non-empty result whose conversion
                // yields no files leaves the selection unchanged and shows nothing.
                if (result.size > 0)
                {
                    //封装数据转化为发帖所需要格式的数据
                    val fileList = GroupUtils.byLocalMediaToJavaReleaseFileBeanList(result, this@JavaReleaseScoreActivity)
                    if (fileList.size > 0)
                    {
                        mReleaseFilesListData.clear()
                        mReleaseFilesListData.addAll(fileList)

                        GlideTools.loadImageCenterCropByDefault(this@JavaReleaseScoreActivity, fileList[0]?.imageFile?.filePath, binding.ivPic, 2, R.drawable.group_ic_java_publish_addpic
                        )

                    }
                } else
                {
                    BaseToastUtils.getInstance().showToast("图片资源获取失败")
                }
            }

            // Cancelling the picker keeps the previous selection and preview.
            override fun onCancel()
            {

            }

        })
    }

    /**
     * No state is observed; the screen reacts only to clicks and the picker callback.
     */
    override fun observeState()
    = Unit

}
