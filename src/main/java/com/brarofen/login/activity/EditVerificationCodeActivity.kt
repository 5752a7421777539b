/*
 * Runs the SMS-code step of phone login. It reads the phone number from the launching intent,
 * shows it grouped, starts a 60-second resend countdown and focuses the code field. Once four or
 * more digits are typed, the phone and code are encrypted and sent to the login service on an IO
 * thread, and the reply is handled on the main thread. A successful reply stores the uid and
 * avatar, then routes to either the supplement-info screen or home. The countdown's finish text
 * also acts as the flag that allows a resend, and resend results come back through the
 * VerificationCodeBack methods, which restart the timer.
 */
package com.brarofen.login.activity

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.text.InputType
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.SeparatedEditText
import com.brarofen.common.R
import com.brarofen.common.bean.QuitHomeBean
import com.brarofen.common.bean.login.Login
import com.brarofen.common.bean.login.PhoneLoginBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.router.yuewan.ModelYue
import com.brarofen.common.utils.Base64Utils
import com.brarofen.common.utils.OnVerifySuccessBack
import com.brarofen.common.utils.PublicUtils
import com.brarofen.common.utils.RSAUtils
import com.brarofen.common.utils.UnLoginQiYuUtil
import com.brarofen.common.utils.extensionfile.onlyAfterTextChanged
import com.brarofen.common.utils.geetest.GeetestUtils
import com.brarofen.common.utils.mmkv.MmkvConfigUtils
import com.brarofen.common.utils.mmkv.key.MmkvConfigKey
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.usercenter.CommonUserCenterService
import com.brarofen.login.service.LoginApiService
import com.brarofen.login.utils.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.security.PublicKey
import java.util.HashMap

/**
 * Implements AppUtils.VerificationCodeBack so that resend requests made with this activity as
 * callback report back to verificationsuccess or verificationfails.
 */
class EditVerificationCodeActivity : BaseAppActivity(), AppUtils.VerificationCodeBack {
    private lateinit var login_2_bottomtitle: TextView
    private lateinit var view_back: View
    private lateinit var et_verification_num: SeparatedEditText
    private lateinit var login_3_subtitle: TextView
    /**
     * Filled from the "PhoneNum" extra and may become null if that extra is absent; initData
     * closes the screen when it is null or empty.
     */
    var strPhoneNum: String? = ""
    /**
     * Handler with no message handling of its own, used only for the delayed keyboard post;
     * onDestroy clears its queue so that post cannot run after the screen is gone.
     */
    var mHandler: Handler = object : Handler() {}
    override fun getContentViewId(): Int {
        return com.brarofen.login.R.layout.activity_edit_verification
    }

    override fun initViews() {
        super.initViews()
        login_2_bottomtitle = findViewById(com.brarofen.login.R.id.login_2_bottomtitle)
        view_back = findViewById(com.brarofen.login.R.id.view_back)
        et_verification_num = findViewById(com.brarofen.login.R.id.et_verification_num)
        login_3_subtitle = findViewById(com.brarofen.login.R.id.login_3_subtitle)
    }

    override fun initExtra() {
        super.initExtra()
        strPhoneNum = intent.getStringExtra("PhoneNum")
    }

    override fun initListener() {
        super.initListener()
        view_back.setOnClickListener { finish() }
        login_2_bottomtitle.setOnClickListener {
            addReport("verification_again")
            // A resend happens only when the label shows the text set by the timer's onFinish, so
            // taps during the countdown are reported but otherwise do nothing.
            if (login_2_bottomtitle.text == "重新获取短信验证码") {
                // Old digits are cleared before a new code is requested, so the length check below
                // cannot fire on stale input.
                et_verification_num.clearText()
                AppUtils.verificationCode(this, strPhoneNum, "1")
            }
        }
        // Fires on every text change once the length reaches 4, so each further digit sends
        // another login request with the longer code.
        et_verification_num.onlyAfterTextChanged {
            if (it.length >= 4) {
                loginByVerfication(strPhoneNum, it)
            }
        }
        // Limits key input to digits and reports a numeric input type, so the soft keyboard opens
        // in number mode.
        et_verification_num.keyListener = object : DigitsKeyListener() {
            override fun getInputType(): Int = InputType.TYPE_CLASS_NUMBER
        }
    }

