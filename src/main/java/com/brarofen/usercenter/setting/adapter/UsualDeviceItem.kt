package com.brarofen.usercenter.setting.adapter

import android.content.Context
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.usercenter.R
import com.brarofen.usercenter.setting.entity.LoginDevicesBean

/**
 * A login device that cannot be removed (type 0: removal not allowed, or this phone itself, which
 * is marked "本机").
 */
class UsualDeviceItem(private val context: Context) : ItemViewDelegate<LoginDevicesBean.DeviceBean> {

    override fun getItemViewLayoutId(): Int = R.layout.uc_item_device_usual

    override fun isForViewType(item: LoginDevicesBean.DeviceBean, position: Int): Boolean = item.type == 0

    override fun convert(holder: ViewHolder, bean: LoginDevicesBean.DeviceBean, position: Int) {
        holder.setText(R.id.tvDeviceName, bean.device)
        holder.setVisible(R.id.tvDeviceLocal, bean.isLocal == 1)
    }
}
