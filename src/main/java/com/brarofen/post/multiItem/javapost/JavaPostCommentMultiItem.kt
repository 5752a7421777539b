/*
 * Binds first-level comments (commentType 0) in a post's comment list. Each row shows the author,
 * the text with emoticons, the first attachment as an image, video or voice thumbnail, the like
 * state, a delete button for the author, and a nested RecyclerView of loaded second-level replies.
 * Reply taps go out over EventBus as JavaEventPostCommentViewClick. Likes and reply pages use
 * GroupService Rx calls handled by likePostObserver and secondReplayObserver. Deletes call
 * GroupNetApiService in a coroutine, then edit the adapter data in place and post a
 * "removeComment" BaseEvenTagBean with the number of removed comments. The bound
 * JavaPostCommentBean is mutated in place, and the outer holder is captured so nested handlers can
 * refresh the parent row.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.SpannableFoldTextView
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.activity.FilesPlayActivity
import com.brarofen.group.bean.Attachment
import com.brarofen.group.bean.FilesPlayBean
import com.brarofen.group.popup.BaseSureTextPop
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.group.service.GroupService
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.nim.uikit.utils.MoonUtil
import com.brarofen.group.utils.video.IJKLoadFactory
import com.brarofen.group.utils.video.TwActivityVideoCoverLoader
import com.brarofen.post.bean.JavaEventPostCommentViewClick
import com.brarofen.post.bean.JavaLikePostCommentParams
import com.brarofen.post.bean.JavaPostAttachmentInfoBean
import com.brarofen.post.bean.JavaPostCommentBean
import com.brarofen.post.pop.BaseTxcSureTextPop

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.mikaelzero.mojito.Mojito
import net.mikaelzero.mojito.bean.ViewParams
import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory
import net.mikaelzero.mojito.loader.MultiContentLoader

import org.greenrobot.eventbus.EventBus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * context is used for image loading, popups and starting activities, mPostId is handed to
 * likePost, and rootSubjectType is sent with every second-level page request.
 */
class JavaPostCommentMultiItem(val context: Context, val mPostId: Int, val rootSubjectType: Int) : ItemViewDelegate<JavaPostCommentBean> {