    override fun initData() {
        super.initData()
        if (TextUtils.isEmpty(strPhoneNum)) {
            finish()
            return
        }
        // An 11-character number is split 3-4-4 for display, so "12345678901" shows as "123 4567
        // 8901"; any other length is shown unchanged.
        strPhoneNum?.let {
            val length = it.length
            if (length != 11) {
                login_3_subtitle.text = it + ""
            } else {
                val start = it.substring(0, 3)
                val center = it.substring(3, 7)
                val end = it.substring(7, 11)
                login_3_subtitle.text = "$start $center $end"
            }
            timer.start()
        }
        // Focus and keyboard are requested one second after setup rather than at once; posting
        // through mHandler lets onDestroy cancel the request.
        mHandler.postDelayed({ showSoftInputFromWindow(et_verification_num) }, 1000)
    }


    /**
     * Restarting the CountDownTimer begins the 60 seconds again and replaces the resend label with
     * the countdown text.
     */
    override fun verificationsuccess(sessionid: String?) {
        //验证码发送成功了
        timer.start()
    }

    /**
     * Code 9 opens the GT4 Geetest check, passing the phone number to its success listener; the
     * trailing lambda toasts that a code was sent and restarts the timer. Any other code only
     * toasts the given message.
     */
    override fun verificationfails(code: Int, errorMsg: String?) {
        if (code == 9) {
            GeetestUtils.openGT4GeetestUtils(GeetestUtils.getGT4GeetestUtils(this), true,
                GeetestUtils.getGT4SuccessListener(strPhoneNum),
                GeetestUtils.getGT4FailsListener()
            ) {
                toastShort(getString(R.string.toast_verification_has_send))
                timer.start()
            }
        } else {
            toastShort(errorMsg)
        }

    }

