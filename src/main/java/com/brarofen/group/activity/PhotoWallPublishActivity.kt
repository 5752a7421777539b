/*
 * Builds the photo-wall publish screen, where the user enters a title, picks up to nine images or
 * one video, sets visibility and a content declaration, then starts an upload. The selected files
 * sit in mReleaseFilesListData, the list the grid adapter draws from. A fileType 0 entry in that
 * list is the add tile, 1 is an image and 2 is a video. Picker results, deletes, drags and cover
 * results all change that list, set chooseFilesType and the grid column count, and then refresh
 * the adapter. goReleasePost drops the add tile and hands the rest to the upload helper. EventBus
 * events then show the progress dialog, hide it, or close the screen.
 */
package com.brarofen.group.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.selectpic.SelectPicParameter
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.android.widget.SwitchButton
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.group.R
import com.brarofen.group.bean.EvenReleseBean
import com.brarofen.group.databinding.ActivityPhotoWallPublishBinding
import com.brarofen.group.popup.BaseContentDeclarationPop
import com.brarofen.group.popup.BasePhotoVisiableSelectPop
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.group.utils.GroupUtils
import com.brarofen.usercenter.util.ItemTouchCallback
import com.brarofen.group.utils.UploadAttachmentsAndPublishUtils
import com.brarofen.post.bean.JavaReleaseFileBean
import com.brarofen.post.utils.JavaUploadAttachmentsAndPublishUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections

/**
 * 相册墙发布页面
 */
class PhotoWallPublishActivity : BaseBindingActivity<ActivityPhotoWallPublishBinding>(){

    /**
     * Set from the first value of the content-declaration popup callback and sent as the
     * declaration argument of the upload; 3 makes the label show the repost source in quotes.
     */
    private var annRestrictTag:Int = 0 //内容声明类型 0：无声明 3：转载
    /**
     * Set from the popup's second value; it is sent with the upload and passed back into the popup
     * when it is opened again.
     */
    private var annRepostSource = ""    //转载内容源描述
    /**
     * Only changed by the visibility popup; 1 picks the friends-only label and icon, and any other
     * value shows the public label.
     */
    private var visiableTag:Int = 0     //是否对好友可见    1 仅限好友发现   0 对所有展示
    /**
     * Read once from the "group_id" extra; it is 0 when the extra is missing.
     */
    private var groupId = 0         //圈子id


    /**
     * Runs before setUpListener and observeState, so the grid and adapter exist before any
     * listener or observer touches them.
     */
    override fun setUpView() {
        setCurrentBarType(1)
        // EventBus rejects a second register of the same subscriber, so the check keeps a repeated
        // setup from failing; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Read before any upload is started from this screen.
        groupId = intent.getIntExtra("group_id", 0)
        // In the alternate UI mode this only restyles existing views: back button padding, margin
        // and icon, the publish button gradient, text colours and the switch's off colour. The
        // layout and logic stay the same.
        if (PlatformUtil.isUseTxcUI()) {
            binding.ivBack.setPadding(DimensionUtil.dp2px(9f),DimensionUtil.dp2px(9f),DimensionUtil.dp2px(9f),
                DimensionUtil.dp2px(9f))
            binding.ivBack.setImageResource(R.drawable.group_ic_back_black_txc)
            val params = binding.ivBack.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = DimensionUtil.dp2px(7f)
            binding.ivBack.layoutParams = params

            binding.tvPublish.delegate.setBackgroundColor(Color.parseColor("#00FFFFFF"))
            binding.tvPublish.delegate.setGradientStartColor(ResUtil.getColor(R.color.group_color_ffbf1d))
            binding.tvPublish.delegate.setGradientEndColor(ResUtil.getColor(R.color.group_color_ff9101))

            binding.etContentEdit.setHintTextColor(ResUtil.getColor(R.color.group_color_c4c0db))
            binding.etContentEdit.setTextColor(ResUtil.getColor(R.color.group_color_54506d))
            binding.etContentEdit.textSize = 15f

            binding.tvMinePhoto.setTextColor(ResUtil.getColor(R.color.group_color_54506d))
            binding.tvMinePhotoDes.setTextColor(ResUtil.getColor(R.color.group_color_c4c0db))

            binding.tvPhotoVisiable.setTextColor(ResUtil.getColor(R.color.group_color_54506d))

            binding.tvAnnRestrictTitle.setTextColor(ResUtil.getColor(R.color.group_color_54506d))
            binding.tvAnnRestrict.setTextColor(ResUtil.getColor(R.color.group_color_c4c0db))
            binding.switchButton.setBackColorRes(R.color.group_color_ced7e3)
        }
        // The list is seeded with a single add tile here, before the config request whose result
        // observeState uses to reveal the "mine" row.
        initSelectFilesRecyclerView()
        viewModel.getPhotoWallPublistConfig()
    }

