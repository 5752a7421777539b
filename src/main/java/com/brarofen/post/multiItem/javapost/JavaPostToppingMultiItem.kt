/*
 * Shows postType 11 rows as a nested vertical list of pinned posts. On each bind it builds a new
 * ToppingCommonAdapter over item.topList, attaches it to the row's inner RecyclerView, and sets a
 * click listener that receives that same list.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Context

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.group.R
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostMultiParam

/**
 * The constructor takes only a context and passes a newly created, default JavaPostMultiParam to
 * the base class.
 */
class JavaPostToppingMultiItem(context: Context) : JavaPostBaseMultiItem(context, JavaPostMultiParam()), ItemViewDelegate<JavaPostBean> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_java_post_topping
    }

    override fun isForViewType(item: JavaPostBean, position: Int): Boolean {
        return item.postType == 11
    }

    override fun convert(holder: ViewHolder, item: JavaPostBean, position: Int) {
        // When topList is null the inner list is left alone, so a recycled holder can still show
        // the previous item's entries.
        item.topList?.let {
            val recyclerView: RecyclerView = holder.getView(R.id.recyclerView)
            // A new adapter and layout manager are made on every bind instead of being reused.
            val toppingCommonAdapter = ToppingCommonAdapter(it, context, R.layout.item_java_post_topping_item)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.itemAnimator = DefaultItemAnimator()
            // This stops the inner list from taking scroll gestures away from the outer feed.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = toppingCommonAdapter
            toppingCommonAdapter.setOnItemClickListener(ToppingItemClickListener(it))
        }
    }
}
