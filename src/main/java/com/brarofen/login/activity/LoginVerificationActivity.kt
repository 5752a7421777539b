/*
 * Drives a screen that texts a verification code to a phone number and submits it, either to
 * verify a new device (type 0) or to bind or change the account's number (types 1 and 2). The int
 * extra type, read in initExtra, steers the title, the number sent, the request used and the route
 * taken afterwards. Tapping the get-code button calls AppUtils.verificationCode, whose answer
 * comes back through verificationsuccess or verificationfails and starts the 60-second countdown.
 * Tapping the login button encrypts the number and code, posts them with smsverify or editMobile,
 * and on success goToNextpage picks the next screen. Two text watchers share the job of enabling
 * the get-code and login buttons.
 */
package com.brarofen.login.activity

import android.content.Context
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.hjq.toast.Toaster
import com.jaeger.library.StatusBarUtil
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.common.bean.QuitHomeBean
import com.brarofen.common.bean.login.Login
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.router.yuewan.ModelYue
import com.brarofen.common.utils.Base64Utils
import com.brarofen.common.utils.PublicUtils
import com.brarofen.common.utils.RSAUtils
import com.brarofen.common.utils.Urls
import com.brarofen.common.utils.extensionfile.getContentRemoveWhiteSpaces
import com.brarofen.common.utils.extensionfile.isPhoneNumberValidWhiteSpaces
import com.brarofen.common.utils.geetest.GeetestUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.login.R
import com.brarofen.login.bean.BindIMPhonePopBean
import com.brarofen.login.service.LoginApiService
import com.brarofen.login.utils.AppUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.security.PublicKey
import java.util.Calendar
import java.util.HashMap

/**
 * Implements VerificationCodeBack so that AppUtils.verificationCode, which receives this activity,
 * can report back through verificationsuccess and verificationfails.
 */
class LoginVerificationActivity : BaseAppActivity(), View.OnClickListener, AppUtils.VerificationCodeBack {

    private lateinit var rl_back_all: RelativeLayout
    private lateinit var et_phone_num: EditText
    private lateinit var tv_sms_code_get: TextView
    private lateinit var tv_login: TextView
    private lateinit var et_sms_code: TextView
    private lateinit var tvNotReceiveVerifyCode: TextView


    private var phoneStr: String? = null
    private var type = 0 // 0是设备验证  想登录的号码与原登录账号不一致时  1 绑定手机号  2修改手机号

    /**
     * For type 0 this value, not the typed number, is sent when requesting a code, because the
     * number field is filled and locked in that mode.
     */
    private var encryptedTel: String? = ""
    private var pageTitle: String? = ""
    /**
     * When true, both exits (the back row and the system back key) call PublicUtils.clearCookieStr
     * before the screen closes.
     */
    private var isClearCookie: Boolean = true//是否清除cookie

    /**
     * type=2 时显示
     */
    private lateinit var tv_ignore: TextView

    override fun setBarType(): Int {
        return BaseAppActivity.TYPE_BAR_WHITE
    }

    private var directJoinGame = false//判断是否初次登录之后直接加入上次游戏
    private var isBackUser = false//是否是回流用户
    private var isReg = false//区分登录和注册
    /**
     * Used only on the registration path, where it is passed on to the supplement-info screen.
     */
    private var avatar = ""

    /**
     * Missing extras fall back to defaults: type 0, isClearCookie true, the other flags false and
     * avatar empty.
     */
    override fun initExtra() {
        super.initExtra()
        type = intent.getIntExtra("type", 0)
        phoneStr = intent.getStringExtra("phoneStr")
        encryptedTel = intent.getStringExtra("encryptedTel")
        pageTitle = intent.getStringExtra("pageTitle")
        isClearCookie = intent.getBooleanExtra("isClearCookie", true)
        directJoinGame = intent.getBooleanExtra("directJoinGame", false)
        isBackUser = intent.getBooleanExtra("isBackUser", false)
        isReg = intent.getBooleanExtra("isReg", false)
        avatar = intent.getStringExtra("avatar") ?: ""
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_login_verification
    }

    override fun initViews() {
        super.initViews()
        rl_back_all = findViewById(R.id.rl_back_all)
        et_phone_num = findViewById(R.id.et_phone_num)
        et_sms_code = findViewById(R.id.et_sms_code)
        tv_sms_code_get = findViewById(R.id.tv_sms_code_get)
        tv_login = findViewById(R.id.tv_login)
        tvNotReceiveVerifyCode = findViewById(R.id.tvNotReceiveVerifyCode)
        tv_ignore = findViewById(R.id.tv_ignore)
        // The skip button is shown only when changing the number, and tapping it goes on without a
        // request.
        if (type == 2) {
            tv_ignore.visibility = View.VISIBLE
        }

        StatusBarUtil.setLightMode(this)
        KeyboardUtils.clickBlankArea2HideSoftInput(findViewById(R.id.rl_login_bg))
    }

