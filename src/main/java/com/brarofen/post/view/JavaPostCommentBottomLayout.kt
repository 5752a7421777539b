/*
 * Builds the bottom bar of a post detail screen, where the user writes a reply with at most one
 * image, video or recorded voice clip and likes, collects or shares the item. The initial setup
 * inflates one of two layouts, finds the views, sizes the emoji/recording panel from the keyboard
 * height and wires every click. Callers set the target with setDetailId and setCommentTypeData,
 * and EventBus events retarget the reply to a comment or adjust the comment count. Sending passes
 * the text, attachments and target ids to JavaUploadAttachmentsAndPublishUtils. Like and collect
 * call the network and, only after success, flip local state and redraw. The voice recorder is
 * driven by a three-minute CountDownTimer and by the text of its bottom label.
 */
package com.brarofen.post.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.afterTextChanged
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.selectpic.SelectPicParameter
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.ChatRoomService
import com.brarofen.group.R
import com.brarofen.group.activity.FilesPlayActivity
import com.brarofen.group.bean.ChatEmotionBean
import com.brarofen.group.bean.ErrorMsgV2Bean
import com.brarofen.chatroom.bean.lineup.LineupCountInfo
import com.brarofen.group.service.GroupService
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.group.utils.EmotionKeyboard
import com.brarofen.group.utils.EmotionUtils
import com.brarofen.group.utils.GroupUtils
import com.brarofen.usercenter.util.MediaPlayerFromRecodeUtils
import com.brarofen.group.utils.MediaRecorderUtils
import com.brarofen.nim.uikit.utils.MoonUtil
import com.brarofen.post.bean.JavaEventPostCommentViewClick
import com.brarofen.post.bean.JavaPostAttachmentInfoBean
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostCommentBean
import com.brarofen.post.bean.JavaReleaseFileBean
import com.brarofen.post.inter.LikeSuccessInter
import com.brarofen.post.utils.JavaUploadAttachmentsAndPublishUtils
import com.brarofen.post.utils.NetUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

/**
 * Only the two-argument constructor exists, so the view must be created from XML or with an
 * AttributeSet. The context must be an Activity (a FragmentActivity for media picking), because
 * later code casts it.
 */
