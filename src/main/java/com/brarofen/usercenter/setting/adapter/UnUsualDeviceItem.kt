package com.brarofen.usercenter.setting.adapter

import android.content.Context
import android.view.View
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.usercenter.R
import com.brarofen.usercenter.setting.entity.LoginDevicesBean

/**
 * A login device the user may remove (type 2 in the usual list, 3 in the unusual one): its
 * name and a delete button that hands the view, the device and its position to onDelete.
 */
class UnUsualDeviceItem(
    private val context: Context,
    private val onDelete: (View, LoginDevicesBean.DeviceBean, Int) -> Unit
) : ItemViewDelegate<LoginDevicesBean.DeviceBean> {

    override fun getItemViewLayoutId(): Int = R.layout.uc_item_device_unusual

    override fun isForViewType(item: LoginDevicesBean.DeviceBean, position: Int): Boolean =
        item.type == 2 || item.type == 3

    override fun convert(holder: ViewHolder, bean: LoginDevicesBean.DeviceBean, position: Int) {
        holder.setText(R.id.tvDeviceName, bean.device)
        holder.setOnClickListener(R.id.tvDeviceDelete) { view -> onDelete(view, bean, holder.adapterPosition) }
    }
}
