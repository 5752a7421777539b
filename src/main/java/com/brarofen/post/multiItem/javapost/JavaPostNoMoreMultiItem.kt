/*
 * Renders the "no more" footer row of a post list. isForViewType matches only items whose postType
 * is 10. convert binds nothing because the layout is static. The base class receives a fresh
 * default JavaPostMultiParam.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context

import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.group.R
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostMultiParam

class JavaPostNoMoreMultiItem( context: Context) :
    JavaPostBaseMultiItem(context, JavaPostMultiParam()), ItemViewDelegate<JavaPostBean>{

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_java_post_nomore
    }

    override fun isForViewType(
        item: JavaPostBean,
        position: Int
    ): Boolean {
        return item.postType == 10
    }

    override fun convert(
        holder: ViewHolder,
        item: JavaPostBean,
        position: Int
    ) {

    }

}