    /**
     * Each listener only changes local fields or labels; nothing reaches the server until the
     * publish button calls goReleasePost.
     */
    override fun setUpListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvPublish.setOnClickListener {
            goReleasePost()
        }
        // Only recolours the switch track by checked state and UI mode; goReleasePost reads
        // isChecked directly and sends it as 1 or 0.
        binding.switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView is SwitchButton){
                if (isChecked) {
                    if (PlatformUtil.isUseTxcUI()){
                        buttonView.setBackColorRes(R.color.group_bg_2dc1e2)
                    }else{
                        buttonView.setBackColorRes(R.color.group_bg_ff6691)
                    }

                } else {
                    if (PlatformUtil.isUseTxcUI()){
                        buttonView.setBackColorRes(R.color.group_color_ced7e3)
                    }else{
                        buttonView.setBackColorRes(R.color.group_bg_e9e9eb)
                    }
                }
            }
        }
        // The popup gets the current visiableTag so it can show the current choice, and its
        // callback stores the new tag before updating the label.
        binding.llVisiable.setOnClickListener {
            BasePhotoVisiableSelectPop(this,visiableTag){
                visiableTag = it
                if (1 == it){
                    binding.tvPhotoVisiable.text = "仅互关好友可见"
                    binding.ivPhotoVisiable.setImageResource(R.drawable.group_ic_photo_visiable_to_friend)
                }else{
                    binding.tvPhotoVisiable.text = "公开可见"
                    binding.ivPhotoVisiable.setImageResource(R.drawable.group_ic_photo_visiable_to_all)
                }
            }.showPopupWindow()
        }
        // The callback's first value becomes the declaration type and its second the source text.
        // For example, (3, "X") stores tag 3 and shows X wrapped in quotes after the repost
        // prefix, while (0, anything) clears the label.
        binding.llAnnRestrict.setOnClickListener {
            var annRestrictPop = BaseContentDeclarationPop(this) { preState, curState ->
                annRestrictTag = preState
                annRepostSource = curState
                binding.tvAnnRestrict.text = if (annRestrictTag == 0) ""
                else if (annRestrictTag == 3) "转载自\"" + curState + "\"" else curState
            }
            // Seeds the popup with the stored values before it is shown, so reopening it shows the
            // previous declaration.
            annRestrictPop.setSelectedData(annRestrictTag,annRepostSource)
            annRestrictPop.showPopupWindow()
        }

        // The safe call means nothing opens when the router returns no chat room service.
        binding.llPublishExplain.setOnClickListener {
            val chartRoomService = ARouterUtil.navigationChatRoomService()
            chartRoomService?.startWebActivity("https://photowall.example/photoWallSpecialRule?full_screen=1",false)
        }
    }

    /**
     * The row is only ever made visible here; a later value with myselfSwitch other than 1 does
     * not hide it again.
     */
    override fun observeState() {
        viewModel.photoWallData.observe(this){
            if (it.myselfSwitch == 1){
                binding.llPhoneMine.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 构造发布数据
     */
    private fun goReleasePost() {
        //剔除+号的数据
        val tempPostList: MutableList<JavaReleaseFileBean> = ArrayList()
        val size = mReleaseFilesListData.size
        // Only an empty title after trimming is rejected here; the toast wording is the only
        // length hint.
        val title = binding.etContentEdit.text.trim().toString()  //帖子标题
        if (TextUtils.isEmpty(title)) {
            BaseToastUtils.getInstance().showToast("请添加标题（1~10个字）")
            return
        }
        // Stops a second publish while the shared upload helper reports that one is already
        // running.
        if (!UploadAttachmentsAndPublishUtils.getInstance().ifAllowUploadAttachmentsAndPublish()) {
            BaseToastUtils.getInstance()
                .showToast("当前您正在发布中，请稍后再次尝试")
            return
        }
        // Copies every entry except the add tile (fileType 0). The upload call then gets type 5,
        // the title, the switch as 1 or 0, visiableTag, annRestrictTag and annRepostSource. Type 5
        // is the same layout_type that eventTagBeanMessage filters on.
        for (i in 0 until size) {
            if (mReleaseFilesListData[i].fileType != 0) {
                tempPostList.add(mReleaseFilesListData[i])
            }
        }
        //上传资源
        JavaUploadAttachmentsAndPublishUtils.getInstance().uploadPostAttachments(this,5,
            tempPostList,title,"",0,
            if (binding.switchButton.isChecked) 1 else 0,visiableTag,annRestrictTag,0, annRepostSource)
    }

    /**
     * Built in initSelectFilesRecyclerView over mReleaseFilesListData; every list change ends with
     * a notify call on it.
     */
    var mSelectFilesAdapter: CommonAdapter<JavaReleaseFileBean>? = null
    /**
     * Index of the video whose cover is being picked, kept across the EditVideoThumbnailActivity
     * round trip; -1 means none.
     */
    var resultPosition /*选择的位置*/ = -1
    /**
     * dealSelectFiles sets it to 2 or 3 and a delete that leaves the add tile first resets it to
     * 1. selectAlbum uses it to choose the check type and the picker's MIME filter.
     */
    var chooseFilesType /*本次(本页面)选择的文件类型：默认1：未选择 2：图片 3：含视频*/ = 1
    // 获取viewModel
    private val viewModel by viewModels<PagePhotoWallPublishViewModel>()
    /**
     * Request code that onActivityResult matches to tell a cover-picker result apart from others.
     */
    private val resultChooseVideoImage = 88
    /**
     * Shared by the adapter and every handler. It holds at most one add tile, which is always
     * placed last after a pick. All index-based code reads positions from this list.
     */
    val mReleaseFilesListData: MutableList<JavaReleaseFileBean> = ArrayList()
    /**
     * Compared against list size including the add tile, so with nine entries the add tile is no
     * longer appended.
     */
    val maxPicCount = 9   //照片墙事件 最多能选择9张
    /*** 设置+图 */
    private fun initSelectFilesRecyclerView() {
        // The seed add tile makes the grid tappable from the start; every later path adds one back
        // when the list would otherwise be empty.
        mReleaseFilesListData.add(JavaReleaseFileBean(0))
        val layoutId =
            if (PlatformUtil.isUseTxcUI()) R.layout.item_photo_wall_release_file_txc else R.layout.item_photo_wall_release_file
        // convert binds one tile per entry. Its delete and cover handlers capture the bound
        // position, which is why the list changes below always rebind with notifyDataSetChanged.
        mSelectFilesAdapter = object :
            CommonAdapter<JavaReleaseFileBean>(this, layoutId, mReleaseFilesListData) {
            override fun convert(h: ViewHolder, t: JavaReleaseFileBean, position: Int) {
                val view: CardView = h.getView(R.id.cardview)
                // Side length in dp used for the add tile, for image tiles and for square or
                // unknown-size video tiles.
                val itemMargin = if (PlatformUtil.isUseTxcUI()) 110f else 107f
                when (mReleaseFilesListData[position].fileType) {
                    // Add tile: hides the overlay icon, the delete button and the cover button,
                    // and shows the add-picture drawable in the image slot.
                    0 -> {
                        h.setVisible(R.id.iv_item_center_icon, false)
                        h.setVisible(R.id.iv_item_delete, false)
                        h.setVisible(R.id.tv_item_add_image, false)
                        (h.getView<View>(R.id.iv_item_image) as ImageView)
                            .setImageResource(R.drawable.group_ic_photo_publish_addpic)
                        view.layoutParams =
                            RelativeLayout.LayoutParams(DimensionUtil.dp2px(itemMargin), DimensionUtil.dp2px(itemMargin))
                    }
                    // Image tile: only the delete button is shown, and the image is loaded from
                    // imageFile.filePath with centre crop.
                    1 -> {
                        h.setVisible(R.id.iv_item_center_icon, false)
                        h.setVisible(R.id.iv_item_delete, true)
                        h.setVisible(R.id.tv_item_add_image, false)
                        GlideTools.loadImageCenterCropByDefault(this@PhotoWallPublishActivity, mReleaseFilesListData[position].imageFile?.filePath,
                            h.getView<ImageView>(R.id.iv_item_image), 2,
                            com.brarofen.android.R.color.base_transparent)
                        view.layoutParams =
                            RelativeLayout.LayoutParams(DimensionUtil.dp2px(itemMargin), DimensionUtil.dp2px(itemMargin))
                    }
                    // Video tile: shows the play icon and the delete and cover buttons, and loads
                    // the thumbnail from videoFile.imagePath, which onActivityResult can replace.
                    2 -> {
                        h.setVisible(R.id.iv_item_center_icon, true)
                        h.setVisible(R.id.iv_item_delete, true)
                        h.setVisible(R.id.tv_item_add_image, true)
                        (h.getView<View>(R.id.iv_item_center_icon) as ImageView).setImageResource(R.drawable.group_ic_photo_publish_video)
                        GlideTools.loadImageCenterCropByDefault(this@PhotoWallPublishActivity, mReleaseFilesListData[position].videoFile?.imagePath,
                            h.getView<ImageView>(R.id.iv_item_image), 2,
                            com.brarofen.android.R.color.base_transparent)
                        // The tile shape follows the video's stored size: wider than tall gives
                        // 169x126 dp, taller than wide gives 169x226 dp, and equal or missing
                        // sizes (both 0) give the square tile.
                        if ((mReleaseFilesListData[position].videoFile?.widthImage ?: 0) > (mReleaseFilesListData[position].videoFile?.highImage ?: 0)
                        ){
                            view.layoutParams =  RelativeLayout.LayoutParams(DimensionUtil.dp2px(169f), DimensionUtil.dp2px(126f))
                        }else if ((mReleaseFilesListData[position].videoFile?.widthImage ?: 0) < (mReleaseFilesListData[position].videoFile?.highImage ?: 0)
                        ){
                            view.layoutParams =  RelativeLayout.LayoutParams(DimensionUtil.dp2px(169f), DimensionUtil.dp2px(226f))
                        }else{
                            view.layoutParams =  RelativeLayout.LayoutParams(DimensionUtil.dp2px(itemMargin), DimensionUtil.dp2px(itemMargin))
                        }
                    }
                    else -> {}
                }
                //删除按钮
                h.setOnClickListener(R.id.iv_item_delete) {
                    // Removes the bound entry, then restores the add tile if the list became empty
                    // or lost it while below nine entries. For example, deleting one of nine
                    // images leaves eight, and the add tile is appended.
                    mReleaseFilesListData.removeAt(position)
                    if (mReleaseFilesListData.isEmpty()) {
                        mReleaseFilesListData.add(
                            JavaReleaseFileBean(
                                0
                            )
                        )
                    } else {
                        // Any fileType 0 entry counts, so the scan tolerates the tile being at any
                        // index.
                        var hasPlusTag = false
                        for (bean in mReleaseFilesListData) {
                            if (bean.fileType == 0) {
                                hasPlusTag = true
                            }
                        }
                        //删除后判断如果列表没有+图，选用或者拍摄功能
                        if (!hasPlusTag && mReleaseFilesListData.size < maxPicCount) {
                            mReleaseFilesListData.add(
                                JavaReleaseFileBean(
                                    0
                                )
                            )
                        }
                        // An add tile at index 0 means no file is left before it, so the type
                        // resets to "nothing chosen" and the grid goes back to three columns.
                        if (mReleaseFilesListData.isEmpty() || mReleaseFilesListData[0].fileType == 0) {
                            chooseFilesType = 1
                            binding.recyclerView.setLayoutManager(
                                GridLayoutManager(
                                    this@PhotoWallPublishActivity,
                                    3
                                )
                            )
                        }
                    }
                    // A full rebind is needed because the positions captured by every tile's
                    // handlers shift after a removal.
                    mSelectFilesAdapter?.notifyDataSetChanged()
                }
                // 选取封面
                h.setOnClickListener(R.id.tv_item_add_image) {
                    // Only opens the cover picker when the video has a non-empty path; the
                    // position is saved first so onActivityResult knows which entry to update.
                    if (mReleaseFilesListData[position].videoFile?.filePath != null
                            && !mReleaseFilesListData[position].videoFile?.filePath.isNullOrEmpty()
                    ) {
                        resultPosition = position
                        //跳转去选中封面界面
                        gotoSelectVideoThumb(mReleaseFilesListData[position].videoFile!!.filePath!!)
                    }
                }
            }
        }
        // Starts at two columns; dealSelectFiles and the delete handler switch between two (video
        // present) and three columns.
        binding.recyclerView.setLayoutManager(GridLayoutManager(this, 2))
        binding.recyclerView.setItemAnimator(DefaultItemAnimator())
        binding.recyclerView.setNestedScrollingEnabled(false)
        binding.recyclerView.setAdapter(mSelectFilesAdapter)
        // Drag reordering swaps entries in the backing list itself, so the upload order follows
        // the on-screen order, add tile included until goReleasePost drops it.
        val itemTouchHelper = ItemTouchHelper(ItemTouchCallback(object :
            ItemTouchCallback.ItemTouchCallbackListener {
            override fun onItemMove(oldVh: RecyclerView.ViewHolder, targetVh: RecyclerView.ViewHolder) {
                val fromPosition = oldVh.absoluteAdapterPosition
                val toPosition = targetVh.absoluteAdapterPosition
                // Both positions must index into the list; a swap outside it would throw.
                if (fromPosition < mReleaseFilesListData.size && toPosition < mReleaseFilesListData.size) {
                    //交换位置
                    Collections.swap(mReleaseFilesListData, fromPosition, toPosition)
                    //改变ui
                    mSelectFilesAdapter?.notifyItemMoved(fromPosition, toPosition)
                    // notifyItemMoved only animates the move. The delayed full refresh rebinds
                    // every tile so that the delete and cover handlers capture their new
                    // positions.
                    binding.recyclerView.postDelayed(Runnable {
                        mSelectFilesAdapter?.notifyDataSetChanged()
                    }, 300)
                }
            }
        }))
        // 给RecyclerView添加ItemTouchHelper
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        //条目的点击事件，主要是为了实现，点击+号弹出选择框
        mSelectFilesAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Tapping the add tile goes through the permission request before the picker
                // opens.
                if (mReleaseFilesListData.size > position && mReleaseFilesListData[position].fileType == 0) {
                    requestAulbum(position)
                } else if (mReleaseFilesListData.size > position && 1 == mReleaseFilesListData[position].fileType) {
                    // Takes the last add-tile index, or -1 when there is none.
                    var addPhotoPosition = -1
                    for (i in mReleaseFilesListData.indices) {
                        if (mReleaseFilesListData[i].fileType == 0) addPhotoPosition =
                            i
                    }
                    // Shifts the index down by one when the tapped image comes after the add tile,
                    // so it counts only non-add tiles. For example, add tile at 0 and a tap at 2
                    // gives 1; with no add tile (-1) the index is unchanged.
                    val viewPosition = if (position > addPhotoPosition) position - 1 else position
                    val list = GroupUtils.byJavaReleaseFileToFilesPlay(mReleaseFilesListData)
                    val intent = Intent(
                        this@PhotoWallPublishActivity,
                        FilesPlayActivity::class.java
                    )
                    intent.putExtra("list", list as Serializable)
                    intent.putExtra("currentposition", viewPosition)
                    startActivity(intent)
                } else if (mReleaseFilesListData.size > position && 2 == mReleaseFilesListData[position].fileType) { //视频
                    //跳转到视频播放页面
                    gotoVideoPlay(position)
                }
            }

            // Returning false leaves long presses unconsumed, so ItemTouchHelper can still start a
            // drag.
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
    }

    /**
     * 权限申请
     */
    private fun requestAulbum(position: Int) {
        // Both storage permissions are requested together; the picker only opens when all of them
        // are granted.
        val permissionStrings: MutableList<String> = ArrayList()
        permissionStrings.add("android.permission.WRITE_EXTERNAL_STORAGE")
        permissionStrings.add("android.permission.READ_EXTERNAL_STORAGE")
        // The interceptor gets the storage description constant; a partial grant or a denial
        // leaves the screen unchanged.
        XXPermissions.with(this as Context)
            .permission(permissionStrings)
            .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
            .request { permissions, all -> if (all) selectAlbum(position) }
    }

    /**
     * 预览视频
     */
    private fun gotoVideoPlay(position: Int) {
        // Opens the viewer only for entries with video data, passing the tapped position
        // unchanged, unlike the image path in onItemClick.
        if (mReleaseFilesListData[position].videoFile != null) {
            val list = GroupUtils.byJavaReleaseFileToFilesPlay(mReleaseFilesListData)
            val intent = Intent(this, FilesPlayActivity::class.java)
            intent.putExtra("list", list as Serializable)
            intent.putExtra("currentposition", position)
            startActivity(intent)
        }
    }

    /**
     * 跳转视频截图
     */
    fun gotoSelectVideoThumb(videoPath: String) {
        // The result comes back to onActivityResult under request code 88, together with the cover
        // path and the real video size.
        val intent = Intent(this, EditVideoThumbnailActivity::class.java)
        intent.putExtra("uploadVideoPath", videoPath)
        this.startActivityForResult(intent, resultChooseVideoImage)
    }

    private fun selectAlbum(position: Int) {
        if (mReleaseFilesListData.isNotEmpty()) {      //列表长度不为空
            // Maps chooseFilesType to the file type buildFileBack checks: nothing or images so far
            // checks as image (1), and a video checks as video (2).
            val fileType = if (chooseFilesType == 1 || chooseFilesType == 2) 1 else 2
            val buildFileBack = buildFileBack(fileType, position)
            // An empty message means adding is allowed; any other text is shown as a toast instead
            // of opening the picker.
            if (TextUtils.isEmpty(buildFileBack)) {    //可以上传

                // Leaves room for the slot the add tile takes. For example, two images plus the
                // add tile gives 9 - 3 + 1 = 7, for nine files in total; the floor of 1 covers a
                // full list.
                val maxNum = if (maxPicCount - mReleaseFilesListData.size >= 1) maxPicCount - mReleaseFilesListData.size + 1 else 1
                val imagePickerU = SelectPicParameter()
                imagePickerU.setMaxSelectNum(maxNum)
                imagePickerU.setWithAspectRatio(false)
                imagePickerU.setIfAllowCrop(false)
                // Once images are chosen the picker shows images only; before that it shows all
                // media, so a video can be the first pick.
                imagePickerU.setGalleryMode(if (2 == chooseFilesType) SelectMimeType.ofImage() else SelectMimeType.ofAll())
                imagePickerU.setSelectionMode(2)
                // Caps the picker at one video and 200 for video size. Together with
                // dealSelectFiles not appending an add tile after a video, this limits the post to
                // one video.
                imagePickerU.setMaxVideoNum(1)    //最多能够选择1个视频
                imagePickerU.setVideoMaxSize(200)
                imagePickerU.setPreviewVideo(true)
                SelectPicUtils.selectPhotoWallFile(
                    this, imagePickerU,
                    object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            // An empty result counts as a failure and gets a toast; cancelling
                            // does nothing.
                            if (result.isNotEmpty()) {
                                dealSelectFiles(result)
                            } else {
                                BaseToastUtils.getInstance().showToast("图片资源获取失败")
                            }
                        }

                        override fun onCancel() {}
                    })
            } else {
                BaseToastUtils.getInstance().showToast(buildFileBack)
            }
        } else {
            BaseToastUtils.getInstance().showToast("发布页面数据异常")
        }
    }

    private fun dealSelectFiles(localMediaList: List<LocalMedia>?) {
        // Null or empty input leaves the list and the adapter as they are.
        if (localMediaList != null && localMediaList.isNotEmpty() ) {
            val list = GroupUtils.photoWallToReleaseFileBeanList(localMediaList)
            //选择后,全部追加到列表后面
            mReleaseFilesListData.addAll(list)
            // Only true when both the existing list and the converted result are empty; the add
            // tile is put back so the grid stays usable.
            if (mReleaseFilesListData.isEmpty()) {      //如果为空，压根就没选中文件
                mReleaseFilesListData.add(JavaReleaseFileBean(0))
            } else {
                //有效数据
                var addPhotoPosition = -1       //单独添加的位置
                // Set when any entry is a video; it keeps the add tile from being appended, so no
                // more files can be added after a video.
                var justHasOneVideo = false     //后续判断限制添加视频的最多数量
                chooseFilesType = 2
                // A single pass finds the last add tile and sets chooseFilesType to 2, or to 3 as
                // soon as a video appears.
                for (i in mReleaseFilesListData.indices) {
                    if (mReleaseFilesListData[i].fileType == 0) {
                        addPhotoPosition = i
                    } else if (2 == mReleaseFilesListData[i].fileType) {
                        chooseFilesType = 3
                        justHasOneVideo = true
                    }
                }
                // Videos get two wider columns to fit the 169 dp tiles; images use three columns.
                if (3 == chooseFilesType) {
                    binding.recyclerView.setLayoutManager(
                        GridLayoutManager(
                            this,
                            2
                        )
                    )
                } else {
                    binding.recyclerView.setLayoutManager(
                        GridLayoutManager(
                            this,
                            3
                        )
                    )
                }
                // The old add tile is removed wherever it sits, since new files were appended
                // after it.
                if (addPhotoPosition >= 0) {
                    mReleaseFilesListData.removeAt(addPhotoPosition)
                }
                //数据不能超过最大数量,且如果有视频，那么添加的视频数量不能超过一个
                if (mReleaseFilesListData.size < maxPicCount && !justHasOneVideo) {
                    // Adding it back at the end keeps the add tile last. For example, [add, a, b,
                    // c] becomes [a, b, c, add].
                    mReleaseFilesListData.add(
                        JavaReleaseFileBean(
                            0
                        )
                    )
                }
            }
            mSelectFilesAdapter?.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignored when the request code differs or no data came back, e.g. when the picker closed
        // without a result.
        if (requestCode == resultChooseVideoImage && data != null) {
            // Checks that the saved index is still inside the list, since entries may have been
            // deleted while the picker was open.
            if (resultPosition >= 0 && mReleaseFilesListData.size > resultPosition) {
                val videoThumbPath = data.getStringExtra("coverImgPath")
                val realVideoWidth = data.getIntExtra("realVideoWidth", 0)      //视频宽 由外部传进来的
                val realVideoHeight = data.getIntExtra("realVideoHeight", 0)    //视频高 由外部传进来的
                // Only updates a video entry; the cover path is replaced even if the extra is
                // missing, and the video file path is left as it is.
                if (2 == mReleaseFilesListData[resultPosition].fileType && mReleaseFilesListData[resultPosition].videoFile != null) {
                    //只更新 缩略图 不更新其他任何路径
                    mReleaseFilesListData[resultPosition].videoFile?.imagePath =
                        videoThumbPath
                    // The size is stored only when both values are positive, because convert uses
                    // it to choose landscape, portrait or square tiles.
                    if (realVideoWidth > 0 && realVideoHeight > 0) {        //视频宽高
                        mReleaseFilesListData[resultPosition].videoFile?.widthImage =
                            realVideoWidth
                        mReleaseFilesListData[resultPosition].videoFile?.highImage =
                            realVideoHeight
                    }
                    // Rebinds so convert loads the new thumbnail and recalculates the tile shape.
                    mSelectFilesAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 根据选择的数据，判断是否还能继续上传，如果不能上传，返回提示语，否则返回空字符串
     *
     * @param fileType 文件类型
     * @return 提示语
     */
    private fun buildFileBack(fileType: Int, position: Int): String {
        // An add tile first means nothing is chosen yet, so any type is allowed.
        if (mReleaseFilesListData.isNotEmpty() && mReleaseFilesListData[0].fileType == 0) {//默认列表+图
            return ""
        } else if (mReleaseFilesListData.isNotEmpty() && fileType == mReleaseFilesListData[0].fileType) {
            // Same type as the first entry: another video (2) or audio (3) is refused. Images are
            // refused at nine or more entries, unless there are exactly nine and the tapped entry
            // is the add tile.
            when (fileType) {
                2 -> return "最多支持上传一个视频文件"
                3 -> return "最多支持上传一个音频文件"
                else -> if (mReleaseFilesListData.size >= maxPicCount) {
                    //如果最后一个单独是加号，也可以选择
                    if (mReleaseFilesListData.size == maxPicCount && mReleaseFilesListData[position].fileType == 0
                    ) {
                        // A full list whose tapped entry is the add tile still allows one more
                        // pick, which selectAlbum then limits to a single file through its floor
                        // of 1.
                        return ""
                    } else {
                        val builder = StringBuilder("最多只能添加")
                        builder.append(maxPicCount).append("个图片附件")
                        return builder.toString()
                    }
                } else {
                    return ""
                }
            }
        } else if (mReleaseFilesListData.isNotEmpty() && 2 == mReleaseFilesListData[0].fileType) {      //已有数据为视频
            // The check type differs from a video first entry, so images are refused next to a
            // video.
            return "最多支持上传一个视频文件"
        } else if (mReleaseFilesListData.isEmpty()) {
            // Only reached when the list is empty, which the other paths avoid by always re-adding
            // the add tile.
            return "页面数据异常"
        }
        // Any remaining mix of types, e.g. a video check against an image first entry, is refused
        // with the mixed-type message.
        return "不允许同时添加图片、视频"
    }

    /**
     * Empty messages are ignored, so a call with an empty result from a check shows no toast.
     */
    fun toastMsg(msg:String) {
        if (!TextUtils.isEmpty(msg)) {
            BaseToastUtils.getInstance().showToast(msg)
        }
    }

    /**
     * Delivered on the main thread because the handler shows, hides or finishes UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(even: EvenReleseBean?) {
        if (even != null) {
            // Filters on layout type 5, the same type goReleasePost passes to the upload helper;
            // other events are ignored.
            if (5 == even.layout_type) {
                when (even.evenCode) {
                    // Shows a non-cancellable progress dialog while the upload runs.
                    70015 -> {  //开始发布
                        CommonDialog.show(this, "", false)
                    }
                    // Closes the dialog and then the screen, since the post is done.
                    70019 -> {    //发布成功
                        //结束页面
                        CommonDialog.cancelDialog()
                        finish()
                    }
                    // Only closes the dialog, keeping the user's entries so they can try again.
                    70017 -> {             //发布失败
                        CommonDialog.cancelDialog()
                    }
                }
            }
        }
    }

    /**
     * Unregisters so the finished activity no longer receives upload events.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
