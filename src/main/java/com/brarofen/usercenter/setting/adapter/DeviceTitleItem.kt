/*
 * Draws the section header rows of the device list. The multi-type adapter asks each delegate's
 * isForViewType; this one claims type 1, inflates the title layout and writes bean.title into it.
 */
package com.brarofen.usercenter.setting.adapter

import android.content.Context
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.usercenter.R
import com.brarofen.usercenter.setting.entity.LoginDevicesBean

/**
 * Section title of the login device list ("常用设备" / "非常用设备"): rows of type 1.
 */
class DeviceTitleItem(private val context: Context) : ItemViewDelegate<LoginDevicesBean.DeviceBean> {

    override fun getItemViewLayoutId(): Int = R.layout.uc_item_device_title

    override fun isForViewType(item: LoginDevicesBean.DeviceBean, position: Int): Boolean = item.type == 1

    override fun convert(holder: ViewHolder, bean: LoginDevicesBean.DeviceBean, position: Int) {
        holder.setText(R.id.tvDeviceTitle, bean.title)
    }
}
