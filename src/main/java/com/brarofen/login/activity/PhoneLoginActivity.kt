/*
 * Runs the quick-login screen, offering one-tap carrier login, QQ and WeChat login, and links to
 * the password and SMS-code login pages, over a looping background video. The phone info passed in
 * the launching intent decides, once in initViews, which layout and button label appear. Every
 * login path first goes through checkProtocol, so the agreement checkbox must be ticked or
 * confirmed in a popup before any request is sent. Carrier login sends its token to the server
 * through postOneKeyLogin, and third-party login fills a MultiTerminalLandingBean for initIntent.
 * Both read the server result code to open the home screen, the profile-completion page, a
 * verification page or a retry.
 */
package com.brarofen.login.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.brarofen.android.base.AppManager
import com.brarofen.android.core.AppContext
import com.brarofen.android.network.NetEnv
import com.brarofen.android.network.SwitchNetEnvUtil
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.onelogin.GetPhoneInfo
import com.brarofen.android.uitl.onelogin.OneKeyLogin
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.common.bean.QuitHomeBean
import com.brarofen.common.bean.login.Login
import com.brarofen.common.pop.BaseProtocolSurePop
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.router.login.ModelLogin
import com.brarofen.common.router.yuewan.ModelYue
import com.brarofen.common.utils.AppInfoUtil
import com.brarofen.common.utils.Base64Utils
import com.brarofen.common.utils.NoDoubleOneHalfClickListener
import com.brarofen.common.utils.OnVerifySuccessBack
import com.brarofen.common.utils.OneKeyUtils
import com.brarofen.common.utils.PopUitls
import com.brarofen.common.utils.PublicUtils
import com.brarofen.common.utils.RSAUtils
import com.brarofen.common.utils.StatusNavUtils
import com.brarofen.common.utils.UnLoginQiYuUtil
import com.brarofen.common.utils.UrlConfig
import com.brarofen.common.utils.Urls
import com.brarofen.android.uitl.showLoading
import com.brarofen.android.uitl.hideLoading
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey
import com.brarofen.common.view.SplashVideoView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.login.R
import com.brarofen.login.bean.MultiTerminalLandingBean
import com.brarofen.login.bean.ShanYanLoginBean
import com.brarofen.login.bean.ShanYanNewLoginBean
import com.brarofen.login.service.LoginApiService
import com.brarofen.login.utils.AppUtils
import com.brarofen.umen.login.ILoginCallback
import com.brarofen.umen.login.LoginManager
import com.brarofen.umen.login.ThirdLoginInfo
import com.umeng.socialize.UMShareAPI

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.HashMap

import kotlin.text.Charsets

/**
 * An Activity that is also its own click listener; onClick handles the password-login link, the
 * phone-login link and the main login button.
 */
class PhoneLoginActivity : BaseAppActivity(), View.OnClickListener { // 快速登录界面

    private lateinit var cb_checkbox: CheckBox
    /**
     * Together with lastClickTime, this debounces onClick; both start at 0, so the first click
     * always passes.
     */
    private var lastClickViewId = 0
    private var lastClickTime:Long = 0
    private lateinit var rl_login_mima: RelativeLayout
    private lateinit var videoViewLogin: SplashVideoView
    private lateinit var tv_login_qq: ImageView
    private lateinit var tv_login_weixin: ImageView
    private lateinit var tv_login_by_mima: TextView
    private lateinit var tv_login_by_phone: TextView
    private lateinit var ll_one_login: LinearLayout
    /**
     * Set only from the "getPhoneInfo" intent extra. When it is non-null, the screen is in one-tap
     * mode (see isOneLogin).
     */
    private var getPhoneInfo: GetPhoneInfo? = null
    private lateinit var tv_one_login_btn_text: TextView
    private lateinit var iv_one_login_btn_phone: ImageView
    private lateinit var tv_company_desc: TextView
    private lateinit var tv_one_login_number: TextView
    private lateinit var tv_protocol: TextView
    private lateinit var ll_phone_login: LinearLayout
    /**
     * Holds only an initial value; initViews replaces it with AppUtils.getSplashVideoPath() before
     * the first playback, and onRestart replays whatever it holds then.
     */
    private var videoPath = "android.resource://" + AppContext.mAppContext.packageName + "/" + R.raw.login_video

    override fun setBarType(): Int {
        return TYPE_BAR_WHITE
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_login_phone
    }

