/*
 * Shows the outcome of a login QR scan and lets the user confirm or refuse the login on the
 * server, or rescan after a failure. initExtra copies three intent extras into fields, initData
 * draws the view from them, and the click listeners read the same fields to choose between
 * commitLogin and reopening the scanner. onNewIntent reloads the fields and runs initData again,
 * so a reused instance shows the newest result. Every exit path plays the slide_out_bottom close
 * animation.
 */
package com.brarofen.usercenter.mine.activity

import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityCaptureResultBinding
import com.brarofen.usercenter.mine.entity.BaseBean
import com.brarofen.common.bean.login.PhoneLoginBean
import com.brarofen.common.utils.Base64Utils
import com.brarofen.common.utils.RSAUtils
import com.brarofen.common.utils.Urls

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CaptureResultActivity : BaseBindActivity<UcActivityCaptureResultBinding>() {

    /**
     * True switches the main button to confirm mode and shows the cancel button; false turns it
     * into a rescan button.
     */
    private var resultSuccess = false;
    private var resultTips = ""
    /**
     * The scanned content, sent back inside the encrypted payload; it is empty when the extra is
     * absent.
     */
    private var scanResult = ""

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityCaptureResultBinding {
        return UcActivityCaptureResultBinding.inflate(layoutInflater)
    }

    override fun setBarType(): Int {
        return TYPE_BAR_BLACK
    }

    override fun initExtra() {
        resultSuccess = intent.getBooleanExtra("resultSuccess", false)
        resultTips = intent.getStringExtra("resultTips") ?: ""
        scanResult = intent?.getStringExtra("scanResult") ?: ""
    }

    override fun initViews() {
        super.initViews()
        // The layout is resized and restyled only when isUseTxcUI is true; otherwise the layout
        // file's values stay. Each block edits the existing params and sets them back on the view
        // so the change is laid out again.
        if (PlatformUtil.isUseTxcUI()) {
            binding.fakeStatusBar.run {
                (layoutParams as ViewGroup.LayoutParams).apply {
                    height = DimensionUtil.dp2px(40f)
                    layoutParams = this
                }
            }
            binding.ivBack.setImageResource(R.drawable.uc_ic_back_txc)
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            binding.clContent.run {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = DimensionUtil.dp2px(10f)
                    layoutParams = this
                }
            }
            binding.ivWeb.run {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = DimensionUtil.dp2px(156f)
                    height = DimensionUtil.dp2px(100f)
                    layoutParams = this
                }
            }
            binding.ivWeb.setImageResource(R.drawable.uc_ic_rqcode_web_login_txc)
            binding.tvLoginCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            binding.tvLoginCancel.setTextColor(ResUtil.getColor(R.color.uc_color_5e6671))
            binding.tvLogin.run {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = DimensionUtil.dp2px(45f)
                    width = DimensionUtil.dp2px(200f)
                    layoutParams = this
                }
            }
            binding.tvLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
            binding.tvLogin.delegate.cornerRadius = 25
            binding.tvLogin.delegate.gradientStartColor = ColorUtils.parseColor("#50C4FF")
            binding.tvLogin.delegate.gradientEndColor = ColorUtils.parseColor("#0398FC")
        }
    }

    /**
     * A missing extra resets its field to false or empty rather than keeping the old value, and
     * then the view is redrawn.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        resultSuccess = intent?.getBooleanExtra("resultSuccess", false) ?: false
        resultTips = intent?.getStringExtra("resultTips") ?: ""
        scanResult = intent?.getStringExtra("scanResult") ?: ""
        initData()
    }

    override fun initData() {
        super.initData()
        // Both branches only set the tips text when it is non-empty, so an empty tip keeps
        // whatever text the view already showed, including the text from an earlier intent.
        if (resultSuccess) {
            if (!TextUtils.isEmpty(resultTips)) {
                binding.tvLoginResultTips.text = resultTips
            }
            binding.tvLogin.text = "登录"
            binding.tvLoginCancel.visibility = View.VISIBLE
        } else {
            if (!TextUtils.isEmpty(resultTips)) {
                binding.tvLoginResultTips.text = resultTips
            }
            binding.tvLogin.text = "重新登录"
            binding.tvLoginCancel.visibility = View.GONE
        }
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.setOnClickListener {
            finish()
            overridePendingTransition(0, R.anim.slide_out_bottom);
        }
        binding.tvLoginCancel.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Cancel sends "2" to the server rather than just closing, so the refusal is
                // reported too.
                commitLogin("2")
            }
        })
        binding.tvLogin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (resultSuccess) {
                    commitLogin("1")
                } else {
                    // A negative request code returns no result to this activity, so this only
                    // opens the scanner while this screen stays beneath it.
                    startActivityForResult(Intent(this@CaptureResultActivity, CustomCaptureActivity::class.java), -1, null)
                }
            }
        })
    }

    /**
     * 提交登录
     */
    private fun commitLogin(loginResult: String) {
        try {
            // The fixed prefix is joined to the string form of PhoneLoginBean, turned into bytes
            // with the platform default charset, RSA-encrypted with the key parsed from
            // Urls.PUCLIC_KEY and then Base64-encoded. Any change to that bean's string form
            // changes what the server receives.
            val encode = Base64Utils.encode(RSAUtils.encryptData(("||brarofen|" + PhoneLoginBean(loginResult, scanResult)).toByteArray(), RSAUtils.loadPublicKey(Urls.PUCLIC_KEY)))
            // The request runs on the io scheduler and the callbacks run on the main thread, so
            // the toast and finish can touch the UI.
            CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java).authqrcode(encode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CommonObserver<BaseBean<RespNoData>>() {
                        override fun onNext(t: BaseBean<RespNoData>) {
                            super.onNext(t)
                            // A toast appears only for a non-null, non-empty message, but the
                            // screen closes after any response the observer passes on.
                            t.msg?.let {
                                if (!TextUtils.isEmpty(it)) {
                                    BaseToastUtils.getInstance().showToast(t.msg)
                                }
                            }
                            finish()
                            overridePendingTransition(0, R.anim.slide_out_bottom);
                        }

                        // Any failure shows the same generic message and closes the screen, so the
                        // user has to scan again to retry.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            BaseToastUtils.getInstance().showToast("操作失败，请稍后重试")
                            finish()
                            overridePendingTransition(0, R.anim.slide_out_bottom);
                        }
                    })
        } catch (e: Throwable) {
            throw e;
        }
    }


    /**
     * A system back press gets the same exit animation as the back icon.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

}
