/*
 * Binds the phone number reported by the one-key login helper to the account. setUpView reads the
 * phone info and flags from the intent, then fills in the number, the operator line and a consent
 * text with clickable agreement links. Pressing the one-login button goes through checkProtocol
 * first, which runs at once or after the user accepts a popup. OneKeyLogin.loginAuth then yields a
 * token, and oneLoginBind sends it with an RSA-encrypted, Base64 payload. A zero response code
 * leads to profile completion or the home screen; any other result shows a toast.
 */
package com.brarofen.login.activity

import android.graphics.Color
import android.view.View

import com.brarofen.android.base.AppManager
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.uitl.onelogin.GetPhoneInfo
import com.brarofen.android.uitl.onelogin.OneKeyLogin
import com.brarofen.common.R
import com.brarofen.common.bean.QuitHomeBean
import com.brarofen.common.bean.login.Login
import com.brarofen.common.pop.BaseProtocolSurePop
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.router.login.ModelLogin
import com.brarofen.common.router.yuewan.ModelYue
import com.brarofen.common.utils.Base64Utils
import com.brarofen.common.utils.PublicUtils
import com.brarofen.common.utils.RSAUtils
import com.brarofen.common.utils.UrlConfig
import com.brarofen.common.utils.Urls
import com.brarofen.android.uitl.hideLoading
import com.brarofen.android.uitl.showLoading
import com.brarofen.commonnet.CommonObserver
import com.brarofen.login.bean.ShanYanLoginBean
import com.brarofen.login.databinding.ActivityOneLoginBindBinding
import com.brarofen.login.service.LoginApiService

/**
 *   一键登录
 */

class OneLoginBindActivity : BaseBindingActivity<ActivityOneLoginBindBinding>(){

    /**
     * Both setUpView and the one-login click dereference this with !!, so the screen expects it in
     * the intent.
     */
    private var getPhoneInfo: GetPhoneInfo? = null // 手机号信息
    /**
     * Forwarded unchanged to the verification page, the supplement-info screen and checkIsNewUser.
     */
    private var directJoinGame = false // 是否直接加入游戏
    private var isBackUser = false // 是否为流失用户
    /**
     * When true, a successful bind opens profile completion instead of going through the new-user
     * check.
     */
    private var isReg = false
    /**
     * Passed to the supplement-info screen; empty when the intent has no avatar.
     */
    private var avatar = ""

    override fun setUpView() {
        setCurrentBarType(1)

        // The elvis operator turns a missing intent into false rather than null.
        getPhoneInfo = intent?.getParcelableExtra("getPhoneInfo")
        directJoinGame = intent?.getBooleanExtra("directJoinGame", false) ?: false
        isBackUser = intent?.getBooleanExtra("isBackUser", false) ?: false

        getPhoneInfo = intent?.getParcelableExtra("getPhoneInfo")
        isReg = intent.getBooleanExtra("isReg", false)
        avatar = intent.getStringExtra("avatar") ?: ""

        getPhoneInfo!!.let { phoneInfo ->
            binding.tvProtocol.highlightColor = Color.TRANSPARENT
            // Each append followed by setClickSpan turns that segment into a link in the given
            // color. The last link uses the operator-specific protocol name and URL carried in
            // phoneInfo.
            SpanUtils.with(binding.tvProtocol)
                .append("我已阅读并同意")
                .append(" 用户协议 ")
                .setClickSpan(ResUtil.getColor(R.color.color_354aff), false) {
                    // 启动web页面
                    ARouterUtil.navigationChatRoomService()?.startWebActivity(UrlConfig.UserAgreementUrl, false)
                }
                .append("、")
                .append(" 隐私协议 ")
                .setClickSpan(ResUtil.getColor(R.color.color_354aff), false) {
                    ARouterUtil.navigationChatRoomService()?.startWebActivity(UrlConfig.PrivacyAgreementUrl, false)
                }
                .append("和")
                .append(" 未成年人隐私政策 ")
                .setClickSpan(ResUtil.getColor(R.color.color_354aff), false) {
                    ARouterUtil.navigationChatRoomService()?.startWebActivity(
                        UrlConfig.ChildPrivacyAgreementUrl,
                        false
                    )
                }
                .append("以及")
                .append(" ${phoneInfo.protocolName}")
                .setClickSpan(ResUtil.getColor(R.color.color_354aff), false) {
                    ARouterUtil.navigationChatRoomService()?.startWebActivity(
                        phoneInfo.protocolUrl,
                        false
                    )
                }
                .create()
            // The operator name is derived from phoneInfo.telecom.
            binding.tvCompanyDesc.text =
                "由${OneKeyLogin.getOperatorTypeSimpleName(phoneInfo.telecom)}提供技术支持"
            binding.tvOneLoginNumber.text = phoneInfo.number
        }
    }

