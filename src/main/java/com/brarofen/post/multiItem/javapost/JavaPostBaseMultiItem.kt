/*
 * Binds the shared parts of a post card in a list or detail screen: the author header, the follow
 * button, the review status, the label, the folding text, the like and comment counters, the share
 * menu, the first attachment and the top hot comment. convertCommonView is the entry point for
 * each bound row. It fills views from a JavaPostBean and wires click listeners that call
 * followUser, postFunction or NetUtils.likePost, or that post JavaEventPostViewClick events on
 * EventBus, so hosts learn the results by subscribing. Flags in javaPostMultiParam are fixed at
 * construction and decide which parts show, while the sizes computed in init drive
 * setImageViewWidthAndHeight. Network calls run on the io scheduler and deliver on the main
 * thread, so their callbacks can touch views and toasts.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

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
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.bean.Attachment
import com.brarofen.group.bean.SharedInfoBeanV2
import com.brarofen.group.service.GroupService
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.group.utils.video.TwActivityVideoCoverLoader
import com.brarofen.post.activity.JavaPostDetailActivity
import com.brarofen.post.bean.JavaEventPostViewClick
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostMultiParam
import com.brarofen.post.inter.LikeSuccessInter
import com.brarofen.post.utils.NetUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

import kotlin.math.min

import net.mikaelzero.mojito.Mojito
import net.mikaelzero.mojito.bean.ViewParams

import org.greenrobot.eventbus.EventBus

/**
 * The class is declared open, and addReport is open, so a subclass can reuse the binding helpers
 * and replace the logging. One instance binds many rows, and its fields hold only layout sizes and
 * the viewer id, never anything tied to one row.
 */
