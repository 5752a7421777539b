/*
 * Binds one photo-wall cell. It sizes the card from the attachment's dimensions, loads a blurred
 * or normal cover, and sets the lock, video, count, badge, cover and "just watched" markers. The
 * constructor flags (owner or not, list type, just-watched mode and post id) pick the branch
 * convert takes for each item. When the viewer is not the owner and the list type is not 10, a
 * debounced tap on the like area calls postLike. postLike sends the toggle, then on success
 * changes the item's isLike and likeCount in place and redraws them through setLikeView.
 */
package com.brarofen.group.multiItem.photowall

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.group.R
import com.brarofen.group.bean.PhotoWallItem
import com.brarofen.group.service.GroupService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class BasePhotoMultiItem(private val mContext: Context, private val isMine: Boolean, private val listType:Int,
                         private val showJustWatchedModel: Boolean,
                         private val showJustWatchPostId: String) {

    /**
     * Card width for two columns: screen width minus 37dp of gutters, halved with integer
     * division, e.g. (1080 - 111) / 2 = 484 at 3x density.
     */
    private val itemWidth =
        (DimensionUtil.screenWidth() - DimensionUtil.dp2px(37F)) / 2 //(一行两列，三个边间隙)

    /**
     * Height for a 3:4 card; dividing by 0.75 gives width * 4 / 3, e.g. 484 -> 645.
     */
    private val defaultHeight = (itemWidth / (3F / 4)).toInt() //默认高度规则

    open fun convert(holder: ViewHolder, item: PhotoWallItem, position: Int) {
        item.attachment?.run {
            //图片尺寸默认宽高比
            val imageHeight = if (height == 0) {
                // A zero height is treated as missing size data, so the 3:4 default is used.
                defaultHeight
            } else {
                // Image height scaled to the card width, e.g. 1080x1920 at width 484 -> 1920 * 484
                // / 1080 = 860.4.
                val itemRatio = height * itemWidth / width.toFloat() //从接口中计算itemView高度

                val defaultModeHeight =  itemWidth * 4 / 3
                val dataModeHeight =  itemRatio.toInt()

                //特殊比例的处理（如长图）限制在默认尺寸宽高比的增幅内
                if ((width.toFloat() / height) < 3F / 4) {
                    // Images narrower than 3:4 are capped at width * 4 / 3, e.g. 1080x1920 has
                    // ratio 0.5625 < 0.75, so 645 is used instead of 860.
                    defaultModeHeight
                } else {
                    // Images at 3:4 or wider keep their scaled height, which can be at most width
                    // * 4 / 3.
                    dataModeHeight
                }
            }

            val cdPhotoItem = holder.getView<View>(R.id.cdPhotoItem)

            // The card must sit directly in a ConstraintLayout, or this cast throws.
            val params: ConstraintLayout.LayoutParams =
                cdPhotoItem.layoutParams as ConstraintLayout.LayoutParams
            params.run {
                width = itemWidth
                height = imageHeight
                // Assigning the params back makes the view request a new layout with the new size.
                cdPhotoItem.layoutParams = params
            }


            // Another user's private photo is blurred unless the two follow each other.
            if (!isMine && item.privacyStatus == 1 && !(item.myFollowStatus == 1 && item.followMeStatus == 1)) {//非自己的私密图片
                GlideTools.loadImageBlurCenterCrop(
                        mContext,
                        coverUrl,
                        holder.getView(R.id.ivPhotoItem),true,0,60)
                holder.setVisible(R.id.ivPhotoLocked2, true)
                holder.setVisible(R.id.ivPhotoLocked, false)
            } else {
                holder.getView<ImageView>(R.id.ivPhotoItem)?.run {
                    // The placeholder color depends on the UI style and also covers load errors
                    // and a null URL.
                    val placeId: Int = if (PlatformUtil.isUseTxcUI()) {
                        R.color.group_color_f1fafe
                    } else {
                        ColorUtils.parseColor("#e5e7eb")
                    }
                    // override decodes the image at the card's own size rather than the source
                    // size.
                    GlideApp.with(context)
                        .load(coverUrl)
                        .override(itemWidth, imageHeight)
                        .error(placeId)
                        .placeholder(placeId)
                        .fallback(placeId)
                        .into(this)
                }

                holder.setVisible(R.id.ivPhotoLocked2, false)
                // The owner sees a small lock on their own private photos.
                holder.setVisible(R.id.ivPhotoLocked, isMine && item.privacyStatus == 1)
            }


            // The play overlay appears only for fileType 2; type 3 and all other types hide it.
            if (fileType == 2 || fileType == 3) {
                holder.setVisible(R.id.flVideoPlay, fileType == 2)
            } else {
                holder.setVisible(R.id.flVideoPlay, false)
            }

            // The owner sees a browse count instead of likes; the null listener clears any
            // listener left on a recycled holder.
            if (isMine) {
                holder.setText(R.id.tvLikeNum, "${item.browseCount}")
                holder.setImageResource(R.id.ivPhotoLike, R.drawable.group_ic_photo_item_review)
                holder.setOnClickListener(R.id.llPhotoLike, null)
            } else {//是否点赞
                // List type 10 shows the like count with a fixed liked icon and is not tappable.
                if(listType ==10){
                    holder.setText(R.id.tvLikeNum, "${item.likeCount}")
                    holder.setImageResource(R.id.ivPhotoLike, if (PlatformUtil.isUseTxcUI()) R.drawable.group_ic_photo_item_liked_txc else R.drawable.group_ic_photo_item_liked)
                    holder.setOnClickListener(R.id.llPhotoLike, null)
                }else{
                    setLikeView(holder, item)
                    // NoDoubleClickListener ignores repeated taps that come too quickly.
                    holder.setOnClickListener(R.id.llPhotoLike, object : NoDoubleClickListener() {

                        override fun onNoDoubleClick(v: View?) {

                            // The lock check is repeated here, so a blurred photo cannot be liked.
                            if (!(!isMine && item.privacyStatus == 1 && !(item.myFollowStatus == 1 && item.followMeStatus == 1))) {//非自己的私密图片
                                // Type 2 cancels an existing like (isLike 1); type 1 adds one.
                                if (item.isLike == 1) {
                                    postLike(item.postCommentId, 2, holder, item)
                                } else {
                                    postLike(item.postCommentId, 1, holder, item)
                                }
                            }

                        }
                    })
                }
            }

            // Badge precedence: auditStatus 1 shows in review, 2 to 5 shows rejected, and only
            // otherwise does topStatus 1 show pinned; anything else hides the badge.
            holder.getView<RoundTextView>(R.id.tvPhotoStatus).run {
                if (1 == item.auditStatus) {//审核中
                    text = "审核中"
                    visibility = View.VISIBLE
                    setTextColor(Color.WHITE)
                    delegate.setBackgroundColor(Color.parseColor("#99000000"))
                } else if (2 <= item.auditStatus && item.auditStatus < 6) {//审核未通过
                    text = "审核未通过"
                    visibility = View.VISIBLE
                    setTextColor(Color.parseColor("#ff0004"))
                    delegate.setBackgroundColor(Color.WHITE)
                } else {
                    if (1 == item.topStatus) {//置顶
                        text = "置顶"
                        visibility = View.VISIBLE
                        setTextColor(Color.WHITE)
                        delegate.setBackgroundColor(Color.parseColor("#99000000"))
                    } else {
                        visibility = View.GONE
                    }
                }
            }

            holder.setVisible(R.id.tvPhotoCoverPage, isMine && item.isCover == 1)

            if (showJustWatchedModel) {
                // The marker shows only on the post matching the given id, and only until
                // hasClickedJustWatch is set.
                if (showJustWatchPostId == item.postCommentId && !item.hasClickedJustWatch) {
                    holder.setVisible(R.id.tvJustWatched, true)
                } else {
                    holder.setVisible(R.id.tvJustWatched, false)
                }
            } else {
                holder.setVisible(R.id.tvJustWatched, false)
            }
        }
    }

    private fun postLike(postId: String, type: Int, holder: ViewHolder, dataBean: PhotoWallItem) {
        // Without a network connection a toast is shown and no request is made.
        if (!NetworkUtil.isAvailable(mContext)) {
            BaseToastUtils.getInstance().showToast(mContext.resources.getString(R.string.network_is_not_available))
            return
        }
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the views can be updated in the callbacks.
        CommonServiceFactory.getInstance().createService(GroupService::class.java)
            .photoLike(postId, 100, type).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(response: BaseResp<RespNoData>) {
                    super.onNext(response)
                    // Only code 0 counts as success; the item is not changed before the server
                    // confirms.
                    if (response.code == 0) {
                        dataBean.isLike = if (type == 1) {
                            1
                        } else {
                            0
                        }
                        // The count changes locally by one and never drops below zero, e.g.
                        // unliking at 0 stays at 0.
                        dataBean.likeCount = if (type == 1) {
                            dataBean.likeCount + 1
                        } else {
                            if (dataBean.likeCount > 0) dataBean.likeCount - 1 else 0
                        }
                        // Redraws through the holder captured at tap time, which can be showing
                        // another item if it was recycled meanwhile.
                        setLikeView(holder, dataBean)
                    } else {
                        // The server's message is preferred; if it is empty, a fixed failure text
                        // for the action is shown.
                        BaseToastUtils.getInstance().showToast(
                            if (!TextUtils.isEmpty(response.message)) response.message else if (type == 1) "点赞失败" else "取消失败"
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    val msg = if (type == 1) {
                        "点赞失败"
                    } else {
                        "取消失败"
                    }
                    // Network or parsing errors show only a toast and leave the item unchanged.
                    BaseToastUtils.show(msg)
                }
            })
    }

    /**
     * 更改点赞UI显示
     */
    private fun setLikeView(holder: ViewHolder, item: PhotoWallItem) {
        // Writes the current count, then picks the liked or unliked icon for the active UI style.
        holder.setText(R.id.tvLikeNum, "${item.likeCount}")
        if (PlatformUtil.isUseTxcUI()) {
            holder.setImageResource(
                R.id.ivPhotoLike,
                if (item.isLike == 1) {
                    R.drawable.group_ic_photo_item_liked_txc
                } else {
                    R.drawable.group_ic_photo_item_unlike_txc
                }
            )
        } else {
            holder.setImageResource(
                R.id.ivPhotoLike,
                if (item.isLike == 1) {
                    R.drawable.group_ic_photo_item_liked
                } else {
                    R.drawable.group_ic_photo_item_unlike
                }
            )
        }
    }
}
