/*
 * Phone-number entry screen that starts SMS-code login. A TextWatcher groups the digits as 3-4-4
 * and enables the code button only while the number is valid. onClick drops quick repeat taps,
 * then opens agreement pages, password login, account help, or a code request. The request needs
 * the agreement box ticked, either directly or through the confirm popup, and a valid number.
 * AppUtils.verificationCode then reports back through verificationsuccess or verificationfails.
 * Error code 9 runs a Geetest challenge before the code-entry screen opens.
 */
package com.brarofen.login.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.hjq.toast.Toaster
import com.jaeger.library.StatusBarUtil
import com.brarofen.android.base.AppManager
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.common.pop.BaseProtocolSurePop
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.router.login.ModelLogin
import com.brarofen.common.utils.PublicUtils
import com.brarofen.common.utils.UrlConfig
import com.brarofen.common.utils.extensionfile.getContentRemoveWhiteSpaces
import com.brarofen.common.utils.extensionfile.isPhoneNumberValidWhiteSpaces
import com.brarofen.common.utils.geetest.GeetestUtils
import com.brarofen.login.R
import com.brarofen.login.utils.AppUtils
import com.umeng.socialize.UMShareAPI
import java.util.Calendar
import java.util.HashMap

class WelcomeLoginActivity : BaseAppActivity(), View.OnClickListener, AppUtils.VerificationCodeBack {

    private lateinit var tv_login_by_mima: TextView
    private lateinit var tv_yonghu: TextView
    private lateinit var tv_yinsi: TextView
    private lateinit var tv_yinsi2: TextView
    private lateinit var cb_checkbox: CheckBox
    private lateinit var tv_verfication: TextView
    private lateinit var rl_back_all: RelativeLayout
    private lateinit var et_phone_num: EditText
    /**
     * lastClickTime and lastClickViewId record the last accepted tap, for the debounce in onClick.
     */
    private var lastClickTime: Long = 0
    private var lastClickViewId: Int = 0
    private lateinit var tvNotReceiveVerifyCode: TextView

    override fun setBarType(): Int {
        return TYPE_BAR_WHITE
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_login_welcome
    }

    override fun initViews() {
        super.initViews()
        val rootView = findViewById<View>(R.id.rl_login_bg)
        tv_login_by_mima = findViewById(R.id.tv_login_by_mima)
        tv_yonghu = findViewById(R.id.tv_yonghu)
        tv_yinsi = findViewById(R.id.tv_yinsi)
        tv_yinsi2 = findViewById(R.id.tv_yinsi2)
        tv_verfication = findViewById(R.id.tv_verfication)
        rl_back_all = findViewById(R.id.rl_back_all)
        et_phone_num = findViewById(R.id.et_phone_num)
        cb_checkbox = findViewById(R.id.cb_checkbox)
        tvNotReceiveVerifyCode = findViewById(R.id.tvNotReceiveVerifyCode)

        StatusBarUtil.setLightMode(this)
        KeyboardUtils.clickBlankArea2HideSoftInput(rootView)
    }

