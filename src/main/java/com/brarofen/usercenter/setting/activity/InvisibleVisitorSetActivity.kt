/*
 * Shows and changes one server-side on/off setting through a single switch. observeState fetches
 * the current value and a description. setSwitchButton keeps the switch's checked state and its
 * background color in step. A user toggle disables the switch, recolors it at once and sends 1 or
 * 0 through setImSwitch. The reply then sets the switch, or it is set to the opposite of the
 * request on failure, and the switch is enabled again. While a request is pending, isEnabled is
 * false, so the checked changes setSwitchButton makes in that time start no second request.
 */
package com.brarofen.usercenter.setting.activity

import android.text.Html
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.hideLoading
import com.brarofen.android.uitl.showLoading
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivitySetInvisibleVisitorBinding
import com.brarofen.usercenter.mine.entity.VisibleVisitorBean

class InvisibleVisitorSetActivity : BaseBindingActivity<UcActivitySetInvisibleVisitorBinding>(){
    override fun setUpView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    override fun setUpListener() {
        findViewById<View>(R.id.rl_back_all)?.setOnClickListener { finish() }
        // Only an enabled switch acts here. While a request is pending, changes such as those
        // setSwitchButton makes from the callbacks return without another call.
        binding.switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!binding.switchButton.isEnabled) {
                return@setOnCheckedChangeListener
            }
            binding.switchButton.isEnabled = false
            setSwitchButton(isChecked)
            setImSwitch(isChecked)
        }
    }

    override fun observeState() {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).getInvisibleVisitor().compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<VisibleVisitorBean>>() {

                override fun onNext(response: BaseResp<VisibleVisitorBean>) {
                    super.onNext(response)
                    // If the payload is missing or the screen is closing, the switch shows off and
                    // the hint text stays as laid out.
                    if (response.data==null||isFinishing||isDestroyed){
                        setSwitchButton(false)
                        return
                    }
                    // typeId 1 means on. Any other value, for example 0, shows off.
                    setSwitchButton(response.data != null && response.data.typeId==1)
                    binding.tvHint.text = Html.fromHtml(response.data.desc )
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    setSwitchButton(false)
                }
            })
    }

    /**
     * The color is set before the checked state. Setting isChecked fires the listener, which acts
     * only if the switch is enabled.
     */
    private fun setSwitchButton(open: Boolean) {
        binding.switchButton.setBackColorRes(if(open) R.color.uc_color_34c759 else R.color.uc_color_e9e9eb)
        binding.switchButton.isChecked = open
    }

    private fun setImSwitch(isChecked: Boolean) {
        showLoading(this)
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).setInvisibleVisitor(if (isChecked) 1 else 0)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<VisibleVisitorBean>>() {

                override fun onNext(response: BaseResp<VisibleVisitorBean>) {
                    super.onNext(response)
                    hideLoading(this@InvisibleVisitorSetActivity)
                    // On a closing screen this returns early, so the switch stays disabled.
                    if (isFinishing||isDestroyed){
                        return
                    }
                    // The server's typeId decides the shown state, not the requested one. Without
                    // data the switch goes back: a request to turn on ends with it shown off.
                    if (response.data!=null){
                        setSwitchButton(response.data.typeId==1)
                        BaseToastUtils.show(response.message)
                    }else{
                        setSwitchButton(!isChecked)
                        BaseToastUtils.show(response.message ?: "设置失败~")
                    }
                    // The switch is enabled again only after setSwitchButton, so that change is
                    // ignored by the listener.
                    binding.switchButton.isEnabled = true
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    hideLoading(this@InvisibleVisitorSetActivity)
                    if (!isFinishing&&!isDestroyed) {
                        setSwitchButton(!isChecked)
                        binding.switchButton.isEnabled = true
                    }
                    // The fixed failure toast shows even when the screen is closing.
                    BaseToastUtils.show("设置失败~")
                }
            })
    }

}
