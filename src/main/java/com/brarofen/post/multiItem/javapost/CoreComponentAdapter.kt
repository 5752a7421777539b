package com.brarofen.post.multiItem.javapost

import android.content.Context
import android.widget.ImageView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.post.bean.ComponentBean
import com.brarofen.post.utils.TxcHomeDataUtils

/**
 * The core components of a lineup card: picture and the count needed (hidden when 0); a tap on a
 * component with an id opens the equipment pop.
 */
internal class CoreComponentAdapter(
    components: List<ComponentBean>?,
    private val multiItem: JavaPostLineupListNewMultiItem,
    context: Context,
    layoutId: Int
) : CommonAdapter<ComponentBean>(context, layoutId, components ?: emptyList()) {

    override fun convert(holder: ViewHolder, item: ComponentBean, position: Int) {
        holder.setVisible(R.id.tvComponentNum, item.count > 0)
        holder.setText(R.id.tvComponentNum, item.count.toString())
        GlideTools.loadImageCenterCrop(multiItem.context, item.picture, holder.getView<ImageView>(R.id.ivComponentItem), true, 2, com.brarofen.android.R.color.base_transparent)
        holder.setOnClickListener(R.id.cvComponentItem) {
            if (item.id > 0) TxcHomeDataUtils.showJavaHeroEquipPop(multiItem.context, item.id.toString())
        }
    }
}
