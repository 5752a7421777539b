/*
 * Runs a login screen where the two text fields enable the login button, and a click starts a
 * captcha-guarded password login that ends by routing home. initViews must run before initListener
 * and initData, because both use the lateinit views it binds. After every edit, each field's
 * watcher re-runs ifCanClickLogin and copies the result to the button's clickable and selected
 * flags, so both flags always match. The register and forgot-password links need the agreement
 * checkbox ticked. If it is not ticked, they show a confirmation popup whose callback ticks it
 * before routing. The agreement links open web pages through a router service and report an action
 * name.
 */
package com.brarofen.login.activity

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.brarofen.android.base.AppManager
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.common.bean.QuitHomeBean
import com.brarofen.common.bean.login.LoginEntity
import com.brarofen.common.pop.BaseProtocolSurePop
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.router.login.ModelLogin
import com.brarofen.common.router.yuewan.ModelYue
import com.brarofen.common.utils.PublicUtils
import com.brarofen.common.utils.UrlConfig
import com.brarofen.common.utils.extensionfile.onlyAfterTextChanged
import com.brarofen.common.utils.geetest.GeetestUtils
import com.brarofen.login.R

/**
 * 登陆页
 */
class LoginActivity : BaseAppActivity() {

    private lateinit var rl_back_all: RelativeLayout
    private lateinit var tv_login: TextView
    /**
     * The agreement checkbox: register and forgot-password route straight away only when it is
     * checked.
     */
    lateinit var cb_checkbox: CheckBox

    private lateinit var tv_login_regist: TextView
    private lateinit var tv_login_forget_pwd: TextView

    private lateinit var tv_yonghu: TextView
    private lateinit var tv_yinsi: TextView
    private lateinit var tv_yinsi2: TextView

    private lateinit var et_login_account: EditText
    private lateinit var et_login_pwd: EditText

    override fun getContentViewId(): Int = R.layout.activity_login

    override fun initViews() {
        super.initViews()
        val rootView = findViewById<View>(R.id.rootView)
        rl_back_all = findViewById(R.id.rl_back_all)
        tv_login = findViewById(R.id.tv_login)
        cb_checkbox = findViewById(R.id.cb_checkbox)
        tv_login_regist = findViewById(R.id.tv_login_regist)
        tv_login_forget_pwd = findViewById(R.id.tv_login_forget_pwd)
        tv_yonghu = findViewById(R.id.tv_yonghu)
        tv_yinsi = findViewById(R.id.tv_yinsi)
        tv_yinsi2 = findViewById(R.id.tv_yinsi2)

        et_login_account = findViewById(R.id.et_login_account)
        et_login_pwd = findViewById(R.id.et_login_pwd)

        KeyboardUtils.clickBlankArea2HideSoftInput(rootView)

    }

    override fun initListener() {
        super.initListener()
        rl_back_all.setOnClickListener {
            finish()
        }
        // A login tap goes through LoginClickListener, which calls clickLogin.
        tv_login.setOnClickListener(LoginClickListener(this))
        tv_login_regist.setOnClickListener {
            if (!cb_checkbox.isChecked) {
                // The lambda passed to the popup ticks the box first and then routes, so the
                // agreement shows as accepted when registration opens.
                BaseProtocolSurePop(AppManager.getAppManager().currentActivity, "") {
                    cb_checkbox.isChecked = true
                    ModelLogin.routerLoginRegister("手机注册")
                }.showPopupWindow()
            } else ModelLogin.routerLoginRegister("手机注册")
        }
        tv_login_forget_pwd.setOnClickListener {
            if (!cb_checkbox.isChecked) {
                BaseProtocolSurePop(AppManager.getAppManager().currentActivity, "") {
                    cb_checkbox.isChecked = true
                    ModelYue.routerToAmend(1)
                }.showPopupWindow()
            } else ModelYue.routerToAmend(1)
        }
        tv_yonghu.setOnClickListener {
            // Safe call: if the router service is null, no page opens, but the report below still
            // runs.
            ARouterUtil.navigationChatRoomService()?.startWebActivity(UrlConfig.UserAgreementUrl, false)
            addReport("user")
        }
        tv_yinsi.setOnClickListener {
            ARouterUtil.navigationChatRoomService()?.startWebActivity(UrlConfig.PrivacyAgreementUrl, false)
            addReport("privacy")
        }
        tv_yinsi2.setOnClickListener {
            ARouterUtil.navigationChatRoomService()?.startWebActivity(UrlConfig.ChildPrivacyAgreementUrl, false)
            addReport("juveniles")
        }
        //监听用户名
        et_login_account.onlyAfterTextChanged {
            // Whitespace-only text counts as empty: an account of "abc" with a password of "   "
            // sets both flags false.
            tv_login.isClickable = ifCanClickLogin()
            tv_login.isSelected = ifCanClickLogin()
        }
        //监听密码
        et_login_pwd.onlyAfterTextChanged {
            tv_login.isClickable = ifCanClickLogin()
            tv_login.isSelected = ifCanClickLogin()
        }


    }

    override fun initData() {
        super.initData()
        // The button starts unclickable until the text watchers find both fields filled.
        tv_login.isClickable = false
        PublicUtils.clearCookieStr()
    }

    /**
     * Checks the trimmed fields again, because a direct call skips the button gating. If either
     * field is blank, it shows a toast. Otherwise it builds a LoginEntity from the trimmed values
     * and hands it to the captcha helper, along with a lambda that routes to the home activity.
     * Any exception is printed and swallowed, so the screen stays where it is.
     */
    internal fun clickLogin() {
        try {
            if (et_login_account.text.toString().trim().isNullOrEmpty()
                || et_login_pwd.text.toString().trim().isNullOrEmpty()
            ) {
                toastShort(getString(com.brarofen.common.R.string.toast_enter_account_or_password))
            } else {
                val loginEntity = LoginEntity(
                    et_login_account.text.toString().trim(),
                    et_login_pwd.text.toString().trim())
                val gT4GeetestUtils = GeetestUtils.getGT4GeetestUtils((this@LoginActivity))
                GeetestUtils.openGT4ForPwd(
                    gT4GeetestUtils, 0, loginEntity, GeetestUtils.getGT4SuccessListener(""),
                    GeetestUtils.getGT4FailsListener()
                ) {
                    ModelYue.routerToHomeActivity(
                        QuitHomeBean(true, false, null, 0)
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true only when both fields are non-blank after trimming.
     */
    internal fun ifCanClickLogin(): Boolean {
        if (!et_login_pwd.text.toString().trim().isNullOrEmpty()
            && !et_login_account.text.toString().trim().isNullOrEmpty()
        ) {
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the register or web pages reports this page
        // again.
        ReportEvenUtils.setPageNameAndReport("user_login")
    }

    /**
     * Sends a single-entry map such as action=privacy. Exceptions are printed and swallowed, so a
     * reporting error does not break the click that called it.
     */
    fun addReport(action: String) {
        try {
            val params = HashMap<String, String>()
            params["action"] = action
            ReportEvenUtils.reportEven(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