open class JavaPostBaseMultiItem(
    val context: Context,
    val javaPostMultiParam: JavaPostMultiParam
) {

    /**
     * Scale applied to both sides of attachment images when booReply is true. Every call in this
     * file passes true, so the images shown are 60 percent of the computed size.
     */
    val replayImageFloat = 0.6f


    /**
     * Cap for the width of landscape attachments. The 0 default is always overwritten in init.
     */
    var maxViewWidth: Int = 0 //최대 폭

    /**
     * Cap for the height of portrait attachments.
     */
    var maxViewHeight: Int //최대 높이

    /**
     * Fixed height for landscape and square attachments. mDefaultViewWidth is set equal to it, so
     * the fallback size is a square.
     */
    var mDefaultViewHeight: Int

    var mDefaultViewWidth: Int

    /**
     * Read once when the item is created. In detail the follow button hides when the author id
     * equals this value, while postFunction reads the id again on each tap.
     */
    var currentUid = MmkvDataUtils.getInstance().readInt("currentUid")

    init {
        // In detail the width always comes from the screen width. Elsewhere a nonzero maxWidImage
        // from the caller wins. Example on a 1080 px screen at density 3: 1080 - 30*2 - 60 = 960
        // px.
        if (javaPostMultiParam.fromJavaPostDetail) {
            maxViewWidth =
                DimensionUtil.screenWidth() - DimensionUtil.dp2px(10F) * 2 - DimensionUtil.dp2px(20F)
        } else {
            maxViewWidth = if (javaPostMultiParam.maxWidImage != 0) {
                javaPostMultiParam.maxWidImage
            } else {
                DimensionUtil.screenWidth() - DimensionUtil.dp2px(10F) * 2 - DimensionUtil.dp2px(
                    20F
                )
            }
        }

        // At density 3 these come to 804 px for the portrait cap and 603 px for both default
        // sides.
        maxViewHeight = DimensionUtil.dp2px(268F)
        mDefaultViewHeight = DimensionUtil.dp2px(201f)
        mDefaultViewWidth = mDefaultViewHeight

    }


    /**
     * Must run on every bind of a recycled holder, because it resets visibility, text and
     * listeners on each shared view and so overwrites state left by the previous post. The
     * listeners capture item and position from this call, so the position they report is the one
     * at bind time.
     */
    fun convertCommonView(
        holder: ViewHolder,
        item: JavaPostBean,
        position: Int
    ) {

        GlideTools.loadImageCenterCrop(
            context,
            item.userInfo?.headImg,
            holder.getView<ImageView>(R.id.itemUserAvatar),
            1,
            -1
        )

        //성별
        holder.setImageDrawable(
            R.id.iv_item_user_sex,
            ResUtil.getDrawable(
                if (item.userInfo?.sex == 1) R.drawable.group_user_boy_white else R.drawable.group_user_girl_white
            )
        )
        //나이
        holder.setText(R.id.tv_item_user_age, "" + item.userInfo?.age.toString())
        // Same rule as the icon above: only sex == 1 picks the blue background, so a missing
        // userInfo or any other value gets the pink one.
        holder.setBackgroundRes(
            R.id.ll_sex,
            if (item.userInfo?.sex == 1) R.drawable.group_bg_27b5fe_noline_round8 else R.drawable.group_bg_ff94ab_noline_round8
        )


        holder.setText(R.id.itemUserName, item.userInfo?.nickName ?: null)
        //게시 시간 처리
        holder.setText(R.id.itemPostTime, item.showTime)
        // The online dot shows only when online is exactly 1. A missing userInfo compares as
        // false.
        holder.setVisible(R.id.clUserOnLine, item.userInfo?.online == 1)

        // The bottom action bar hides in detail, the share frame always starts hidden here, and
        // hideUserHeader removes the whole header.
        holder.setVisible(R.id.llBottom, !javaPostMultiParam.fromJavaPostDetail)
        holder.setVisible(R.id.flSharedPost, false)
        holder.setVisible(R.id.clTopHeader, !javaPostMultiParam.hideUserHeader)

        // A missing userId sends 0 to the user center. If navigationCommonUserCenterService
        // returns null, the safe call skips the navigation.
        holder.getView<View>(R.id.itemUserName)?.setOnClickListener {
            ARouterUtil.navigationCommonUserCenterService()?.startUserCenterActivity(item.userInfo?.userId ?: 0)
        }


        //상위 레이어에 숨길 정보가 있을 경우 이 헤더는 주목을 받지 않는다
        if (javaPostMultiParam.hideUserHeader) {
            holder.setVisible(R.id.itemPostFollow, false)
        } else {
            // The follow button shows only in detail with the header visible, and never on the
            // viewer's own post. In lists it stays hidden, although its click listener is still
            // set below.
            if (javaPostMultiParam.fromJavaPostDetail) {
                //게시물 세부 사항
                holder.getView<TextView>(R.id.itemPostFollow).setPostFollowStatus(item.userInfo?.isFollow==1)
                holder.setVisible(
                    R.id.itemPostFollow,
                    !(item.userInfo?.userId == currentUid)
                )
            } else {
                holder.setVisible(R.id.itemPostFollow, false)
            }
        }


        //팔로우
        holder.getView<View>(R.id.itemPostFollow)?.setOnClickListener {
            // The id falls back to 0, which followUser rejects before making any request.
            followUser(item.userInfo?.userId ?: 0, item, position)
        }

        //게시물 상태,
        val tvPostStatus = holder.getView<TextView>(R.id.tvPostStatus)
        //게시물 세부 사항에서는 심사 상태를 표시하지 않는다
        if (javaPostMultiParam.fromJavaPostDetail) {
            tvPostStatus.visibility = View.GONE
        } else {
            //내 게시물이고 postStatus가 -1(미통과) 또는 0(심사중)일 때만 표시한다
            if (javaPostMultiParam.isMyPost && (item.postStatus == -1 || item.postStatus == 0)) {
                tvPostStatus.visibility = View.VISIBLE
                // The branch admits only -1 and 0, so any status that is not -1 here is 0.
                tvPostStatus.text = if (item.postStatus == -1) "未通过" else "审核中"
            } else {
                tvPostStatus.visibility = View.GONE
            }
        }


        // The label hides when subLableName is null or empty. Its text is still assigned below
        // even while hidden.
        holder.setVisible(
            R.id.itemLabelFlow,
            !(item.subLableName == null || item.subLableName!!.isEmpty())
        )

        holder.setText(R.id.itemLabelFlow, "#" + item.subLableName)

        val itemPostDesc = holder.getView<SpannableFoldTextView>(R.id.itemPostDesc)
        // The fold label and reSetExpand are applied on every bind, before the new text is
        // assigned at the end of this block.
        itemPostDesc.setFoldText("全文")
        itemPostDesc.reSetExpand()
        itemPostDesc.visibility =
            if (item.postContent == null || item.postContent!!.isEmpty()) View.GONE else View.VISIBLE
        itemPostDesc.text = item.postContent


        // Tapping the text opens the detail screen with postCommentId passed as postId, except
        // when already in detail.
        itemPostDesc.setOnClickListener(View.OnClickListener {
            if (javaPostMultiParam.fromJavaPostDetail) {
                //세부 사항으로 이동하지 않는다
                return@OnClickListener
            } else {
                val intent = Intent(context, JavaPostDetailActivity::class.java)
                intent.putExtra("postId", item.postCommentId)
                context.startActivity(intent)
            }
        })




        // Local aliases captured by the anonymous listener; they refer to the same objects as item
        // and holder.
        val item1 = item
        val holder1 = holder
        holder.getView<View>(R.id.flSharedPost)?.setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The share frame uses NoDoubleClickListener, and onNoDoubleClick hands off to
                // postFunction with this bind's position.
                postFunction(
                    item1,
                    holder1,
                    position
                )
            }
        })

        holder.setText(R.id.tvReplayPost, item.commentCount.toString())
        // A likeCount of zero or below shows as 0.
        holder.setText(R.id.tvLikePost, if (item.likeCount > 0) item.likeCount.toString() else "0")
        // The icon and, below, the text color both follow isLike == 1. Any other value shows the
        // unliked style.
        holder.setImageResource(
            R.id.ivLikePost,
            if (item.isLike == 1) R.drawable.group_ic_perfect_click_txc else R.drawable.group_ic_perfect_txc
        )
        holder.setTextColor(
            R.id.tvLikePost,
            ResUtil.getColor(if (item.isLike == 1) R.color.group_color_ff597a else R.color.group_color_97a3b4)
        )

        // Works as a toggle: isLike 0 sends 1, and any other value sends 0. The callback gets
        // item, holder, this item and position so it can refresh the row after success, and it is
        // passed on directly through the WeakReference's get.
        holder.getView<View>(R.id.flLikePost)?.setOnClickListener {
            val refPostLikeSuccess: WeakReference<LikeSuccessInter> =
                WeakReference<LikeSuccessInter>(
                    LikePostSuccessInter(item, holder, this@JavaPostBaseMultiItem, position)
                )
            NetUtils.likePost(
                2,
                if (item.isLike == 0) 1 else 0,
                item.postCommentId,
                refPostLikeSuccess.get()
            )
        }

        // The comment button is wired only in detail. A tap logs common and then posts an event
        // with code 1, the position and the item for the host to handle.
        if (javaPostMultiParam.fromJavaPostDetail) {
            holder.getView<View>(R.id.flReplayPost)?.setOnClickListener {
                addReport(item, "common")
                EventBus.getDefault()
                    .post(JavaEventPostViewClick(1, position, item))
            }
        }


        //아바타 클릭 시 사용자 센터로 이동
        holder.getView<View>(R.id.itemUserAvatar)?.setOnClickListener {
            ARouterUtil.navigationCommonUserCenterService()?.startUserCenterActivity(item.userInfo?.userId ?: 0)
        }


        // spaceBottomLayoutHot depends only on whether topComments is non-empty, even when
        // initHotLayout hides the hot block for detail or hideHotComment.
        initHotLayout(holder, item, position)
        holder.setVisible(R.id.spaceBottomLayout, true)
        holder.setVisible(R.id.spaceBottomLayoutDetail, javaPostMultiParam.fromJavaPostDetail)//detail시에만 이거 가능
        holder.setVisible(
            R.id.spaceBottomLayoutHot,
            item.topComments != null && item.topComments!!.isNotEmpty()
        )

    }

    /**
     * 팔로우/팔로우 상태 설정
     * @param isFollow Boolean
     */
    private fun TextView.setPostFollowStatus(isFollow: Boolean) {
        // The text and background switch on isFollow, while the text color is always white from
        // the base module's resources.
        this.text = if (isFollow) "已关注" else "关注"

        this.setTextColor(ContextCompat.getColor(context, com.brarofen.android.R.color.base_white))

        this.setBackgroundResource(if (isFollow) R.drawable.group_bg_c1cad7_noline_round14 else R.drawable.group_bg_2dc1e2_noline_round14)
    }


    /**
     * 팔로우user
     */
    private fun followUser(uid: Int, item: JavaPostBean, position: Int) {
        // Ids of zero or below are skipped without sending a request.
        if (uid <= 0) return
        // Only onComplete reacts. The subscribe, next and error callbacks are empty, so a failed
        // request shows nothing and posts no event.
        val followObserver = object : Observer<Any> {

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(value: Any) {

            }

            override fun onError(e: Throwable) {

            }

            override fun onComplete() {
                // The event carries the new follow value, computed from the state before the
                // request: 0 becomes 1 and anything else becomes 0. item.userInfo is not changed
                // here, so the row updates only if a subscriber changes it.
                EventBus.getDefault().post(
                    JavaEventPostViewClick(
                        2,
                        position,
                        item,
                        if (item.userInfo?.isFollow == 0) 1 else 0
                    )
                )

            }

        }

        // The mode sent is 1 when isFollow is 0 and 2 otherwise, based on the same pre-request
        // state as the event above.
        CommonServiceFactory.getInstance().createService(GroupService::class.java)
            .followUser("json", uid, if (item.userInfo?.isFollow == 0) 1 else 2)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(followObserver)
    }

    /**
     * Logs share first, so the log is sent even when the share info request fails. The share info
     * is fetched on each tap before SharedPop is built.
     */
    private fun postFunction(item: JavaPostBean, holder: ViewHolder, firstCommentPosition: Int) {
        addReport(item, "share")
        // Read fresh on each tap instead of using currentUid, then compared with the author id to
        // decide whether delete is offered.
        val uid = MmkvDataUtils.getInstance().readInt("currentUid")
        // The second argument is 3 when PlatformUtil.isUseTxcUI() is true and 2 otherwise.
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .getJavaShareInfoYw(item.postCommentId.toLong(), if (PlatformUtil.isUseTxcUI()) 3 else 2)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<SharedInfoBeanV2>() {
                override fun onNext(value: SharedInfoBeanV2) {
                    super.onNext(value)
                    // The menu is built only when error is 0 and data is present. Otherwise
                    // error_msg, or a fallback text when it is null, is shown as a toast.
                    if (value.error == 0 && value.data != null) {
                        // Collect is offered only in detail for postType 6, starting from isFavs
                        // == 1. Report is always offered. Delete is offered only to the author and
                        // passes type 0 with the position from convertCommonView.
                        SharedPop.Builder(context)
                            .setCoverImage(value.data.pic)
                            .setCoverDescText(value.data.content)
                            .setTitle(value.data.title)
                            .setWebUrl(value.data.qqurl)
                            .setIsShowBottomLayout(true)
                            .setCanCollect(
                                javaPostMultiParam.fromJavaPostDetail && item.postType == 6,
                                item.isFavs == 1
                            ) { isCollected: Boolean ->
                                postShareCollect(
                                    item.postCommentId.toLong(),
                                    if (isCollected) 1 else 2,
                                    item
                                )
                            }
                            .setCanReport(true) {
                                // A missing author id reports 0, and a missing nickname falls back
                                // to a fixed name.
                                ARouterUtil.navigationChatRoomService()?.startReportActivity(
                                    (item.userInfo?.userId ?: 0).toLong(), 0,
                                    item.userInfo?.nickName ?: "帖子"
                                )
                            }
                            .setCanDelete(item.userInfo?.userId == uid) {
                                deletePost(
                                    item.postCommentId.toLong(),
                                    0,
                                    firstCommentPosition
                                )
                            }
                            .setShareListener(SharePlatformListener(this@JavaPostBaseMultiItem, item))
                            .show()
                    } else {
                        val errorMsg = value.error_msg ?: "分享信息获取失败"
                        BaseToastUtils.getInstance().showToast(errorMsg)
                    }
                }

                // Request or parsing failures end here and show a network error toast after the
                // base handler runs.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                }
            })
    }

    /**
     * 게시물 삭제
     */
    fun deletePost(postId: Long, type: Int, firstCommentPosition: Int) {

        // Only onComplete acts: it shows a success toast and posts an event with code 3, position
        // 0, no item and the given type. Errors are ignored.
        val postDeleteObserver = object : Observer<Any> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(value: Any) {

            }

            override fun onError(e: Throwable) {

            }

            override fun onComplete() {
                BaseToastUtils.getInstance().showToast("删除成功")

                EventBus.getDefault()
                    .post(JavaEventPostViewClick(3, 0, null, type))

            }

        }

        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .shareJavaDelete(postId, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(postDeleteObserver)

    }

    /**
     * 첨부 파일 비디오 재생
     */
    fun startAttachmentVideoMojito(attachment: Attachment, clickView: View, item: JavaPostBean? = null) {

        // Builds one-element lists for the viewer, with the cover as thumbnail (an empty string
        // when missing) and ldFileUrl as the source, then opens it at index 0.
        val thumbnails = ArrayList<String>()
        thumbnails.add(if (TextUtils.isEmpty(attachment.coverUrl)) "" else attachment.coverUrl)

        val sources = ArrayList<String>()
        sources.add(attachment.ldFileUrl)
        val viewParams = ArrayList<ViewParams>()

        val loc = IntArray(2)
        clickView.getLocationOnScreen(loc)

        viewParams.add(getViewParams(clickView))
        startNetVideoMojito(clickView, thumbnails, sources, viewParams, 0, item)

    }

    /**
     * The lists pair up by index: coverUrls[i] is the thumbnail for videoUrls[i], and position
     * picks the entry opened first. When item is given, its content label fields go to the cover
     * loader, with 0 as the fallback type.
     */
    fun startNetVideoMojito(
        clickView: View,
        coverUrls: ArrayList<String>,
        videoUrls: ArrayList<String>,
        viewParams: List<ViewParams>,
        position: Int,
        item: JavaPostBean? = null
    ) {
        Mojito.start(context) {
            this.urls(coverUrls, videoUrls)
            this.setMultiContentLoader(MultiContentLoaderImpl())
            this.setActivityCoverLoader(TwActivityVideoCoverLoader(item?.contentLabelType ?: 0, item?.contentLabelDesc, item?.contentLabelSource))
            this.position(position)
            this.views(clickView)
            this.viewParams(viewParams)
        }
    }

    /**
     * view의 화면 위치와 크기
     */
    private fun getViewParams(clickView: View): ViewParams {
        // Uses screen coordinates from getLocationOnScreen. Width and height are zero until the
        // view has been laid out.
        val loc = IntArray(2)
        clickView.getLocationOnScreen(loc)
        val viewParams: ViewParams
        viewParams = ViewParams()
        viewParams.left = loc[0]
        viewParams.top = loc[1]
        viewParams.width = clickView.width
        viewParams.height = clickView.height
        return viewParams
    }


    /**
     * 공유 게시물 신고
     */
    fun postShareReport(postId: Long) {

        // An error shows a network toast and completion shows a thanks toast. Nothing else
        // changes.
        val postShareReportObserver = object : Observer<Any> {

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(value: Any) {

            }

            override fun onError(e: Throwable) {

                BaseToastUtils.getInstance().showToast("网络异常")

            }

            override fun onComplete() {
                BaseToastUtils.getInstance().showToast("感谢反馈")
            }

        }

        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .shareJavaReport(postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(postShareReportObserver)

    }

    /**
     * 수집하다공유 게시물
     */
    private fun postShareCollect(postId: Long, collect: Int, item: JavaPostBean) {

        // collect is 1 to collect and 2 to cancel, as passed from the SharedPop callback in
        // postFunction.
        val postShareCollectObserver = object : Observer<Any> {

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(value: Any) {

            }

            override fun onError(e: Throwable) {

                BaseToastUtils.getInstance().showToast("网络异常")

            }

            override fun onComplete() {
                // Only collect == 1 counts as collecting. The event carries 1 or 0 as the new
                // collected state.
                if (collect == 1) {
                    BaseToastUtils.getInstance().showToast("已收藏成功")
                    EventBus.getDefault()
                        .post(JavaEventPostViewClick(5, 0, item, 1))
                } else {
                    BaseToastUtils.getInstance().showToast("取消收藏成功")
                    EventBus.getDefault()
                        .post(JavaEventPostViewClick(5, 0, item, 0))
                }
            }

        }

        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .shareJavaCollect(postId, collect)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(postShareCollectObserver)

    }

    /**
     * 첫 번째 첨부 파일(1: 그림, 2: 비디오) 표시
     */
    fun setPostAttachment(
        itemPostPic: ImageView,
        itemCardPostPic: View,
        itemVideoPauseIcon: View?,
        item: JavaPostBean
    ) {

        // Null or empty attachments hide the card and the icon. Otherwise only the first
        // attachment is shown.
        if (item.attachments == null || item.attachments?.isEmpty()!!) {
            itemCardPostPic.visibility = View.GONE
            if (itemVideoPauseIcon != null) {
                itemVideoPauseIcon.visibility = View.GONE
            }
        } else {
            val attachment = item.attachments!!.get(0)
            // fileType 1 is an image and 2 a video, as the doc comment states. Any other type
            // hides the card and the icon.
            when (attachment.fileType) {
                1 -> {
                    setImageViewWidthAndHeight(itemPostPic, attachment, true)

                    GlideTools.loadImageCenterCrop(
                        context,
                        attachment.coverUrl,
                        itemPostPic,
                        0,
                        -1
                    )
                    // A tap opens the image only when fileUrl is non-empty, and view is logged
                    // only in that case.
                    itemPostPic.setOnClickListener {
                        if (!TextUtils.isEmpty(attachment.fileUrl)) {
                            val mediaList = ArrayList<Attachment>()
                            mediaList.add(attachment)
                            Mojito.start(context) {
                                this.urls(attachment.coverUrl, attachment.fileUrl)
                                this.setActivityCoverLoader(TwActivityVideoCoverLoader())
                                this.views(itemPostPic)
                                this.setProgressLoader(ProgressLoaderImpl())

                            }
                            addReport(item, "view")
                        }
                    }
                    itemCardPostPic.visibility = View.VISIBLE
                    if (itemVideoPauseIcon != null) {
                        itemVideoPauseIcon.visibility = View.GONE
                    }
                }
                2 -> {
                    // A video uses the same sizing and cover as an image, but it shows the play
                    // icon, opens startAttachmentVideoMojito and logs play.
                    setImageViewWidthAndHeight(itemPostPic, attachment, true)
                    GlideTools.loadImageCenterCrop(
                        context,
                        attachment.coverUrl,
                        itemPostPic,
                        0,
                        -1
                    )
                    itemPostPic.setOnClickListener {
                        startAttachmentVideoMojito(attachment, itemPostPic)
                        addReport(item, "play")
                    }
                    itemCardPostPic.visibility = View.VISIBLE
                    if (itemVideoPauseIcon != null) {
                        itemVideoPauseIcon.visibility = View.VISIBLE
                    }
                }
                else -> {
                    itemCardPostPic.visibility = View.GONE
                    if (itemVideoPauseIcon != null) {
                        itemVideoPauseIcon.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 첨부 파일 비율에 따라 이미지 뷰 크기 설정
     */
    fun setImageViewWidthAndHeight(
        imageView: ImageView,
        attachment: Attachment,
        booReply: Boolean
    ) {
        // The cast requires the ImageView's layout params to be FrameLayout.LayoutParams, or it
        // throws ClassCastException.
        val params = imageView.layoutParams as FrameLayout.LayoutParams
        var width: Int
        var height: Int
        // Landscape: the height is fixed and the width is scaled by the aspect ratio, then capped.
        // Example at density 3 with a 1200x600 attachment: width = 603*1200/600 = 1206, capped to
        // 960, then times 0.6 gives 576 by 361.
        if (attachment.width > attachment.height && attachment.height > 0) {
            width = (mDefaultViewHeight * attachment.width / attachment.height.toFloat()).toInt()
            if (booReply) {
                params.width = (min(
                    width.toDouble(),
                    maxViewWidth.toDouble()
                ) * replayImageFloat).toInt()
                params.height = (mDefaultViewHeight * replayImageFloat).toInt()

            } else {
                params.width = min(width.toDouble(), maxViewWidth.toDouble()).toInt()
                params.height = mDefaultViewHeight
            }
        } else if (attachment.height > attachment.width && attachment.width > 0) {
            // Portrait mirrors this: 600x1200 gives 603*1200/600 = 1206, which is capped at 804
            // and scaled to 482 high by 361 wide.
            height = (mDefaultViewWidth * attachment.height / attachment.width.toFloat()).toInt()
            if (booReply) {
                params.width = (mDefaultViewWidth * replayImageFloat).toInt()
                params.height = (min(
                    height.toDouble(),
                    maxViewHeight.toDouble()
                ) * replayImageFloat).toInt()

            } else {
                params.width = mDefaultViewWidth
                params.height = min(height.toDouble(), maxViewHeight.toDouble()).toInt()
            }
        } else {
            // Square images, and any attachment with a zero or negative side, land here and get
            // the default square.
            if (booReply) {
                params.width = (mDefaultViewWidth * replayImageFloat).toInt()
                params.height = (mDefaultViewHeight * replayImageFloat).toInt()
            } else {
                params.width = mDefaultViewWidth
                params.height = mDefaultViewHeight
            }
        }
        // Assigning layoutParams back asks the view for a new layout with the changed size.
        imageView.layoutParams = params
    }

    /**
     * 인기 댓글 레이아웃
     */
    fun initHotLayout(holder: ViewHolder, item: JavaPostBean, pos: Int) {

        val hasHot: Boolean = (item.topComments != null && item.topComments!!.isNotEmpty())
        // The hot block hides in detail, when hideHotComment is set, or when there is no top
        // comment.
        if (javaPostMultiParam.fromJavaPostDetail || javaPostMultiParam.hideHotComment || !hasHot) {
            //게시물 세부 사항에서는 인기 댓글을 표시하지 않는다
            holder.setVisible(R.id.viewPostListHotReplay, false)
        } else {
            // Only the first top comment is shown. hasHot already ensures the list is non-empty
            // here.
            var hotChat = if (item.topComments!!.isNotEmpty()) item.topComments!![0] else null
            if (hotChat != null) {
                GlideTools.loadImageCenterCrop(
                    context,
                    hotChat.userInfo?.headImg,
                    holder.getView<ImageView>(R.id.hotReplayUserAvatar),
                    1,
                    -1
                )
                holder.setText(R.id.hotReplayUserName, hotChat.userInfo?.nickName ?: null)

                holder.setText(R.id.hotReplayLikeNum, hotChat.likeCount.toString())
                holder.setImageResource(
                    R.id.hotReplayLikeIcon,
                    if (hotChat.isLike == 1) R.drawable.group_ic_perfect_click_txc else R.drawable.group_ic_perfect_txc
                )
                holder.setText(R.id.hotReplayText, hotChat.postContent)

                holder.setVisible(
                    R.id.hotReplayText,
                    !(hotChat.postContent == null || hotChat.postContent!!.isEmpty())
                )
                // The footer uses the post's total commentCount, not a count from the hot comment.
                holder.setText(R.id.hotReplayMore, "查看全部${item.commentCount}条评论")

                holder.setVisible(R.id.viewPostListHotReplay, true)

                val firstHotComment = hotChat
                // Likes the hot comment itself with mode 3, toggling from the hot comment's own
                // isLike. The action unlike is logged on every tap, in either direction.
                holder.getView<View>(R.id.hotReplayLikeLayout)?.setOnClickListener {
                    val refLikeSuccess: WeakReference<LikeSuccessInter> =
                        WeakReference<LikeSuccessInter>(
                            HotLikeSuccessInter(firstHotComment, holder)
                        )
                    NetUtils.likePost(
                        3,
                        if (firstHotComment.isLike == 0) 1 else 0,
                        firstHotComment.postCommentId,
                        refLikeSuccess.get()
                    )

                    addReport(item, "unlike")
                }

                // The hot comment is also a JavaPostBean, so setPostAttachment shows its first
                // attachment in the hot block's own views.
                val pic = holder.getView<View>(R.id.itemPicHot) as ImageView
                setPostAttachment(
                    pic,
                    holder.getView<View>(R.id.itemCardHot),
                    holder.getView<View>(R.id.itemVideoIconHot),
                    hotChat
                )

            }
        }
    }

    /**
     * 신고 로그
     */
    open fun addReport(item: JavaPostBean, action: String) {
        // Values become strings by concatenation, so a missing userId is sent as the text null,
        // and type is always 0. Any exception from the reporter is caught and printed, so logging
        // does not break the calling click handler.
        try {
            val extraParams: MutableMap<String, String> = HashMap()
            extraParams.put("action", action)
            extraParams.put("media_user_id", "" + item.userInfo?.userId)
            extraParams.put("media_id", "" + item.postCommentId)
            extraParams.put("type", "0")
            ReportEvenUtils.reportEven(extraParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
