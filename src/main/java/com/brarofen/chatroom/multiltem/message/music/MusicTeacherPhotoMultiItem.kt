/*
 * Binds a photo-wall chat message (type 52) by filling the layout's photo slots from the message's
 * photo list. convert picks a background by photo count, shrinks the content for three photos on
 * narrow screens, then shows one child of llPhotoWall per photo and hides the rest. Each shown
 * slot loads its image and title through tagged views and opens a full-screen image preview when
 * tapped. A rank icon is shown only for captains and opens the message's H5 page as a popup.
 */
package com.brarofen.chatroom.multiltem.message.music

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PreviewMedia
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import android.text.TextUtils
import net.mikaelzero.mojito.bean.PreviewType

/**
 * 图墙消息
 */
class MusicTeacherPhotoMultiItem(context: Context) :
    ItemViewDelegate<ChatMessageBean> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.room_message_teacher_photo_music
    }

    /**
     * Only messages whose type is 52 use this layout.
     */
    override fun isForViewType(item: ChatMessageBean, position: Int): Boolean {
        return item.type == 52
    }

    override fun convert(holder: ViewHolder, chatMessageBean: ChatMessageBean, position: Int) {
        val typeId33Type181Data = chatMessageBean.typeId33Type181Data
        // Without data or with an empty photo list, the method returns before binding any view.
        if (typeId33Type181Data == null) return
        if (typeId33Type181Data.list == null || typeId33Type181Data.list.isEmpty()) return
        // Three photos use msg3 and two use msg2; one photo, or more than three, falls back to
        // msg1.
        val bgId = when {
            3 == typeId33Type181Data.list.size -> R.drawable.room_bg_teacher_photo_msg3
            2 == typeId33Type181Data.list.size -> R.drawable.room_bg_teacher_photo_msg2
            else -> R.drawable.room_bg_teacher_photo_msg1
        }
        holder.setBackgroundRes(R.id.clPhotoContent, bgId)
        // 3张图且屏幕宽度小于375dp时，按屏幕宽度等比缩放内容
        val clContent = holder.getView<View>(R.id.clPhotoContent)
        val screenWidth = DimensionUtil.screenWidth()
        val msgWidth = DimensionUtil.dp2px(375f)
        // Example: a 1080 px wide screen at density 3 gives msgWidth 1125 px, so scale is 0.96;
        // wider screens and other photo counts skip scaling.
        if (3 == typeId33Type181Data.list.size
            && screenWidth > 0
            && msgWidth > 0 && screenWidth < msgWidth
        ) {
            val scale = screenWidth / msgWidth.toFloat()
            // A pivot at the top-left corner keeps the scaled content anchored to the start and
            // top edges instead of shrinking toward its centre.
            clContent.pivotX = 0f
            clContent.pivotY = 0f
            clContent.scaleX = scale
            clContent.scaleY = scale
        }
        val llPhotoWall = holder.getView<ViewGroup>(R.id.llPhotoWall)
        // Slots are matched to photos by index; photos beyond the number of children are not
        // shown.
        for (index in 0 until llPhotoWall.childCount) {
            val childAt = llPhotoWall.getChildAt(index)
            if (index < typeId33Type181Data.list.size) {
                childAt.visibility = View.VISIBLE
                val item = typeId33Type181Data.list[index]
                var ivPhoto: ImageView? = null
                // The image and title views are found by tag, so a slot without the tag still
                // becomes visible but gets no image or title.
                val findViewWithTag = childAt.findViewWithTag<View>("ivPhoto")
                if (findViewWithTag is ImageView) {
                    ivPhoto = findViewWithTag
                }
                if (ivPhoto != null) {
                    GlideTools.loadImageCenterCrop(
                        mContext,
                        item.photo,
                        ivPhoto,
                        0,
                        com.brarofen.android.R.color.base_transparent
                    )
                }
                var tvPhotoTitle: TextView? = null
                val tagView = childAt.findViewWithTag<View>("tvPhotoTitle")
                if (tagView is TextView) {
                    tvPhotoTitle = tagView
                }
                if (tvPhotoTitle != null) {
                    tvPhotoTitle.text = item.photo_title
                }
                // 设置图墙图片点击事件
                childAt.setOnClickListener {
                    // A blank photo URL makes the tap a no-op; otherwise the same URL is passed
                    // for both preview arguments, with the tapped slot as the source view.
                    if (!TextUtils.isEmpty(item.photo)) {
                        PreviewMedia.start(
                            mContext,
                            item.photo,
                            item.photo,
                            PreviewType.IMAGE, it
                        )
                    }
                }
            } else {
                childAt.visibility = View.GONE
            }
        }
        // The rank icon is visible only when isCaptain equals 1.
        holder.setVisible(R.id.ivPhotoRank, typeId33Type181Data.isCaptain == 1)
        holder.setOnClickListener(R.id.ivPhotoRank, object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The popup opens only when the view exists and an H5 URL is present; the clicked
                // view's context hosts it.
                if (v != null && !TextUtils.isEmpty(typeId33Type181Data.h5)) {
                    val navigationChatRoomService =
                        ARouterUtil.navigationChatRoomService()
                    navigationChatRoomService.openCommonH5Pop(
                        v.context,
                        typeId33Type181Data.h5,
                        H5OtherOperateBean()
                    )
                }
            }
        })
    }

    /**
     * Held for Glide loading and image previews; it is set when the item is constructed, so it is
     * ready before convert runs.
     */
    private val mContext: Context = context
}