    override fun setUpListener() {
        binding.rlBack.setOnClickListener {
            finish()
        }

        binding.tvBindOtherPhone.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                // 绑定其他手机
                ModelLogin.routerLoginVerificationPage(
                    1, "", "", directJoinGame, isBackUser, "绑定其他手机号", false)
            }
        })

        binding.btnOneLogin.setOnClickListener (object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Consent must be settled before an auth token is requested. The operator type is
                // handed to the consent popup.
                checkProtocol(getPhoneInfo!!.telecom) {
                    OneKeyLogin.loginAuth(object : OneKeyLogin.LoginAuthListener{
                        override fun onSuccess(token: String?) {
                            // The token goes straight into the bind request.
                            oneLoginBind(token!!)
                        }

                        override fun onFailure(code: Int, result: String?) {
                            toastShort("登录失败~")
                        }
                    })
                }
            }
        })


    }

    override fun observeState() {}

    /**
     * 一键登录绑定
     */
    fun oneLoginBind(token: String) {
        // The payload is the fixed prefix joined to the JSON of the bean. It is encrypted with the
        // key loaded from Urls.PUCLIC_KEY and then Base64-encoded.
        val secret = "||brarofen|${GsonUtil.toJson(ShanYanLoginBean("", "SHANYAN_APP_KEY_PLACEHOLDER"))}"
        val result = try {
            Base64Utils.encode(
                RSAUtils.encryptData(
                    secret.toByteArray(),
                    RSAUtils.loadPublicKey(Urls.PUCLIC_KEY)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while loading the key or encrypting becomes null. The method then
            // returns before showLoading, so there is no indicator to hide.
            null
        }
        if (result == null){
            toastShort("绑定失败")
            return
        }
        showLoading(this)
        // The request carries the token, the encrypted payload and the platform value. hideLoading
        // is called on both the success and error paths, so the indicator is cleared either way.
        LoginApiService.getService().oneLoginBind(token,result , PlatformUtil.getPlatform())
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<Login>() {
                override fun onNext(response: Login) {
                    super.onNext(response)
                    hideLoading(this@OneLoginBindActivity)
                    if (response.code == 0) {
                        // A registering user goes to profile completion and this screen finishes
                        // immediately.
                        if (isReg){
                            ARouterUtil.navigationCommonUserCenterService()
                                ?.startSupplementInfoActivity(avatar, directJoinGame, isBackUser)
                            finish()
                            return
                        }
                        // Navigation and finish happen only inside the callback. They use its bean
                        // to build the QuitHomeBean for the home screen.
                        PublicUtils.checkIsNewUser({ bean ->
                            ModelYue.routerToHomeActivity(QuitHomeBean(true, bean.isBooIsNewUser, bean.joinInRoomBean, bean.is_u3d))
                            finish()
                        }, directJoinGame, isBackUser)
                    } else {
                        // Falls back to the generic failure text when the server message is null
                        // or empty.
                        toastShort(if (response.msg.isNullOrEmpty()) "绑定失败" else response.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    hideLoading(this@OneLoginBindActivity)
                    toastShort("绑定失败")
                }
            })
    }

    /**
     * 检测协议
     */
    private fun checkProtocol(
        operatorType : String? = "",
        onAgree: (() -> Unit)? = null
    ) {
        // If the box is already ticked, onAgree runs immediately. Otherwise the popup is anchored
        // on the current activity from AppManager, and accepting it ticks the box, so the next
        // press skips the popup.
        if (binding.cbCheckbox.isChecked) {
            onAgree?.invoke()
        } else {
            BaseProtocolSurePop(AppManager.getAppManager().currentActivity,operatorType) {
                binding.cbCheckbox.isChecked = true
                onAgree?.invoke()
            }.showPopupWindow()
        }
    }

}