    /**
     * Exceptions raised while building or encrypting the payload, or while setting up the request,
     * are caught and only printed, so the user sees no message in that case.
     */
    private fun loginByVerfication(strPhone: String?, strYan: String) {
        try {
            // The payload is "||brarofen|" followed by the bean's string form. It is RSA-encrypted
            // with the embedded public key, then Base64-encoded before it is sent as the login
            // field.
            val constr = "||brarofen|" + PhoneLoginBean(strPhone, strYan)
            val byteStr = constr.toByteArray()
            val pubSecret: PublicKey = RSAUtils.loadPublicKey("MIIBIjANBgkqhkiG9w0BNNCVYJYBTY4OOOQHWiUPIHSGzUk3QxleVpQUqZk57Ea6IOc3RYUSoT3vr5zBYUU27m5GN9HwpiJeiAFX3m0FdmhhDjQIC5vQDvi/qTF8w/FnxfCNeYcW1xU7AIpluTXqxD2uZB7bLGmq8d0J/y9j4aSTftLuf0j3xmCKqpvh4sdRiHtf/Q7cgnd8wJ3ZvZexG+bHGivw/uVofKVS3/3Zjv9bCSskbZyzvcvbcoMYkOA2Xf8Zj+h59xby3Qp6L4edQM/QJG53toJPccUnvPhVamFvb3pgOsqvr0QNHoak8ra7m/ecK3Vx+x6UEEU0zn3ccm9L1mpN3SJm0xuKBlV6z4zQE/zPNlIlOYaIkkxXl2nwxSPKABQS")
            val secretcontent: ByteArray = RSAUtils.encryptData(byteStr, pubSecret)
            val fsgo: String? = Base64Utils.encode(secretcontent)// 加密
            // When Base64 encoding yields null, no request is made and the generic login error is
            // shown.
            if (fsgo != null) {
                // The request carries the encrypted payload, "json", and the CONFIGKEY_TGID value
                // read from MMKV config storage.
                CommonServiceFactory.getInstance().createService(LoginApiService::class.java)
                    .smsLogin(fsgo, "json", MmkvConfigUtils.getInstance().readString(MmkvConfigKey.CONFIGKEY_TGID))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CommonObserver<Login>() {
                        override fun onNext(loginBean: Login) {
                            super.onNext(loginBean)
                            // Code 0 is the success path; the keyboard is hidden before any
                            // navigation.
                            if (loginBean.code == 0) {
                                hintKbTwo()
                                loginBean.userdata?.let {
                                    val uid = it.uid
                                    // avator falls back to an empty string for the supplement
                                    // screen, while the raw, possibly null avatar is what is
                                    // written to storage.
                                    val avator = it.avatar ?: ""
                                    MmkvDataUtils.getInstance().writeInt("currentUid", uid)
                                    MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_CURENT_AVATOR, it.avatar)
                                    val newreg: Boolean = it.isNewreg
                                    val type: String? = it.type
                                    et_verification_num.clearFocus()
                                    // Type "reg" goes to the supplement-info screen through the
                                    // user-center service; if that service lookup returns null,
                                    // the screen still finishes without navigating.
                                    if ("reg" == type) {
                                        // 手机注册
                                        val service: CommonUserCenterService? = ARouterUtil.navigationCommonUserCenterService()
                                        service?.startSupplementInfoActivity(avator, it.isNewreg, it.isBack)
                                        finish()
                                    } else {
                                        // For other types, checkIsNewUser receives newreg and
                                        // isBack, and its callback builds the QuitHomeBean for the
                                        // home route; the activity finishes only when that
                                        // callback runs.
                                        PublicUtils.checkIsNewUser({ bean ->
                                            ModelYue.routerToHomeActivity(QuitHomeBean(true, bean.isBooIsNewUser, bean.joinInRoomBean, bean.is_u3d))
                                            finish()
                                        }, newreg, it.isBack)
                                    }
                                } ?: let {
                                    // A success reply with no userdata still goes home, with
                                    // default flags and no room bean.
                                    ModelYue.routerToHomeActivity(QuitHomeBean(true, false, null, 0))
                                    finish()
                                }
                            } else {
                                // Code -7600 with a non-empty token is handed to UnLoginQiYuUtil
                                // and returns before any toast; without a token it falls through
                                // to the toast below.
                                if (loginBean.code == -7600) {
                                    val token = loginBean.data?.token
                                    // 有七鱼token时交给七鱼登出处理
                                    if (!token.isNullOrEmpty()) {
                                        UnLoginQiYuUtil.loginErrorHandle(token, object : OnVerifySuccessBack {
                                            override fun onVerifySucReLogin() {
                                            }
                                        })
                                        return
                                    }
                                }

                                // The server's message is preferred, and the generic login error
                                // string is used when it is null or empty.
                                toastShort(if (loginBean.msg.isNullOrEmpty()) getString(R.string.toast_login_error) else loginBean.msg)
                            }
                        }

                        // Network or parse failures always show the generic login error, whatever
                        // the cause.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            toastShort(getString(R.string.toast_login_error))
                        }
                    })
            } else {
                toastShort(getString(R.string.toast_login_error))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Counts down 60 seconds in 1-second ticks. onTick shows the whole seconds left, so 59000 ms
     * gives "59s" followed by the suffix. onFinish restores the resend text in the accent color,
     * which re-enables the tap handler's check.
     */
    var timer: CountDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onFinish() {
            login_2_bottomtitle.text = "重新获取短信验证码"
            login_2_bottomtitle.setTextColor(ResUtil.getColor(R.color.color_8A80FF))
        }

        override fun onTick(millisUntilFinished: Long) {
            login_2_bottomtitle.text = (millisUntilFinished / 1000).toString() + "s" + "后重新获取验证码"
            login_2_bottomtitle.setTextColor(ResUtil.getColor(R.color.bg_c3c4d6))
        }
    }

    /**
     * Hides the keyboard, drops the pending keyboard post and stops the timer so that onTick
     * cannot update a destroyed view; any exception here is swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            hintKbTwo()
            mHandler.removeCallbacksAndMessages(null)
            timer.cancel()
        } catch (e: Exception) {

        }

    }

    /**
     * Hides the keyboard only when the input method is active and a focused view with a window
     * token exists.
     */
    private fun hintKbTwo() {
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive && this.currentFocus != null) {
            //隐藏键盘
            currentFocus?.let {
                if (it.windowToken != null)
                    imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * Makes the field focusable, gives it focus, and asks the window to keep soft input visible,
     * instead of calling InputMethodManager.showSoftInput.
     */
    fun showSoftInputFromWindow(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    /**
     * Reports the page name "verification" on every resume, including returns from other screens.
     */
    override fun onResume() {
        super.onResume()
        ReportEvenUtils.setPageNameAndReport("verification")
    }

    /**
     * Sends a single-entry map of "action" to the given value; reporting failures are printed and
     * never reach the caller.
     */
    fun addReport(action: String) {
        try {
            val hashMap1 = HashMap<String?, Any?>()
            hashMap1["action"] = action
            ReportEvenUtils.reportEven(hashMap1)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