    /**
     * Fallback cover for voice attachments without a coverUrl, used for the row thumbnail and for
     * the beans passed to FilesPlayActivity.
     */
    val voiceDefaultCover: String = "https://cdn.example/activity/voice_default_cover.png?x-oss-process=image/format,webp/ignore-error,1"

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_java_post_comment
    }

    /**
     * Only commentType 0 rows are claimed here, and removeFirstCommentLocal matches on the same
     * value when it searches the adapter list.
     */
    override fun isForViewType(item: JavaPostCommentBean, position: Int): Boolean {
        return item.commentType == 0
    }

    /**
     * Runs on every bind of a recycled holder, so all click listeners are reassigned here and
     * capture the current item and position.
     */
    override fun convert(holder: ViewHolder, item: JavaPostCommentBean, position: Int) {
        GlideTools.loadImageCenterCrop(context, item.userInfo?.headImg, holder.getView<ImageView>(R.id.itemUserAvatar), 1, -1)
        holder.setText(R.id.itemUserName, item.userInfo?.nickName)
        // A sex value of 1 selects the boy icon and the blue badge; any other value, including a
        // missing userInfo, selects the girl icon and the pink badge.
        holder.setImageDrawable(R.id.ivItemUserSex,
                ResUtil.getDrawable(if (item.userInfo != null && item.userInfo?.sex == 1) R.drawable.group_user_boy_white else R.drawable.group_user_girl_white))
        holder.setText(R.id.tvItemUserAge, "" + item.userInfo?.age)
        holder.setBackgroundRes(R.id.ll_sex,
                if (item.userInfo != null && item.userInfo?.sex == 1) R.drawable.group_bg_27b5fe_noline_round8 else R.drawable.group_bg_ff94ab_noline_round8)
        holder.setText(R.id.itemPostTime, item.showTime)
        val tvPostDesc = holder.getView<SpannableFoldTextView>(R.id.itemPostDesc)
        // The fold label and reSetExpand are applied on every bind, so a recycled view starts from
        // this state and not from the previous row's state.
        tvPostDesc.setFoldText("[点击展开]")
        tvPostDesc.reSetExpand()
        // A null or empty content is passed on as "", and the view is then hidden by the
        // visibility check below.
        val content = if (TextUtils.isEmpty(item.content)) "" else item.content
        // 识别表情内容
        MoonUtil.identifyFaceExpression(context, tvPostDesc, content, 0)
        holder.setVisible(R.id.itemPostDesc, !TextUtils.isEmpty(item.content))

        // 根据附件类型展示内容
        holder.setVisible(R.id.itemCardPostPic, !item.attachmentInfoList.isNullOrEmpty())

        item.attachmentInfoList?.apply {
            if (this.isNotEmpty()) {
                // 如果是图片
                if (item.attachmentInfoList?.get(0)?.fileType == 1) {

                    val attachment = item.attachmentInfoList?.get(0)
                    // Prefers the remote url and falls back to localPath when url is empty.
                    val pic = if (!TextUtils.isEmpty(attachment?.url)) attachment?.url else attachment?.localPath
                    GlideTools.loadImageFitXy(context, pic, holder.getView<ImageView>(R.id.itemPostPic))
                    // Height-to-width ratio for sizing the thumbnail; a width of 0 divides by 1
                    // instead. For example, height 1080 and width 720 give 1.5, which
                    // ratioWidthHeight treats as portrait.
                    val height = (attachment?.height ?: 0).toFloat() / if (attachment?.width == 0.0f) 1.0f else attachment!!.width
                    val postPicView = holder.getView<View>(R.id.itemPostPic)
                    val layoutParams = postPicView.layoutParams as ViewGroup.LayoutParams
                    // ratioWidthHeight edits the existing LayoutParams object, and assigning it
                    // back to the view makes the new size take effect.
                    ratioWidthHeight(layoutParams, height)
                    postPicView.layoutParams = layoutParams

                    // 图片点击事件
                    holder.setOnClickListener(R.id.itemCardPostPic) {
                        val list = arrayListOf<Attachment>()
                        val info = Attachment()
                        info.setFileType(1)
                        info.setFileUrl(pic)
                        info.setCoverUrl(pic)
                        list.add(info)
                        Mojito.start(context) {
                            urls(info.coverUrl, info.fileUrl)
                            setActivityCoverLoader(TwActivityVideoCoverLoader())
                            views(holder.getView<View>(R.id.itemCardPostPic))
                            //  添加一个默认loading
                            setProgressLoader(progressLoader())
                        }
                        addReport(item, "postPic")
                    }

                } else if (item.attachmentInfoList?.get(0)?.fileType == 2) {
                    //帖子视频的 显示
                    val attachment = item.attachmentInfoList?.get(0)
                    // The video cover comes from coverUrl, else localPath; the playable path comes
                    // from sdFileUrl, else localPath.
                    val pic = if (!TextUtils.isEmpty(attachment?.coverUrl)) attachment?.coverUrl else attachment?.localPath
                    var pathUrl = if (!TextUtils.isEmpty(attachment?.sdFileUrl)) attachment?.sdFileUrl else attachment?.localPath
                    GlideTools.loadImageFitXy(context, pic, holder.getView<ImageView>(R.id.itemPostPic))
                    holder.setVisible(R.id.itemVideoPauseIcon, true)
                    val height = (attachment?.height ?: 0).toFloat() / if (attachment?.width == 0.0f) 1.0f else attachment!!.width
                    val postPicView = holder.getView<View>(R.id.itemPostPic)
                    val layoutParams = postPicView.layoutParams as ViewGroup.LayoutParams
                    ratioWidthHeight(layoutParams, height)
                    postPicView.layoutParams = layoutParams
                    // 播放按钮的 视频
                    holder.setOnClickListener(R.id.itemCardPostPic) {
                        // The viewer gets one-entry URL lists, an IJKLoadFactory for every
                        // position, target loading disabled, and an empty ViewParams list.
                        val originalList = arrayListOf<String?>()
                        val thumbnailList = arrayListOf<String?>()

                        originalList.add(pic)
                        thumbnailList.add(pathUrl)
                        val viewList = arrayListOf<ViewParams>()

                        Mojito.start(context) {
                            urls(originalList, thumbnailList)
                            setMultiContentLoader(object : MultiContentLoader {
                                override fun providerLoader(position: Int): ImageViewLoadFactory = IJKLoadFactory()

                                override fun providerEnableTargetLoad(position: Int): Boolean = false

                            })
                            setActivityCoverLoader(TwActivityVideoCoverLoader())
                            position(0)
                            views(holder.getView<View>(R.id.itemCardPostPic))
                            viewParams(viewList)
                        }
                        addReport(item, "postVideo")
                    }
                } else if (item.attachmentInfoList?.get(0)?.fileType == 3) {
                    //帖子语音的 显示
                    val attachment = item.attachmentInfoList?.get(0)
                    // A voice attachment without a cover uses voiceDefaultCover.
                    val pic = if (!TextUtils.isEmpty(attachment?.coverUrl)) attachment?.coverUrl else voiceDefaultCover
                    var pathUrl = if (!TextUtils.isEmpty(attachment?.fileUrl)) attachment?.fileUrl else attachment?.localPath
                    GlideTools.loadImageFitXy(context, pic, holder.getView<ImageView>(R.id.itemPostPic))
                    holder.setVisible(R.id.itemVideoPauseIcon, true)
                    // Voice reuses the video overlay view but swaps in the audio icon.
                    holder.setImageResource(R.id.itemVideoPauseIcon, R.drawable.group_ic_audio_unplay_mid)
                    val height = (attachment?.height ?: 0).toFloat() / if (attachment?.width == 0.0f) 1.0f else attachment!!.width
                    val postPicView = holder.getView<View>(R.id.itemPostPic)
                    val layoutParams = postPicView.layoutParams as ViewGroup.LayoutParams
                    ratioWidthHeight(layoutParams, height)
                    postPicView.layoutParams = layoutParams
                    // 播放语音
                    holder.setOnClickListener(R.id.itemCardPostPic) {

                        // Passes the whole attachment list with index 0. startVoiceReViewActivity
                        // only opens the player if that entry is a voice attachment.
                        startVoiceReViewActivity(item.attachmentInfoList, 0)
                        addReport(item, "postVoice")
                    }
                }
            }
        }
        // A zero or negative likeCount is shown as "0".
        holder.setText(R.id.tvLikePost, if (item.likeCount > 0) item.likeCount.toString() else "0")
        holder.setTextColor(R.id.tvLikePost,
                ResUtil.getColor(if (item.isLike == 1) R.color.group_color_ff597a else R.color.group_color_5e6671))
        // isLike == 1 selects the filled icon and the highlight color; any other value shows the
        // unliked state.
        holder.setImageResource(R.id.ivLikePost,
                if (item.isLike == 1) R.drawable.group_ic_perfect_click_txc else R.drawable.group_ic_perfect_txc)
        holder.setOnClickListener(R.id.itemReplyLevelOne) {
            // Event code 2 marks a first-level reply tap; second-level taps post code 3 with the
            // reply id and its index.
            EventBus.getDefault().post(JavaEventPostCommentViewClick(2, position, item))
            addReport(item, "common")
        }
        // A stored uid of 0 means nobody is signed in, so the delete button is shown only when a
        // real uid matches the comment author.
        val currentUid = MmkvDataUtils.getInstance().readInt("currentUid")
        val canDeleteFirstLevel = currentUid != 0 && item.userInfo?.userId == currentUid
        holder.setVisible(R.id.itemCommentDelete, canDeleteFirstLevel)
        holder.setOnClickListener(R.id.itemCommentDelete) {
            // Flow: confirm dialog, then server delete, then local removal. The removal count is
            // this comment plus its replies, with a negative subCommentCount clamped to 0; for
            // example, 4 replies give 5. The count event and toast are sent only if the row was
            // still found in the adapter list.
            showDeleteConfirmDialog {
                deleteCommentById(item.commentId) {
                    val deleteCount = item.subCommentCount.coerceAtLeast(0) + 1
                    if (removeFirstCommentLocal(holder, item.commentId)) {
                        postCommentCountDecrementedLocally(deleteCount)
                        BaseToastUtils.getInstance().showToast("已删除")
                    }
                }
            }
        }

        // 判断是否有二级评论
        item.apply {
            holder.apply {
                // Three states: no replies hides both the list and the expand button; replies
                // counted but none loaded shows "展开N条回复"; loaded replies show the nested list.
                if (item.subCommentCount <= 0) {
                    // 没有二级评论不显示二级评论的列表和展开的按钮
                    setVisible(R.id.rvItemSecondReplyList, false)
                    setVisible(R.id.llItemFirstReplay, false)
                } else {
                    // 判断列表是否为包含数据
                    if (item.subCommentInfoList.isNullOrEmpty()) {
                        // 还没有二级评论数据时显示展开按钮，隐藏列表
                        holder.setText(R.id.tvItemFirstReplay, "展开${item.subCommentCount}条回复")
                        setVisible(R.id.llItemFirstReplay, true)
                        setVisible(R.id.rvItemSecondReplyList, false)
                    } else {
                        // 已有二级评论数据时显示列表，隐藏展开按钮
                        setVisible(R.id.rvItemSecondReplyList, true)

                        setVisible(R.id.llItemFirstReplay, false)
                    }
                }
            }
        }

        // 点击一级评论的点赞
        holder.setOnClickListener(R.id.flLikePost, object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // postType 2 marks a first-level like, and postId carries this comment's
                // commentId.
                val paramsBean = JavaLikePostCommentParams()
                paramsBean.item = item
                paramsBean.itemPosition = position
                paramsBean.postType = 2
                paramsBean.postId = item.commentId
                likePost(mPostId, paramsBean, holder)
            }
        })

        // 点击展开
        holder.setOnClickListener(R.id.llItemFirstReplay) {
            addReport(item, "commonMore")
            // The first page requests 5 replies when more than 10 exist, and 10 otherwise. For
            // example, subPage 1 with 12 replies gives 5, subPage 1 with 8 gives 10, and subPage 2
            // always gives 10. subLastId is sent as clientPostIds.
            val pageSize = if (item.subPage == 1 && item.subCommentCount > 10) 5 else 10
            clickSecondReplayButton(item.subPage, item.commentId, item.subLastId, item, position, pageSize, holder)
        }
        holder.setOnClickListener(R.id.itemUserAvatar, View.OnClickListener {
            // Ignores taps when userInfo is missing or userId is 0. The user-center service may be
            // null, in which case nothing opens.
            if (item.userInfo == null || item.userInfo?.userId == 0) return@OnClickListener
            val commonUserCenterService = ARouterUtil.navigationCommonUserCenterService()
            commonUserCenterService?.startUserCenterActivity(item.userInfo?.userId!!)
        })

        holder.setOnClickListener(R.id.itemUserName, View.OnClickListener {
            if (item.userInfo == null || item.userInfo?.userId == 0) return@OnClickListener
            val commonUserCenterService = ARouterUtil.navigationCommonUserCenterService()
            commonUserCenterService?.startUserCenterActivity(item.userInfo?.userId!!)
        })

        // 展开二级评论的列表数据
        if (!item.subCommentInfoList.isNullOrEmpty()) {
            val rvSecondReplyList = holder.getView<RecyclerView>(R.id.rvItemSecondReplyList)
            // 一级评论的 holder，二级列表内的 holder 会遮蔽它
            val firstHolder = holder
            val secondReplyAdapter = object : CommonAdapter<JavaPostCommentBean>(context, R.layout.item_java_post_comment_second, item.subCommentInfoList) {
                override fun convert(holder: ViewHolder, t: JavaPostCommentBean, secondPosition: Int) {

                    GlideTools.loadImageCenterCrop(context, t.userInfo?.headImg, holder.getView<ImageView>(R.id.itemUserAvatar), 1, -1)
                    holder.setText(R.id.itemUserName, t.userInfo?.nickName)
                    // 判断是否返回实体类有replyUserId 代表引用了谁
                    if (t.replyUserId > 0) {
                        holder.setVisible(R.id.itemReplyUserName, true)
                        val userTag = t.replyUserName
                        holder.setText(R.id.itemReplyUserName, "@ " + when (userTag == null) {
                            true -> "" + t.replyUserId
                            else -> userTag
                        })
                    } else {
                        holder.setVisible(R.id.itemReplyUserName, false)
                    }

                    holder.setText(R.id.itemPostTime, t.showTime)
                    val tvPostDesc = holder.getView<SpannableFoldTextView>(R.id.itemPostDesc)
                    tvPostDesc.setFoldText("[点击展开]")
                    tvPostDesc.reSetExpand()
                    val content = if (TextUtils.isEmpty(t.content)) "" else t.content
                    // 识别表情内容
                    MoonUtil.identifyFaceExpression(context, tvPostDesc, content, 0)
                    holder.setVisible(R.id.itemPostDesc, !TextUtils.isEmpty(t.content))
                    holder.setText(R.id.tvLikePost, if (t.likeCount > 0) t.likeCount.toString() else "0")
                    holder.setTextColor(R.id.tvLikePost,
                            ResUtil.getColor(if (t.isLike == 1) R.color.group_color_ff597a else R.color.group_color_5e6671))

                    // Reply attachments follow the same first-attachment rules and sizing as
                    // first-level comments.
                    holder.setVisible(R.id.itemCardPostPic, !t.attachmentInfoList.isNullOrEmpty())

                    // 根据附件类型展示内容
                    t?.apply {
                        if (this.attachmentInfoList != null && this.attachmentInfoList.isNotEmpty()) {
                            // 如果是图片
                            if (this.attachmentInfoList[0].fileType == 1) {
                                val attachment = this.attachmentInfoList[0]
                                val pic = if (!TextUtils.isEmpty(attachment?.url)) attachment?.url else attachment?.localPath
                                GlideTools.loadImageFitXy(context, pic, holder.getView<ImageView>(R.id.itemPostPic))
                                val height = (attachment?.height ?: 0).toFloat() / if (attachment?.width == 0.0f) 1.0f else attachment!!.width
                                val postPicView = holder.getView<View>(R.id.itemPostPic)
                                val layoutParams = postPicView.layoutParams as ViewGroup.LayoutParams
                                ratioWidthHeight(layoutParams, height)
                                postPicView.layoutParams = layoutParams

                                // 图片点击事件
                                holder.setOnClickListener(R.id.itemCardPostPic) {
                                    val list = arrayListOf<Attachment>()
                                    val info = Attachment()
                                    info.setFileType(1)
                                    info.setFileUrl(pic)
                                    info.setCoverUrl(pic)
                                    list.add(info)
                                    Mojito.start(context) {
                                        urls(info.coverUrl, info.fileUrl)
                                        setActivityCoverLoader(TwActivityVideoCoverLoader())
                                        views(holder.getView<View>(R.id.itemCardPostPic))
                                        //  添加一个默认loading
                                        setProgressLoader(progressLoader())
                                    }
                                    // Reply media clicks are reported against the parent comment
                                    // item, not the reply.
                                    addReport(item, "subpostPic")
                                }
                            } else if (this.attachmentInfoList[0].fileType == 2) {
                                //帖子视频的 显示
                                val attachment = this.attachmentInfoList[0]
                                val pic = if (!TextUtils.isEmpty(attachment?.coverUrl)) attachment?.coverUrl else attachment?.localPath
                                var pathUrl = if (!TextUtils.isEmpty(attachment?.sdFileUrl)) attachment?.sdFileUrl else attachment?.localPath
                                GlideTools.loadImageFitXy(context, pic, holder.getView<ImageView>(R.id.itemPostPic))
                                holder.setVisible(R.id.itemVideoPauseIcon, true)
                                val height = (attachment?.height ?: 0).toFloat() / if (attachment?.width == 0.0f) 1.0f else attachment!!.width
                                val postPicView = holder.getView<View>(R.id.itemPostPic)
                                val layoutParams = postPicView.layoutParams as ViewGroup.LayoutParams
                                ratioWidthHeight(layoutParams, height)
                                postPicView.layoutParams = layoutParams
                                // 播放按钮的 视频
                                holder.setOnClickListener(R.id.itemCardPostPic) {
                                    val originalList = arrayListOf<String?>()
                                    val thumbnailList = arrayListOf<String?>()

                                    originalList.add(pic)
                                    thumbnailList.add(pathUrl)
                                    val viewList = arrayListOf<ViewParams>()

                                    Mojito.start(context) {
                                        urls(originalList, thumbnailList)
                                        setMultiContentLoader(object : MultiContentLoader {
                                            override fun providerLoader(position: Int): ImageViewLoadFactory = IJKLoadFactory()

                                            override fun providerEnableTargetLoad(position: Int): Boolean = false

                                        })
                                        setActivityCoverLoader(TwActivityVideoCoverLoader())
                                        position(0)
                                        views(holder.getView<View>(R.id.itemCardPostPic))
                                        viewParams(viewList)
                                    }
                                    addReport(item, "subpostVideo")
                                }
                            } else if (this.attachmentInfoList[0].fileType == 3) {
                                //帖子语音的 显示
                                val attachment = this.attachmentInfoList[0]
                                val pic = if (!TextUtils.isEmpty(attachment?.coverUrl)) attachment?.coverUrl else voiceDefaultCover
                                var pathUrl = if (!TextUtils.isEmpty(attachment?.fileUrl)) attachment?.fileUrl else attachment?.localPath
                                GlideTools.loadImageFitXy(context, pic, holder.getView<ImageView>(R.id.itemPostPic))
                                holder.setVisible(R.id.itemVideoPauseIcon, true)
                                holder.setImageResource(R.id.itemVideoPauseIcon, R.drawable.group_ic_audio_unplay_mid)
                                val height = (attachment?.height ?: 0).toFloat() / if (attachment?.width == 0.0f) 1.0f else attachment!!.width
                                val postPicView = holder.getView<View>(R.id.itemPostPic)
                                val layoutParams = postPicView.layoutParams as ViewGroup.LayoutParams
                                ratioWidthHeight(layoutParams, height)
                                postPicView.layoutParams = layoutParams
                                // 播放语音
                                holder.setOnClickListener(R.id.itemCardPostPic) {

                                    startVoiceReViewActivity(t.attachmentInfoList, 0)
                                    addReport(item, "subpostVideo")
                                }
                            }
                        }
                    }


                    // 二级评论的点赞
                    holder.setImageResource(R.id.ivLikePost,
                            if (t.isLike == 1) R.drawable.group_ic_perfect_click_txc else R.drawable.group_ic_perfect_txc)

                    // 根据二级评论的数据列表判断是否需要显示【点击查看更多回复】布局
                    holder.setVisible(R.id.llItemSecondReplay,
                            secondPosition == (item.subCommentInfoList.size - 1) && item.subCommentInfoList.size < item.subCommentCount)

                    holder.setOnClickListener(R.id.llItemSecondReplay) {
                        addReport(item, "commonMore")
                        val pageSize = if (item.subPage == 1 && item.subCommentCount > 10) 5 else 10
                        // Uses the parent row's holder so that the loaded page refreshes the
                        // parent row, not this reply's row.
                        clickSecondReplayButton(item.subPage, item.commentId, item.subLastId, item, position, pageSize, firstHolder)
                    }
                    holder.setOnClickListener(R.id.itemReplyLevelOne) {
                        // Event code 3 also carries the reply's commentId and secondPosition, so
                        // the receiver can tell which reply was tapped.
                        EventBus.getDefault().post(JavaEventPostCommentViewClick(3, position, item, t.commentId, secondPosition))
                        addReport(item, "common")
                    }
                    // Same ownership rule as the first-level delete button, applied to the reply's
                    // author.
                    val w = currentUid != 0 && t.userInfo?.userId == currentUid
                    holder.setVisible(R.id.itemCommentDelete, w)
                    holder.setOnClickListener(R.id.itemCommentDelete) {
                        showDeleteConfirmDialog {
                            deleteCommentById(t.commentId) {
                                // Finds the reply by commentId because the list may have changed
                                // since this bind; if it is gone, nothing is removed and no event
                                // or toast follows.
                                val targetIndex = item.subCommentInfoList.indexOfFirst { it.commentId == t.commentId }
                                if (targetIndex < 0) return@deleteCommentById
                                item.subCommentInfoList.removeAt(targetIndex)
                                // The count never drops below 0. Rebinding the parent row then
                                // re-runs the three-state logic; for example, removing the only
                                // reply with count 1 leaves 0 and hides both the list and the
                                // button.
                                if (item.subCommentCount > 0) {
                                    item.subCommentCount = item.subCommentCount - 1
                                }
                                firstHolder.bindingAdapter?.notifyItemChanged(position)
                                postCommentCountDecrementedLocally(1)
                                BaseToastUtils.getInstance().showToast("已删除")
                            }
                        }
                    }

                    // 二级评论的点赞
                    holder.setOnClickListener(R.id.flLikePost, object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            // postType 3 marks a reply like. secondPosition lets likePost read the
                            // reply's current isLike from the parent's list.
                            val paramsBean = JavaLikePostCommentParams()
                            paramsBean.item = item
                            paramsBean.itemPosition = position
                            paramsBean.postType = 3
                            paramsBean.postId = t.commentId
                            paramsBean.secondPosition = secondPosition
                            likePost(mPostId, paramsBean, holder)
                        }
                    })
                    // Taps on the "@" name open the quoted user's page, and are ignored when no
                    // reply user is set.
                    holder.setOnClickListener(R.id.itemReplyUserName, View.OnClickListener {
                        if (t.replyUserId <= 0) return@OnClickListener
                        ARouterUtil.navigationCommonUserCenterService()?.startUserCenterActivity(t.replyUserId)
                    })
                    holder.setOnClickListener(R.id.itemUserAvatar, View.OnClickListener {
                        if (t.userInfo == null || t.userInfo?.userId == 0) return@OnClickListener
                        val commonUserCenterService = ARouterUtil.navigationCommonUserCenterService()
                        commonUserCenterService?.startUserCenterActivity(t.userInfo?.userId!!)
                    })
                    holder.setOnClickListener(R.id.itemUserName, View.OnClickListener {
                        if (t.userInfo == null || t.userInfo?.userId == 0) return@OnClickListener
                        val commonUserCenterService = ARouterUtil.navigationCommonUserCenterService()
                        commonUserCenterService?.startUserCenterActivity(t.userInfo?.userId!!)
                    })
                }
            }

            // Nested scrolling is disabled so the nested list does not scroll on its own inside
            // the outer list.
            rvSecondReplyList.layoutManager = LinearLayoutManager(context)
            rvSecondReplyList.itemAnimator = DefaultItemAnimator()
            rvSecondReplyList.isNestedScrollingEnabled = false
            rvSecondReplyList.adapter = secondReplyAdapter
        }
    }

    /**
     * Broadcasts how many comments were removed, so listeners can lower a displayed total. The tag
     * is at least 1, so a count of 0 is sent as 1.
     */
    private fun postCommentCountDecrementedLocally(removeCount: Int) {
        val event = BaseEvenTagBean()
        event.setMessageStr("removeComment")
        event.setTag(removeCount.coerceAtLeast(1))
        EventBus.getDefault().post(event)
    }

    /**
     * Removes the first-level comment from the adapter that bound this holder, and returns false
     * if there is no adapter, no reachable list, or no matching row. After the removal, the
     * following rows are rebound so their captured positions are updated; for example, removing
     * index 1 of 5 rebinds indexes 1 to 3.
     */
    private fun removeFirstCommentLocal(holder: ViewHolder, commentId: String): Boolean {
        val adapter = holder.bindingAdapter ?: return false
        val dataList = getAdapterDataList(adapter) ?: return false
        val targetIndex = dataList.indexOfFirst { it.commentType == 0 && it.commentId == commentId }
        if (targetIndex < 0) return false
        dataList.removeAt(targetIndex)
        adapter.notifyItemRemoved(targetIndex)
        if (targetIndex < dataList.size) {
            adapter.notifyItemRangeChanged(targetIndex, dataList.size - targetIndex)
        }
        return true
    }

    // 通过反射取出适配器持有的数据列表：优先 getDatas()，否则查找 List 类型的字段
    private fun getAdapterDataList(adapter: RecyclerView.Adapter<*>): MutableList<JavaPostCommentBean>? {
        val method = adapter::class.java.methods.firstOrNull { it.name == "getDatas" && it.parameterCount == 0 }
        val value = method?.invoke(adapter)
        if (value is MutableList<*>) {
            @Suppress("UNCHECKED_CAST")
            return value as MutableList<JavaPostCommentBean>
        }
        if (value is List<*>) {
            return (value as? MutableList<JavaPostCommentBean>)
        }
        var current: Class<*>? = adapter::class.java
        while (current != null) {
            val field = current.declaredFields.firstOrNull { List::class.java.isAssignableFrom(it.type) }
            field?.let {
                it.isAccessible = true
                val listValue = it.get(adapter)
                if (listValue is MutableList<*>) {
                    @Suppress("UNCHECKED_CAST")
                    return listValue as MutableList<JavaPostCommentBean>
                }
            }
            current = current.superclass
        }
        return null
    }

    /**
     * Only confirming runs onConfirm; cancel does nothing. One platform value uses
     * BaseTxcSureTextPop with the texts in its constructor; every other platform uses
     * BaseSureTextPop, configured with setBack and updataUi before it is shown.
     */
    private fun showDeleteConfirmDialog(onConfirm: () -> Unit) {
        if (PlatformUtil.getPlatform() == "164") {
            BaseTxcSureTextPop(context, "温馨提示",
                    "您要删除此评论吗？如果评论下有内容，会和该评论一起被删除。", "取消删除", "确认删除", true,
                    object : BaseTxcSureTextPop.BaseSureBack {
                        override fun clickSure() {
                            onConfirm()
                        }

                        override fun clickNo() {
                        }
                    }).showPopupWindow()
        } else {
            val pop = BaseSureTextPop(context, object : BaseSureTextPop.BaseSureBack {
                override fun clickSure() {
                    onConfirm()
                }

                override fun clickNo() {
                }
            })
            pop.setBack()
            pop.updataUi("温馨提示",
                    "您要删除此评论吗？如果评论下有内容，会和该评论一起被删除。", "取消删除", "确认删除")
            pop.showPopupWindow()
        }
    }

    /**
     * An empty id shows the failure toast without any request. The request runs on IO and the
     * result is handled back on Main, so onDeleteSuccess can touch views.
     */
    private fun deleteCommentById(commentId: String, onDeleteSuccess: () -> Unit) {
        if (commentId.isEmpty()) {
            BaseToastUtils.getInstance().showToast("删除失败")
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    val service = GroupNetApiService.create()
                    service.deleteCommentById(commentId)
                }
                // Only response code 0 counts as success. On failure, the server message is shown
                // unless it is blank, in which case the generic "删除失败" text is used; exceptions
                // also show the generic text.
                if (response != null && response.code == 0) {
                    onDeleteSuccess()
                } else {
                    BaseToastUtils.getInstance().showToast(response?.message?.takeIf { it.isNotBlank() }
                            ?: "删除失败")
                }
            } catch (e: Exception) {
                BaseToastUtils.getInstance().showToast("删除失败")
            }
        }
    }

    /**
     * 根据高宽比 设置显示的 尺寸大小
     */
    private fun ratioWidthHeight(planeParams: ViewGroup.LayoutParams, heightWidthRatio: Float) {
        if (heightWidthRatio > 1) {
            //高比宽大
            planeParams.width = DimensionUtil.dp2px(100f)
            planeParams.height = DimensionUtil.dp2px(133.5f)
        } else if (heightWidthRatio == 1f) {
            planeParams.width = DimensionUtil.dp2px(100f)
            planeParams.height = DimensionUtil.dp2px(100f)
        } else {
            //宽比高大
            planeParams.width = DimensionUtil.dp2px(200f)
            planeParams.height = DimensionUtil.dp2px(112.5f)
        }
    }

    // 获取一级评论下的二级评论列表
    private fun clickSecondReplayButton(page: Int, postId: String, clientPostIds: String, item: JavaPostCommentBean, position: Int, pageSize: Int, holder: ViewHolder) {
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
                .getJavaPostSecondCommentList(pageSize, page, postId, 3, rootSubjectType, clientPostIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(secondReplayObserver(item, holder, position))
    }

    /**
     * 点赞或取消点赞评论
     */
    fun likePost(mPostID: Int, javaLikePostParams: JavaLikePostCommentParams, holder: ViewHolder) {

        // The like request toggles the current state: isLike 1 sends 0 (unlike) and any other
        // value sends 1 (like).
        val postId = javaLikePostParams.postId
        val postType = javaLikePostParams.postType
        val itemPosition = javaLikePostParams.itemPosition
        val postLastItemBean = javaLikePostParams.item
        val secondPosition = javaLikePostParams.secondPosition
        if (javaLikePostParams.postType == 3) {
            // 判断当前二级评论是否存在，二级评论可能已被删除而列表还没刷新
            val tag = if (postLastItemBean.subCommentInfoList.size > secondPosition) {
                // 判断当前二级评论是点赞，还是取消点赞，走的是取反的逻辑
                postLastItemBean.subCommentInfoList[secondPosition].isLike != 1
            } else {
                // 二级评论已不存在时按点赞处理
                true
            }
            // The like/unlike report is chosen from the parent item's isLike, even for a reply.
            addReport(postLastItemBean, if (postLastItemBean.isLike == 1) "unlike" else "like")

            CommonServiceFactory.getInstance()
                    .createCommonService(GroupService::class.java)
                    .postCommentLikeWithJava(postId, if (tag) 1 else 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(likePostObserver(postType, postLastItemBean, holder, secondPosition))
        } else {
            // 判断当前一级评论是点赞，还是取消点赞，走的是取反的逻辑
            val tag = (postLastItemBean.isLike != 1)
            addReport(postLastItemBean, if (postLastItemBean.isLike == 1) "unlike" else "like")
            CommonServiceFactory.getInstance()
                    .createCommonService(GroupService::class.java)
                    .postCommentLikeWithJava(postId, if (tag) 1 else 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(likePostObserver(postType, postLastItemBean, holder, secondPosition))
        }


    }

    /**
     * Sends a click report with the action, the author id, the comment id and type "0". Any
     * exception is caught and printed, so reporting cannot break the click that triggered it.
     */
    fun addReport(item: JavaPostCommentBean, action: String) {
        try {
            val params = HashMap<String, Any>()
            params["action"] = action
            params["media_user_id"] = item.userInfo?.userId.toString()
            params["media_id"] = item.commentId.toString()
            params["type"] = "0"
            ReportEvenUtils.reportEven(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startVoiceReViewActivity(attachments: List<JavaPostAttachmentInfoBean>, clickIndex: Int) {


        // Proceeds only if clickIndex is in range and that attachment is a voice attachment.
        if (attachments.size > clickIndex) {
            val attachment = attachments[clickIndex]
            if (attachment.fileType == 3) {
                val list: ArrayList<FilesPlayBean> = ArrayList()
                // Builds one FilesPlayBean per attachment. A voice entry needs a positive duration
                // and either a fileUrl or a localPath, or it is skipped; other types are kept with
                // their type and cover. For example, a 5-second voice with a url plus an image
                // gives 2 beans.
                for (index in attachments.indices) {
                    val attachmentTemp = attachments[index]
                    if (attachmentTemp != null) {
                        val bean = FilesPlayBean()
                        bean.setType(attachmentTemp.fileType)
                        bean.setPicImag(if (TextUtils.isEmpty(attachmentTemp.coverUrl)) voiceDefaultCover else attachmentTemp.coverUrl)
                        if (attachmentTemp.fileType == 3) {
                            if (attachmentTemp.duration > 0) {
                                if (!TextUtils.isEmpty(attachmentTemp.fileUrl)) {
                                    bean.setVoicePath(attachmentTemp.fileUrl)
                                } else if (!TextUtils.isEmpty(attachmentTemp.localPath)) {
                                    bean.setVoicePath(attachmentTemp.localPath)
                                } else
                                    continue
                            } else {
                                continue
                            }
                        }
                        list.add(bean)
                    }
                }
                // If every entry was skipped, for example a single voice with duration 0, the
                // player is not started.
                if (list.size != 0) {
                    val intent = Intent(context, FilesPlayActivity::class.java)
                    intent.putExtra("list", list)
                    intent.putExtra("currentposition", clickIndex)
                    context.startActivity(intent)
                }
            }
        }

    }

}
