/*
 * Styles the shared parts of list rows: the row background, action buttons and a numbered badge.
 * convertItemBgImg sizes the row from TeamItemUtil.itemWidth and shows or hides its background
 * image. For buttons, getBtnString picks the label, setBtnTextAndImg or setWolfBtnTextAndImg pick
 * a colour key, and setBtnImg turns that key into a remote background through mBtnListImg, falling
 * back to a drawable resource. Glide requests run asynchronously, so views first show the
 * placeholder and swap in the image later.
 */
package com.brarofen.chatroom.multiltem

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean

/**
 *       八卦条目基类
 *
 */
open class BaseTeamItem (@JvmField var mContext: Context,var mBtnListImg: HashMap<String, String>?) {

    /**
     * 八卦背景美化
     */
    fun convertItemBgImg(holder: ViewHolder, dataBean: PcTeamTypeid18Bean.DataBean, position: Int) {
        //简单的扩展，处理共用的业务
        holder.getView<View>(R.id.rl_back)?.let {
            // The cast requires rl_back to sit in a RelativeLayout; any other parent throws
            // ClassCastException.
            val layoutParams = it.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = TeamItemUtil.itemWidth
            // Height keeps a fixed 182:730 ratio to the width, using float division: a width of
            // 1080 gives 269.26, truncated to 269.
            layoutParams.height = (TeamItemUtil.itemWidth * 182 / 730f).toInt()
            it.layoutParams = layoutParams
        }
        holder.getView<ImageView>(R.id.view_team_bg)?.run {
            val bgImgNew = dataBean.bgImgNew
            // True when bgImgNew is null or empty, since the safe call then yields null, which
            // also differs from false.
            if (bgImgNew?.isEmpty() != false) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                loadRectImg(dataBean.bgImgNew, com.brarofen.android.R.color.base_transparent)
            }
        }
    }

    /**
     * 返回八卦显示按钮样式
     * 开黑：0,听歌：1,加入：其他
     */
    fun getBtnString(gameType: Int): String {
        // Any value other than 0 or 1, including negatives, gets "加入".
        return when (gameType) {
            0 -> {
                "开黑"
            }
            1 -> {
                "听歌"
            }
            else -> {
                "加入"
            }
        }
    }

    /**
     * 设置按钮样式和图片
     */
    fun setBtnTextAndImg(textView: TextView, text: String?, @DrawableRes defaultRes: Int, alpha: Float) {
        textView.setTextColor(ResUtil.getColor(R.color.room_ffffff))//颜色
        textView.text = text
        // Only "听歌", "VIP" and "秒开" choose the pink key; any other text, including null, chooses
        // blue.
        setBtnImg(textView, if (("听歌" == text || "VIP" == text) || "秒开" == text) "pink" else "blue", defaultRes, alpha)
    }

    /**
     * 狼人杀按钮UI元素
     */
    fun setWolfBtnTextAndImg(textView: TextView, text: String?) {
        textView.text = text
        // The text colour is left as is here, unlike setBtnTextAndImg, and the button is always
        // fully opaque.
        setBtnImg(textView, "purple", R.drawable.icon_teamlist_light, 1f)
    }

    /**
     * 获取对应key已经 占位图
     */
    fun setBtnImg(view: View, key: String?, @DrawableRes placeholderRes: Int, alpha: Float) {
        // The placeholder is used when the key is null or empty, when mBtnListImg is null, or when
        // the key maps to a missing or empty URL.
        if (!key.isNullOrEmpty()) {
            mBtnListImg?.let {
                if (!TextUtils.isEmpty(it[key])) {
                    loadImg(view, it[key], placeholderRes, alpha)
                } else {
                    view.setBackgroundResource(placeholderRes)
                }
            } ?: let {
                view.setBackgroundResource(placeholderRes)
            }
        } else {
            view.setBackgroundResource(placeholderRes)
        }
        // Alpha is applied in every branch, straight away, before any asynchronous load finishes.
        view.alpha = alpha
    }

    /**
     * The target is bound to the view, so a later request on the same view replaces this one.
     * Success sets the loaded drawable, failure restores the resource, and clearing shows the
     * placeholder drawable.
     */
    private fun loadImg(view: View, imageUrl: String?, @DrawableRes placeholderRes: Int, alpha: Float) {
        GlideApp.with(mContext)
            .load(imageUrl)
            .placeholder(placeholderRes)
            .into(object : CustomViewTarget<View, Drawable>(view) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    view.setBackgroundResource(placeholderRes)
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    view.background = resource
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                    view.background = placeholder
                }
            })
    }

    protected fun setHaoPrettyId(tvPrettyId: TextView?, prettyNo: Int = 0, prettyNoBgImg: String?) {
        // The badge needs both a positive number and a non-empty image URL; otherwise it is
        // hidden.
        if (prettyNo > 0 && !prettyNoBgImg.isNullOrEmpty()) {
            tvPrettyId?.run {
                GlideApp.with(this.context)
                    .load(prettyNoBgImg)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            // Visibility and text are set only once the image has loaded, so a
                            // failed load leaves the view as it was.
                            tvPrettyId.visibility = View.VISIBLE
                            tvPrettyId.background = resource
                            tvPrettyId.text = prettyNo.toString()
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
            }

        } else {
            tvPrettyId?.visibility = View.GONE
        }
    }
}