    /**
     * All views must be bound before decideLoginLayout runs, because that method writes to several
     * of them at once.
     */
    override fun initViews() {
        super.initViews()
        val intent = this.intent
        // Reads the phone info first, since decideLoginLayout and every later isOneLogin check
        // depend on it.
        getPhoneInfo = intent?.getParcelableExtra("getPhoneInfo")
        rl_login_mima = findViewById(R.id.rl_login_mima)
        videoViewLogin = findViewById(R.id.videoViewLogin)
        tv_login_qq = findViewById(R.id.tv_login_qq)
        cb_checkbox = findViewById(R.id.cb_checkbox)
        tv_login_weixin = findViewById(R.id.tv_login_weixin)
        tv_login_by_mima = findViewById(R.id.tv_login_by_mima)
        tv_login_by_phone = findViewById(R.id.tv_login_by_phone)
        tv_one_login_btn_text = findViewById(R.id.tv_one_login_btn_text)
        iv_one_login_btn_phone = findViewById(R.id.iv_one_login_btn_phone)
        tv_company_desc = findViewById(R.id.tv_company_desc)
        tv_one_login_number = findViewById(R.id.tv_one_login_number)
        ll_one_login = findViewById(R.id.ll_one_login)
        tv_protocol = findViewById(R.id.tv_protocol)
        ll_phone_login = findViewById(R.id.ll_phone_login)
        decideLoginLayout()
        // For channel code "600" the QQ and WeChat icons become INVISIBLE rather than GONE, so
        // they keep their space and the row layout does not shift.
        if("600" == AppUtil.getUMChannelCode()){
            tv_login_weixin.visibility = View.INVISIBLE
            tv_login_qq.visibility = View.INVISIBLE
        }

        StatusNavUtils.setNavigationBarColor(this, Color.TRANSPARENT)

        // 底部留出虚拟导航栏的高度
        val myLayoutParams = rl_login_mima.layoutParams as RelativeLayout.LayoutParams
        myLayoutParams.bottomMargin = PopUitls.getRealNavigationBarHeight(this)
        rl_login_mima.layoutParams = myLayoutParams

        // Uses the same video source as the splash screen; passing null as the last argument means
        // no extra callback is supplied to playVideo.
        videoPath = AppUtils.getSplashVideoPath()
        AppInfoUtil.playVideo(videoViewLogin, this, videoPath, null)
    }

    /**
     * Builds the clickable agreement sentence and switches between one-tap mode and plain
     * phone-login mode. Each agreement link opens its URL through the chat-room service and
     * reports which link was tapped.
     */
    private fun decideLoginLayout() {
        // Without a transparent highlight, tapping a click span would tint the whole span
        // background.
        tv_protocol.highlightColor = Color.TRANSPARENT
        val spb = SpanUtils.with(tv_protocol)
            .append("我已阅读并同意")
            .append(" 用户协议 ")
            .setClickSpan(ResUtil.getColor(com.brarofen.common.R.color.color_354aff), false) {
                ARouterUtil.navigationChatRoomService()?.startWebActivity(UrlConfig.UserAgreementUrl, false)
                addReport("user")
            }
            .append("、")
            .append(" 隐私协议 ")
            .setClickSpan(ResUtil.getColor(com.brarofen.common.R.color.color_354aff), false) {
                ARouterUtil.navigationChatRoomService()?.startWebActivity(UrlConfig.PrivacyAgreementUrl, false)
                addReport("privacy")
            }
            .append("和")
            .append(" 未成年人隐私政策 ")
            .setClickSpan(ResUtil.getColor(com.brarofen.common.R.color.color_354aff), false) {
                ARouterUtil.navigationChatRoomService()?.startWebActivity(UrlConfig.ChildPrivacyAgreementUrl, false)
                addReport("juveniles")
            }

        // Copied to a local val so the click lambda below and the smart cast refer to one fixed
        // non-null value, even if the field changes later.
        val getPhoneInfo = this.getPhoneInfo
        if (isOneLogin() && getPhoneInfo != null) {
            ll_one_login.visibility = View.VISIBLE
            tv_login_by_phone.visibility = View.VISIBLE
            // In one-tap mode the carrier's own protocol is added as a fourth link. This link
            // sends no report, unlike the three fixed links.
            spb.append("以及")
                .append(" ${getPhoneInfo.protocolName}")
                .setClickSpan(ResUtil.getColor(com.brarofen.common.R.color.color_354aff), false) {
                    ARouterUtil.navigationChatRoomService()?.startWebActivity(getPhoneInfo.protocolUrl, false)
                }
            // Shows which carrier provides the number and the number itself as given in the phone
            // info. The main button loses its phone icon and reads as one-tap login.
            tv_company_desc.text = "由" + OneKeyLogin.getOperatorTypeSimpleName(getPhoneInfo.telecom) + "提供技术支持"
            tv_one_login_number.text = getPhoneInfo.number
            iv_one_login_btn_phone.visibility = View.GONE
            tv_one_login_btn_text.text = "一键登录"
        } else {
            // Without phone info, the one-tap block and the alternate phone link are hidden, and
            // the main button becomes a plain phone-number login that routes to the welcome login
            // page.
            ll_one_login.visibility = View.GONE
            tv_login_by_phone.visibility = View.GONE
            iv_one_login_btn_phone.visibility = View.VISIBLE
            tv_one_login_btn_text.text = "手机号登录"
        }
        // create() applies the spans to tv_protocol, so it must come after the optional carrier
        // link has been appended.
        spb.create()
    }

