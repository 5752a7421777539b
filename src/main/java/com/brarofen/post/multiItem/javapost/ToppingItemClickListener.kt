/*
 * Opens the detail screen for the tapped entry of a fixed list of pinned posts, passing its
 * postCommentId under the "postId" extra; long presses are left unhandled.
 */
package com.brarofen.post.multiItem.javapost

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.post.activity.JavaPostDetailActivity
import com.brarofen.post.bean.JavaPostBean

/**
 * A tap on a pinned post opens its detail page.
 */
internal class ToppingItemClickListener(private val topList: List<JavaPostBean>) :
    MultiItemTypeAdapter.OnItemClickListener {

    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
        // Positions outside topList, such as -1 for a row that is no longer bound, are ignored
        // rather than indexed.
        if (position < 0 || position >= topList.size) return
        val intent = Intent(view.context, JavaPostDetailActivity::class.java)
        intent.putExtra("postId", topList[position].postCommentId)
        view.context.startActivity(intent)
    }

    override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
        return false
    }
}