class JavaPostCommentBottomLayout @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    lateinit var clBottomEditLayout: ConstraintLayout
    lateinit var clBottomShowBtn: ConstraintLayout
    lateinit var tvCommon: TextView
    lateinit var flReplayPost: FrameLayout
    lateinit var tvReplayPost: TextView
    lateinit var flLikePost: FrameLayout
    lateinit var ivLikePost: GifImageView
    lateinit var tvLikePost: TextView
    lateinit var flCollectPost: FrameLayout
    lateinit var ivCollectPost: GifImageView
    lateinit var tvCollectPost: TextView
    lateinit var flSharedPost: FrameLayout
    lateinit var etPostReplay: EditText
    lateinit var btnPostReply: Button
    lateinit var tvReplayPostDec: TextView
    lateinit var postAttachments: RecyclerView
    lateinit var placeHolderView: View
    lateinit var postPic: ImageView
    lateinit var postVideo: ImageView
    lateinit var postVideoEmoji: ImageView
    /**
     * Adapter over mReleaseFilesListData; it is assigned in initRecyclerAttachment and notified
     * after each change to the list.
     */
    private var adapterAttachment: CommonAdapter<JavaReleaseFileBean>? = null
    /**
     * The three type codes match the fileType values stored in JavaReleaseFileBean: 1 is an image,
     * 2 a video and 3 a voice clip.
     */
    private val FILE_TYPE_IMG = 1
    private val FILE_TYPE_VID = 2
    private val FILE_TYPE_VOICE = 3
    /**
     * Set by the picture and video buttons before the permission request, so requestAulbum knows
     * which picker to open once access is granted.
     */
    private var chooseFilesType = FILE_TYPE_IMG
    /**
     * Counters and flags mirror the server values loaded by setPostData or setLineUpData. Like,
     * collect and comment events then change them locally.
     */
    var commentCount: Int = 0
    var collectCount: Int = 0
    var isFavs = false
    var isLike = false
    var likeCount: Int = 0
    private var replyContent: String = ""//回复内容
    /**
     * Post or lineup id set by setDetailId. It is kept when resetLayout returns the bar to a plain
     * post reply.
     */
    private var currentPostId: String = ""//动态id
    /**
     * Holds the id of the comment being answered for comment types 3 and 4, and is empty for a
     * direct post reply. When it is non-empty, it replaces currentPostId as the target id sent
     * with the reply.
     */
    private var subjectId: String = ""//专题动态的id
    private var commentType: Int = 2//2回复动态，3回复一级评论，4回复二级评论
    /**
     * A value above 0 here takes priority over subType when the send type is chosen in
     * goCommitCommentPost.
     */
    private var subjectType: Int = 0//专题回复类型
    /**
     * Set by setDetailId and used as the send type whenever subjectType is 0.
     */
    private var subType: Int = 0//评论类型
    lateinit var rlBottom: RelativeLayout
    lateinit var llBottomEmoji: LinearLayout
    lateinit var llBottomRecode: LinearLayout
    lateinit var iv_left_icon: ImageView
    lateinit var iv_right_icon: ImageView
    lateinit var tv_recode_top: TextView
    lateinit var ivRecodeRelease: ImageView
    lateinit var tv_recode_bottom: TextView
    lateinit var iv_center_icon: ImageView
    /**
     * Pending attachments shown in postAttachments. isAllowAddAttachment keeps this list to a
     * single entry.
     */
    private val mReleaseFilesListData: MutableList<JavaReleaseFileBean> = ArrayList()
    lateinit var emotionKeyboard: EmotionKeyboard
    /**
     * Height in pixels given to rlBottom so the emoji and recording panels fill the space the
     * keyboard took.
     */
    var softInputHeight = 0
    /**
     * Seconds recorded so far, written by the timer's onTick. It is reused as the clip length for
     * playback countdown and for the voice attachment.
     */
    private var vioceDuration = 0
    private var firstCommentPosition: Int = 0
    /**
     * Measured keyboard heights at or below 480 are not trusted; 787 is the fallback height when
     * no usable value exists.
     */
    val default_limit_height = 480
    val default_height = 787
    private var currentPost: JavaPostCommentBean? = null
    /**
     * Index of the second-level comment being answered. setCommentTypeData sets it to -1 unless a
     * second-level reply passes its index.
     */
    private var secondCommentPosition = 0

    /**
     * Views must be found before listeners are attached, so initView runs first.
     */
    init {
        initView();
        initListener()
    }

    /**
     * Counts 180.5 s in 1 s ticks, which caps a recording at about three minutes.
     */
    var voiceRecode: CountDownTimer = object : CountDownTimer(180500L, 1000L) {
        override fun onTick(millisUntilFinished: Long) { //间隔时间 1秒 即1000毫秒
            // The extra 500 ms makes the first tick give temp 180 and duration 0. With 120000 ms
            // left, temp is 120 and vioceDuration is 60.
            val temp = millisUntilFinished.toInt() / 1000
            vioceDuration = 180 - temp
            val timeStr = TimeUtils.getTimeByS(vioceDuration.toLong())
            // When under a second remains, temp is 0 and the display is not updated; onFinish then
            // stops the recording.
            if (temp > 0) {
                tv_recode_top.visibility = View.VISIBLE
                tv_recode_top.text = "${timeStr}s"
                // This label text is what audioPermissionSuccessBack reads to decide that the next
                // center tap pauses.
                tv_recode_bottom.text = "点击暂停"
                iv_left_icon.visibility = View.GONE
                iv_right_icon.visibility = View.GONE
            }
        }

        // Reaching the limit ends the recording exactly as a manual pause does, so the play and
        // send buttons appear.
        override fun onFinish() {
            pauseRecode()
        }
    }

    /**
     * Registers with EventBus, inflates the layout for the active UI mode, looks up the views and
     * sizes the bottom panel from the keyboard height. It finishes by building the emoji panel.
     */
    private fun initView() {
        // The isRegistered check avoids registering the same subscriber twice;
        // onDetachedFromWindow undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The third argument attaches the inflated layout to this view, so currentLayout is this
        // view and its children can be found through it.
        val currentLayout: View = LinearLayout.inflate(
            context,
            if (PlatformUtil.isUseTxcUI()) R.layout.layout_java_post_comment_bottom else R.layout.layout_java_post_comment_bottom_yw,
            this
        )
        clBottomEditLayout = currentLayout.findViewById(R.id.clBottomEditLayout)
        clBottomShowBtn = currentLayout.findViewById(R.id.clBottomShowBtn)
        tvCommon = currentLayout.findViewById(R.id.tvCommon)
        flReplayPost = currentLayout.findViewById(R.id.flReplayPost)
        tvReplayPost = currentLayout.findViewById(R.id.tvReplayPost)
        flLikePost = currentLayout.findViewById(R.id.flLikePost)
        ivLikePost = currentLayout.findViewById(R.id.ivLikePost)
        tvLikePost = currentLayout.findViewById(R.id.tvLikePost)
        flCollectPost = currentLayout.findViewById(R.id.flCollectPost)
        ivCollectPost = currentLayout.findViewById(R.id.ivCollectPost)
        tvCollectPost = currentLayout.findViewById(R.id.tvCollectPost)
        flSharedPost = currentLayout.findViewById(R.id.flSharedPost)
        etPostReplay = currentLayout.findViewById(R.id.etPostReplay)
        btnPostReply = currentLayout.findViewById(R.id.btnPostReply)
        tvReplayPostDec = currentLayout.findViewById(R.id.tvReplayPostDec)
        postAttachments = currentLayout.findViewById(R.id.postAttachments)
        placeHolderView = currentLayout.findViewById(R.id.placeHolderView)
        postPic = currentLayout.findViewById(R.id.postPic)
        postVideo = currentLayout.findViewById(R.id.postVideo)
        postVideoEmoji = currentLayout.findViewById(R.id.postVideoEmoji)
        ivRecodeRelease = currentLayout.findViewById(R.id.release_iv_recode)
        llBottomRecode = currentLayout.findViewById(R.id.ll_bottom_recode)
        tv_recode_top = currentLayout.findViewById(R.id.tv_recode_top)
        iv_center_icon = currentLayout.findViewById(R.id.iv_center_icon)
        iv_left_icon = currentLayout.findViewById(R.id.iv_left_icon)
        iv_right_icon = currentLayout.findViewById(R.id.iv_right_icon)
        tv_recode_bottom = currentLayout.findViewById(R.id.tv_recode_bottom)
        // At construction this view has no parent yet, so rootView is the view itself and these
        // lookups search the inflated layout.
        rlBottom = rootView.findViewById(R.id.rl_bottom)
        llBottomEmoji = rootView.findViewById(R.id.ll_bottom_emoji)
        // Throws ClassCastException if the view was inflated with a context that is not an
        // Activity.
        emotionKeyboard = EmotionKeyboard.with(context as Activity)

        initRecyclerAttachment()
        // The Txc UI starts collapsed with only the action buttons shown. The other UI shows the
        // edit row straight away.
        if (PlatformUtil.isUseTxcUI()) {
            clBottomEditLayout.visibility = View.GONE
            clBottomShowBtn.visibility = View.VISIBLE
        } else {
            clBottomEditLayout.visibility = View.VISIBLE
            clBottomShowBtn.visibility = View.GONE
        }
        // A measured height above 480 is used as it is. Otherwise the stored keyboard height is
        // used, or 787 when that is 0. For example, 300 measured and 0 stored gives 787.
        var height = emotionKeyboard.supportSoftInputHeight
        if (height > default_limit_height) {
            softInputHeight = if (height == 0) {
                default_height
            } else {
                if (height < 0) {
                    height *= -1
                }
                height
            }
        } else {
            softInputHeight = emotionKeyboard.keyBoardHeight
            if (softInputHeight == 0) {
                softInputHeight = default_height
            }
        }
        // The cast requires rl_bottom to be a direct child of a ConstraintLayout in both layouts.
        val params = rlBottom.layoutParams as ConstraintLayout.LayoutParams
        params.height = softInputHeight
        rlBottom.layoutParams = params

        // Needs etPostReplay and llBottomEmoji, which is why it comes after every lookup.
        buildEmoji()
    }

    /**
     * Every click uses NoDoubleClickListener, so rapid repeat taps do not start pickers,
     * recordings or network calls twice.
     */
    private fun initListener() {
        // The placeholder is the dimmed area above the bar. Tapping it while it is clickable
        // discards the draft and collapses the bar.
        placeHolderView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                resetLayout()
            }
        })
        // Only the picker type is set here. The picker opens asynchronously once storage
        // permission is granted, while the keyboard and panels close at once.
        postPic.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                chooseFilesType = FILE_TYPE_IMG
                requestAulbum()
                hindKeyBord()
                hideBottomViews()
                changeTopViewClickable(true)
            }
        })
        postVideo.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                chooseFilesType = FILE_TYPE_VID
                requestAulbum()
                hindKeyBord()
                hideBottomViews()
                changeTopViewClickable(true)
            }
        })
        // Type 2 toggles the emoji panel, and type 1 (used by the record icon below) toggles the
        // recording panel.
        postVideoEmoji.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                changeTopViewClickable(true)
                clickRecordeVoiceOrEmojiIcon(2)
            }
        })
        ivRecodeRelease.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                changeTopViewClickable(true)
                clickRecordeVoiceOrEmojiIcon(1)
            }
        })
        // Recording starts only when all three permissions are already granted and no attachment
        // is pending. Otherwise the permission request or an explanatory toast is all that
        // happens.
        iv_center_icon.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (hasAudioRecordPermiss()) {
                    if (isAllowAddAttachment(FILE_TYPE_VOICE)) {
                        audioPermissionSuccessBack()
                    }
                }
            }
        })
        iv_left_icon.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                playOrPauseRecodeFile()
            }
        })
        // Sending the recorded clip is gated on chooseFilesType, so the one-attachment check reads
        // whatever picker type was last chosen.
        iv_right_icon.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (isAllowAddAttachment(chooseFilesType)) {
                    chooseRecodeFile()
                }
            }
        })
        // After submit the panels, keyboard and dim overlay are closed. The text and attachments
        // stay until resetLayout clears them.
        btnPostReply.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                goCommitCommentPost()
                hideBottomViews()
                hindKeyBord()
                changeTopViewClickable(false)
            }
        })
        // Tapping the field while a panel is open swaps the panel back to the keyboard without a
        // jump in the layout.
        etPostReplay.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // The change is needed only when rlBottom is visible with either the recording or
                // emoji panel inside it showing.
                if (rlBottom.visibility == View.VISIBLE && (llBottomRecode.visibility == View.VISIBLE || llBottomEmoji.visibility == View.VISIBLE)) {
                    lockContentHeight()
                    rlBottom.visibility = View.GONE
                    // The height is restored 400 ms later, giving the keyboard time to appear
                    // before rlBottom gets its full height back.
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            unlockContentHeightDelayed()
                        }
                    }, 400L)
                    hideBottomViews();
                }
                etPostReplay.setSelection(etPostReplay.text.length)
                changeTopViewClickable(true)
            }
            // Returning false lets the EditText still handle the touch itself, so it gains focus
            // and shows the keyboard.
            false
        }
        // replyContent always holds the trimmed text, which goCommitCommentPost checks for
        // emptiness.
        etPostReplay.afterTextChanged {
            replyContent = it.toString().trim()
        }
        tvCommon.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                showView()
            }
        })
        // Reply and share taps are handed to the listener set by setOnChildClickListener; nothing
        // happens if none is set.
        flReplayPost.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onClickListener?.onClick(v)
            }
        })
        flCollectPost.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                postLineupCollect()
            }
        })
        flLikePost.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                postLike()
            }
        })
        flSharedPost.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onClickListener?.onClick(v)
            }
        })
        // The overlay starts transparent and ignores taps until the edit area opens.
        changeTopViewClickable(false);
    }

    /**
     * Sets which item the next reply targets and updates the quoted-reply line. Type 2 opens the
     * editor only when asked, while types 3 and 4 always clear the field and open it. The
     * subjectId parameter receives a comment id when answering a comment.
     */
    fun setCommentTypeData(
        commentType: Int,
        postId: String,
        needShowKeyBoard: Boolean = false,
        subjectId: String = "",
        subjectType: Int = 0,
        commentContent: String = "",
        commentUserName: String = "",
        firstCommentPosition: Int = 0,
        currentPost: JavaPostCommentBean? = null,
        secondCommentPosition: Int = -1
    ) {

        // Every field is overwritten, so any parameter left out returns to its default. For
        // example, resetLayout's call clears subjectId and sets secondCommentPosition to -1.
        this.commentType = commentType
        this.currentPostId = postId
        this.subjectId = subjectId
        this.subjectType = subjectType
        this.firstCommentPosition = firstCommentPosition
        this.secondCommentPosition = secondCommentPosition
        this.currentPost = currentPost
        // Type 2 is a direct reply to the post, so no "@name: text" quote line is shown.
        if (commentType == 2) {//如果是回复动态
            tvReplayPostDec.visibility = View.GONE
            if (needShowKeyBoard) {
                showView()
            }
        } else if (commentType == 3) {//回复一级评论
            tvReplayPostDec.visibility = View.VISIBLE
            tvReplayPostDec.visibility = View.VISIBLE
            // The quote shows the author and text of the comment being answered, such as "@Ann:
            // nice photo".
            tvReplayPostDec.text = "@${commentUserName}: ${commentContent}"
            etPostReplay.setText("")
            showView()
        } else if (commentType == 4) {//回复二级评论
            tvReplayPostDec.visibility = View.VISIBLE
            tvReplayPostDec.visibility = View.VISIBLE
            tvReplayPostDec.text = "@${commentUserName}: ${commentContent}"
            etPostReplay.setText("")
            showView()
        }


    }

    /**
     * 初始化 发布附件recyclerView
     */
    private fun initRecyclerAttachment() {
        // Binds each pending attachment to a thumbnail with a 1-based index, a type badge and a
        // delete button. A tap on an item opens it in FilesPlayActivity.
        adapterAttachment = object : CommonAdapter<JavaReleaseFileBean>(
            context, R.layout.item_java_release_reply_pic,
            mReleaseFilesListData
        ) {
            override fun convert(holder: ViewHolder, t: JavaReleaseFileBean?, position: Int) {
                // The badge shows the position plus 1, so the first item reads "1".
                holder.setText(R.id.tv_item_position, "" + (position + 1))
                // Images show the photo without a badge. Videos and voice clips show a play or
                // audio badge over their cover image, with a default background while it loads.
                when (mReleaseFilesListData[position]?.fileType) {
                    1 -> {
                        holder.setVisible(R.id.item_type, false)
                        holder.setVisible(R.id.item_bg, false)
                        GlideTools.loadImageCenterCrop(
                            mContext,
                            mReleaseFilesListData[position]?.imageFile?.filePath,
                            holder.getView(R.id.item_release_dynamic_iv),
                            0,
                            -1
                        )
                    }
                    2 -> {
                        holder.setImageDrawable(
                            R.id.item_type,
                            ResUtil.getDrawable(R.drawable.group_ic_addphoto_video_play)
                        )
                        holder.setVisible(R.id.item_type, true)
                        GlideTools.loadImageCenterCropByDefault(
                            mContext,
                            mReleaseFilesListData[position]?.videoFile?.imagePath,
                            holder.getView(R.id.item_release_dynamic_iv),
                            2,
                            R.drawable.group_bg_java_audio_default
                        )
                    }
                    3 -> {
                        holder.setImageDrawable(
                            R.id.item_type,
                            ResUtil.getDrawable(R.drawable.group_ic_addphoto_audio)
                        )
                        holder.setVisible(R.id.item_type, true)
                        GlideTools.loadImageCenterCropByDefault(
                            mContext,
                            mReleaseFilesListData[position]?.voiceFile?.imagePath,
                            holder.getView(R.id.item_release_dynamic_iv),
                            2,
                            R.drawable.group_bg_java_audio_default
                        )
                    }
                }

                // Deleting removes the item at the bound position and redraws the whole list.
                holder.setOnClickListener(R.id.iv_delete, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mReleaseFilesListData.removeAt(position)
                        adapterAttachment?.notifyDataSetChanged()
                    }

                })
            }

        }
        // Attachments scroll horizontally in a single row.
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        postAttachments.layoutManager = linearLayoutManager
        postAttachments.adapter = adapterAttachment

        // 点击附件
        adapterAttachment?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Each check first confirms that the position is still in the list. An image opens
                // with no further check, while video and voice items also need their file object.
                if (mReleaseFilesListData.size > position) {
                    if (mReleaseFilesListData[position]?.fileType == 1) {
                        // The full pending list is passed, together with the tapped index, so the
                        // viewer opens on the tapped item.
                        var files = GroupUtils.byJavaReleaseFileToFilesPlay(mReleaseFilesListData)
                        val intent = Intent(context, FilesPlayActivity::class.java)
                        intent.putExtra("list", files as Serializable)
                        intent.putExtra("currentposition", position)
                        context.startActivity(intent)
                        return
                    }
                }

                if (mReleaseFilesListData.size > position) {
                    if (mReleaseFilesListData[position]?.fileType == 2 && mReleaseFilesListData[position]?.videoFile != null) {
                        var files = GroupUtils.byJavaReleaseFileToFilesPlay(mReleaseFilesListData)
                        val intent = Intent(context, FilesPlayActivity::class.java)
                        intent.putExtra("list", files as Serializable)
                        intent.putExtra("currentposition", position)
                        context.startActivity(intent)
                        return
                    }
                }

                if (mReleaseFilesListData.size > position) {
                    if (mReleaseFilesListData[position]?.fileType == 3 && mReleaseFilesListData[position]?.voiceFile != null) {
                        var files = GroupUtils.byJavaReleaseFileToFilesPlay(mReleaseFilesListData)
                        val intent = Intent(context, FilesPlayActivity::class.java)
                        intent.putExtra("list", files as Serializable)
                        intent.putExtra("currentposition", position)
                        context.startActivity(intent)
                        return
                    }
                }
            }

            // Long presses are not consumed.
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
    }

    /**
     * 是否能添加附件 在添加附件前 调用
     */
    private fun isAllowAddAttachment(type: Int): Boolean {
        // Any pending attachment blocks a new one, whatever its type. The toast says whether the
        // clash is with the same type or a mix of types. For example, adding a video while an
        // image is pending gives the mixed-type message.
        if (mReleaseFilesListData.isNotEmpty()) {
            if (mReleaseFilesListData[0]?.fileType == type) {
                if (type == FILE_TYPE_VID) {
                    toastMsg("最多支持上传一个视频文件")
                    return false
                }
                if (type == FILE_TYPE_VOICE) {
                    toastMsg("最多支持上传一个音频文件")
                    return false
                }
                toastMsg("最多支持上传一个图片文件")
                return false
            } else {
                toastMsg("不允许同时添加图片、视频、音频")
                return false
            }
        }
        // True only when the list is empty.
        return true
    }

    /**
     * Asks for both external storage permissions and opens the image or video picker only if all
     * are granted. On denial nothing further happens here.
     */
    private fun requestAulbum() {
        val permissionList: MutableList<String> = ArrayList<String>()
        permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE")
        permissionList.add("android.permission.READ_EXTERNAL_STORAGE")
        XXPermissions.with(context)
            .permission(permissionList)
            .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
            .request(OnPermissionCallback { permissions, all ->
                if (all) {
                    if (chooseFilesType == FILE_TYPE_IMG) {
                        selectAlbum()
                    } else if (chooseFilesType == FILE_TYPE_VID) {
                        selectAlbumVideo()
                    }
                }
            })
    }

    private fun selectAlbum() {
        // The limit is checked again when the picker opens, because permission granting is
        // asynchronous.
        if (isAllowAddAttachment(chooseFilesType)) {

            //选择图片最大数量
            var param = SelectPicParameter();
            // One image, no cropping and multiple-selection mode.
            param.setMaxSelectNum(1);
            param.setFreeStyleCropEnabled(true);
            param.setWithAspectRatio(false);
            param.setIfAllowCrop(false);
            param.setVideoMaxSize(20);
            param.setGalleryMode(SelectMimeType.ofImage())
            param.setSelectionMode(SelectModeConfig.MULTIPLE);
            SelectPicUtils.selectFile(
                context as FragmentActivity,
                param,
                object : OnResultCallbackListener<LocalMedia> {
                    // An empty result counts as a failure and shows a toast; cancelling does
                    // nothing.
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        if (result.size > 0) {
                            dealSelectFiles(result)
                            return
                        }
                        BaseToastUtils.getInstance().showToast("图片资源获取失败")
                    }

                    override fun onCancel() {
                    }
                })
        }
    }

    /**
     * Video counterpart of selectAlbum: one video, size limit 200, with preview enabled.
     */
    private fun selectAlbumVideo() {
        if (isAllowAddAttachment(chooseFilesType)) {
            //选择视频
            var param = SelectPicParameter();
            param.setMaxVideoNum(1);
            param.setFreeStyleCropEnabled(true);
            param.setWithAspectRatio(false);
            param.setSelectionMode(SelectModeConfig.MULTIPLE);
            param.setGalleryMode(SelectMimeType.ofVideo())
            param.setVideoMaxSize(200);
            param.setPreviewVideo(true);

            SelectPicUtils.selectVideo(
                context as FragmentActivity,
                param,
                object : OnResultCallbackListener<LocalMedia> {
                    // Empty results show the same failure toast as the image picker.
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        if (result.size > 0) {
                            dealSelectFiles(result)
                            return
                        }
                        BaseToastUtils.getInstance().showToast("图片资源获取失败")
                    }

                    override fun onCancel() {
                    }

                })
        }
    }

    /**
     * 处理 选择结果
     */
    private fun dealSelectFiles(localMediaList: List<LocalMedia>?) {
        // Converts the picker's LocalMedia entries to attachment beans, appends them and redraws
        // the list. A null or empty list is ignored.
        if (null != localMediaList && localMediaList.size > 0) {

            val releaseFileBeanList: List<JavaReleaseFileBean> =
                GroupUtils.byLocalMediaToJavaReleaseFileBeanList(localMediaList, context)
            mReleaseFilesListData.addAll(releaseFileBeanList)
            if (adapterAttachment != null) {
                adapterAttachment?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Checks the draft, filters attachments, chooses the target id and send type, and hands
     * everything to the shared uploader.
     */
    private fun goCommitCommentPost() {
        // A reply needs either text or at least one attachment.
        if (replyContent.isEmpty() && mReleaseFilesListData.size == 0) {
            BaseToastUtils.getInstance().showToast("请填写您的评论")
            return
        }

        // Only one upload-and-publish job runs at a time; a second tap while one runs shows a wait
        // message.
        if (!JavaUploadAttachmentsAndPublishUtils.getInstance()
                .ifAllowUploadAttachmentsAndPublish()
        ) {
            BaseToastUtils.getInstance().showToast("当前您正在发布评论，请稍后再次尝试")
            return
        }

        var releaseFileBeanList = ArrayList<JavaReleaseFileBean>()
        // Entries whose fileType is 0 are left out of the upload.
        for (i in 0 until mReleaseFilesListData.size) {
            if (mReleaseFilesListData[i].fileType != 0) {
                releaseFileBeanList.add(mReleaseFilesListData[i])
            }
        }

        var dynamicId = currentPostId
        // For example, replying to a first-level comment gives subjectType 3 and sends 3. A post
        // reply has subjectType 0 and sends subType from setDetailId.
        val sendDynamicType =
            if (subjectType > 0) subjectType else subType
        // A comment reply targets the comment id kept in subjectId; a post reply targets
        // currentPostId.
        val currentContentType = if (TextUtils.isEmpty(subjectId))
            dynamicId else subjectId


        // The uploader gets a separate bean built by deepCopy rather than the currentPost object.
        val current =
            if (currentPost == null) null else deepCopy(currentPost!!)
        JavaUploadAttachmentsAndPublishUtils.getInstance().startUploadAttachmentsAndComment(
            context,
            commentType,
            releaseFileBeanList,
            replyContent,
            currentContentType,
            sendDynamicType,
            firstCommentPosition,
            secondCommentPosition,
            current
        )
    }

    /**
     * Builds a new JavaPostCommentBean field by field. Sub-comments are copied recursively, and
     * userInfo and each attachment go through their own copy(). reply is assigned as it is.
     */
    fun deepCopy(original: JavaPostCommentBean): JavaPostCommentBean {
        val copy = JavaPostCommentBean()
        copy.commentType = original.commentType
        copy.userId = original.userId
        copy.userInfo = original.userInfo?.copy()
        copy.commentId = original.commentId
        copy.content = original.content
        copy.showTime = original.showTime
        copy.createTime = original.createTime
        copy.likeCount = original.likeCount
        copy.replyUserId = original.replyUserId
        copy.replyUserName = original.replyUserName
        copy.reply = original.reply
        copy.subCommentCount = original.subCommentCount
        // A null sub-comment list becomes an empty mutable list in the copy.
        copy.subCommentInfoList = (original.subCommentInfoList ?: emptyList()).map { deepCopy(it) }.toMutableList()
        copy.isLike = original.isLike
        copy.subPage = original.subPage
        copy.subLastId = original.subLastId
        // A null or empty attachment list also becomes a new empty mutable list.
        val attachmentInfoList = original.attachmentInfoList
        copy.attachmentInfoList =
            if (attachmentInfoList.isNullOrEmpty())
                mutableListOf<JavaPostAttachmentInfoBean>() else
                attachmentInfoList.map { it.copy() }.toMutableList()


        return copy
    }

    private fun toastMsg(str: String) {
        BaseToastUtils.getInstance().showToast(str)
    }


    /**
     * 隐藏键盘
     */
    private fun hindKeyBord() {
        KeyboardUtils.hideSoftInput(etPostReplay)
    }

    /**
     * 显示键盘
     */
    private fun showKeyBord() {
        KeyboardUtils.showSoftInput(etPostReplay)
    }


    /**
     * When clickable, the overlay is tinted with the dim color and a tap resets the bar. Otherwise
     * it is transparent and lets taps through.
     */
    fun changeTopViewClickable(isCanClick: Boolean) {
        placeHolderView.isClickable = isCanClick
        placeHolderView.setBackgroundColor(
            ResUtil.getColor(
                if (isCanClick) R.color.group_bg_33000000 else R.color
                    .group_transparent
            )
        )
    }

    /**
     * Discards the draft and returns the bar to its idle state. The keyboard, overlay and panels
     * close, text and attachments are cleared, and the target is set back to a plain post reply.
     */
    fun resetLayout() {
        hindKeyBord()
        changeTopViewClickable(false)
        hideBottomViews()
        etPostReplay.setText("")
        replyContent = ""
        mReleaseFilesListData.clear()
        adapterAttachment?.notifyDataSetChanged()
        // needShowKeyBoard defaults to false, so this call does not reopen the editor.
        setCommentTypeData(2, currentPostId, currentPost = currentPost)
        // Restores the starting layout for each UI mode, as initView sets it.
        if (PlatformUtil.isUseTxcUI()) {
            clBottomEditLayout.setVisibility(View.GONE)
            clBottomShowBtn.setVisibility(View.VISIBLE)
        } else {
            clBottomEditLayout.setVisibility(View.VISIBLE)
            clBottomShowBtn.setVisibility(View.GONE)
        }
    }

    fun clearEditFocus() {
        etPostReplay.clearFocus()
    }

    /**
     * Receives reply and share taps; set through setOnChildClickListener.
     */
    private var onClickListener: View.OnClickListener? = null

    /**
     * Runs on the main thread, since the handler updates the comment counter text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean?) {
        // Only events named "addComment" and "removeComment" are handled; null or empty names are
        // ignored.
        if (event != null && event.messageStr != null && event.messageStr.isNotEmpty()) {
            if (event.messageStr.equals("addComment")) {
                // The counter shows "99+" once the count passes 99.
                commentCount++
                tvReplayPost.text = if (commentCount > 99) "99+" else commentCount.toString()
            } else if (event.messageStr.equals("removeComment")) {
                // tag gives how many comments were removed, and values of 0 or less count as 1.
                // For example, a count of 5 with tag 3 becomes 2, and a count of 1 with tag 0
                // becomes 0.
                var removeNum = if (event.tag > 0) event.tag else 1
                commentCount -= removeNum
                // The count never goes below 0.
                if (commentCount < 0) {
                    commentCount = 0
                }
                tvReplayPost.text = if (commentCount > 99) "99+" else commentCount.toString()
            }
        }
    }

    /**
     * Retargets the reply bar when the comment list reports a click. Type 1 is the post itself, 2
     * a first-level comment and 3 a second-level comment. Events without a type or a comment bean
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: JavaEventPostCommentViewClick?) {
        if (event != null && event.clickType != 0 && event.javaPostBean != null) {
            // A direct reply keeps the current post bean and opens the keyboard.
            if (event.clickType == 1) {//点击直接回复
                setCommentTypeData(2, currentPostId, true, currentPost = currentPost)
            } else if (event.clickType == 2) {//回复一级评论
                // A missing author gives an empty name in the quote line.
                var userName = if (event.javaPostBean?.userInfo == null) "" else event.javaPostBean?.userInfo?.nickName;
                var firstCommentPosition = event.firstCommentPosition

                // The comment id goes in as subjectId and 3 as subjectType, so the reply targets
                // this comment with send type 3.
                setCommentTypeData(
                    3,
                    currentPostId,
                    true,
                    event.javaPostBean?.commentId ?: "",
                    3,
                    event.javaPostBean?.content ?: "",
                    userName ?: "",
                    firstCommentPosition,
                    currentPost =  event.javaPostBean
                )
            } else if (event.clickType == 3) {//回复二级评论
                // For a second-level reply, javaPostBean is the parent first-level comment; the
                // answered comment is taken from its sub-comment list.
                var userName = if (event.javaPostBean?.userInfo == null) "" else event.javaPostBean?.userInfo?.nickName;
                var firstCommentPosition = event.firstCommentPosition//二级评论属于一级评论的下标
                val twoPosition = event.secondCommentPosition//二级评论的下标
                // twoPosition must be a valid index into subCommentInfoList when that list is
                // present.
                val secondBean = event.javaPostBean?.subCommentInfoList?.get(twoPosition)
                // The parent bean is kept as currentPost and both indices are passed on, so the
                // uploader can find where the new reply belongs.
                setCommentTypeData(
                    4,
                    currentPostId,
                    true,
                    secondBean?.commentId ?: "",
                    3,
                    secondBean?.content ?: "",
                    secondBean?.userInfo?.nickName ?: "",
                    firstCommentPosition,
                    currentPost = event.javaPostBean,
                    secondCommentPosition = twoPosition
                )
            }

        }
    }

    /**
     * Ends the EventBus registration made in initView when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 显示view
     */
    public fun showView() {
        // Both UI modes open the edit row and hide the action buttons.
        if (PlatformUtil.isUseTxcUI()) {
            clBottomEditLayout.visibility = View.VISIBLE
            clBottomShowBtn.visibility = View.GONE
        } else {
            clBottomEditLayout.visibility = View.VISIBLE
            clBottomShowBtn.visibility = View.GONE
        }
        // The cursor moves to the end of any existing text before the keyboard opens.
        etPostReplay.setSelection(etPostReplay.text.length);
        changeTopViewClickable(true)
        showKeyBord()
    }

    /**
     * Only the first bean in the list is read, and an empty list changes nothing. isLike is 1 for
     * liked.
     */
    fun setPostData(bean: List<JavaPostBean>) {
        if (bean.isNotEmpty()) {
            var data = bean[0]
            tvReplayPost.setText(data.commentCount.toString())
            tvLikePost.setText(data.likeCount.toString())
            commentCount = data.commentCount
            likeCount = data.likeCount
            // A liked post shows the highlighted icon and color, and an unliked one the gray pair.
            isLike = data.isLike == 1
            tvLikePost.setTextColor(
                ResUtil.getColor(
                    if (isLike) R.color.group_color_ff597a else R.color
                        .group_color_97a3b4
                )
            )
            ivLikePost.setImageResource(if (isLike) R.drawable.group_ic_perfect_click_txc else R.drawable.group_ic_perfect_txc)
        }
    }

    /**
     * The display strings come from the *Value fields, while the counters start from the numeric
     * fields.
     */
    public fun setLineUpData(lineupCountInfo: LineupCountInfo) {
        tvReplayPost.setText(lineupCountInfo.commentCountValue)
        tvCollectPost.setText(lineupCountInfo.collectCountValue)
        // These counters are the starting point for the changes made after collect and comment
        // events.
        commentCount = lineupCountInfo.commentCount
        collectCount = lineupCountInfo.collectCount
        isFavs = lineupCountInfo.isFavs
        tvCollectPost.setTextColor(
            ResUtil.getColor(
                if (lineupCountInfo.isFavs) R.color.group_color_ff597a else R
                    .color.group_color_97a3b4
            )
        )
        ivCollectPost.setImageResource(if (isFavs) R.drawable.group_ic_post_collect_txc else R.drawable.group_ic_post_collect_default_txc)
    }

    /**
     * The listener receives taps on the reply and share buttons.
     */
    public fun setOnChildClickListener(onClickListener: View.OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Stores the target id and type and chooses which buttons to show. Type 1 shows collect
     * instead of like, type 2 shows like and hides share, and any other type shows like and leaves
     * share as it is.
     */
    public fun setDetailId(mLineupId: String, subjectType: Int) {
        this.currentPostId = mLineupId
        this.subType = subjectType
        if (subjectType == 1) {
            flCollectPost.visibility = View.VISIBLE
            flLikePost.visibility = View.GONE
        } else if (subjectType == 2) {
            flCollectPost.visibility = View.GONE
            flLikePost.visibility = View.VISIBLE
            flSharedPost.visibility = View.GONE
        } else {
            flCollectPost.visibility = View.GONE
            flLikePost.visibility = View.VISIBLE
        }
    }

    /**
     * Sends a collect (1) or uncollect (2) request for the current id based on isFavs. Local state
     * and display change only after a code-0 reply.
     */
    private fun postLineupCollect() {
        var serice = CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
        serice.lineupCollect(this.currentPostId, if (isFavs) 2 else 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgV2Bean>() {
                override fun onNext(t: ErrorMsgV2Bean) {
                    super.onNext(t)
                    if (t.code == 0) {
                        isFavs = !isFavs
                        // The count moves by one in the direction of the new state.
                        collectCount = if (isFavs) collectCount + 1 else collectCount - 1
                        if (isFavs) {
                            // A new collect plays the animated icon.
                            ivCollectPost.setImageResource(R.drawable.group_txc_collect_anim)
                            // post waits until the new GIF drawable is set, then limits it to a
                            // single loop.
                            ivCollectPost.post {
                                val drawable: Drawable? = ivCollectPost.drawable
                                if (drawable is GifDrawable) {
                                    val gifDrawable: GifDrawable? = drawable
                                    gifDrawable!!.loopCount = 1
                                }
                            }
                        } else {
                            ivCollectPost.setImageResource(if (isFavs) R.drawable.group_ic_post_collect_txc else R.drawable.group_ic_post_collect_default_txc)
                        }
                        tvCollectPost.setTextColor(
                            ResUtil.getColor(if (isFavs) R.color.group_color_ff597a else R.color.group_color_97a3b4)
                        )
                        tvCollectPost.text = collectCount.toString()
                        BaseToastUtils.getInstance().showToast(if (isFavs) "已收藏" else "已取消收藏")
                    } else {
                        // A failure reply shows the server message when one is present.
                        BaseToastUtils.getInstance()
                            .showToast(
                                if (!TextUtils.isEmpty(t.message)) {
                                    t.message
                                } else if (!isFavs) "取消收藏失败" else "收藏失败"
                            )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast(if (!isFavs) "取消收藏失败" else "收藏失败")
                }
            })
    }

    /**
     * Sends a like (1) or unlike (0) for the current id. The icon, color and count change only
     * inside the success callback.
     */
    private fun postLike() {
        NetUtils.likePost(2, if (!isLike) 1 else 0, currentPostId, object : LikeSuccessInter {
            override fun likeSuccess(addLike: Boolean) {
                // Each success flips the state, and the count moves by one the same way.
                isLike = !isLike
                likeCount = if (isLike) likeCount + 1 else likeCount - 1
                if (isLike) {
                    // Liking plays the GIF once; unliking shows the static gray icon.
                    ivLikePost.setImageResource(R.drawable.group_txc_perfect_anim)
                    ivLikePost.post {
                        val drawable: Drawable? = ivLikePost.drawable
                        if (drawable is GifDrawable) {
                            val gifDrawable: GifDrawable? = drawable
                            gifDrawable!!.loopCount = 1
                        }
                    }
                } else {
                    ivLikePost.setImageResource(if (isLike) R.drawable.group_ic_perfect_click_txc else R.drawable.group_ic_perfect_txc)
                }
                tvLikePost.setTextColor(
                    ResUtil.getColor(
                        if (isLike) R.color.group_color_ff597a else R.color.group_color_97a3b4
                    )
                )
                tvLikePost.text = likeCount.toString()
            }

        })
    }

    /**
     * Fills the emoji panel from the cached emotion list. If the list is empty, it fetches it
     * first and then calls itself again.
     */
    public fun buildEmoji() {
        if (EmotionUtils.getInstance().getmListEmotion().isNotEmpty()) {
            // With no chat-room service available, the panel stays empty.
            var service: ChatRoomService? = ARouterUtil.navigationChatRoomService();
            if (service != null) {
                // The callback receives the tapped emoji's name and inserts the matching emoticon
                // into the reply field.
                var emojiview = service.getMessageChatRoomEmojiView(
                    context,
                    GsonUtil.toJson(EmotionUtils.getInstance().getmListEmotion())
                ) { _, _, name, _ ->
                    val string = etPostReplay.text.toString()
                    // On empty text endIndex is -1, the scan below is skipped and s is empty.
                    val endIndex = string.length - 1
                    var newStartIndex = 0
                    var newEndIndex = endIndex
                    var notBlank = false
                    while (newStartIndex <= newEndIndex) {
                        val index = if (notBlank) newEndIndex else newStartIndex
                        val char = string[index]
                        val len = char <= ' '
                        if (!notBlank) {
                            if (!len) {
                                notBlank = true
                            } else {
                                newStartIndex++
                            }
                        } else {
                            if (len) {
                                break
                            } else {
                                newEndIndex--
                            }
                        }
                    }
                    val s =  string.subSequence(newStartIndex, newEndIndex + 1).toString()
                    var emojiName = name
                    // One emoji name is mapped to another before lookup.
                    if (emojiName == "[愁愁]") {
                        emojiName = "[愁]"
                    }
                    // The insertion goes ahead only when the scanned text plus the emoji name come
                    // to fewer than 300 characters.
                    val oldLen = s.length + emojiName!!.length
                    if (oldLen < 300) {
                        val selectionStart = etPostReplay.getSelectionStart()
                        var emojiStr = MoonUtil.replaceEmoticon(context, emojiName)
                        // With the cursor at the end, the emoticon is appended; otherwise it is
                        // inserted at the cursor.
                        if (selectionStart == etPostReplay.text.length) {
                            etPostReplay.append(emojiStr)
                        } else {
                            etPostReplay.getText().insert(selectionStart, emojiStr)
                        }
                    }
                }
                // Any earlier emoji view is removed first, so repeat calls do not stack panels.
                llBottomEmoji.removeAllViews()
                llBottomEmoji.addView(emojiview)
            }

        } else {
            // 获取表情包
            var serice = CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            serice.getEmotion("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<ChatEmotionBean>() {
                    override fun onNext(chatEmotionBean: ChatEmotionBean) {
                        super.onNext(chatEmotionBean)
                        // The result is stored only while the cache is still empty, with error 0
                        // and non-null data. The second buildEmoji call then takes the first
                        // branch whenever the stored list has entries.
                        if (EmotionUtils.getInstance().getmListEmotion().size == 0) {
                            if (chatEmotionBean.error == 0) {
                                if (null != chatEmotionBean.data) {
                                    EmotionUtils.getInstance().setEmotionData(chatEmotionBean.data)
                                    buildEmoji()
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
        }
    }

    /**
     * Toggles the recording panel (type 1) or emoji panel (type 2) inside rlBottom. Opening one
     * closes the other, and choosing the one already shown closes rlBottom.
     */
    private fun clickRecordeVoiceOrEmojiIcon(type: Int) {
        // If the keyboard is up, rlBottom is pinned to its current height so the content does not
        // jump while the keyboard closes.
        val switchToInputMethod = emotionKeyboard.isSoftInputShown
        if (switchToInputMethod) {
            lockContentHeight() //显示了软件盘，就锁住高度
        }
        hindKeyBord()
        // Taken before the delay. For example, with emoji showing and type 2 this is false, so
        // rlBottom and the emoji panel close; with recording showing and type 2 it is true, so
        // recording closes and emoji opens.
        val ifShowBottom =
            if (type == 1) llBottomRecode.visibility != View.VISIBLE else llBottomEmoji.visibility != View.VISIBLE
        // A 200 ms delay gives the keyboard time to close; without the keyboard the change runs at
        // once.
        handler.postDelayed(object : Runnable {
            override fun run() {
                rlBottom.visibility = if (ifShowBottom) View.VISIBLE else View.GONE
                // The record icon is shown as selected only when type 1 is about to open the
                // recording panel; it reads the panel state before the toggle below.
                ivRecodeRelease.setImageResource(
                    if (type != 2 && llBottomRecode.visibility != View.VISIBLE) R.drawable
                        .group_ic_dymatic_footer_recording_selected else R.drawable.group_ic_dymatic_footer_recording
                )
                // Type 2 always hides recording, and type 1 flips it.
                llBottomRecode.visibility =
                    if (type == 2 || llBottomRecode.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                // Type 1 always hides emoji, and type 2 flips it.
                llBottomEmoji.visibility =
                    if (type == 1 || llBottomEmoji.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                // Once the keyboard is gone, the pinned height is released back to the panel
                // height.
                if (switchToInputMethod) {
                    unlockContentHeightDelayed() //软件盘隐藏后 显示内容随着高度变化而变化
                }

            }
        }, if (switchToInputMethod) 200L else 0L)
    }

    /**
     * 锁定底部区域为当前高度
     */
    private fun lockContentHeight() {
        // Fixes rlBottom at its current measured height with no vertical weight.
        val params = rlBottom.layoutParams as ConstraintLayout.LayoutParams
        params.height = rlBottom.height
        params.verticalWeight = 0.0f
    }

    /**
     * 取消锁定内容高度
     */
    internal fun unlockContentHeightDelayed() {
        // Gives rlBottom the panel height again, with 787 when softInputHeight is 0 or less, and a
        // vertical weight of 1.
        val params = rlBottom.layoutParams as ConstraintLayout.LayoutParams
        params.height = if (softInputHeight <= 0) default_height else softInputHeight
        params.verticalWeight = 1.0f
        // Reassigning the params makes the layout apply the new height.
        rlBottom.layoutParams = params
    }


    /**
     * Closes both panels and returns the record icon to its unselected image.
     */
    private fun hideBottomViews() {
        rlBottom.visibility = View.GONE
        ivRecodeRelease.setImageResource(R.drawable.group_ic_dymatic_footer_recording)
        llBottomRecode.visibility = View.GONE
        llBottomEmoji.visibility = View.GONE
    }


    /**
     * Returns true only if storage and audio permissions are all already granted. Otherwise it
     * starts a request and returns false, so the user must tap again after granting.
     */
    fun hasAudioRecordPermiss(): Boolean {
        if (XXPermissions.isGranted(
                AppContext.mAppContext,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) && XXPermissions.isGranted(AppContext.mAppContext, "android.permission.READ_EXTERNAL_STORAGE")
            && XXPermissions.isGranted(AppContext.mAppContext, "android.permission.RECORD_AUDIO")
        ) {
            return true
        } else {
            // The request includes RECORD_AUDIO and both storage permissions, explained through
            // the combined storage-and-audio interceptor.
            val permissionList: MutableList<String> = ArrayList()
            permissionList.add("android.permission.RECORD_AUDIO")
            permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE")
            permissionList.add("android.permission.READ_EXTERNAL_STORAGE")
            XXPermissions.with(context)
                .permission(permissionList)
                .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_AUDIO))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    }
                })
        }
        return false
    }

    /**
     * The label doubles as the recorder's state: "点击录音" or "点击重新录音" means idle or paused and
     * starts a new take, and "点击暂停" means recording and pauses it.
     */
    fun audioPermissionSuccessBack() {
        if (tv_recode_bottom.text == "点击录音" || tv_recode_bottom.text == "点击重新录音") {
            startOrReStartRecode()
        } else if (tv_recode_bottom.text == "点击暂停") {
            pauseRecode()
        }
    }

    /**
     * Starts a new take from zero: the timer is cancelled and any running recorder stopped before
     * recording and counting begin again.
     */
    fun startOrReStartRecode() {
        voiceRecode.cancel()
        //开启录音
        MediaRecorderUtils.getInstance().stopRecorderVoice()
        // During recording only the center icon shows, now as pause; play and send stay hidden
        // until a pause.
        iv_center_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_pause))
        iv_left_icon.visibility = View.GONE
        iv_right_icon.visibility = View.GONE
        // The timer's first tick sets the label to "点击暂停", which makes the next center tap pause.
        MediaRecorderUtils.getInstance().startRecorderVoice()
        //开启录音倒计计时
        voiceRecode.start()
        tv_recode_top.visibility = View.VISIBLE
        tv_recode_bottom.visibility = View.VISIBLE
        iv_center_icon.isClickable = true
        iv_right_icon.isClickable = true
    }

    /**
     * Stops the recorder and timer and shows play and send. The label is set to "点击重新录音", so the
     * next center tap starts a new take.
     */
    private fun pauseRecode() {
        // vioceDuration keeps the last ticked value, which becomes the clip length for playback
        // and sending.
        MediaRecorderUtils.getInstance().stopRecorderVoice()
        voiceRecode.cancel()
        iv_center_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording))
        iv_left_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_play))
        iv_right_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_send))
        iv_left_icon.visibility = View.VISIBLE
        iv_right_icon.visibility = View.VISIBLE
        tv_recode_bottom.text = "点击重新录音"
        tv_recode_bottom.visibility = View.VISIBLE
        tv_recode_top.visibility = View.VISIBLE
        iv_center_icon.isClickable = true
        iv_right_icon.isClickable = true
    }

    /**
     * Plays or stops the recorded clip. The label shows time remaining, counted down from
     * vioceDuration.
     */
    private fun playOrPauseRecodeFile() {
        // Stopping restores the paused layout and shows the full clip length again.
        if (MediaPlayerFromRecodeUtils.getMediaPlayer().isPlaying) {
            MediaPlayerFromRecodeUtils.getMediaPlayer().stop()
            var timeStr = TimeUtils.getTimeByS(vioceDuration.toLong())
            tv_recode_top.text = "${timeStr}s"
            iv_left_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_play))
            iv_center_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording))
            iv_right_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_send))
            iv_center_icon.isClickable = true
            iv_right_icon.isClickable = true
        } else {
            // During playback the center and send icons show as disabled and ignore taps, so a new
            // take or a send cannot start mid-play.
            iv_left_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_recording))
            iv_center_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_disable))
            iv_right_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_send_disable))
            iv_center_icon.isClickable = false
            iv_right_icon.isClickable = false
            // Playback reads the recorder's current output file.
            MediaPlayerFromRecodeUtils.getInstance().resetMedia(MediaRecorderUtils.getInstance().getRecodeFilePath())
            MediaPlayerFromRecodeUtils.getInstance()
                .setOnPlayerPositionListener(object : MediaPlayerFromRecodeUtils.OnPlayerPositionListener {
                    override fun getRemainPosition(currentPosition: Int, totalPosition: Int) {
                        // For example, with vioceDuration 30 and position 12500 ms, 12 s have
                        // played and 18s is shown. Any position past the clip length shows 0.
                        if (currentPosition / 1000 <= vioceDuration) {
                            tv_recode_top.text = TimeUtils.getTimeByS((vioceDuration - (currentPosition / 1000)).toLong()) + "s"
                        } else {
                            tv_recode_top.text = TimeUtils.getTimeByS(0L) + "s"
                        }
                    }

                    // When playback ends, the paused layout and full length come back, just as
                    // after a manual stop.
                    override fun onPlayComplete() {
                        var timeStr = TimeUtils.getTimeByS(vioceDuration.toLong())
                        tv_recode_top.text = "${timeStr}s"
                        iv_left_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_play))
                        iv_center_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording))
                        iv_right_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_send))
                        iv_center_icon.isClickable = true
                        iv_right_icon.isClickable = true
                    }

                })
        }
    }

    /**
     * Adds the recorded file as a voice attachment, then returns the recorder panel to idle.
     */
    private fun chooseRecodeFile() {
        createVoiceItem(MediaRecorderUtils.getInstance().getRecodeFilePath())
        recoveryRecodeState()
    }

    /**
     * Hides play and send, clears the time and sets the label to "点击录音", which
     * audioPermissionSuccessBack treats as ready to record.
     */
    private fun recoveryRecodeState() {
        iv_left_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_play))
        iv_center_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording))
        iv_right_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_recording_send))
        iv_left_icon.visibility = View.GONE
        iv_right_icon.visibility = View.GONE
        iv_center_icon.visibility = View.VISIBLE
        iv_left_icon.isClickable = true
        iv_right_icon.isClickable = true
        iv_center_icon.isClickable = true
        tv_recode_top.text = ""
        tv_recode_bottom.text = "点击录音"
    }

    /**
     * Builds a type-3 attachment with the recorder's file path, the recorded seconds and the file
     * size, then shows it.
     */
    private fun createVoiceItem(voicePath: String?) {
        var sumSize = 0
        // The last pending attachment, if there is one, is removed first, so the voice clip takes
        // its place at the end of the list.
        if (mReleaseFilesListData.size > 0) {
            mReleaseFilesListData.removeAt(mReleaseFilesListData.size - 1);
        }
        val fileBean = JavaReleaseFileBean()
        var voiceFile = JavaReleaseFileBean.VoiceFile();
        voiceFile.filePath = voicePath;
        voiceFile.duration = vioceDuration.toLong();
        fileBean.voiceFile = voiceFile;
        fileBean.fileType = 3;
        // The size comes from the recorder as an Int and is stored as a Long on the bean.
        sumSize = MediaRecorderUtils.getInstance().getVoiceFileSize()
        fileBean.size = sumSize.toLong()
        mReleaseFilesListData.add(fileBean)
        adapterAttachment?.notifyDataSetChanged()
    }
}
