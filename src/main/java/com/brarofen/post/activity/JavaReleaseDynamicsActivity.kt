/*
 * Runs the screen for composing a post from text, images or a single video, plus an optional
 * label. mReleaseFilesListData holds the picked files and, while more may be added, a tile with
 * fileType 0 that opens the image picker. A picture or video button, or a tap on that tile, sets
 * chooseFilesType; requestAulbum then asks for storage permissions and opens the matching picker.
 * buildFileBack decides whether picking is allowed, dealSelectFiles merges the results and puts
 * the tile back, and checkReleaseState recolours the publish button. goReleasePost drops the tile,
 * hands the files, text and selected label id to the upload helper, and closes the screen.
 */
package com.brarofen.post.activity

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundLinearLayout
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.selectpic.SelectPicParameter
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.group.R
import com.brarofen.group.activity.EditVideoThumbnailActivity
import com.brarofen.group.activity.FilesPlayActivity
import com.brarofen.group.databinding.ActivityJavaReleaseDynamicsBinding
import com.brarofen.group.utils.GroupUtils
import com.brarofen.group.utils.UploadAttachmentsAndPublishUtils
import com.brarofen.post.bean.JavaHomeHotsLabelListBean
import com.brarofen.post.bean.JavaReleaseFileBean
import com.brarofen.post.utils.JavaUploadAttachmentsAndPublishUtils
import java.io.Serializable
import kotlinx.coroutines.launch

/**
 * 发布动态（文本、图片、视频）页面
 */
class JavaReleaseDynamicsActivity : BaseBindingActivity<ActivityJavaReleaseDynamicsBinding>() {

    /**
     * Index of the highlighted label, or -1 for none; starting at 0 makes the first label selected
     * as soon as labels arrive.
     */
    var labelClickPosition: Int = 0
    /**
     * Grid data: picked files in order, plus at most one fileType 0 "add" tile, which
     * dealSelectFiles keeps as the last entry.
     */
    val mReleaseFilesListData = arrayListOf<JavaReleaseFileBean>()
    val mLabelListData = mutableListOf<JavaHomeHotsLabelListBean>()
    private var adapterLabel: CommonAdapter<JavaHomeHotsLabelListBean>? = null
    /**
     * Picker mode: 2 for images, 3 for video; the initial 1 only matters until a button or the add
     * tile is tapped.
     */
    var chooseFilesType: Int = 1
    var mSelectFilesAdapter: CommonAdapter<JavaReleaseFileBean>? = null
    private val viewModel by viewModels<JavaReleaseDynamicsViewModel>()
    /**
     * Request code that ties the cover-editing screen's result back to onActivityResult.
     */
    private val resultChooseVideoImage = 88
    /**
     * onActivityResult ignores cover results while this is negative or past the end of the file
     * list.
     */
    var resultPosition: Int = -1 //缓存当前视频位置

