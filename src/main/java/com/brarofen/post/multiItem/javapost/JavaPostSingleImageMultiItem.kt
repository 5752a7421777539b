/*
 * Draws a feed row for posts of type 2 by showing the post's first attachment as one image. The
 * base class fills in the shared post content first. Then the image is sized, loaded with center
 * crop and made tappable to open a Mojito image viewer. Which of two layouts and branches is used
 * depends on PlatformUtil.isUseTxcUI(), and both layouts must define R.id.itemPostPic because
 * convert looks it up in either case.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.brarofen.android.config.MemoryOptSwitchByYujun
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.group.bean.Attachment
import com.brarofen.group.utils.video.TwActivityVideoCoverLoader
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostMultiParam

import net.mikaelzero.mojito.Mojito
import net.mikaelzero.mojito.impl.DefaultPercentProgress
import net.mikaelzero.mojito.interfaces.IProgress
import net.mikaelzero.mojito.loader.InstanceLoader

/**
 * 委托各个模块的数据显示
 * 正文一张图片显示 ItemViewDelegate
 */
open class JavaPostSingleImageMultiItem(context: Context, javaPostMultiParam: JavaPostMultiParam)
    : JavaPostBaseMultiItem(context, javaPostMultiParam),
        ItemViewDelegate<JavaPostBean> {
    /**
     * This must agree with the isUseTxcUI() branch that convert takes later, because each branch
     * expects the views of its own layout.
     */
    override fun getItemViewLayoutId(): Int {
        return if (PlatformUtil.isUseTxcUI()) {
            R.layout.item_java_post_single_image
        } else {
            R.layout.item_java_post_single_image_yw
        }
    }

    /**
     * In this package, postType 2 means a single image, 1 means text only and 11 means pinned
     * posts, so each delegate claims a different value.
     */
    override fun isForViewType(item: JavaPostBean, position: Int): Boolean {
        return item.postType == 2
    }

    override fun convert(holder: ViewHolder, item: JavaPostBean, position: Int) {
        // This runs before the attachment checks, so a post with null or empty attachments still
        // shows its common content, just without an image.
        convertCommonView(holder, item, position)
        val attachments = item.attachments
        // A null list skips all image work. An empty list returns early. Any attachments after the
        // first are ignored.
        if (attachments != null) {
            if (attachments.isEmpty()) {
                return
            }
            val itemPostPic = attachments[0]

            val imageView = holder.getView<ImageView>(R.id.itemPostPic)
            if (PlatformUtil.isUseTxcUI()) {
                // The false argument is the same in both branches. The view is sized from the
                // attachment before loading starts.
                setImageViewWidthAndHeight(imageView, itemPostPic, false)
                // This branch passes -1 where the other branch passes a color resource. The last
                // argument passes the memory switch through to the loader.
                GlideTools.loadImageCenterCrop(context, itemPostPic.coverUrl,
                    imageView, 0, -1,
                    MemoryOptSwitchByYujun.isEnabled())
                holder.setOnClickListener(R.id.itemPostPic) {
                    // If the cover URL is empty, the tap does nothing, so no viewer is opened
                    // without an image.
                    if (!TextUtils.isEmpty(itemPostPic.coverUrl)) {
                        val mutableList = arrayListOf<Attachment>()
                        mutableList.add(itemPostPic)
                        Mojito.start(context) {
                            // The viewer gets the cover URL and then the full file URL, with the
                            // tapped ImageView as its source view.
                            urls(itemPostPic.coverUrl, itemPostPic.fileUrl)
                            views(imageView)
                            // The loader returns a new DefaultPercentProgress every time the
                            // viewer asks for one.
                            setProgressLoader(object :
                                InstanceLoader<IProgress> {
                                override fun providerInstance(): IProgress {
                                    return DefaultPercentProgress()
                                }
                            })
                        }
                    }
                }
            } else {
                setImageViewWidthAndHeight(imageView, itemPostPic, false)
                GlideTools.loadImageCenterCrop(context, itemPostPic.coverUrl,
                    imageView, 0, com.brarofen.android.R.color.base_f2f0f2,
                    MemoryOptSwitchByYujun.isEnabled())

                holder.setOnClickListener(R.id.itemPostPic, object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        if (!TextUtils.isEmpty(itemPostPic.coverUrl)) {
                            val mutableList = arrayListOf<Attachment>()
                            mutableList.add(itemPostPic)
                            Mojito.start(context) {
                                urls(itemPostPic.coverUrl, itemPostPic.fileUrl)
                                // This is the only extra viewer setting in this branch: a cover
                                // loader built from the post's three content label fields.
                                setActivityCoverLoader(TwActivityVideoCoverLoader(item.contentLabelType, item.contentLabelDesc, item.contentLabelSource))
                                views(imageView)
                                setProgressLoader(object :
                                    InstanceLoader<IProgress> {
                                    override fun providerInstance(): IProgress {
                                        return DefaultPercentProgress()
                                    }
                                })
                            }
                        }
                    }
                })
            }
        }
    }
}
