/*
 * Item delegate for notices without an image. bindArticle here is shared with ArticleImgItem, so
 * both layouts fill time, title and content the same way.
 */
package com.brarofen.nim.adapter

import android.view.View
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.nim.R
import com.brarofen.nim.bean.ArticleListBean.ArticleBean
import com.brarofen.nim.uikit.common.util.sys.TimeUtil

/**
 * 公告列表里没有配图的公告：时间（按列表算出的 isShowTime 显示）、标题与正文
 */
class ArticleTextItem : ItemViewDelegate<ArticleBean> {

    override fun getItemViewLayoutId(): Int = R.layout.nim_item_article_text

    override fun isForViewType(item: ArticleBean, position: Int): Boolean = item.img.isNullOrEmpty()

    override fun convert(holder: ViewHolder, t: ArticleBean, position: Int) {
        bindArticle(holder, t)
    }
}

/**
 * Kept internal so both delegates can use it; the layouts must share the ids of these three views.
 */
internal fun bindArticle(holder: ViewHolder, article: ArticleBean) {
    holder.setText(R.id.tv_article_time, TimeUtil.getTimeShowString2(article.publish_time_int))
    // Visibility is set in both directions because rows are reused. Setting only VISIBLE would
    // leave a time hidden by an earlier notice on a reused row.
    holder.getView<View>(R.id.tv_article_time).visibility = if (article.isShowTime) View.VISIBLE else View.GONE
    holder.setText(R.id.tv_article_title, article.title)
    holder.setText(R.id.tv_article_content, article.content)
}
