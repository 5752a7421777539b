/*
 * Binds a video post into a recycled list row. It shows the declaration label, sizes the player
 * and card from the first attachment's dimensions, and loads the cover and a blurred background.
 * It then attaches a new controller, player config and listener to the IjkVideoView. The view's
 * tag records what was bound, and a later bind treats a non-empty String tag as the sign that the
 * old player state must be torn down first. startVideoPlayDetail fetches the post's video list and
 * opens a multi-video preview at the server's current entry; if the request fails or returns no
 * videos, it previews only the tapped attachment.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.brarofen.android.config.MemoryOptSwitchByYujun
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.bean.Attachment
import com.brarofen.group.bean.PostVideosListBean
import com.brarofen.group.service.GroupService
import com.brarofen.group.utils.video.StandardVideoControllerPostList
import com.brarofen.mediaplayer.player.IjkVideoView
import com.brarofen.mediaplayer.player.PlayerConfig
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostMultiParam

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.mikaelzero.mojito.bean.ViewParams

import kotlin.math.min

/**
 * 文件描述:Java帖子_视频
 * 文件路径:com.brarofen.post.multiItem.javapost.JavaPostVideoMultiItem
 */
class JavaPostVideoMultiItem(context: Context, javaPostMultiParam: JavaPostMultiParam) : JavaPostBaseMultiItem(context, javaPostMultiParam),
    ItemViewDelegate<JavaPostBean> {


    override fun getItemViewLayoutId(): Int {
        return if (PlatformUtil.isUseTxcUI()) {
            R.layout.item_java_post_video
        } else {
            R.layout.item_java_post_video_yw
        }
    }

    override fun isForViewType(item: JavaPostBean, position: Int): Boolean {
        // 4 = 视频帖
        return item.postType == 4
    }

    override fun convert(holder: ViewHolder, item: JavaPostBean, position: Int) {
        convertCommonView(holder, item, position)

        //申明
        val llDeclare: View = holder.getView(R.id.llDeclare)
        val tvDeclare: TextView = holder.getView(R.id.tvDeclare)
        // Any positive label type shows the row. Type 3 builds a reposted-from text from
        // contentLabelSource, and every other positive type shows contentLabelDesc as given.
        if (item.contentLabelType > 0) {
            llDeclare.visibility = View.VISIBLE
            if (item.contentLabelType == 3) {
                tvDeclare.text = "转载自\"${item.contentLabelSource}\""
            } else {
                tvDeclare.text = item.contentLabelDesc
            }
        } else {
            llDeclare.visibility = View.GONE
        }

        //视频布局
        val attachments = item.attachments
        // Without attachments nothing below runs, so the video section keeps whatever a previous
        // bind left in it.
        if (attachments.isNullOrEmpty()) return
        // 取第一个附件
        val attachment = attachments[0]
        val ijkItemVideo = holder.getView<IjkVideoView>(R.id.ijkItemVideo)
        val cvItemVideo = holder.getView<CardView>(R.id.cvItemVideo)
        // A non-empty String tag is what the end of this method leaves behind. A recycled row
        // therefore stops any playback and drops its old config, controller and listener before
        // new ones are set.
        if (null != ijkItemVideo.tag && ijkItemVideo.tag is String) {
            val ijkItemVideoTag = ijkItemVideo.tag as String
            if (!TextUtils.isEmpty(ijkItemVideoTag)) {
                if (ijkItemVideo.isPlaying) {
                    ijkItemVideo.stopPlayback()
                }
                ijkItemVideo.setPlayerConfig(null)
                ijkItemVideo.setVideoController(null)
                ijkItemVideo.setVideoListener(null)
            }
        }

        val ijkLayoutParams = ijkItemVideo.layoutParams
        val cvLayoutParams = cvItemVideo.layoutParams
        // Landscape: the width fills maxViewWidth and the height keeps the aspect ratio, capped at
        // maxViewWidth. For example, maxViewWidth 1000 and a 1920x1080 video give 1000*1080/1920 =
        // 562.5, truncated to 562. A zero side or equal sides fall through to the square branch.
        if (attachment.width > attachment.height && attachment.height > 0) {
            //横版
            val calculateVideoHeight = ((maxViewWidth * attachment.height).toFloat() / attachment.width).toInt()
            ijkLayoutParams.width = maxViewWidth
            ijkLayoutParams.height = min(calculateVideoHeight.toDouble(), maxViewWidth.toDouble()).toInt()
            cvLayoutParams.height = min(calculateVideoHeight.toDouble(), maxViewWidth.toDouble()).toInt()
        } else if (attachment.height > attachment.width && attachment.width > 0) {
            //竖版
            val calculateVideoHeight = ((mDefaultViewWidth * attachment.height).toFloat() / attachment.width).toInt()
            // Portrait: the width is mDefaultViewWidth and the height follows the ratio up to
            // maxViewHeight. For example, 600 wide for a 1080x1920 video gives 1066 before the
            // cap.
            ijkLayoutParams.width = mDefaultViewWidth
            ijkLayoutParams.height = min(calculateVideoHeight.toDouble(), maxViewHeight.toDouble()).toInt()
            cvLayoutParams.height = ijkLayoutParams.height
        } else {
            //正方形
            ijkLayoutParams.width = maxViewWidth
            // Square, or any attachment with a zero dimension, gets the fixed size of maxViewWidth
            // by mDefaultViewHeight.
            ijkLayoutParams.height = mDefaultViewHeight
            cvLayoutParams.height = ijkLayoutParams.height
        }
        // Reassigning the params is what makes the changed sizes take effect, since editing the
        // objects alone does not request a new layout.
        ijkItemVideo.layoutParams = ijkLayoutParams
        cvItemVideo.layoutParams = cvLayoutParams

        val controller = StandardVideoControllerPostList(context)
        // The duration is truncated to Int for the controller, while the row's own duration text
        // is set to an empty string below.
        val totalTime = attachment.duration.toInt()

        controller.setControllerType(1)
        controller.setMediaDuration(totalTime)
        // Taps on the controller and on the card get separate listener objects, each holding this
        // item, this delegate, the attachment and the player view.
        controller.setOnVideoViewOnClickListener(JavaPostVideoControllListener(item, this, attachment, ijkItemVideo, holder))
        cvItemVideo.setOnClickListener(JavaPostVideoClickListener(item, this, attachment, ijkItemVideo))
        // 封面
        val threeBitmap = MemoryOptSwitchByYujun.isEnabled()
        // The sharp cover goes into the controller's thumb view, and the same URL, blurred, fills
        // the background image.
        GlideTools.loadImageCenterCrop(context, attachment.coverUrl, controller.thumb, true, 0, com.brarofen.android.R.color.base_f2f0f2, threeBitmap)

        val coverUrl = attachment.coverUrl
        val ivItemVideoBg = holder.getView<ImageView>(R.id.ivItemVideoBg)
        GlideTools.loadImageBlurCenterCrop(context, coverUrl, ivItemVideoBg, true, 0, 30, threeBitmap)
        // 时长
        holder.setText(R.id.tvItemVideoDuration, "")
        // Each bind builds a new player config around a JavaPostVideoPlayer, registered with the
        // player manager and with caching enabled.
        val playerConfig = PlayerConfig.Builder()
            .setCustomMediaPlayer(JavaPostVideoPlayer(context))
            .addToPlayerManager().enableCache().build()
        ijkItemVideo.setPlayerConfig(playerConfig)
        ijkItemVideo.setScreenScale(4)
        ijkItemVideo.setUrl(attachment.ldFileUrl)
        // The tag joins the low-definition URL, the position and the post text, for example
        // "<url>position：3" for a post with empty text. Only its being a non-empty String is
        // checked by the teardown above.
        ijkItemVideo.tag = attachment.ldFileUrl + "position：" + position +
                if (TextUtils.isEmpty(item.postContent)) "" else item.postContent
        ijkItemVideo.setVideoController(controller)
        ijkItemVideo.setTitle("")
        ijkItemVideo.setVideoListener(JavaPostVideoListener(ijkItemVideo))
    }

    /* 拉取帖子视频列表后打开视频预览，失败时只预览当前附件 */
    fun startVideoPlayDetail(attachment: Attachment,item: JavaPostBean, clickView: View) {
        // The request runs on the IO scheduler and both callbacks run on the main thread, where
        // the preview is started.
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .postVideosListWithJava(item.postCommentId.toLong())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<PostVideosListBean>() {
                override fun onNext(postVideosListBean: PostVideosListBean) {
                    // A non-zero code, missing data or an empty list all fall back to previewing
                    // just the tapped attachment and sending a play report.
                    if (postVideosListBean.code != 0 || null == postVideosListBean.data
                        || null == postVideosListBean.data.videos || postVideosListBean.data.videos.isEmpty()) {
                        startAttachmentVideoMojito(attachment, clickView,item)
                        addReport(item, "play")
                        return
                    }
                    var current = 0
                    // The server's current value is 1-based, and 0 is rewritten to 1 in the bean
                    // itself. It becomes a 0-based index only when in range, otherwise the index
                    // stays 0. For example, current 3 with 5 videos gives index 2, and current 7
                    // with 5 videos gives 0.
                    if (postVideosListBean.data.current == 0) {
                        postVideosListBean.data.current = 1
                    }
                    if (postVideosListBean.data.current > 0 && postVideosListBean.data.videos.size > postVideosListBean.data.current - 1) {
                        current = postVideosListBean.data.current - 1
                    }
                    val imageUrlList = ArrayList<String>()
                    val videoUrlList = ArrayList<String>()
                    val viewParamsList = ArrayList<ViewParams>()
                    // Every entry gets the tapped view's screen position and size, so each video
                    // in the preview shares the same starting rectangle.
                    val viewLocation = IntArray(2)
                    clickView.getLocationOnScreen(viewLocation)
                    val size = postVideosListBean.data.videos.size
                    for (index in 0 until size) {
                        var url: String? = postVideosListBean.data.videos[index].coverUrl
                        // A null or empty cover becomes an empty string, so the image list never
                        // holds null and the non-null assertion below holds.
                        if (TextUtils.isEmpty(url)) {
                            url = ""
                        }
                        imageUrlList.add(url!!)
                        // The preview list uses the standard-definition URL, while the row itself
                        // plays ldFileUrl.
                        videoUrlList.add(postVideosListBean.data.videos[index].sdFileUrl)
                        val viewParams = ViewParams()
                        viewParams.left = viewLocation[0]
                        viewParams.top = viewLocation[1]
                        viewParams.width = clickView.width
                        viewParams.height = clickView.height
                        viewParamsList.add(viewParams)
                    }

                    startNetVideoMojito(clickView, imageUrlList, videoUrlList, viewParamsList, current, item)
                }

                override fun onError(e: Throwable) {
                    // After the base observer handles the error, any failure takes the same
                    // single-attachment fallback and play report.
                    super.onError(e)
                    startAttachmentVideoMojito(attachment, clickView,item)
                    addReport(item, "play")
                }
            })
    }
}
