/*
 * Shows the account's login devices and lets the user remove them. Platform checks choose the bar
 * style, the layout, the back/title setup and which delegate renders removable rows. initData
 * fetches the list and flattens it into mListData, with a title row before each group. devideDel
 * asks the server to remove a device, then updates the same list through targeted remove
 * notifications. The adapter and both network callbacks share mListData, so every change to it is
 * followed by an adapter notify call.
 */
package com.brarofen.usercenter.setting.activity

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DeviceUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.common.adapter.MultiItemTypeExtendAdapter
import com.brarofen.usercenter.setting.adapter.DeviceTitleItem
import com.brarofen.usercenter.setting.adapter.LYUnUsualDeviceItem
import com.brarofen.usercenter.setting.adapter.UnUsualDeviceItem
import com.brarofen.usercenter.setting.adapter.UsualDeviceItem
import com.brarofen.usercenter.setting.adapter.WLUnUsualDeviceItem
import com.brarofen.usercenter.setting.entity.LoginDevicesBean
import com.brarofen.usercenter.util.PublicUtils

class DeviceManageActivity : BaseAppActivity() {

    /**
     * Nullable until initRecyclerView builds it, so every later use goes through a safe call.
     */
    private var mAdapter: MultiItemTypeExtendAdapter<LoginDevicesBean.DeviceBean>? = null
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Handed to the adapter as its backing list, so adding or removing here changes what is shown
     * once the adapter is notified.
     */
    private val mListData: MutableList<LoginDevicesBean.DeviceBean> = mutableListOf()

    override fun setBarType(): Int {
        // Platform "124" or the new wolf UI flag gives a translucent bar; all others get a black
        // bar.
        return if ("124" == PlatformUtil.getPlatform() || PlatformUtil.isUseNewWolfUiUMenCode()) {
            TYPE_BAR_TRANSLATION
        } else {
            TYPE_BAR_BLACK
        }
    }

    override fun getContentViewId(): Int {
        // Checked in order: platform "124" first, then the new wolf UI flag, otherwise the default
        // layout.
        return when {
            "124" == PlatformUtil.getPlatform() -> {
                R.layout.uc_ly_activity_device_manage
            }
            PlatformUtil.isUseNewWolfUiUMenCode() -> {
                R.layout.uc_wl_activity_device_manage
            }
            else -> {
                R.layout.uc_activity_device_manage
            }
        }
    }

