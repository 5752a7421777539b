/*
 * Runs the real-name verification screen. It collects a name, a certificate number and agreement
 * consent, plus a region and certificate type in the default layout's init scenario, then submits
 * them. When userType is 1, the name and number go straight to goUserVerify. Otherwise next()
 * requests init data from getCertifyInit, passes the returned face, order, nonce, user and sign
 * values to TencentVerifyUtils, and then asks the server through wxCertifyCallback whether the
 * order passed. checkUserAliVerifySuccess routes success using the intent extras that initExtra
 * reads, so those must be read before any submission. changeSubButState recomputes the submit
 * button's look from shared fields after every input change.
 */
package com.brarofen.usercenter.setting.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.network.BaseCommonService
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.activity.SimpleWebActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.getContent
import com.brarofen.android.uitl.DeviceUtils
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.verify.tencent.TencentCallback
import com.brarofen.android.uitl.verify.tencent.TencentVerifyBean
import com.brarofen.android.uitl.verify.tencent.TencentVerifyUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.activity.ServicesListActivity
import com.brarofen.usercenter.mine.activity.WolfServicesListActivity
import com.brarofen.usercenter.mine.entity.ApplyTransData
import com.brarofen.usercenter.setting.entity.Code
import com.brarofen.usercenter.setting.entity.WXCertifyInitBean
import com.brarofen.usercenter.util.PublicUtils
import com.brarofen.usercenter.widget.SimpleOptionPickerPop

import java.io.Serializable

/**
 * 实名认证
 */
class UserIDCardFilledActivity : BaseAppActivity() {
    /**
     * Read from EXT_USER_TYPE. A value of 1 sends submissions through goUserVerify and closes the
     * screen on success. A value of 0, together with verify type 0, marks the init scenario.
     */
    private var userType = COMMON_USER_TYPE
    /**
     * Read from EXT_ACTION; the value applyCaptain makes a successful verification open a services
     * list.
     */
    private var action: String? = null
    private lateinit var iv_titlebar_back: ImageView
    private lateinit var btn_next: Button
    private lateinit var et_user_name: EditText
    private lateinit var et_id_card_number: EditText
    private lateinit var rl_error_text: RelativeLayout
    /**
     * Read from the TEACHER_STATUS_BEAN extra in initViews; when it is present, success forwards
     * it to ApplyForActivity.
     */
    private var teacherOnlineBean: ApplyTransData? = null
    private lateinit var tv_verfied_url: TextView
    private lateinit var cb_checkbox: CheckBox
    private lateinit var tv_4: TextView
    private lateinit var tv_card_tip: TextView
    /**
     * Read from EXT_VERIFY_TYPE. PHONE_FORGET_VERIFY_TYPE switches the init request to
     * certifyValid with the device id, and on success returns the order number to the caller.
     */
    private var curVerifyType = COMMON_VERIFY_TYPE
    /**
     * img and name are used only as extras forwarded to the services list in the applyCaptain
     * flow.
     */
    private var img: String? = null
    private var name: String? = null
    /**
     * Set to the order number in requestAliVerify and returned as the certifyId result extra in
     * the phone-forget flow.
     */
    private var certifyId: String? = null

    // 地区与证件类型选择
    private var selectedRegion: String? = null // 地区代码 CHN/HKG/MAC/TWN
    private var selectedRegionName: String? = null // 地区显示名称
    private var selectedCertType: Int? = null // 证件类型 1/2/3/4
    private var selectedCertTypeName: String? = null // 证件类型显示名称
    /**
     * These region and type views are looked up only for the default layout, so they are nullable
     * and used through safe calls; in the other two layouts they stay null and no listener is
     * attached.
     */
    private var ll_region: View? = null
    private var ll_id_type: View? = null
    private var tv_region_value: TextView? = null
    private var tv_id_type_value: TextView? = null