    /**
     * QQ and WeChat use their own double-click-guarding listener, while the three link views share
     * this activity's onClick and its own debounce.
     */
    override fun initListener() {
        super.initListener()
        // Reports the tap before the agreement check, so the event is sent even if the user then
        // declines the popup.
        tv_login_qq.setOnClickListener(object : NoDoubleOneHalfClickListener(){
            override fun onNoDoubleClick(v: View?) {
                addReport("qq")
                checkProtocol(getPhoneInfo?.telecom){
                    loginQQ()
                }
            }
        })
        tv_login_weixin.setOnClickListener(object : NoDoubleOneHalfClickListener(){
            override fun onNoDoubleClick(v: View?) {
                addReport("wechat")
                checkProtocol(getPhoneInfo?.telecom) {
                    loginWeChat()
                }
            }
        })
        tv_login_by_mima.setOnClickListener(this)
        ll_phone_login.setOnClickListener(this)
        tv_login_by_phone.setOnClickListener(this)
    }

    /**
     * True exactly when the intent carried phone info. Nothing else in the class resets
     * getPhoneInfo, so the mode stays fixed for the life of the activity.
     */
    private fun isOneLogin(): Boolean {
        return !(getPhoneInfo == null)
    }



    override fun initData() {
        super.initData()
        // Cookies are cleared on entry, so no earlier session's cookie goes out with the login
        // requests made from this screen.
        PublicUtils.clearCookieStr()
        // When the caller sets "ifToLoginPager", the password login page opens straight away on
        // top of this screen.
        if (intent.getBooleanExtra("ifToLoginPager", false)) {
            ModelLogin.routerLogin()
        }
    }

