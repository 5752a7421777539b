/*
 * Lets the user turn one chat-related switch on or off, and shows a hint text from the server.
 * initViews takes the starting state from the "imSwitch" intent extra, where 1 means on. initData
 * loads the hint, and initListener wires the switch to setImSwitch. A toggle disables the switch
 * and recolors it at once. A success reply is posted on the default EventBus with tag
 * "imMsgSwitch" and value 1 or 0. An error code or failure recolors the switch back. Here
 * setSwitchButton only changes the background color, so the checked state itself is never
 * reverted.
 */
package com.brarofen.usercenter.setting.activity

import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.widget.SwitchButton
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.ErrorBean
import com.brarofen.usercenter.mine.entity.MessageHintBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MsgSettingActivity : BaseAppActivity() {
    private var ivBack: ImageView? = null
    private lateinit var switchButton: SwitchButton
    private lateinit var tv_hint: TextView

    override fun getContentViewId(): Int {
        return R.layout.uc_activity_seeting_message
    }

    override fun initViews() {
        super.initViews()
        tv_hint = findViewById(R.id.tv_hint)
        ivBack = if ("124" == PlatformUtil.getPlatform()) {
            findViewById(R.id.ivBack)
        } else {
            findViewById(R.id.ivBack)
        }
        switchButton = findViewById(R.id.switchButton)
        //设置聊天开关状态
        val intExtra = intent.getIntExtra("imSwitch", 0)
        // Any extra other than 1 starts off, including a missing one, which defaults to 0.
        switchButton.isChecked =  intExtra== 1
        setSwitchButton(intExtra == 1)
    }

    override fun initListener() {
        super.initListener()
        ivBack?.setOnClickListener { finish() }
        // The isEnabled guard drops toggles while a request is pending. The switch is enabled
        // again only in setImSwitch's callbacks.
        switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!switchButton.isEnabled) {
                return@setOnCheckedChangeListener
            }
            switchButton.isEnabled = false
            setSwitchButton(isChecked)
            setImSwitch(if(isChecked)1 else 0)
        }
    }

    override fun initData() {
        super.initData()
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).messageHint()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<MessageHintBean>() {
                override fun onNext(messageHintBean: MessageHintBean) {
                    super.onNext(messageHintBean)
                    // The hint is replaced only when the reply has data, error 0 and a non-empty
                    // stranger text. Otherwise the layout's text stays.
                    if (messageHintBean.data != null && messageHintBean.error == 0) {
                        if (messageHintBean.data?.stranger != null && messageHintBean.data?.stranger?.isNotEmpty() == true) {
                            // Turns the two-character sequence backslash-n in the server text into
                            // real line breaks.
                            tv_hint.text =messageHintBean.data?.stranger?.replace("\\n","\n")
                        }
                    }
                }
            })
    }



    /**
     * Only the background color changes; isChecked is left as it is.
     */
    private fun setSwitchButton(open: Boolean) {
        switchButton.setBackColorRes(if (open) R.color.uc_color_34c759 else R.color.uc_color_e9e9eb)
    }

    private fun setImSwitch(open: Int) {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).setImSwitch(open)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : CommonObserver<ErrorBean>() {

                override fun onNext(errorMsgBean: ErrorBean) {
                    super.onNext(errorMsgBean)
                    if (!isFinishing) {
                        // error 0 counts as success. Any other code recolors to the opposite of
                        // the requested value, so open 1 gives the off color.
                        if (errorMsgBean.error==0) {
                            val bean = BaseEvenTagBean()
                            bean.setMessageStr("imMsgSwitch")
                            bean.setValue(open);
                            // Subscribers on the default EventBus receive the new value through
                            // this event.
                            org.greenrobot.eventbus.EventBus.getDefault().post(bean)
                        } else {
                            setSwitchButton(open != 1)
                        }
                        switchButton.isEnabled = true
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // This is skipped on a finishing screen, where the switch stays disabled.
                    if (!isFinishing) {
                        setSwitchButton(open != 1)
                        switchButton.isEnabled = true
                    }
                }
            })
    }

}
