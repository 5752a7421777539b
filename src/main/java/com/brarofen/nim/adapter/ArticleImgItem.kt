/*
 * Item delegate for notices with an image: it fills the shared time, title and content through
 * bindArticle, then loads img into the picture view.
 */
package com.brarofen.nim.adapter

import android.content.Context
import android.widget.ImageView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.loadImage
import com.brarofen.nim.R
import com.brarofen.nim.bean.ArticleListBean.ArticleBean

/**
 * 公告列表里带配图的公告：与文字公告相同，另有配图 img
 */
class ArticleImgItem(private val context: Context?) : ItemViewDelegate<ArticleBean> {

    override fun getItemViewLayoutId(): Int = R.layout.nim_item_article_img

    /**
     * The exact opposite of ArticleTextItem's test, so each notice matches one delegate. A null or
     * empty img goes to the text layout.
     */
    override fun isForViewType(item: ArticleBean, position: Int): Boolean = !item.img.isNullOrEmpty()

    override fun convert(holder: ViewHolder, t: ArticleBean, position: Int) {
        bindArticle(holder, t)
        holder.getView<ImageView>(R.id.iv_article_img).loadImage(t.img)
    }
}