    /**
     * Debounces by view: a second tap on the same view within
     * NoDoubleClickListener.MIN_CLICK_DELAY_TIME is dropped, but a tap on a different view always
     * passes. For example, if the delay were 1000 ms, taps on the same view at 0 ms and 400 ms
     * would run once, while a tap on another view at 400 ms would run.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        val id = v?.id ?: 0
        // A null view gives id 0, which still goes through the debounce and then matches no
        // branch.
        val curTimeMills = Calendar.getInstance().timeInMillis

        if (lastClickViewId != id || curTimeMills - lastClickTime >= NoDoubleClickListener.MIN_CLICK_DELAY_TIME) {
            lastClickTime = curTimeMills
            lastClickViewId = id

            when (v?.id) {
                R.id.tv_login_by_mima -> {
                    ModelLogin.routerLogin()
                }

                R.id.tv_login_by_phone -> {
                    ModelLogin.routerToWelcomeLogin()
                }

                // The main button either starts one-tap carrier auth (after the agreement check)
                // or, without phone info, falls back to the welcome login page with no agreement
                // check.
                R.id.ll_phone_login -> {
                    if (isOneLogin()) {
                        checkProtocol(getPhoneInfo?.telecom) {
                            // Only a success token goes on to the server; any auth failure code
                            // shows the same generic failure toast.
                            OneKeyLogin.loginAuth(object : OneKeyLogin.LoginAuthListener {
                                override fun onSuccess(token: String?) {
                                    postOneKeyLogin(token!!)
                                }

                                override fun onFailure(code: Int, result: String?) {
                                    toastShort(this@PhoneLoginActivity, "登录失败~")
                                }
                            })
                        }
                    } else {
                        ModelLogin.routerToWelcomeLogin()
                    }

                }

                else -> {
                }
            }
        }
    }


    /**
     * Starts QQ authorization. A successful result is turned into a MultiTerminalLandingBean of
     * type 0 with appname "qq" and handed to initIntent.
     */
    private fun loginQQ() {
        LoginManager.loginQQ(this, object : ILoginCallback {
            override fun onSuccess(thirdLoginInfo: ThirdLoginInfo?) {
                // The callback may arrive after the user has left the screen; returning here
                // avoids showing a dialog on a dead activity.
                if (isDestroyed || isFinishing) return
                thirdLoginInfo?.let {  loginInfo->

                    if (loginInfo.unionId == null || loginInfo.unionId.isEmpty()) {
                        return
                    }
                    // Shows the blocking progress dialog that initIntent's observer later closes
                    // with CommonDialog.cancelDialog().
                    CommonDialog.show(this@PhoneLoginActivity, "", false,  null)
                    val bean = MultiTerminalLandingBean()
                    bean.type = 0
                    bean.name = loginInfo.userName
                    bean.profile_image_url = loginInfo.iconUrl
                    bean.accessToken = loginInfo.token
                    bean.appname = "qq"
                    bean.openid = loginInfo.openId
                    bean.unionid = loginInfo.unionId
                    initIntent(bean)
                }
            }

            // Code 901 selects the QQ uninstalled toast and 904 the cancelled toast; any other
            // code gets the generic login error toast.
            override fun onFailure(errorCode: Int) {
                toastShort(this@PhoneLoginActivity, getString(when (errorCode) {
                    901 -> com.brarofen.common.R.string.toast_qq_uninstall
                    904 -> com.brarofen.common.R.string.toast_login_cancel
                    else -> com.brarofen.common.R.string.toast_login_error
                }))
            }
        })
    }