    /**
     * Picks the layout by app variant, checking LeYuan before the wolf UI flag, so LeYuan wins if
     * both are true; initViews repeats the same checks to decide which optional views to look up.
     */
    override fun getContentViewId(): Int {
        return if (PublicUtils.isLeYuanApp()) {
            R.layout.uc_ly_activity_user_id_card_fill
        } else if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            R.layout.uc_wolf_activity_user_id_card_fill
        } else {
            R.layout.uc_activity_user_id_card_fill
        }
    }

    override fun initExtra() {
        super.initExtra()
        userType = intent.getIntExtra(EXT_USER_TYPE, COMMON_USER_TYPE)
        curVerifyType = intent.getIntExtra(EXT_VERIFY_TYPE, COMMON_VERIFY_TYPE)
        action = intent.getStringExtra(EXT_ACTION)
        img = intent.getStringExtra("img")
        name = intent.getStringExtra("name")
    }

    /** 判断是否为实名初始化场景 */
    private fun isCertifyInitScenario(): Boolean {
        // Both type extras default to 0, so an intent that carries neither of them is treated as
        // the init scenario.
        return userType == COMMON_USER_TYPE && curVerifyType == COMMON_VERIFY_TYPE
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        super.initViews()
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back)
        btn_next = findViewById(R.id.btn_next)
        et_user_name = findViewById(R.id.et_user_name)
        et_id_card_number = findViewById(R.id.et_id_card_number)
        rl_error_text = findViewById(R.id.rl_error_text)
        tv_card_tip = findViewById(R.id.tv_card_tip)
        tv_verfied_url = findViewById(R.id.tv_verfied_url)
        cb_checkbox = findViewById(R.id.cb_checkbox)
        tv_4 = findViewById(R.id.tv_4)

        // 默认布局需要获取地区和证件类型视图引用
        if (!PublicUtils.isLeYuanApp() && !PlatformUtil.isUseNewWolfUiUMenCode()) {
            ll_region = findViewById(R.id.ll_region)
            tv_region_value = findViewById(R.id.tv_region_value)
            ll_id_type = findViewById(R.id.ll_id_type)
            tv_id_type_value = findViewById(R.id.tv_id_type_value)

            // 实名初始化场景显示地区和证件类型选择
            if (isCertifyInitScenario()) {
                ll_region?.visibility = View.VISIBLE
                ll_id_type?.visibility = View.VISIBLE
                // 文案：真实姓名，tv_4、tv_5 加粗
                tv_4.text = "真实姓名"
                tv_4.setTypeface(tv_4.typeface, Typeface.BOLD)
                // tv_5 is bolded with a null base typeface, while tv_4 keeps its current typeface
                // family and only adds bold.
                findViewById<TextView>(R.id.tv_5).setTypeface(null, Typeface.BOLD)
                // INVISIBLE keeps tv_2's space in the layout, whereas tv_3 and line_1 below are
                // GONE and give up theirs.
                findViewById<View>(R.id.tv_2).visibility = View.INVISIBLE
                // 不显示 tv_3
                findViewById<View>(R.id.tv_3).visibility = View.GONE
                findViewById<View>(R.id.line_1).visibility = View.GONE
                // 地区选择框分割线
                findViewById<View>(R.id.line_region).visibility = View.VISIBLE
                // 证件类型框分割线
                findViewById<View>(R.id.line_id_type).visibility = View.VISIBLE
                // Aligns tv_4's top with the top of line_id_type, so the name label is positioned
                // against the certificate-type divider instead of its layout default.
                val params = tv_4.layoutParams as ConstraintLayout.LayoutParams
                params.topToTop = R.id.line_id_type
            }
        }

        // LeYuan only: hides the system bars, hides the keyboard on taps in blank areas and starts
        // the button half transparent; changeSubButState later swaps its colors and background but
        // never changes this alpha.
        if (PublicUtils.isLeYuanApp()) {
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
            KeyboardUtils.clickBlankArea2HideSoftInput(findViewById(R.id.root))
            btn_next.alpha = 0.5f
        }

        //初始化textview
        val tv = "我已阅读并同意 《实名认证服务协议》 《${PlatformUtil.getAppName()}未成年人保护计划》"
        val spannableString = SpannableString.valueOf(tv)
        var colorSpan: ForegroundColorSpan?
        if (PublicUtils.isLeYuanApp()) {
            spannableString.setSpan(MyClickText1(), 7, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(MyClickText2(), 18, tv.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            colorSpan = ForegroundColorSpan(Color.parseColor("#807a72"))
            spannableString.setSpan(colorSpan, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            colorSpan = ForegroundColorSpan(Color.parseColor("#e59d39"))
            spannableString.setSpan(colorSpan, 8, tv.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            spannableString.setSpan(MyClickText1(), 7, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(MyClickText2(), 18, tv.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            colorSpan = ForegroundColorSpan(Color.parseColor("#7F6F60"))
            spannableString.setSpan(colorSpan, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            colorSpan = ForegroundColorSpan(Color.parseColor("#D49C48"))
            spannableString.setSpan(colorSpan, 8, tv.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spannableString.setSpan(MyClickText1(), 7, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(MyClickText2(), 18, tv.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            colorSpan = ForegroundColorSpan(Color.parseColor("#999999"))
            spannableString.setSpan(colorSpan, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            colorSpan = ForegroundColorSpan(Color.parseColor("#ff6691"))
            spannableString.setSpan(colorSpan, 8, tv.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // LinkMovementMethod is what delivers taps to the ClickableSpan onClick handlers; the
        // fully transparent highlight color suppresses the tap highlight on the link text.
        tv_verfied_url.movementMethod = LinkMovementMethod.getInstance()
        tv_verfied_url.highlightColor = Color.parseColor("#00000000")
        tv_verfied_url.text = spannableString
        // A missing extra yields null rather than an exception, because the cast is to a nullable
        // type.
        teacherOnlineBean =
            intent!!.getSerializableExtra("TEACHER_STATUS_BEAN") as ApplyTransData?
        iv_titlebar_back.setOnClickListener { v: View -> finish() }
        // The button is only restyled, never disabled, so next() repeats every check that
        // changeSubButState makes and shows a toast for the first one that fails.
        btn_next.setOnClickListener { v: View -> next(v) }
        // The checkbox, both text fields and both pickers all call changeSubButState, so the
        // button look tracks every input.
        cb_checkbox.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            changeSubButState()
        }
        et_user_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                changeSubButState()
            }
        })
        et_id_card_number.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                changeSubButState()
            }
        })
        // The app name is inserted at runtime, so the tip text follows whichever app is running.
        tv_card_tip.text = "温馨提示：\n根据国家规定，我们需要收集你的身份信息，实名认证会提高你账号的安全等级，" +
                "认证的相关信息将会是你保护你的账号的重要手段。你的认证信息在${PlatformUtil.getAppName()}中有最高优先级的隐私保护，请放心进行认证。"

        // 设置地区选择和证件类型选择的点击事件
        ll_region?.setOnClickListener {
            showRegionPicker()
        }
        ll_id_type?.setOnClickListener {
            showIdTypePicker()
        }
    }

    /** 显示地区选择器 */
    private fun showRegionPicker() {
        KeyboardUtils.hideSoftInput(this)
        // Each option pairs a display label with the region code that is later sent to
        // getCertifyInit; the current code is passed in as the existing selection.
        val options = listOf(
            "中国大陆" to "CHN",
            "中国香港" to "HKG",
            "中国澳门" to "MAC",
            "中国台湾" to "TWN"
        )
        SimpleOptionPickerPop(
            this,
            "地区选择",
            options,
            selectedRegion,
            { label, value ->
                selectedRegion = value
                selectedRegionName = label
                tv_region_value?.text = label
                // Switches the value text from its placeholder look to the chosen-value color,
                // after which the button state is recomputed.
                tv_region_value?.setTextColor(Color.parseColor("#333333"))
                changeSubButState()
            }
        ).showPopupWindow()
    }

    /** 显示证件类型选择器 */
    private fun showIdTypePicker() {
        KeyboardUtils.hideSoftInput(this)
        // Type values are strings for the picker and are parsed back with toIntOrNull, so
        // selectedCertType becomes 1 to 4; selectedCertType?.toString() hands the picker the same
        // string form for the current choice.
        val options = listOf(
            "居民身份证" to "1",
            "港澳台居住证" to "2",
            "港澳居民往来内地通行证" to "3",
            "台湾居民往来内地通行证" to "4"
        )
        SimpleOptionPickerPop(
            this,
            "证件类型",
            options,
            selectedCertType?.toString(),
            { label, value ->
                selectedCertType = value.toIntOrNull()
                selectedCertTypeName = label
                tv_id_type_value?.text = label
                tv_id_type_value?.setTextColor(Color.parseColor("#333333"))
                changeSubButState()
            }
        ).showPopupWindow()
    }

    /**
     * Computes whether every required input is present: a non-empty name and number and a checked
     * agreement, plus a region and type in the init scenario. For example, in the init scenario
     * with both fields filled and the box checked but no region picked, the result is false.
     */
    private fun changeSubButState() {
        val name = et_user_name.getContent()
        val idCard = et_id_card_number.getContent()
        var isEnabled = name.length > 0 && idCard.length > 0 && cb_checkbox.isChecked

        // 实名初始化场景需要地区和证件类型也选择后才可点击
        if (isCertifyInitScenario()) {
            isEnabled = isEnabled && selectedRegion != null && selectedCertType != null
        }

        // LeYuan swaps the text color and background resources, while the other variants express
        // the state only through isSelected.
        if (PublicUtils.isLeYuanApp()) {
            if (isEnabled) {
                btn_next.setTextColor(ResUtil.getColor(R.color.uc_color_804a20))
                btn_next.setBackgroundResource(R.drawable.uc_ly_bg_btn_verify)
            } else {
                btn_next.setTextColor(ResUtil.getColor(R.color.uc_color_888887))
                btn_next.setBackgroundResource(R.drawable.uc_bg_leyuan_com_btn_buy_disable)
            }
        } else {
            btn_next.isSelected = isEnabled
        }
    }

    /**
     * Validates in a fixed order (agreement, name, number, then region and type in the init
     * scenario) and stops at the first failure, then picks one of two submission paths. Both
     * inputs are trimmed, so a name made only of spaces counts as empty.
     */
    private fun next(v: View) {
        val userName = et_user_name.text.toString().trim()
        val IDCardNumber = et_id_card_number.text.toString().trim()
        if (!cb_checkbox.isChecked) {
            BaseToastUtils.getInstance().showToast("请先阅读并同意协议")
            return
        }
        if (userName.isEmpty()) {
            BaseToastUtils.getInstance().showToast("请输入真实姓名")
            return
        }
        if (IDCardNumber.isEmpty()) {
            BaseToastUtils.getInstance().showToast("请输入证件号")
            return
        }

        // 实名初始化场景需要校验地区和证件类型
        if (isCertifyInitScenario()) {
            if (selectedRegion.isNullOrEmpty()) {
                BaseToastUtils.getInstance().showToast("请选择地区")
                return
            }
            if (selectedCertType == null) {
                BaseToastUtils.getInstance().showToast("请选择证件类型")
                return
            }
        }

        // userType 1 skips the face verification flow and submits the name and number directly.
        if (userType == 1) {
            goUserVerify(userName, IDCardNumber)
            return
        }

        // 获取实名认证初始化数据
        val method: String
        val uuid: String
        val teacherOption: Int
        // Phone-forget verification calls certifyValid with the device id from
        // DeviceUtils.getNewMac and teacherOption 1; every other case calls certifyInit with an
        // empty uuid and 0.
        if (curVerifyType == PHONE_FORGET_VERIFY_TYPE) {
            uuid = DeviceUtils.getNewMac()
            method = "certifyValid"
            teacherOption = 1
        } else {
            method = "certifyInit"
            uuid = ""
            teacherOption = 0
        }
        CommonDialog.cancelDialog()
        CommonDialog.show(this, "", false, null)
        // Sends selectedCertType and selectedRegion, falling back to 0 and an empty string when
        // they were never chosen; the loading dialog is dismissed in both onNext and onError.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .getCertifyInit(
                method,
                PlatformUtil.getPlatform(),
                userName,
                IDCardNumber,
                PlatformUtil.getAppSplashScheme(),
                teacherOption,
                uuid,
                selectedCertType ?: 0,
                selectedRegion ?: ""
            )
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<WXCertifyInitBean>() {
                override fun onNext(certifyInitBean: WXCertifyInitBean) {
                    super.onNext(certifyInitBean)
                    CommonDialog.cancelDialog()
                    // Only error 0 with non-null data continues to face verification; otherwise
                    // the server's error_msg is shown and the user stays on the form.
                    if (certifyInitBean.error == 0 && certifyInitBean.data != null) {
                        requestAliVerify(certifyInitBean.data)
                        return
                    }
                    BaseToastUtils.getInstance().showToast(certifyInitBean.error_msg)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                }
            })
    }

    /**
     * Returns early if the activity is finishing or destroyed, so the verification SDK is not
     * started for a screen that is going away. The order number is stored first because the
     * phone-forget success path returns it.
     */
    private fun requestAliVerify(dataBean: WXCertifyInitBean.DataBean) {
        CommonDialog.cancelDialog()
        if (isFinishing || isDestroyed) {
            return
        }
        val data =
            TencentVerifyBean(
                dataBean.faceId,
                dataBean.orderNo,
                dataBean.nonce,
                dataBean.userId,
                dataBean.sign
            )
        certifyId = dataBean.orderNo
        // The callback ignores isSuccess and error and always asks the server through
        // checkUserAliCertify, so the server's answer alone decides the outcome.
        TencentVerifyUtils.requestTencentVerify(this, data, object : TencentCallback {
            override fun onResponse(isSuccess: Boolean, error: String) {
                checkUserAliCertify(dataBean.orderNo)
            }
        })
    }

    /**
     * 检测用户认证是否成功
     */
    private fun checkUserAliCertify(orderNo: String) {
        // Server error 0 counts as passed. Any other error, or a network failure, shows a toast
        // and reveals rl_error_text, leaving the user on the form to try again.
        CommonDialog.cancelDialog()
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .wxCertifyCallback(orderNo)   //0 成功 其他失败
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<Code>() {
                override fun onNext(t: Code) {
                    super.onNext(t)
                    if (t.error == 0) {
                        BaseToastUtils.getInstance().showToast("认证成功")
                        checkUserAliVerifySuccess()
                    } else {
                        BaseToastUtils.getInstance().showToast("认证失败")
                        checkUserAliVerifyFail()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                    checkUserAliVerifyFail()
                    CommonDialog.cancelDialog()
                }
            })
    }

    /**
     * 提交真实姓名与证件号进行实名认证
     */
    private fun goUserVerify(userName: String, IDCardNumber: String) {
        // Submits directly through BaseCommonService. Code 0 runs the shared success routing,
        // while a non-zero code shows the server message or a default text; the dialog is closed
        // after either outcome.
        CommonDialog.cancelDialog()
        CommonDialog.show(this, "", false, null)
        CommonServiceFactory.getInstance().createService(BaseCommonService::class.java)
            .goUserVerify(userName, IDCardNumber)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(t: BaseResp<RespNoData>) {
                    super.onNext(t)
                    if (t.code == 0) {
                        BaseToastUtils.getInstance().showToast("实名认证成功！")
                        checkUserAliVerifySuccess()
                    } else {
                        BaseToastUtils.getInstance().showToast(t.message ?: "实名认证失败")
                    }
                    CommonDialog.cancelDialog()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("实名认证失败！")
                    CommonDialog.cancelDialog()
                }
            })
    }

    /**
     * The four conditions are checked one after another without else, so a single call can start
     * more than one screen and also set a result. For example, with a teacher bean and action
     * applyCaptain, both ApplyForActivity and a services list are started, since calling finish
     * does not end this method.
     */
    private fun checkUserAliVerifySuccess() {
        CommonDialog.cancelDialog()
        if (teacherOnlineBean != null) {
            val intent =
                Intent(this@UserIDCardFilledActivity, ApplyForActivity::class.java)
            intent.putExtra("TEACHER_STATUS_BEAN", teacherOnlineBean as Serializable?)
            startActivity(intent)
            finish()
        }
        if ("applyCaptain" == action) {
            // The wolf UI flag chooses WolfServicesListActivity, otherwise ServicesListActivity;
            // both receive the img and name extras read in initExtra.
            if (PlatformUtil.isUseNewWolfUiUMenCode()) {
                val intent = Intent(this@UserIDCardFilledActivity, WolfServicesListActivity::class.java).apply {
                    putExtra("img",img)
                    putExtra("name",name)
                }
                startActivityForResult(intent,-1)
            } else {
                val intent = Intent(this@UserIDCardFilledActivity, ServicesListActivity::class.java).apply {
                    putExtra("img",img)
                    putExtra("name",name)
                }
                startActivityForResult(intent,-1)
            }
            finish()
        }
        if (curVerifyType == PHONE_FORGET_VERIFY_TYPE) {
            // Result code 1000 carries certifyId, the order number from the face verification
            // flow, back to the caller.
            var intent = Intent()
            intent.putExtra("certifyId", certifyId)
            setResult(1000, intent)
            finish()
        }
        if (userType == 1) {
            finish()
        }
    }

    /**
     * Only reveals the error row; nothing in this class hides it again.
     */
    private fun checkUserAliVerifyFail() {
        rl_error_text.visibility = View.VISIBLE
    }

    /**
     * When its span is tapped, opens the service agreement page for the current platform in
     * SimpleWebActivity.
     */
    inner class MyClickText1 : ClickableSpan() {
        override fun onClick(widget: View) {
            SimpleWebActivity.startSimpleWebActiivty(
                this@UserIDCardFilledActivity,
                "https://y.app.example/shimingfuwu?platform=${PlatformUtil.getPlatform()}"
            )
        }

        /**
         * Applies the link color for LeYuan or for every other app, and turns off the underline
         * that ClickableSpan draws by default.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (PublicUtils.isLeYuanApp()) {
                ds.color = ResUtil.getColor(R.color.uc_color_e59d39)
            } else {
                ds.color = ResUtil.getColor(R.color.uc_color_ff6691)
            }
            ds.isUnderlineText = false
        }
    }

    /**
     * Styled the same way as MyClickText1, but opens the minor protection plan page for the
     * current platform.
     */
    inner class MyClickText2 : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (PublicUtils.isLeYuanApp()) {
                ds.color = ResUtil.getColor(R.color.uc_color_e59d39)
            } else {
                ds.color = ResUtil.getColor(R.color.uc_color_ff6691)
            }
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            SimpleWebActivity.startSimpleWebActiivty(
                this@UserIDCardFilledActivity,
                "https://y.app.example/childbaohu?platform=${PlatformUtil.getPlatform()}"
            )
        }
    }

    /**
     * Intent keys and type codes. COMMON_USER_TYPE and COMMON_VERIFY_TYPE are also the defaults
     * used when those extras are absent.
     */
    companion object {
        const val EXT_USER_TYPE = "userType"
        const val EXT_VERIFY_TYPE = "EXT_VERIFY_TYPE"
        const val EXT_ACTION = "EXT_ACTION"
        /**
         * This is a verify-type value compared against curVerifyType, separate from the userType
         * value 1 that selects goUserVerify.
         */
        const val PHONE_FORGET_VERIFY_TYPE = 1
        const val COMMON_USER_TYPE = 0
        const val COMMON_VERIFY_TYPE = 0
    }
}
