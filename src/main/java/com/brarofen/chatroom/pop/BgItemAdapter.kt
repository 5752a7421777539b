/*
 * Binds each background option into a list row: the option's icon is loaded into the image view,
 * and the check box is ticked only when the option's id equals the bgId in the owning popup's
 * currentState. Selection lives in the popup, so the ticks move only when rows are bound again
 * after bgId changes.
 */
package com.brarofen.chatroom.pop

import android.app.Activity
import android.widget.CheckBox
import android.widget.ImageView
import com.brarofen.android.R.color.base_transparent
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CreatTeamInfoBean.DataBeanX.DataBean.InfosBean.ItemTypeBean

class BgItemAdapter(
    private val pop: RoomCreatTeamPop,
    activity: Activity,
    layoutId: Int,
    list: ArrayList<ItemTypeBean>
) : CommonAdapter<ItemTypeBean>(activity, layoutId, list) {

    override fun convert(holder: ViewHolder, itemData: ItemTypeBean, position: Int) {
        GlideTools.loadImageCenterCrop(pop.context,itemData.icon,holder.getView(R.id.iv_bg) as ImageView,2,base_transparent,base_transparent,base_transparent)
        (holder.getView(R.id.cb_bg) as CheckBox).isChecked = pop.currentState.bgId == itemData.id
    }

}
