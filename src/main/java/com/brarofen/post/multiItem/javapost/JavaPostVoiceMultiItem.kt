/*
 * Binds an audio post into a list row. It sizes the cover image and card from the first
 * attachment's dimensions by the same landscape, portrait and square rules as video posts, shows
 * the formatted duration, and loads the cover plus a blurred background. Tapping the card opens
 * the attachment preview with just this attachment, but only when the post has user info and the
 * attachment has a file URL.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.brarofen.android.config.MemoryOptSwitchByYujun
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.group.bean.Attachment
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostMultiParam

import kotlin.math.min

/**
 * 文件描述:Java帖子_音频
 * 文件路径:com.brarofen.post.multiItem.javapost.JavaPostVoiceMultiItem
 */
class JavaPostVoiceMultiItem(context: Context, javaPostMultiParam: JavaPostMultiParam) : JavaPostBaseMultiItem(context, javaPostMultiParam),
    ItemViewDelegate<JavaPostBean> {

    override fun getItemViewLayoutId(): Int {
        return if (PlatformUtil.isUseTxcUI()) {
            R.layout.item_java_post_voice
        } else {
            R.layout.item_java_post_voice_yw
        }
    }

    override fun isForViewType(item: JavaPostBean, position: Int): Boolean {
        // 5 = 音频帖
        return item.postType == 5
    }

    override fun convert(holder: ViewHolder, item: JavaPostBean, position: Int) {
        convertCommonView(holder, item, position)

        val attachments = item.attachments
        // Posts without attachments skip all audio binding, leaving the cover, duration and click
        // listener as a previous bind set them.
        if (attachments.isNullOrEmpty()) return
        val attachment = attachments[0]
        val cvItemVideo = holder.getView<CardView>(R.id.cvItemVideo)
        val ivSingleVoice = holder.getView<ImageView>(R.id.iv_single_voice)

        val lp = ivSingleVoice.layoutParams
        val cvLp = cvItemVideo.layoutParams
        // Landscape takes maxViewWidth and a ratio height capped at maxViewWidth, e.g. 1000 wide
        // for 1280x720 gives 1000*720/1280 = 562. Portrait uses mDefaultViewWidth with a height
        // capped at maxViewHeight. A zero side or equal sides use maxViewWidth by
        // mDefaultViewHeight.
        if (attachment.width > attachment.height && attachment.height > 0) {
            // 横版
            val calculateVideoHeight = ((maxViewWidth * attachment.height).toFloat() / attachment.width).toInt()
            lp.width = maxViewWidth
            lp.height = min(calculateVideoHeight.toDouble(), maxViewWidth.toDouble()).toInt()
            // The card height is recomputed with the same expression, so it matches the image
            // height.
            cvLp.height = min(calculateVideoHeight.toDouble(), maxViewWidth.toDouble()).toInt()
        } else if (attachment.height > attachment.width && attachment.width > 0) {
            // 竖版
            val calculateVideoHeight = ((mDefaultViewWidth * attachment.height).toFloat() / attachment.width).toInt()
            lp.width = mDefaultViewWidth
            lp.height = min(calculateVideoHeight.toDouble(), maxViewHeight.toDouble()).toInt()
            cvLp.height = lp.height
        } else {
            // 正方形
            lp.width = maxViewWidth
            lp.height = mDefaultViewHeight
            cvLp.height = lp.height
        }
        ivSingleVoice.layoutParams = lp
        cvItemVideo.layoutParams = cvLp
        val duration = attachment.duration
        holder.setText(R.id.tvItemVideoDuration, TimeUtils.timeStamp2Date(duration))

        // The preview opens only when userInfo is non-null; otherwise a tap does nothing.
        cvItemVideo.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                item.userInfo?.let {
                    startVideoPlayDetail(item, attachment)
                }
            }
        })
        // 封面
        val threeBitmap = MemoryOptSwitchByYujun.isEnabled()
        // An empty cover URL shows the default audio drawable, yet the blurred background below is
        // still requested with that same empty URL.
        if (TextUtils.isEmpty(attachment.coverUrl)) {
            holder.setImageResource(R.id.iv_single_voice, R.drawable.group_bg_audio_default)
        } else {
            GlideTools.loadImageCenterCrop(context, attachment.coverUrl, ivSingleVoice, true, 0, com.brarofen.android.R.color.base_f2f0f2, threeBitmap)
        }

        val coverUrl = attachment.coverUrl
        val ivItemVideoBg = holder.getView<ImageView>(R.id.ivItemVideoBg)
        GlideTools.loadImageBlurCenterCrop(context, coverUrl, ivItemVideoBg, true, 0, 30, threeBitmap)
    }

    /*
     *  点击语音item  打开附件预览页
     */
    fun startVideoPlayDetail(item: JavaPostBean, attachment: Attachment) {
        // An attachment with an empty fileUrl does nothing. Otherwise the preview gets a
        // one-element list and opens at index 0.
        if (!TextUtils.isEmpty(attachment.fileUrl)) {
            val list = ArrayList<Attachment>()
            list.add(attachment)
            startImageOrVideoReViewActivity(item, list, 0)
        }
    }
}