    /**
     * 登录微信
     */
    private fun loginWeChat() {
        // Same flow as loginQQ, but with type 1 and appname "weixin", and without the early return
        // on an empty unionId.
        LoginManager.loginWeChat(this, object : ILoginCallback {
            override fun onSuccess(thirdLoginInfo: ThirdLoginInfo?) {
                if (isDestroyed || isFinishing) return
                thirdLoginInfo?.let { loginInfo ->

                    CommonDialog.show(
                        this@PhoneLoginActivity, "", false,  null
                    )
                    val bean = MultiTerminalLandingBean()
                    bean.type = 1
                    bean.name = loginInfo.userName
                    bean.profile_image_url = loginInfo.iconUrl
                    bean.accessToken = loginInfo.token
                    bean.appname = "weixin"
                    bean.openid = loginInfo.openId
                    bean.unionid = loginInfo.unionId
                    initIntent(bean)
                }
            }

            // Same error-code mapping as QQ, except that 901 uses the WeChat uninstalled string.
            override fun onFailure(errorCode: Int) {
                toastShort(this@PhoneLoginActivity, getString(when (errorCode) {
                    901 -> com.brarofen.common.R.string.toast_wx_uninstall
                    904 -> com.brarofen.common.R.string.toast_login_cancel
                    else -> com.brarofen.common.R.string.toast_login_error
                }))
            }
        })
    }
    /**
     * 闪验登录统一请求
     */
     fun postOneKeyLogin(token: String) {
        // Sends a carrier auth token to the server. An RSA-encrypted credential string goes with
        // it, and the server's result code picks where the user goes next. Any exception thrown
        // while building the request hides the loading view and shows a failure toast.
        try {
            val realNameToken = ShanYanLoginBean("", "YOUR_SHANYAN_APP_KEY") // 带平台分配的key
            // The plaintext is a pipe-delimited string whose last field is the JSON form of
            // realNameToken; the whole string is what gets encrypted.
            val params = "||brarofen|${GsonUtil.toJson(realNameToken)}"


            // An anonymous object wraps the encryption so that a failure leaves password null
            // instead of throwing. The bytes are UTF-8, RSA-encrypted with the public key from
            // Urls, then Base64-encoded.
            val encodrsa = object {
                var password: String? = null
                fun setPwd(pwd: String) {
                    password = try {
                        val encyptbyte = RSAUtils.encryptData(pwd.toByteArray(Charsets.UTF_8),
                            RSAUtils.loadPublicKey(Urls.PUCLIC_KEY)
                        )
                        Base64Utils.encode(encyptbyte)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            }
            encodrsa.setPwd(params)
            val pwd = encodrsa.password

            // If encryption failed, the method stops before showing the loading view, so there is
            // nothing to hide.
            if (pwd == null) {
                toastShort(this@PhoneLoginActivity, "登录失败~")
                return
            }
            showLoading(this)

            // compose(RxUtil.io_main()) is what lets onNext and onError update the UI directly.
            LoginApiService.getService()
                .onkeyLogin(
                    token, pwd,PlatformUtil.getPlatform()
                ).compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<ShanYanNewLoginBean>() {
                    override fun onNext(loginResponse: ShanYanNewLoginBean) {
                        super.onNext(loginResponse)
                        // If the screen went away while the request ran, the result is dropped and
                        // only the toast and hideLoading run.
                        if (isDestroyed || isFinishing) {
                            toastShort(this@PhoneLoginActivity, "登录失败~")
                            hideLoading(this@PhoneLoginActivity)
                            return
                        }
                        when {
                            loginResponse.code == 0 -> { // 未注册过走补全信息
                                // Saves the uid and avatar (null becomes "") before routing, so
                                // the next screens can read them from MMKV.
                                loginResponse.userdata?.let {
                                    val avatar = it.avatar ?: ""
                                    MmkvDataUtils.getInstance().writeInt("currentUid", it.uid)
                                    MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_CURENT_AVATOR, avatar)
                                    // A "reg" type goes to the profile-completion page. Any other
                                    // type first asks checkIsNewUser and then opens home with its
                                    // result.
                                    if ("reg" == it.type) {
                                        ARouterUtil.navigationCommonUserCenterService()?.startSupplementInfoActivity(avatar, it.isNewreg, it.isBack)
                                        finish()
                                    } else {
                                        PublicUtils.checkIsNewUser({ bean ->
                                            ModelYue.routerToHomeActivity(QuitHomeBean(true, bean.isBooIsNewUser, bean.joinInRoomBean, bean.is_u3d))
                                            toastShort(this@PhoneLoginActivity, "登录成功")
                                            finish()
                                        }, it.isNewreg, it.isBack)
                                    }
                                }?: kotlin.run {
                                    // Code 0 with no userdata still counts as a login: home opens
                                    // with the not-new-user flags.
                                    ModelYue.routerToHomeActivity(QuitHomeBean(false, false, null, 0))
                                    toastShort(this@PhoneLoginActivity, "登录成功")
                                    finish()
                                }
                            }
                            // For -7600 the data token goes to UnLoginQiYuUtil.loginErrorHandle.
                            // After verification succeeds, the same carrier token is sent again by
                            // calling this method recursively; an empty token just shows a failure
                            // toast.
                            loginResponse.code == -7600 && loginResponse.data != null -> {

                                if (loginResponse.data.token.isNullOrEmpty()) {
                                    toastShort(
                                        this@PhoneLoginActivity,"登录失败~" )
                                }else {
                                    UnLoginQiYuUtil.loginErrorHandle(loginResponse.data.token, object : OnVerifySuccessBack {
                                        override fun onVerifySucReLogin() {
                                            postOneKeyLogin(token)
                                        }
                                    })
                                }
                            }
                            else -> {
                                toastShort(this@PhoneLoginActivity, "登录失败~")
                            }
                        }
                        // Runs after every branch of onNext except the early return above, so the
                        // loading view closes whatever the result code.
                        hideLoading(this@PhoneLoginActivity)
                    }

                    // Network or parsing errors close the loading view and show the generic
                    // failure toast; no retry is made.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        toastShort(this@PhoneLoginActivity, "登录失败~")
                        hideLoading(this@PhoneLoginActivity)
                    }
                })
        } catch (e: java.lang.Exception) {
            // Catches failures while building the request, such as a service or serialization
            // exception.
            e.printStackTrace()
            hideLoading(this)
            toastShort(this,"登录失败~")
        }
    }




    /**
     * 检测是否同意用户协议
     */
    private fun checkProtocol(operatorType: String? = "", onAgree: (() -> Unit)? = null) {
        // A ticked checkbox runs the action at once. Otherwise a confirmation popup is shown on
        // the app's current foreground activity, with the carrier type passed in.
        if (cb_checkbox.isChecked) {
            onAgree?.invoke()
        } else {
            BaseProtocolSurePop(AppManager.getAppManager().currentActivity, operatorType) {
                // Confirming also ticks the checkbox, so later login attempts skip the popup.
                cb_checkbox.isChecked = true
                onAgree?.invoke()
            }.showPopupWindow()
        }
    }

    /**
     * Sends third-party credentials to the server and routes on the response code. Blank fields
     * are sent as "", and -7600 verification re-enters this method with the same bean.
     */
    fun initIntent(multiTerminalLandingBean: MultiTerminalLandingBean) {
        // qq 授权 unionId 为空时不发起登录
        if ("qq" == multiTerminalLandingBean.appname && TextUtils.isEmpty(multiTerminalLandingBean.unionid)) {
            toastShort(this, getString(com.brarofen.common.R.string.toast_login_error))
            return
        }

        // The reference check against NetEnv.TEST becomes a 1/0 flag in the request; the last
        // argument is the stored TGID config string.
        val debug = SwitchNetEnvUtil.getCurNetEnv() === NetEnv.TEST
        LoginApiService.getService()
            .umengLogin(
                if (TextUtils.isEmpty(multiTerminalLandingBean.openid)) "" else multiTerminalLandingBean.openid,
                if (TextUtils.isEmpty(multiTerminalLandingBean.accessToken)) "" else multiTerminalLandingBean.accessToken,
                if (TextUtils.isEmpty(multiTerminalLandingBean.name)) "" else multiTerminalLandingBean.name,
                if (TextUtils.isEmpty(multiTerminalLandingBean.profile_image_url)) "" else multiTerminalLandingBean.profile_image_url,
                multiTerminalLandingBean.appname,
                if (!TextUtils.isEmpty(multiTerminalLandingBean.unionid)) multiTerminalLandingBean.unionid else "",
                if (debug) 1 else 0,
                "json",MmkvConfigUtils.getInstance().readString(MmkvConfigKey.CONFIGKEY_TGID)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<Login>() {
                // Every response first closes the progress dialog opened by loginQQ or
                // loginWeChat.
                override fun onNext(response: Login) {
                    super.onNext(response)
                    CommonDialog.cancelDialog()
                    when {
                        response.code == 0 -> {
                            val userdata = response.userdata
                            if (userdata != null) {
                                val uid = userdata.uid
                                val avatar = userdata.avatar
                                val type = userdata.type
                                // The uid is saved only when it is positive, so a uid of 0 or less
                                // leaves the stored currentUid unchanged.
                                if (uid > 0) {
                                    MmkvDataUtils.getInstance().writeInt("currentUid", uid)
                                }
                                if (avatar!!.isNotEmpty()) {
                                    MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_CURENT_AVATOR, avatar)
                                }
                                // Same routing as the carrier flow: "reg" goes to profile
                                // completion, and other types go through checkIsNewUser to home.
                                if ("reg" == type) {
                                    ARouterUtil.navigationCommonUserCenterService()?.startSupplementInfoActivity(avatar, userdata.isNewreg, userdata.isBack)
                                    finish()
                                } else {
                                    PublicUtils.checkIsNewUser({ bean ->
                                        CommonDialog.cancelDialog()
                                        ModelYue.routerToHomeActivity(QuitHomeBean(true, bean.isBooIsNewUser, bean.joinInRoomBean, bean.is_u3d))
                                        finish()
                                    }, userdata.isNewreg, userdata.isBack)
                                }
                            }
                        }
                        // Needs a non-empty token to enter this branch. A -7600 response without
                        // one falls through to the generic branch and toasts the server message.
                        response.code == -7600 && response.data != null && !response.data.token.isNullOrEmpty() -> {
                            UnLoginQiYuUtil.loginErrorHandle(response.data.token, object : OnVerifySuccessBack {
                                override fun onVerifySucReLogin() {
                                    initIntent(multiTerminalLandingBean)
                                }
                            })
                        }
                        else -> {
                            // Uses the server's msg when it is non-empty, otherwise a fixed
                            // failure text. This message is shown only for codes not handled
                            // below.
                            val message = if (!TextUtils.isEmpty(response.msg)) response.msg else "登陆失败"
                            when (response.code) {
                                -1009 -> { // 跳一键绑定手机号界面，取不到本机号码时跳验证码界面
                                    // For a "reg" user, isReg is true and the avatar is carried
                                    // forward (null becomes ""), so the next page can keep the
                                    // registration flow going.
                                    var isReg = false
                                    var avatar = ""
                                    if (response.userdata != null && "reg" == response.userdata.type) {
                                        isReg = true
                                        avatar = response.userdata.avatar?:""

                                    }
                                    val activity = this@PhoneLoginActivity
                                    // Refreshes this device's phone info with a 1000 argument. A
                                    // null result falls back to verification page mode 1, and a
                                    // result opens OneLoginBindActivity with the new-user,
                                    // back-user, reg and avatar flags.
                                    OneKeyUtils.flushPhoneInfo(1000){ phoneInfo:GetPhoneInfo? ->
                                        if (phoneInfo == null) {
                                            // 如果phoneInfo为null，则路由到验证码页面
                                            ModelLogin.router2LoginVerificationPage(1, "", "", response.userdata?.isNewreg ?: false, response.userdata?.isBack ?: false, isReg, avatar)
                                        } else {
                                            // 如果phoneInfo不为null，则启动Activity
                                            val bindIntent = Intent(activity, OneLoginBindActivity::class.java).apply {
                                                putExtra("getPhoneInfo",phoneInfo)
                                                putExtra("directJoinGame", response.userdata?.isNewreg ?: false)
                                                putExtra("isBackUser", response.userdata?.isBack ?: false)
                                                putExtra("isReg", isReg)
                                                putExtra("avatar", avatar)
                                            }
                                            activity.startActivityForResult(bindIntent, -1, null)
                                        }
                                    }
                                }
                                -1010 -> { // 跳验证码界面
                                    // Same reg and avatar extraction as -1009, then goes straight
                                    // to verification page mode 2 with no phone number.
                                    var isReg = false
                                    var avatar = ""
                                    if (response.userdata != null && "reg" == response.userdata.type) {
                                        isReg = true
                                        avatar = response.userdata.avatar?:""

                                    }
                                    ModelLogin.router2LoginVerificationPage(2, "", "", response.userdata?.isNewreg ?: false, response.userdata?.isBack ?: false, isReg, avatar)
                                }

                                -1008 -> { // 带手机号跳验证码界面

                                    var isReg = false
                                    var avatar = ""
                                    if (response.userdata != null && "reg" == response.userdata.type) {
                                        isReg = true
                                        avatar = response.userdata.avatar?:""

                                    }
                                    // Mode 0 passes the server's plain and encrypted phone numbers
                                    // when present; each defaults to "" if missing or empty.
                                    var encrypted_tel = ""
                                    var telephone = ""
                                    if (response.data?.encrypted_tel != null) {
                                        encrypted_tel = response.data.encrypted_tel
                                    }
                                    if (response.data != null && !TextUtils.isEmpty(response.data.tel)) {
                                        telephone = response.data.tel
                                    }
                                    ModelLogin.router2LoginVerificationPage(0,telephone, encrypted_tel, response.userdata?.isNewreg ?: false, response.userdata?.isBack ?: false, isReg, avatar)
                                }
                                else -> toastShort(this@PhoneLoginActivity, message)
                            }
                        }
                    }
                }

                // On a transport error, only the progress dialog and a generic error toast are
                // handled; the bean is not retried.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    toastShort(this@PhoneLoginActivity, getString(com.brarofen.common.R.string.toast_login_error))
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to UMShareAPI, the third-party SDK behind the QQ and WeChat
        // logins, after the normal handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any permission result, granted or denied, starts the video download through the
        // chat-room service.
        ARouterUtil.navigationChatRoomService()?.downloadAllVideoFiles(this)
    }

    override fun onRestart() {
        super.onRestart()
        // 回到页面时重新播放背景视频
        AppInfoUtil.playVideo(videoViewLogin, this, videoPath, null)
    }

    /**
     * The page-name report waits until ReportUtils.prepareMac calls back, and it runs each time
     * the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        ReportUtils.prepareMac {
            ReportEvenUtils.setPageNameAndReport("login")
        }

    }

    /**
     * 上报页面点击事件
     */
    fun addReport(action:String){
        // Sends a single-entry map with the tapped action. Exceptions are caught and printed, so a
        // reporting failure never stops the click from going on to login.
        try {
            val eventValue = HashMap<String, String>()
            eventValue["action"] = action
            ReportEvenUtils.reportEven( eventValue)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