    override fun onResume() {
        super.onResume()
        // Device verification (type 0) is not reported under this page name.
        if (type != 0) {
            ReportEvenUtils.setPageNameAndReport("bind_phone")
        }
    }

    override fun initListener() {
        super.initListener()
        rl_back_all.setOnClickListener {
            if (isClearCookie) {
                PublicUtils.clearCookieStr()
            }
            finish()
        }
        tv_ignore.setOnClickListener(this)
        tv_sms_code_get.setOnClickListener(this)
        tvNotReceiveVerifyCode.setOnClickListener(this)
        // Both buttons start unclickable; the text watchers below switch them on once the input is
        // valid.
        tv_sms_code_get.isClickable = false

        tv_login.setOnClickListener(this)
        tv_login.isClickable = false
        et_phone_num.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Rebuilds the text so that position 3 and position 8 are separators. Typed digits
                // fill the other positions, and stray spaces there are dropped. Example:
                // "13812345678" becomes "138 1234 5678". setText fires this callback again, but
                // the rebuilt string then equals s, so the loop stops.
                if (s == null || s.isEmpty()) return
                // 按 3-4-4 格式在手机号中插入空格
                val sb = StringBuilder()
                val length = s.length
                for (i in 0 until length) {
                    // A character at these indices is kept even if it is a space, so that
                    // separators already in place stay put. If it is a digit, a space is inserted
                    // before it.
                    if (i == 3 || i == 8) {
                        sb.append(s[i])
                        if (sb.length == 4 || sb.length == 9) {
                            if (sb[sb.length - 1] != ' ') {
                                sb.insert(sb.length - 1, ' ')
                            }
                        }
                    } else {
                        if (s[i] != ' ') {
                            sb.append(s[i])
                            if (sb.length == 4 || sb.length == 9) {
                                if (sb[sb.length - 1] != ' ') {
                                    sb.insert(sb.length - 1, ' ')
                                }
                            }
                        }
                    }
                }
                if (sb.toString() != s.toString()) {
                    // Moves the cursor past an inserted separator. Example: typing the fourth
                    // digit gives s "1381", start 3, before 0; sb[3] is a space, so index becomes
                    // 5, right after the new digit. When a character was deleted (before 1), the
                    // cursor steps back one place instead.
                    var index = start + 1
                    if (sb[start] == ' ') {//空格
                        if (before == 0) {//此字符之前无空格
                            index++
                        } else if (before == 1) {
                            index--
                        } else {
                            index--
                        }
                    } else {//正常字符
                        if (before == 1) {
                            index--
                        }
                    }
                    et_phone_num.setText(sb.toString())
                    et_phone_num.setSelection(index)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // While the countdown runs the button is disabled, so the phone watcher leaves it
                // alone and the timer's onFinish restores it.
                if (tv_sms_code_get.isEnabled) {
                    tv_sms_code_get.isClickable = et_phone_num.isPhoneNumberValidWhiteSpaces()
                    tv_sms_code_get.isSelected = et_phone_num.isPhoneNumberValidWhiteSpaces()
                }
                // The login button needs both a valid number and a non-blank code; the code
                // watcher below applies the same rule from the other field.
                if (et_phone_num.isPhoneNumberValidWhiteSpaces()&&!TextUtils.isEmpty(et_sms_code.text.toString().trim())) {
                    tv_login.isSelected = true
                    tv_login.isClickable = true
                } else {
                    tv_login.isSelected = false
                    tv_login.isClickable = false
                }
            }
        })
        et_sms_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (et_phone_num.isPhoneNumberValidWhiteSpaces()&&!TextUtils.isEmpty(s.toString())) {
                    tv_login.isSelected = true
                    tv_login.isClickable = true
                } else {
                    tv_login.isSelected = false
                    tv_login.isClickable = false
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        val tv_phone_title = findViewById<TextView>(R.id.tv_phone_title)
        // In device mode the number comes from the intent and cannot be edited; the other modes
        // let the user type one and relabel the button as a bind action.
        if (type == 0) {
            tv_phone_title.text = "新设备验证"
            et_phone_num.setText(phoneStr)
            et_phone_num.isEnabled = false
        } else {
            if (pageTitle.isNullOrEmpty()) {
                tv_phone_title.text = "手机号绑定"
            } else {
                tv_phone_title.text = pageTitle
            }
            et_phone_num.isEnabled = true
            tv_login.text = "立即绑定"
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Debounce: a second tap on the same view within
        // NoDoubleClickListener.MIN_CLICK_DELAY_TIME is ignored, but a tap on a different view
        // always goes through.
        val id = v?.id ?: 0
        val clickTime = Calendar.getInstance().timeInMillis
        if (this.lastClickViewId == id && clickTime - this.lastClickTime < NoDoubleClickListener.MIN_CLICK_DELAY_TIME) return
        this.lastClickTime = clickTime
        this.lastClickViewId = id
        when (v?.id) {
            R.id.tv_ignore -> {
                addReport("pass")
                hintKbTwo()
                goToNextpage()
            }
            R.id.tv_sms_code_get -> {
                clickVerfication()
            }
            R.id.tv_login -> {
                loginVerificationOrBindPhone()
            }
            R.id.tvNotReceiveVerifyCode -> {
                ARouterUtil.navigationCommonUserCenterService()?.startFindAccountHelpActivity(this)
            }
        }
    }

    override fun onBackPressed() {
        // super runs first and closes the screen; the cookie is then cleared just as in the
        // back-row listener.
        super.onBackPressed()
        if (isClearCookie) {
            PublicUtils.clearCookieStr()
        }
    }

    /**
     * Updated only in onClick to drive the double-tap check.
     */
    private var lastClickTime: Long = 0
    private var lastClickViewId: Int = 0

    /**
     * An empty field and an invalid number each give their own centred toast. Only a valid number
     * sends a request, with "5" as the last argument in device mode and "3" otherwise.
     */
    private fun clickVerfication() {
        if (et_phone_num.text.isNullOrEmpty()) {
            Toaster.setView(R.layout.toast_custom_view)
            Toaster.setGravity(Gravity.CENTER)
            Toaster.show("请输入手机号")
        } else if (et_phone_num.isPhoneNumberValidWhiteSpaces()) {
            AppUtils.verificationCode(
                this,
                if (type == 0) encryptedTel else et_phone_num.getContentRemoveWhiteSpaces(),
                if (type == 0) "5" else "3"
            )
        } else {
            Toaster.setView(R.layout.toast_custom_view)
            Toaster.setGravity(Gravity.CENTER)
            Toaster.show("请输入正确的手机号")
        }
    }

    override fun verificationsuccess(sessionid: String?) {
        // The number is checked again because it may have been edited while the request was in
        // flight; in that case the timer is not started.
        if (!et_phone_num.isPhoneNumberValidWhiteSpaces()) {
            this@LoginVerificationActivity.toastShort(getString(com.brarofen.common.R.string.toast_phone_error))
            return
        }
        this@LoginVerificationActivity.toastShort(getString(com.brarofen.common.R.string.toast_verification_has_send))
        timerCountDown.start()
    }

    override fun verificationfails(code: Int, errorStr: String?) {
        // Code 9 opens the Geetest captcha. Its success listener is keyed by "verify" in device
        // mode or by the bare number otherwise, and the trailing lambda runs after the captcha
        // check passes. Any other code just shows errorStr.
        if (code == 9) {
            GeetestUtils.openGT4GeetestUtils(GeetestUtils.getGT4GeetestUtils(this), false, GeetestUtils.getGT4SuccessListener(if (type == 0) "verify" else et_phone_num.getContentRemoveWhiteSpaces()),
                    GeetestUtils.getGT4FailsListener()) {//后段code验证通过
                        this@LoginVerificationActivity.toastShort(getString(com.brarofen.common.R.string.toast_verification_has_send))
                timerCountDown.start()
            }
        } else {
            toastShort(errorStr)
        }
    }


    /**
     * Runs for 60 s and ticks every second, so at 59,000 ms left the label reads "重新发送(59s)". The
     * button is disabled on each tick; onFinish enables it again but makes it clickable only if
     * the number is still valid. onDestroy cancels the timer so it stops touching the views.
     */
    var timerCountDown = object : CountDownTimer(60000L, 1000L) {
        override fun onFinish() {
            tv_sms_code_get.setClickable(et_phone_num.isPhoneNumberValidWhiteSpaces())
            tv_sms_code_get.setSelected(et_phone_num.isPhoneNumberValidWhiteSpaces())
            tv_sms_code_get.setEnabled(true)
            tv_sms_code_get.text = "获取验证码"
        }

        override fun onTick(millisUntilFinished: Long) {
            tv_sms_code_get.setClickable(false)
            tv_sms_code_get.setSelected(false)
            tv_sms_code_get.setEnabled(false)
            tv_sms_code_get.text = "重新发送(" + millisUntilFinished / 1000 + "s)"
        }
    }

    /**
     * Hides the keyboard only when some view has focus and is attached to a window; otherwise it
     * does nothing.
     */
    private fun hintKbTwo() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val v = currentFocus
        if (imm.isActive && v != null) {
            if (v.windowToken != null) {
                imm.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    private fun loginVerificationOrBindPhone() {
        // Device mode sends an empty mobile, so the request carries only the code.
        val mobile = if (type == 0) "" else et_phone_num.getContentRemoveWhiteSpaces()
        val code = et_sms_code.text.toString().trim()

        val bindIMPhonePopBean = BindIMPhonePopBean(mobile,code)
        // The payload is "||brarofen|" followed by the JSON of mobile and code. It is RSA-encrypted
        // with the bundled public key, then Base64-encoded.
        val str = "||brarofen|" + GsonUtil.toJson(bindIMPhonePopBean)
        var passWord = ""
        try {
            val publicKey: PublicKey =
                RSAUtils.loadPublicKey(Urls.PUCLIC_KEY)
            val publicEncrypt =
                RSAUtils.encryptData(str.toByteArray(), publicKey)
            passWord = Base64Utils.encode(publicEncrypt)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // An empty result means loading the key or encrypting threw; a toast is shown and no
        // request is sent.
        if (android.text.TextUtils.isEmpty(passWord)) {
            BaseToastUtils.getInstance().showToast(if (type == 0) "设备验证失败" else "绑定手机号失败")
            return
        }


        // The progress dialog shown here is dismissed in both onNext and onError, so every
        // response closes it.
        CommonDialog.show(this, "", false, null)
        // Only type 2 (change number) uses editMobile; types 0 and 1 both go through smsverify.
        val callback: Observable<Login>? = if (type == 2)
            CommonServiceFactory.getInstance().createService(LoginApiService::class.java)
                .editMobile(passWord, "json")
        else
            CommonServiceFactory.getInstance().createService(LoginApiService::class.java)
                .smsverify(passWord,"json")

        callback?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CommonObserver<Login>() {
                override fun onNext(data: Login) {
                    super.onNext(data)
                    CommonDialog.cancelDialog()
                    // code 0 is success. Any other code shows the server's msg, or a mode-specific
                    // fallback when msg is empty.
                    if (data.code == 0) {
                        //设备验证  绑定手机号 修改手机号
                        if (type != 0) {
                            addReport("bind")
                        }
                        hintKbTwo()
                        goToNextpage()
                    } else {
                        val s = if (type == 0) "设备验证失败" else "手机号码绑定失败"
                        BaseToastUtils.getInstance()
                            .showToast(if (!TextUtils.isEmpty(data.msg)) data.msg else s)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    val s = if (type == 0) "设备验证失败" else "手机号码绑定失败"
                    BaseToastUtils.getInstance().showToast(s)
                }
            })
    }

    private fun goToNextpage() {
        // Registration takes precedence over type: a newly registered user goes to the
        // supplement-info screen whatever the mode.
        if (isReg){
            ARouterUtil.navigationCommonUserCenterService()
                ?.startSupplementInfoActivity(avatar, directJoinGame,isBackUser)
            finish()
            return
        }
        if (type == 0) {//设备验证 跳转至首页
            ModelYue.routerToHomeActivity(QuitHomeBean(true, false, null, 0))
            finish()
        } else {
            // Binding and changing wait for checkIsNewUser before routing home, so this screen
            // stays open until that callback runs and calls finish.
            PublicUtils.checkIsNewUser({ bean ->
                ModelYue.routerToHomeActivity(
                    QuitHomeBean(
                        true,
                        bean.isBooIsNewUser,
                        bean.joinInRoomBean,
                        bean.is_u3d
                    )
                )
                finish()
            }, directJoinGame, isBackUser)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timerCountDown.cancel()
    }

    /**
     * Sends a single bind_type field. Any exception is printed and swallowed, so a reporting
     * failure never stops navigation.
     */
    fun addReport(bindType: String) {
        try {
            val map = HashMap<String, String>()
            map["bind_type"] = bindType
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
