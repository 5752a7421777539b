/*
 * Runs a diamond recharge screen. It asks the view model for a list of recharge options, builds
 * one button per option, and keeps the chosen yuan amount in selectedAmount, which is set either
 * by tapping a button or by typing into the custom field, where ten diamonds are shown per yuan.
 * Paying opens BaseNewRechargePayPop. Its callback, rechargePayBack, starts a WeChat, Alipay or
 * balance request on the view model, and diamondsSharedFlow events go to DiamondsEvenCollector.
 * payWeChat and payAli are public so other code can start the platform payment, and both end in
 * onPaySuccess, which refreshes the balance.
 */
package com.brarofen.usercenter.diamond

import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.pay.IPayCallback
import com.brarofen.pay.PayManager
import com.brarofen.pay.WeChatPayData
import com.brarofen.usercenter.databinding.UcActivityDiamondsPro2KtBinding
import com.brarofen.usercenter.mine.entity.AlipayRecharge
import com.brarofen.usercenter.mine.entity.DiamondRechargeItem
import com.brarofen.usercenter.mine.popwindow.BaseNewRechargePayPop
import com.brarofen.usercenter.setting.activity.BalanceHistoryActivity
import com.brarofen.usercenter.util.CashierInputFilter
import com.brarofen.usercenter.widget.RechargeItemClick
import com.brarofen.usercenter.widget.RechargeItemView
import kotlinx.coroutines.launch

class DiamondsType2Activity: BaseBindingActivity<UcActivityDiamondsPro2KtBinding>(), BaseNewRechargePayPop.RechargePayBack {
    private val viewModel:DiamondsViewModel by viewModels()
    private var baseNewRechargePayPop: BaseNewRechargePayPop? = null
    /**
     * Amount in yuan that is sent to the pay popup and to every payment request. It starts at 6
     * and is replaced by the first list item's money unless a default value came in the intent,
     * and clickPayBtn rejects anything under 10.
     */
    private var selectedAmount = 6
    /**
     * Intent value that prefills the custom field; while it is non-empty, loading the list leaves
     * selectedAmount alone.
     */
    private var defaultDiamond = ""
    /**
     * Sent as the "type" field of each page-exposure report.
     */
    private var reportType = ""
    private var diamondData = listOf<DiamondRechargeItem>()
    /**
     * Taken from the list response and passed to the WeChat and Alipay requests but not to balance
     * payment; it stays empty if the response has none.
     */
    private var actid=""
    override fun setUpView() {
        setToolbar(com.brarofen.android.R.color.base_white, true)
        defaultDiamond = intent?.getStringExtra("diamond") ?: ""
        reportType = intent?.getStringExtra("reportType") ?: "diamond"

        // The result arrives through diamondsListLiveData, which observeState observes.
        viewModel.getDeiamondListInfo(2)
        ApmDotHelper.dotUserPath("个人中心模块", "加入页面：钻石充值页-样式2")
    }