    override fun initListener() {
        super.initListener()
        tv_login_by_mima.setOnClickListener(this)
        tv_yonghu.setOnClickListener(this)
        tv_yinsi.setOnClickListener(this)
        tv_yinsi2.setOnClickListener(this)
        tv_verfication.setOnClickListener(this)
        tvNotReceiveVerifyCode.setOnClickListener(this)
        // Must come after setOnClickListener, which makes the view clickable again; the button
        // stays inert until afterTextChanged sees a valid number.
        tv_verfication.isClickable = false
        rl_back_all.setOnClickListener {
            finish()
        }
        et_phone_num.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clickable and selected both follow the same validity check on the space-stripped
                // content.
                tv_verfication.isClickable = et_phone_num.isPhoneNumberValidWhiteSpaces()
                tv_verfication.isSelected = et_phone_num.isPhoneNumberValidWhiteSpaces()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Reformats the number as "xxx xxxx xxxx" and keeps the cursor in place
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text has nothing to format, so clearing the field leaves it alone.
                if (s == null || s.isEmpty()) return
                val sb = StringBuilder()
                for (i in s.indices) {
                    // A space is kept only at source index 3 or 8; every other space is dropped.
                    // When the builder reaches length 4 or 9 without a trailing space, one is
                    // inserted before the last char. For example, "13812345678" becomes "138 1" at
                    // the fourth digit, "138 1234 5" at the eighth, and ends as "138 1234 5678".
                    if (i != 3 && i != 8 && s[i] == ' ') {
                        continue
                    } else {
                        sb.append(s[i])
                        if (sb.length == 4 || sb.length == 9) {
                            if (sb[sb.length - 1] != ' ') {
                                sb.insert(sb.length - 1, ' ')
                            }
                        }
                    }
                }
                // setText fires this watcher again, and the second pass yields identical text, so
                // this check is what ends the recursion.
                if (sb.toString() != s.toString()) {
                    // start+1 assumes one char typed at start. If the new text has a space at
                    // start, an insert (before 0) skips past it and a deletion steps back.
                    // Otherwise a one-char deletion moves back to start. For example, typing '1'
                    // after "138" gives start 3, sb "138 1", sb[3] == ' ', so the cursor lands at
                    // 5.
                    var index = start + 1
                    if (sb[start] == ' ') {
                        if (before == 0) {
                            index++
                        } else {
                            index--
                        }
                    } else {
                        if (before == 1) {
                            index--
                        }
                    }
                    et_phone_num.setText(sb.toString())
                    et_phone_num.setSelection(index)
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        //清除登录态
        PublicUtils.clearCookieStr()
        // Opens the same route as the tv_login_by_mima link, straight from launch.
        if (intent.getBooleanExtra("ifToLoginPager", false)) {
            ModelLogin.routerLogin()
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // A null view counts as id 0, so it is still debounced.
        val clickViewId: Int = v?.id ?: 0
        val newClickTime: Long = Calendar.getInstance().timeInMillis
        // Only a repeat on the same view within MIN_CLICK_DELAY_TIME is dropped; a tap on a
        // different view always passes.
        if (lastClickViewId == clickViewId && (newClickTime - lastClickTime) < NoDoubleClickListener.MIN_CLICK_DELAY_TIME) {
            return
        }
        lastClickTime = newClickTime
        lastClickViewId = clickViewId
        when (v?.id) {
            R.id.tv_login_by_mima -> ModelLogin.routerLogin()
            R.id.tv_yonghu -> {
                // If the service lookup returns null, no page opens, but the report below is still
                // sent.
                ARouterUtil.navigationChatRoomService()?.apply {
                    startWebActivity(UrlConfig.UserAgreementUrl, false)
                }
                addReport("user")
            }
            R.id.tv_yinsi -> {
                ARouterUtil.navigationChatRoomService()?.apply {
                    startWebActivity(UrlConfig.PrivacyAgreementUrl, false)
                }
                addReport("privacy")
            }
            R.id.tv_yinsi2 -> {
                ARouterUtil.navigationChatRoomService()?.apply {
                    startWebActivity(UrlConfig.ChildPrivacyAgreementUrl, false)
                }
                addReport("juveniles")
            }
            R.id.tv_verfication -> {
                addReport("verification")
                // With the box unticked, the popup's confirm callback ticks it and continues, so
                // the request runs only after consent.
                if (cb_checkbox.isChecked) {
                    clickVerfication()
                } else {
                    BaseProtocolSurePop(AppManager.getAppManager().currentActivity, "") {
                        cb_checkbox.isChecked = true
                        clickVerfication()
                    }.showPopupWindow()
                }
            }
            R.id.tvNotReceiveVerifyCode -> {
                // Help opens through the user-center service and sends no report.
                ARouterUtil.navigationCommonUserCenterService()?.apply {
                    startFindAccountHelpActivity(this@WelcomeLoginActivity)
                }
            }

        }
    }

    private fun clickVerfication() {
        // Checks run in order: empty field, then format, then the request with spaces removed;
        // only the first failure shows a toast.
        if (!et_phone_num.text.isNullOrEmpty()) {
            if (et_phone_num.isPhoneNumberValidWhiteSpaces()) {
                // Passing this as the callback routes the result to verificationsuccess or
                // verificationfails.
                AppUtils.verificationCode(
                    this, et_phone_num.getContentRemoveWhiteSpaces(),
                    "1"
                )
            } else {
                Toaster.setView(R.layout.toast_custom_view)
                Toaster.setGravity(Gravity.CENTER)
                Toaster.show("请输入正确的手机号")
            }
        } else {
            Toaster.setView(R.layout.toast_custom_view)
            Toaster.setGravity(Gravity.CENTER)
            Toaster.show("请输入手机号")
        }
    }

    override fun verificationsuccess(sessionid: String?) {
        // 验证码成功获取到sessionid
        CommonDialog.cancelDialog()
        // Reads the field again at callback time instead of reusing the number that was sent.
        if (et_phone_num.isPhoneNumberValidWhiteSpaces()) {
            ModelLogin.routerLoginEditVerificationCode(et_phone_num.getContentRemoveWhiteSpaces())
        } else {
            toastShort(getString(com.brarofen.common.R.string.toast_phone_error))
        }
    }

    override fun verificationfails(code: Int, errorStr: String?) {
        //验证码获取失败
        when (code) {
            // The phone is read once here, so the challenge's completion lambda routes with that
            // value even if the field changes.
            9 -> {
                val phone = et_phone_num.getContentRemoveWhiteSpaces()
                GeetestUtils.openGT4GeetestUtils(
                    GeetestUtils.getGT4GeetestUtils(this),
                    true,
                    GeetestUtils.getGT4SuccessListener(phone),
                    GeetestUtils.getGT4FailsListener()
                ) {
                    ModelLogin.routerLoginEditVerificationCode(phone)
                }
            }
            else -> {
                // Only this branch closes CommonDialog before showing the server's error text.
                CommonDialog.cancelDialog()
                toastShort(errorStr)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the Umeng share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs after every permission result, whether or not it was granted.
        ARouterUtil.navigationChatRoomService()?.apply {
            downloadAllVideoFiles(this@WelcomeLoginActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        // 上报登录注册当前页面的信息
        ReportEvenUtils.setPageNameAndReport("phone_login")
    }

    fun addReport(action: String) {
        // Builds a one-entry map; any exception is printed and swallowed, so a reporting failure
        // never breaks click handling.
        try {
            val params: HashMap<String, String> = HashMap<String, String>()
            params["action"] = action
            ReportEvenUtils.reportEven(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
