/*
 * Renders posts of postType 3 that show up to nine attachment covers in a nested RecyclerView.
 * convert first lets convertCommonView from the base class fill the shared post parts. It then
 * copies the first nine attachments into a new inner CommonAdapter whose cells are squares of
 * itemMediaWidthUpFour, a size computed once in init and shared by every bound row. Three or more
 * pictures use a three-column grid, while one or two sit in a horizontal row. Tapping a cell opens
 * the Mojito viewer over all attachments, starting at the tapped position.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.config.MemoryOptSwitchByYujun
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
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
 * 帖子中可能存在多张图片（最多展示9张），需要单独处理
 */
public class JavaPostMoreImagesMultiItem(
    context: Context,
    javaPostMultiParam: JavaPostMultiParam
) : JavaPostBaseMultiItem(context, javaPostMultiParam), ItemViewDelegate<JavaPostBean> {
    /**
     * Side length in pixels of each picture cell.
     */
    private var itemMediaWidthUpFour = 0

    init {
        // Both branches give the screen width minus 56dp, divided by three; for example, a 1080px
        // screen at density 3 gives (1080 - 168) / 3 = 304px.
        itemMediaWidthUpFour = if (javaPostMultiParam.fromJavaPostDetail) {
            (DimensionUtil.screenWidth() - DimensionUtil.dp2px(56f)) / 3
        } else {
            (DimensionUtil.screenWidth() - DimensionUtil.dp2px(56f)) / 3
        }
        // If the integer quotient comes out as 0, 108dp is used instead.
        if (itemMediaWidthUpFour == 0) {
            itemMediaWidthUpFour = DimensionUtil.dp2px(108f)
        }

    }

    override fun getItemViewLayoutId(): Int {
        // Both layouts are expected to contain itemMorePic, since convert looks it up without
        // checking the platform.
        return if (PlatformUtil.isUseTxcUI()) {
            R.layout.item_java_post_more_image
        } else {
            R.layout.item_java_post_more_image_yw
        }
    }

    override fun isForViewType(item: JavaPostBean, position: Int): Boolean {
        return item.postType == 3
    }

    override fun convert(holder: ViewHolder, item: JavaPostBean, position: Int) {
        convertCommonView(holder, item, position)
        // A null attachment list ends binding after the common parts.
        val list = item.attachments ?: return
        val rvItem = holder.getView<RecyclerView>(R.id.itemMorePic)
        val morePicList = ArrayList<Attachment>()
        // Only indices 0 to 8 are copied, so a post with 12 attachments shows nine cells.
        for (index in list.indices) {
            if (index < 9) {
                morePicList.add(list[index])
            }
        }
        // A new adapter is built on each bind and captures this bean's trimmed list.
        val adapter =
            object : CommonAdapter<Attachment>(context, R.layout.item_java_post_more_image_itempic, morePicList) {
                override fun convert(subholder: ViewHolder, attachment: Attachment, position: Int) {
                    val cardMorePic = subholder.getView<View>(R.id.itemCardPostMorePic) as CardView
                    var layoutParams = cardMorePic.layoutParams as FrameLayout.LayoutParams
                    // Margins follow the grid column. Position 7 gives 7 % 3 = 1, the middle
                    // column, which gets dimen_2 on both sides. Outer columns get dimen_4 only on
                    // their inner side.
                    val positionMode = position % 3
                    if (positionMode == 0) {
                        layoutParams.leftMargin = 0
                        layoutParams.rightMargin = ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_4).toInt()
                    } else if (positionMode == 1) {
                        layoutParams.leftMargin = ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_2).toInt()
                        layoutParams.rightMargin = ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_2).toInt()
                    } else if (positionMode == 2) {
                        layoutParams.leftMargin = ResUtil.getDimension(com.brarofen.android.R.dimen.dimen_4).toInt()
                        layoutParams.rightMargin = 0
                    }
                    // Width and height are equal, so every cell is square.
                    layoutParams.width = itemMediaWidthUpFour
                    layoutParams.height = itemMediaWidthUpFour
                    cardMorePic.layoutParams = layoutParams
                    GlideTools.loadImageCenterCrop(
                        mContext,
                        attachment.coverUrl,
                        subholder.getView<ImageView>(R.id.itemPostMorePic),
                        0,
                        com.brarofen.android.R.color.base_f2f0f2,
                        MemoryOptSwitchByYujun.isEnabled()
                    )
                }
            }
        // With three or more pictures, rows of three are used; for example, 4 pictures give rows
        // of 3 and 1.
        if (morePicList.size > 2) {
            rvItem.layoutManager = androidx.recyclerview.widget.GridLayoutManager(context, 3)
        } else {
            val headerLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            headerLayoutManager.orientation = RecyclerView.HORIZONTAL
            rvItem.layoutManager = headerLayoutManager
        }
        rvItem.itemAnimator = DefaultItemAnimator()
        // Turning off nested scrolling keeps the inner list from handling scroll gestures meant
        // for the outer list.
        rvItem.isNestedScrollingEnabled = false
        rvItem.adapter = adapter
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // The position is checked against the full attachment list. Since the first nine
                // are copied in order, a tapped cell index matches the same attachment in the full
                // list.
                if (position < list.size) {
                    val urls = ArrayList<String?>()
                    val videoUrls = ArrayList<String?>()
                    // The two URL lists stay parallel, one entry per attachment, and entries may
                    // be null.
                    list.forEach {
                        urls.add(it.coverUrl)
                        videoUrls.add(it.fileUrl)
                    }
                    Mojito.start(context) {
                        urls(urls, videoUrls)
                        setActivityCoverLoader(
                            TwActivityVideoCoverLoader(
                                item.contentLabelType,
                                item.contentLabelDesc,
                                item.contentLabelSource
                            )
                        )
                        // Passing the inner list and the image id lets the viewer find the source
                        // image view for each position.
                        views(rvItem, R.id.itemPostMorePic)
                        position(position)
                        // Each viewer launch gets its own DefaultPercentProgress.
                        setProgressLoader(object : InstanceLoader<IProgress> {
                            override fun providerInstance(): IProgress {
                                return DefaultPercentProgress()
                            }
                        })
                    }
                }
            }

            // Long presses are not consumed.
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int) = false
        })
    }


}