    override fun setUpListener() {
        binding.ivTitlebarBack.setOnClickListener {
            ApmDotHelper.dotUserPath("个人中心模块", "点击充值页面返回")
            finish()
        }
        binding.llContent.setOnClickListener {
            ApmDotHelper.dotUserPath("个人中心模块", "点击关闭软键盘")
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
        }
        binding.rlTop.setOnClickListener {
            ApmDotHelper.dotUserPath("个人中心模块", "点击关闭软键盘")
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
        }
        binding.tvTopRight.setOnClickListener {
            ApmDotHelper.dotUserPath("个人中心模块", "点击跳入余额记录页面")
            startActivity(
                Intent(
                    this,
                    BalanceHistoryActivity::class.java
                )
            )
        }

        // Pressing GO on the keyboard tries to pay. Returning false leaves the default editor
        // action in place.
        binding.etCustomInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                clickPayBtn()
            }
            return@setOnEditorActionListener false
        }
        // Gaining focus switches to custom-amount mode and writes the "￥" prefix. Losing focus
        // clears the field, and through the text watcher that also resets selectedAmount to 0.
        binding.etCustomInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus){
                clickDiamondsTab()
            }else{
                binding.tvInputExchange.text=""
                binding.etCustomInput.setText("")
            }
        }
        binding.etCustomInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Strips "￥" and parses the rest. Empty text, a bare "￥" or a zero value gives 0 with
            // no conversion shown; for example "￥15" sets selectedAmount to 15 and shows 150.
            override fun afterTextChanged(s: Editable?) {
                s.toString().trim().let {
                    if (TextUtils.isEmpty(it) || it == "￥" || (it.length > 1 && !TextUtils.isEmpty(
                            it.replace(
                                "￥",
                                ""
                            )
                        ) && it.replace("￥", "")
                            .toInt() == 0)
                    ) {
                        selectedAmount = 0
                        binding.tvInputExchange.text = ""
                        return
                    }
                    if (it.replace("￥", "").isNotEmpty()) {
                        selectedAmount = it.replace("￥", "").toInt()
                        binding.tvInputExchange.text = (selectedAmount * 10).toString()
                    }else{
                        selectedAmount = 0
                        binding.tvInputExchange.text = ""
                    }
                }
            }
        })
        // Character rules for the field come only from CashierInputFilter; the watcher above just
        // parses what it lets through.
        binding.etCustomInput.filters = arrayOf<InputFilter>(CashierInputFilter(binding.etCustomInput))
    }

    override fun observeState() {
        // Prefills the custom field from the intent, capping numbers at 20000, so "35000" becomes
        // "20000". Non-numeric text is kept as it is because the parse error is only printed. The
        // later setText replaces whatever the focus listener wrote.
        if (defaultDiamond.isNotEmpty()) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            binding.etCustomInput.requestFocus()
            try {
                if (defaultDiamond.toInt() > 20000) {
                    defaultDiamond = "20000"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            binding.etCustomInput.setText(defaultDiamond)
            binding.etCustomInput.setSelection(defaultDiamond.length + 1)//设置光标位置
        }

        // Sends the exposure report on every resume, so coming back from payment or the history
        // page counts again.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                addReport("recharge")
            }
        })

        // A null or empty list keeps the current buttons. Otherwise the buttons are rebuilt, and
        // the first item's money becomes the amount only when no default was passed in.
        viewModel.diamondsListLiveData.observe(this){
            it.list?.let {list->
                if(list.isNotEmpty()){
                    it.actid?.let { actid ->
                        this@DiamondsType2Activity.actid=actid
                    }
                    diamondData = list
                    if(diamondData.isNotEmpty() && defaultDiamond.isEmpty()){
                        selectedAmount = diamondData[0].money
                    }
                    showRechargeItemView()
                }
            }

            // The explanation is HTML, with its links handled by ExplainMovementMethod and drawn
            // in a fixed color.
            it.explain?.let { explain ->
                binding.tvExplain.text = Html.fromHtml(explain)
                binding.tvExplain.movementMethod = ExplainMovementMethod(this)
                binding.tvExplain.setLinkTextColor(ResUtil.getColor(com.brarofen.usercenter.R.color.uc_color_3460ff))
            }
            binding.diamondNum.text = it.balance
        }

        // Collects payment events for as long as the activity's lifecycle scope lives.
        lifecycleScope.launch {
            viewModel.diamondsSharedFlow.collect(DiamondsEvenCollector(this@DiamondsType2Activity))
        }
    }

    /**
     * Rebuilds every recharge button from diamondData. An item gets true when its index is below
     * half the size: with 6 items, indices 0–2 do; with 5 items, only 0–1 do.
     */
    private fun showRechargeItemView() {
        val rechargeItemVoList = diamondData
        binding.llRechargeContent.removeAllViews()
        val size = rechargeItemVoList.size
        for (i in rechargeItemVoList.indices) {
            //添加充值按钮
            val rechargeItemView = RechargeItemView(this)
            //暂时只有两行
            rechargeItemView.setData(rechargeItemVoList[i], i < size / 2,
                object : RechargeItemClick {
                    // Tapping a button leaves custom mode: it clears and unfocuses the field,
                    // hides the keyboard and resets the field background to the plain drawable,
                    // since 1 is not 0.
                    override fun onRechargeItemClick(mRechargeItem: DiamondRechargeItem?) {
                        binding.etCustomInput.setText("")
                        KeyboardUtils.hideSoftInput(binding.etCustomInput);
                        binding.etCustomInput.clearFocus()
                        binding.rlCustomInputBg.setBackgroundResource(
                            getCustomInputTabDrawable(
                                1,
                                0
                            )
                        )
                        // Set after the field is cleared, because clearing runs the text watcher,
                        // which would otherwise reset the amount to 0.
                        selectedAmount = mRechargeItem?.money ?: 0
                        clickPayBtn()
                    }
                })
            // Each button is as wide as its content and as tall as the row, with 2.5dp side
            // margins and a 10dp bottom margin.
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutParams.leftMargin = DimensionUtil.dp2px(2.5f)
            layoutParams.rightMargin = DimensionUtil.dp2px(2.5f)
            layoutParams.bottomMargin = DimensionUtil.dp2px(10f)
            binding.llRechargeContent.addView(rechargeItemView, layoutParams)
        }
    }

    private fun clickDiamondsTab() {
        // Pan mode keeps the focused field visible above the keyboard. The background is
        // highlighted because 0 equals 0.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding.rlCustomInputBg.setBackgroundResource(
            getCustomInputTabDrawable(0, 0)
        )

        // The watcher reads a bare "￥" as 0, so the amount stays 0 until digits are typed.
        binding.etCustomInput.setText("￥")

        binding.tvInputExchange.text = ""
    }

    private fun clickPayBtn() {
        // For example, typing "￥9" gives 9, so the toast shows and no popup opens.
        if (selectedAmount < 10) {
            BaseToastUtils.getInstance().showToast("单次自定义充值金额最低￥10哦~")
            return
        }
        // Stops a second popup while one is showing; otherwise a new popup is built for the
        // current amount.
        if (baseNewRechargePayPop?.isShowing == true) return
        ApmDotHelper.dotUserPath("个人中心模块", "点击弹出支付弹窗")
        baseNewRechargePayPop = BaseNewRechargePayPop(this, this)
        baseNewRechargePayPop?.setData(selectedAmount)
        baseNewRechargePayPop?.showPopupWindow()
    }


    /**
     * Returns the highlighted drawable when both positions match and the plain one otherwise;
     * callers pass (0, 0) to highlight and (1, 0) to clear.
     */
    private fun getCustomInputTabDrawable(clickPosition: Int, viewPosition: Int): Int {
        return if (clickPosition == viewPosition) {
            com.brarofen.usercenter.R.drawable.uc_bg_1aff6691_line1_ff6691_round5
        } else {
            com.brarofen.usercenter.R.drawable.uc_bg_fafafa_round5
        }
    }

    /**
     * 微信支付
     */
    fun payWeChat(data: AlipayRecharge.DataBean) {
        // Copies the order fields from the response into WeChatPayData. Error codes 9001 and 9002
        // get their own messages, and any other code gets a generic retry toast.
        PayManager.payWeChat(
            this, WeChatPayData(
                data.noncestr,
                data.appid,
                data.sign,
                data.partnerid,
                data.prepayid,
                data.timestamp,
                data.packageX
            ), object : IPayCallback {
                override fun onSuccess() {
                //充值成功
                    ApmDotHelper.dotUserPath("个人中心模块","微信支付成功")
                    onPaySuccess()
                }

                override fun onFailure(errorCode: Int, msg: String) {
                    ApmDotHelper.dotUserPath("个人中心模块","微信支付失败 , errorCode = $errorCode")
                    when (errorCode) {
                        9001 -> toastShort("您没有安装微信...")
                        9002 -> toastShort("当前版本不支持支付功能...")
                        else -> toastShort("支付失败请重试...")
                    }
                }
            })
    }

    /**
     * 支付宝支付
     */
    fun payAli(data: String) {
        // Passes the order string unchanged. Every failure code gives the same toast.
        PayManager.payAli(this, data, object : IPayCallback {
            override fun onSuccess() {
                //充值成功
                ApmDotHelper.dotUserPath("个人中心模块","支付宝支付成功")
                onPaySuccess()
            }

            override fun onFailure(errorCode: Int, msg: String) {
                ApmDotHelper.dotUserPath("个人中心模块","支付宝支付失败，errorCode = $errorCode")
                toastShort("支付失败")
            }
        })
    }

    fun onPaySuccess(){
        // Refreshes the diamond data so the balance shows the new total.
        viewModel.netUserDiamondsInfo(100)
        toastShort("充值成功")
    }

    /**
     * 界面曝光
     * */
    fun addReport(pageName: String) {
        // Sets the page name before sending the exposure event. Any exception is printed, not
        // thrown, so reporting never stops the screen.
        try {
            if (ReportUtils.isAppCanReport()) {
                val reportMap = HashMap<String, String>()
                reportMap["type"] = reportType
                ReportEvenUtils.setPageName(pageName)
                ReportEvenUtils.reportEven(pageName, reportMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 充值上报
     * */
    fun addReport(amount: String, recharge_type: String) {
        // Unlike the exposure report, this one sends no page name, and the amount is sent as text.
        try {
            if (ReportUtils.isAppCanReport()) {
                val reportMap = HashMap<String, String>()
                reportMap["action"] = "recharge"
                reportMap["amount"] = amount
                reportMap["recharge_type"] = recharge_type
                ReportEvenUtils.reportEven(reportMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The price argument is not used; every branch charges selectedAmount. Tag 1 is WeChat, 2 is
     * Alipay and 3 is balance, and any other tag does nothing.
     */
    override fun rechargePayBack(tag: Int, price: Int) {
        when (tag) {
            1 -> {
                ApmDotHelper.dotUserPath("个人中心模块","微信支付")
                viewModel.netWChatPay(selectedAmount, 0, false, actid, 2)
                addReport(selectedAmount.toString(), "weChatPay")
            }
            2 -> {
                ApmDotHelper.dotUserPath("个人中心模块","支付宝支付")
                viewModel.netAliPay(selectedAmount, 0, false, actid, 2)
                addReport(selectedAmount.toString(), "aliapppay")
            }
            3 -> {
                ApmDotHelper.dotUserPath("个人中心模块","点击余额支付")
                // Balance payment is requested without actid.
                viewModel.netBalancePay(selectedAmount, 0)
                addReport(selectedAmount.toString(), "balancePay")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Records leaving the page after the base class has finished its own teardown.
        ApmDotHelper.dotUserPath("个人中心模块", "离开页面：钻石充值页-样式2")
    }
}
