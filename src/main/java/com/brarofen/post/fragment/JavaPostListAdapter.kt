/*
 * Behaves as a MultiItemTypeAdapter over JavaPostBean, and additionally passes each recycled row's
 * root view to GlideTools.clearGlideForViewTree after the base recycling runs.
 */
package com.brarofen.post.fragment

import android.content.Context
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.post.bean.JavaPostBean

class JavaPostListAdapter(context: Context?, data: List<JavaPostBean>) :
    MultiItemTypeAdapter<JavaPostBean>(context, data) {
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        GlideTools.clearGlideForViewTree(holder.convertView)
    }
}