    /**
     * Both grids are built here, so their adapters exist before any label data or picker result
     * arrives.
     */
    override fun setUpView() {
        setCurrentBarType(1)
        initLabelRecyclerView()
        initSelectFilesRecyclerView()
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvRelease.setOnClickListener { goReleasePost() }
        // Each button records the picker mode before the permission request, because the
        // permission callback reads chooseFilesType to choose a picker.
        binding.releaseIvPic.setOnClickListener { chooseFilesType = 2;requestAulbum() }
        binding.releaseIvVideo.setOnClickListener { chooseFilesType = 3;requestAulbum() }
        binding.etContentEdit.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Recomputes the button colour after every edit, so clearing the text greys it again
            // unless files are attached.
            override fun afterTextChanged(s: Editable?) {checkReleaseState()}
        })
    }

    override fun observeState() {
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least STARTED and restarts
            // on return, so states are not handed to the collector while the screen is in the
            // background.
            viewModel.uiViewSate.flowWithLifecycle(lifecycle).collect(ObserveStateCollector(this@JavaReleaseDynamicsActivity))
        }
    }

    //标签数据返回
    fun successTabDataBack(homeTabBean: MutableList<JavaHomeHotsLabelListBean>?) {
        // A null or empty list hides both the label row and its title, so no empty strip is left
        // on screen.
        if (null == homeTabBean || homeTabBean.size <= 0) {
            toastMsg("标签数据获取异常");binding.rvLabel.visibility = View.GONE;binding.tvTag.visibility = View.GONE
            return
        }
        // The list is cleared and refilled rather than replaced, because the label adapter was
        // built around this same list object.
        mLabelListData.clear();mLabelListData.addAll(homeTabBean);adapterLabel?.notifyDataSetChanged()
        binding.rvLabel.visibility = View.VISIBLE;binding.tvTag.visibility = View.VISIBLE
    }

    //检测发布框状态；是否可点击
    fun checkReleaseState() {
        // The tile counts toward size, so image mode needs more than one entry; for example tile
        // plus one image gives size 2 and enables. Without enough files, any text enables. Only
        // the colour changes here; goReleasePost does its own checks.
        val isCanRelease = if (chooseFilesType == 3 && mReleaseFilesListData.size > 0) true
        else if (chooseFilesType == 2 && mReleaseFilesListData.size > 1) true
        else binding.etContentEdit.text.isNotEmpty()
        binding.tvRelease.delegate.setBackgroundColor(ResUtil.getColor(if (isCanRelease) R.color.group_color_2dc1e2 else R.color.group_color_c1cad7))
    }

    //提交数据
    private fun goReleasePost() {
        val content = binding.etContentEdit.text.toString()
        // Text under 5 characters is refused even when files are attached.
        if (content.length < 5) {toastMsg("请添加内容描述（5～300字）");return}
        //判断当前是否允许操作
        if (!UploadAttachmentsAndPublishUtils.getInstance().ifAllowUploadAttachmentsAndPublish()) {toastMsg("当前您正在发布中，请稍后再次尝试");return}
        val uploadSubBeanList = mutableListOf<JavaReleaseFileBean>()
        // Entries with fileType 0 are the add tile and are not uploaded.
        for (i in 0 until mReleaseFilesListData.size) if (mReleaseFilesListData[i].fileType != 0) uploadSubBeanList.add(mReleaseFilesListData[i])
        JavaUploadAttachmentsAndPublishUtils.getInstance().uploadPublish(this, 1, uploadSubBeanList, "", content, getSelectedLabelId(), "")
        // The screen closes right after uploadPublish is called, without waiting for the upload to
        // finish.
        finish()
    }

    //初始化标签布局
    private fun initLabelRecyclerView() {
        adapterLabel = object : CommonAdapter<JavaHomeHotsLabelListBean>(this, R.layout.item_java_release_labe, mLabelListData) {
            override fun convert(holder: ViewHolder, labelTitleBean: JavaHomeHotsLabelListBean, position: Int) {
                // Position is checked against the list because it can be shorter than the position
                // being bound.
                if (position < mLabelListData.size) {
                    holder.setText(R.id.tv_label, labelTitleBean.labelName)
                    (holder.getView(R.id.ll_item_content) as RoundLinearLayout).delegate.setBackgroundColor(ResUtil.getColor(if (labelClickPosition == position) R.color.group_color_addbff else R.color.group_color_e4e4e4))
                    holder.setTextColor(R.id.tv_label, ResUtil.getColor(if (labelClickPosition == position) R.color.group_color_387097 else R.color.group_bg_a8a8a8))
                }
            }
        }
        val layoutManager = LinearLayoutManager(this);layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvLabel.layoutManager = layoutManager;binding.rvLabel.adapter = adapterLabel
        adapterLabel?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener{
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                if (position < mLabelListData.size) {
                    //标签切换
                    if (labelClickPosition == position && labelClickPosition >= 0) labelClickPosition = -1
                    else {val oldPosition = labelClickPosition;labelClickPosition = position;if (oldPosition>=0) adapterLabel?.notifyItemChanged(oldPosition)}
                    // The tapped row is refreshed in both cases.
                    adapterLabel?.notifyItemChanged(position)
                }
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean = false
        })
    }

    //初始化图片布局
    private fun initSelectFilesRecyclerView() {
        // The grid starts with only the add tile, which selectAlbum and selectAlbumVideo rely on
        // when they check that the list is not empty.
        mReleaseFilesListData.add(JavaReleaseFileBean(0))
        mSelectFilesAdapter = SelectFilesAdapter(this, R.layout.item_java_release_file, mReleaseFilesListData)
        // Three columns; nested scrolling is off so the grid scrolls with its parent.
        binding.rvPic.layoutManager = GridLayoutManager(this, 3);binding.rvPic.itemAnimator = DefaultItemAnimator()
        binding.rvPic.isNestedScrollingEnabled = false;binding.rvPic.adapter = mSelectFilesAdapter
        mSelectFilesAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener{
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                if (mReleaseFilesListData.size > position) {
                    val item = mReleaseFilesListData[position]
                    // The add tile always opens the image picker, even after a video was picked;
                    // buildFileBack then refuses mixing media.
                    if (item.fileType == 0) {chooseFilesType = 2;requestAulbum();return}
                }
                if (mReleaseFilesListData.size > position) {
                    val item = mReleaseFilesListData[position]
                    // An image opens the viewer at this position, with the whole list converted
                    // for playback.
                    if (item.fileType == 1) {
                        val list = GroupUtils.byJavaReleaseFileToFilesPlay(mReleaseFilesListData)
                        val intent = Intent(this@JavaReleaseDynamicsActivity, FilesPlayActivity::class.java)
                        intent.putExtra("list", list as Serializable)
                        intent.putExtra("currentposition", position)
                        startActivity(intent)
                        return
                    }
                }
                if (mReleaseFilesListData.size > position) {
                    val item = mReleaseFilesListData[position]
                    // fileType 2 is a video and goes to gotoVideoPlay, which only opens the viewer
                    // if the entry has a videoFile.
                    if (item.fileType == 2) gotoVideoPlay(position)
                }
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean = false
        })
    }

    //开始读写组件授权
    private fun requestAulbum() {
        val permissions = arrayListOf<String>(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
        // Both storage permissions are requested together, and the interceptor uses the storage
        // description constant.
        XXPermissions.with(this)
                .permission(permissions)
                .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                .request { _, allGranted ->
                    if (allGranted) {
                        // Nothing happens if any permission is refused; otherwise the mode saved
                        // by the click picks the picker.
                        if (chooseFilesType == 2) selectAlbum()
                        else if (chooseFilesType == 3) selectAlbumVideo()
                    }
                }
    }

    //跳转到视频封面选择设置页面
    fun gotoSelectVideoThumb(videoPath:String?) {
        val intent = Intent(this, EditVideoThumbnailActivity::class.java)
        intent.putExtra("uploadVideoPath", videoPath)
        // The chosen cover comes back in onActivityResult under request code 88.
        startActivityForResult(intent, resultChooseVideoImage)
    }

    //查看视频
    private fun gotoVideoPlay(position: Int) {
        val item = mReleaseFilesListData[position]
        if (item.videoFile != null) {
            val list = GroupUtils.byJavaReleaseFileToFilesPlay(mReleaseFilesListData)
            val intent = Intent(this, FilesPlayActivity::class.java)
            intent.putExtra("list", list as Serializable)
            intent.putExtra("currentposition", position)
            startActivity(intent)
        }
    }

    //跳转选择视频界面
    private fun selectAlbumVideo() {
        if (mReleaseFilesListData.size > 0) {
            // chooseFilesType 2 maps to file type 1 (image) and 3 maps to 2 (video), the codes
            // buildFileBack compares with the first entry.
            val back = buildFileBack(if (chooseFilesType == 1 || chooseFilesType == 2) 1 else 2)
            if (TextUtils.isEmpty(back)) {
                val selectPicParameter: SelectPicParameter = SelectPicParameter()
                // One video at a time, with preview enabled and a size cap of 200 in whatever unit
                // SelectPicParameter uses.
                selectPicParameter.maxVideoNum = 1
                selectPicParameter.freeStyleCropEnabled = true
                selectPicParameter.withAspectRatio = false
                selectPicParameter.selectionMode = 2
                selectPicParameter.galleryMode = SelectMimeType.ofVideo()
                selectPicParameter.videoMaxSize = 200
                selectPicParameter.previewVideo = true
                SelectPicUtils.selectVideo(this, selectPicParameter, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        if (result.size <= 0) toastMsg("图片资源获取失败")
                        else dealSelectFiles(result)
                    }

                    override fun onCancel(){}
                })
            } else toastMsg(back)
        } else toastMsg("发布页面数据异常")
    }

    //图片选取
    private fun selectAlbum() {
        if (mReleaseFilesListData.size > 0) {
            val back = buildFileBack(if (chooseFilesType == 1 || chooseFilesType == 2) 1 else 2)
            if (TextUtils.isEmpty(back)) {
                // The add tile is counted in size, so one tile gives 10 - 1 = 9, and four images
                // plus the tile give 10 - 5 = 5. Either way the total stays at nine images. At ten
                // or more entries the count falls back to 1.
                val canChooseCount = if (10 - mReleaseFilesListData.size > 0) 10 - mReleaseFilesListData.size else 1
                val selectPicParameter: SelectPicParameter = SelectPicParameter()
                selectPicParameter.maxSelectNum = canChooseCount
                selectPicParameter.freeStyleCropEnabled = true
                selectPicParameter.withAspectRatio = false
                selectPicParameter.isIfAllowCrop = false
                selectPicParameter.galleryMode = SelectMimeType.ofImage()
                selectPicParameter.selectionMode = 2
                SelectPicUtils.selectFile(this, selectPicParameter, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        if (result.size <= 0) toastMsg("图片资源获取失败")
                        else dealSelectFiles(result)
                    }

                    override fun onCancel(){}
                })
            } else toastMsg(back)
        } else toastMsg("发布页面数据异常")
    }

    //处理选择图片返回
    private fun dealSelectFiles(localMediaList: List<LocalMedia>?) {
        if (null == localMediaList || localMediaList.size <= 0) return
        // Removes the last entry, expected to be the add tile, before adding the new files after
        // the existing ones.
        if (mReleaseFilesListData.size > 0) mReleaseFilesListData.removeAt(mReleaseFilesListData.size - 1)
        val files = GroupUtils.byLocalMediaToJavaReleaseFileBeanList(localMediaList, this)
        mReleaseFilesListData.addAll(files)
        // If the conversion yielded nothing and the list is empty, the tile is restored so the
        // grid can still be tapped.
        if (mReleaseFilesListData.size == 0) mReleaseFilesListData.add(JavaReleaseFileBean(0))
        else if (mReleaseFilesListData.size > 0) {
            val lastFiles = mReleaseFilesListData[0]
            // The tile comes back only for images and only below nine entries. Eight images get a
            // tile (size 9); nine images do not. A video never gets one, so only one video can be
            // added.
            if (lastFiles.fileType == 1 && mReleaseFilesListData.size < 9) mReleaseFilesListData.add(JavaReleaseFileBean(0))
        }
        mSelectFilesAdapter?.notifyDataSetChanged()
        // Picking files can enable the publish button without any text.
        checkReleaseState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked; only the presence of data and a valid resultPosition
        // decide whether the result is used.
        if (requestCode == resultChooseVideoImage) {//视频封面选择
            if (null == data || resultPosition < 0 || mReleaseFilesListData.size <= resultPosition) return
            val videoImagePath = data.getStringExtra("coverImgPath")
            val realWidth = data.getIntExtra("realVideoWidth", 0)
            val realHeight = data.getIntExtra("realVideoHeight", 0)
            // The cover is applied only if that position still holds a video with a videoFile.
            if (mReleaseFilesListData[resultPosition].fileType == 2 && mReleaseFilesListData[resultPosition].videoFile != null) {
                mReleaseFilesListData[resultPosition].videoFile?.imagePath = videoImagePath
                // The extras default to 0, so the stored size is changed only when both width and
                // height come back positive.
                if (realWidth > 0 && realHeight > 0) {
                    mReleaseFilesListData[resultPosition].videoFile?.widthImage = realWidth
                    mReleaseFilesListData[resultPosition].videoFile?.highImage = realHeight
                }
                mSelectFilesAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Empty messages are dropped, so callers can pass buildFileBack's empty "allowed" result
     * without showing a toast.
     */
    fun toastMsg(msg: String) {if (!TextUtils.isEmpty(msg)) BaseToastUtils.getInstance().showToast(msg)}

    /**
     * 检测是否允许选择
     * 1-图片   2-视频   3-音频
     */
    private fun buildFileBack(type: Int): String {
        // Returns an empty string when picking may go on, or a message to show. A list that starts
        // with the tile, meaning nothing is picked, always allows picking.
        if (mReleaseFilesListData.size > 0) {
            val item = mReleaseFilesListData[0]
            if (item.fileType == 0) return ""
        }
        if (mReleaseFilesListData.size > 0) {
            val item = mReleaseFilesListData[0]
            if (item.fileType == type) {
                return when(type) {
                    // More images are allowed below 9 entries, or at exactly 9 when entry 8 is
                    // still the add tile, which is eight images plus the tile.
                    !in 2..3 -> if (mReleaseFilesListData.size >= 9) {
                        if (mReleaseFilesListData.size == 9) {
                            val lastFiles = mReleaseFilesListData[8]
                            if (lastFiles.fileType == 0) ""
                            else "最多只能添加6个图片附件"
                        }
                        else "最多只能添加6个图片附件"
                    } else ""
                    2 -> "最多支持上传一个视频文件"//视频
                    else -> "最多支持上传一个音频文件"
                }
            }
        }
        // A first entry of a different media type means mixing, which is refused; an empty list is
        // reported as a data error.
        if (mReleaseFilesListData.size == 0) return "页面数据异常"
        else return "不允许同时添加图片、视频"
    }

    private fun getSelectedLabelId(): String {
        // The label id as text, or an empty string when no label is selected or no labels have
        // loaded.
        return if (labelClickPosition >= 0 && mLabelListData.size > 0) mLabelListData[labelClickPosition].id.toString() else ""
    }
}