    override fun initViews() {
        // This branch tests isLeYuanApp rather than the "124" platform code. Only the fallback
        // branch also writes the title bar text.
        if (PublicUtils.isLeYuanApp() || PlatformUtil.isUseNewWolfUiUMenCode()) {
            findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        } else {
            findViewById<ImageView>(R.id.ivBack).also {
                findViewById<TextView>(R.id.tv_titlebar_title).text = "登录设备管理"
            }.setOnClickListener { finish() }
        }
        mRecyclerView = findViewById(R.id.recyclerview)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        mAdapter = MultiItemTypeExtendAdapter<LoginDevicesBean.DeviceBean>(this, mListData)
        // Only the delegate for removable rows varies by app variant. Each one forwards the row's
        // mac, device and adapter position to devideDel.
        val adapterItem = if (PublicUtils.isLeYuanApp()) {
            LYUnUsualDeviceItem { _, bean, position ->
                devideDel(bean.mac, bean.device, position)
            }
        } else if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            WLUnUsualDeviceItem { _, bean, position ->
                devideDel(bean.mac, bean.device, position)
            }
        } else {
            UnUsualDeviceItem(this) { _, bean, position ->
                devideDel(bean.mac, bean.device, position)
            }
        }
        // Registers three delegates: title rows, removable rows and ordinary device rows.
        mAdapter?.apply {
            addItemViewDelegate(DeviceTitleItem(this@DeviceManageActivity))
            addItemViewDelegate(adapterItem)
            addItemViewDelegate(UsualDeviceItem(this@DeviceManageActivity))
        }
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.adapter = mAdapter
        // The divider is added only on platform "124", and only when the drawable resolves to
        // non-null.
        if ("124" == PlatformUtil.getPlatform()) {
            val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            val drawable = ResUtil.getDrawable(R.drawable.uc_sp_divider_d8d8d8)
            if (drawable != null) {
                dividerItemDecoration.setDrawable(drawable)
                mRecyclerView.addItemDecoration(dividerItemDecoration)
            }
        }
    }

    override fun initData() {
        // Opens a blocking progress dialog. Both onNext and onError close it.
        CommonDialog.show(this, "", false, null)
        CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java)
            .obtainLoginDeviceList(DeviceUtils.getNewMac())
            .compose<LoginDevicesBean>(RxUtil.io_main())
            .subscribe(object : CommonObserver<LoginDevicesBean>() {
                // Success needs error == 0 and non-null data. Otherwise the server's error_msg, or
                // a generic failure text, is shown and the screen closes.
                override fun onNext(loginDevicesBean: LoginDevicesBean) {
                    super.onNext(loginDevicesBean)
                    CommonDialog.cancelDialog()
                    if (loginDevicesBean.error == 0 && loginDevicesBean.data != null) {
                        // Cleared before rebuilding, so a repeated load does not duplicate rows.
                        mListData.clear()

                        val usualDevice = loginDevicesBean.data.usualDevice
                        if (usualDevice != null && usualDevice.isNotEmpty()) {
                            // Usual devices are added before unusual ones, giving the order:
                            // title, usual devices, title, unusual devices. An empty or null group
                            // adds no title.
                            createDeviceData(
                                loginDevicesBean.data.usualDevice,
                                loginDevicesBean.data.isDel, "常用设备",
                                2
                            )
                        }
                        if (loginDevicesBean.data.unUsualDevice != null && loginDevicesBean.data.unUsualDevice.isNotEmpty()) {
                            createDeviceData(
                                loginDevicesBean.data.unUsualDevice,
                                loginDevicesBean.data.isDel, "非常用设备",
                                3
                            )
                        }
                        // A full refresh, because the whole list was rebuilt.
                        mAdapter?.notifyDataSetChanged()
                    } else {
                        BaseToastUtils.getInstance().showToast(
                            if (!TextUtils.isEmpty(loginDevicesBean.error_msg))
                                loginDevicesBean.error_msg
                            else "设备列表获取失败"
                        )
                        finish()
                    }
                }

                // A network or parse failure also closes the screen after the toast.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    BaseToastUtils.getInstance().showToast("设备列表获取失败")
                    finish()
                }
            })
    }

    /**
     * Runs without a progress dialog. The list changes only when the server returns code 0.
     */
    fun devideDel(mac: String, device: String, position: Int) {
        CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java)
            .logonDeviceDel(mac, device).compose<BaseResp<Any>>(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<Any>>() {
                override fun onNext(resp: BaseResp<Any>) {
                    super.onNext(resp)
                    var tips = "设备删除失败"
                    if (resp.code == 0) {
                        tips = "设备删除成功"
                        // The bounds check skips the removal if the position is no longer inside
                        // the list.
                        if (mListData.size > position) {
                            mListData.removeAt(position)
                            mAdapter?.notifyItemRemoved(position)
                        }
                        //非常用设备全部删除后去掉 非常用设备标题
                        val index2 = mListData.indexOfFirst { it.type == 3 }
                        if (index2 == -1) {
                            val index = mListData.indexOfFirst {
                                it.type == 1 && it.title == "非常用设备"
                            }
                            if (index >= 0) {
                                if (mListData.size > index) {
                                    mListData.removeAt(index)
                                    mAdapter?.notifyItemRemoved(index)
                                }
                            }
                        }
                    }
                    // A non-empty server message is shown in place of the local success or failure
                    // text.
                    BaseToastUtils.getInstance()
                        .showToast(if (!TextUtils.isEmpty(resp.message)) resp.message else tips)
                }

                // On error the list stays as it is and only a failure toast appears.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("设备删除失败")
                }
            })
    }

    /**
     * Appends a title row with type 1, then the given devices. A device keeps the group's source
     * type (2 or 3) only when isDel is 1 and its isLocal is 0; every other device gets type 0. The
     * type is written directly onto the response objects.
     */
    private fun createDeviceData(data: List<LoginDevicesBean.DeviceBean>, isDel: Int, title: String, source: Int) {
        LoginDevicesBean.DeviceBean().apply {
            type = 1
            this.title = title
        }.also {
            mListData.add(it)
        }
        data.forEach {
            if (isDel == 1 && it.isLocal == 0) {
                it.type = source
            } else {
                it.type = 0
            }
            mListData.add(it)
        }

    }
}
