/*
 * Runs the recharge screen for buying diamonds or, when the Intent's rechargeType is 1, amethyst,
 * with six preset tiers plus a custom amount field. setUpView reads the Intent and requests tier
 * data, setUpListener wires tier taps, payment-method radios and the custom input, and
 * observeState prefills the custom amount and renders the tiers whenever diamondsLiveData emits.
 * The shared fields selectedAmount and clickPosition hold the chosen amount and the highlighted
 * tab (0 meaning the custom field), and clickPayBtn passes them to one of three view-model payment
 * calls. payWeChat and payAli hand order data to PayManager, and their success path reloads the
 * balance and shows a toast.
 */
package com.brarofen.usercenter.diamond

import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.pay.IPayCallback
import com.brarofen.pay.PayManager
import com.brarofen.pay.WeChatPayData
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityDiamondsKtTxcBinding
import com.brarofen.usercenter.mine.entity.AlipayRecharge
import com.brarofen.usercenter.setting.activity.BalanceHistoryActivity
import com.brarofen.usercenter.util.CashierInputFilter
import kotlinx.coroutines.launch

class TxcDiamondsActivity : BaseBindingActivity<UcActivityDiamondsKtTxcBinding>() {

    /**
     * Only 1 switches the screen to amethyst; any other value keeps the diamond titles and icons.
     * The balance and tier requests map it to 2 for amethyst and 1 otherwise, while the Alipay and
     * WeChat calls receive it unchanged.
     */
    var rechargeType: Int = 0 //充值数据类型 0 充值钻石，1充值紫晶
    private val viewModel: DiamondsViewModel by viewModels()
    private var defaultDiamond: String = "" //从Intent传入、预填到etCustomInput的金额
    /**
     * Amount the pay button will charge, in yuan or in 点点币 for balance pay; 0 means nothing is
     * payable. Preset tabs derive it as the tier's diamond count divided by 10, e.g. 60 diamonds
     * gives 6.
     */
    private var selectedAmount = 6 //选中要支付的金额
    /**
     * Currently highlighted tab: 0 is the custom input, 1 to 6 are the preset tiers; clickPayBtn
     * uses it to decide whether the custom minimum applies.
     */
    private var clickPosition = 1
    /**
     * Sent as the type value in page reports; defaults to diamond when the Intent has no
     * reportType extra.
     */
    private var reportType: String = "diamond"

    override fun setUpView() {
        setToolbar(com.brarofen.android.R.color.base_white, true)
        defaultDiamond = intent?.getStringExtra("diamond") ?: ""
        reportType = intent?.getStringExtra("reportType") ?: "diamond"
        rechargeType = intent?.getIntExtra("rechargeType", 0) ?: 0
        // The amethyst variant reuses the diamond layout, swapping the titles, the big icon and
        // every tier icon tagged ivRechargeIcon in both rows.
        if (1 == rechargeType) {
            binding.tvTital.text = "紫晶充值"
            binding.tvBalanceTitle.text = "紫晶："
            for (i in 0 until binding.llRechargeContent1.childCount) {
                val item = binding.llRechargeContent1.getChildAt(i)
                item?.findViewWithTag<ImageView>("ivRechargeIcon")?.setImageResource(R.drawable.uc_ic_purple_small)
            }
            for (i in 0 until binding.llRechargeContent2.childCount) {
                val item = binding.llRechargeContent2.getChildAt(i)
                item?.findViewWithTag<ImageView>("ivRechargeIcon")?.setImageResource(R.drawable.uc_ic_purple_small)
            }
            binding.ivDiamond.setImageResource(R.drawable.uc_ic_purple_big)
        }
        binding.tvAttentionTip.text = "关注" + PlatformUtil.getAppName() + "微信公众号，有惊喜哦~"
        // The tier request uses 2 for amethyst and 1 for diamonds; its results arrive through
        // diamondsLiveData in observeState.
        viewModel.netDeiamondInfo(if (1 == rechargeType) 2 else 1)
    }

    override fun setUpListener() {
        binding.ivTitlebarBack.setOnClickListener { finish() }
        binding.llContent.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
        }
        binding.rlTop.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
        }
        binding.tvTopRight.setOnClickListener {
            Intent(
                this@TxcDiamondsActivity,
                BalanceHistoryActivity::class.java
            ).also {
                // A negative request code makes this behave like startActivity, so no result is
                // delivered back to this screen.
                startActivityForResult(it, -1, null)
            }
        }

        //点击充值金额
        binding.myLinear1.setOnClickListener { clickDiamondsTab(1) }
        binding.myLinear2.setOnClickListener { clickDiamondsTab(2) }
        binding.myLinear3.setOnClickListener { clickDiamondsTab(3) }
        binding.myLinear4.setOnClickListener { clickDiamondsTab(4) }
        binding.myLinear5.setOnClickListener { clickDiamondsTab(5) }
        binding.myLinear6.setOnClickListener { clickDiamondsTab(6) }

        // Each payment radio only rewrites the button label, with a ￥ sign for cash methods and
        // 点点币 for balance; selectedAmount itself is unchanged.
        binding.rbPaytypeWechat.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.needPays.text = "需支付￥${selectedAmount}"
            }
        }
        binding.rbPaytypeAlipay.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.needPays.text = "需支付￥${selectedAmount}"
            }
        }
        binding.rbPaytypeYwb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.needPays.text = "需支付${selectedAmount}点点币"
            }
        }
        binding.needPays.setOnClickListener { clickPayBtn() }

        // Focus on the custom field selects tab 0, which writes ￥ into it; losing focus, including
        // through the clearFocus in clickDiamondsTab, empties the field and the exchange preview.
        binding.etCustomInput.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        clickDiamondsTab(0)
                    } else {
                        binding.tvInputExchange.text = ""
                        binding.etCustomInput.setText("")
                    }
                }
        binding.etCustomInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Strips ￥ and decides whether the text is a payable amount: empty text, a lone ￥, or
            // a value that parses to zero such as ￥0 disables the button. Otherwise, e.g. ￥25,
            // selectedAmount becomes 25 and the preview shows 250.
            override fun afterTextChanged(s: Editable?) {
                val tmpS = s.toString().trim()
                if (tmpS.isNullOrEmpty() || "￥" == tmpS || (tmpS.length > 1 && !tmpS.replace(
                        "￥",
                        ""
                    ).isNullOrEmpty() && tmpS.replace("￥", "").toInt() == 0)
                ) {
                    selectedAmount = 0
                    binding.needPays.text = "立即充值"
                    binding.needPays.alpha = 0.5F
                    binding.needPays.isClickable = false
                    binding.tvInputExchange.text = ""
                } else {
                    // result is empty only when the text consisted of nothing but ￥ signs, e.g.
                    // ￥￥, which also falls back to the disabled state.
                    val result = tmpS.replace("￥", "")
                    if (!result.isNullOrEmpty()) {
                        selectedAmount = result.toInt()
                        binding.tvInputExchange.text = (selectedAmount * 10).toString()
                        binding.needPays.alpha = 1F
                        binding.needPays.isClickable = true
                        binding.needPays.text =
                                if (binding.rbPaytypeYwb.isChecked) "需支付${selectedAmount}点点币" else "需支付￥${selectedAmount}"
                    } else {
                        selectedAmount = 0
                        binding.needPays.text = "立即充值"
                        binding.needPays.alpha = 0.5F
                        binding.needPays.isClickable = false
                        binding.tvInputExchange.text = ""
                    }
                }
            }
        })
        binding.etCustomInput.filters = arrayOf<InputFilter>(CashierInputFilter(binding.etCustomInput))
    }

    override fun observeState() {
        // A prefilled amount from the Intent focuses the custom field, which selects tab 0 through
        // the focus listener, while the soft keyboard stays hidden.
        if (defaultDiamond.isNotEmpty()) {
            window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            binding.etCustomInput.requestFocus()
            try {
                // Amounts above 20000 are clamped, e.g. 30000 becomes 20000; a non-numeric extra
                // throws, is logged, and is placed in the field unchanged.
                if (defaultDiamond.toInt() > 20000) {
                    defaultDiamond = "20000"
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            binding.etCustomInput.setText(defaultDiamond)
            binding.etCustomInput.setSelection(defaultDiamond.length + 1)
        }
        // Reports the recharge page on every resume, not only on the first display.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                addReport("recharge")
            }
        })
        viewModel.diamondsLiveData.observe(this) {
            it.apply {
                // Fills up to six tier slots in list order; slots beyond the list size keep their
                // current content.
                if (!list.isNullOrEmpty()) {
                    if (list.size > 0) {
                        val unityDto = list[0]
                        binding.diamond1.text = unityDto.diamond.toString()
                        binding.diaMon1.text = "￥${unityDto.money}"
                        // Without a prefilled amount the first tier is selected; clickDiamondsTab
                        // then recomputes selectedAmount from diamond1's text, so the money value
                        // assigned here is replaced.
                        if (defaultDiamond.isNullOrEmpty()) {
                            selectedAmount = unityDto.money
                            clickDiamondsTab(1)
                        }
                        // A badge is shown only when the first extraData entry has type up; any
                        // further entries are ignored.
                        if (null != unityDto.extraData && unityDto.extraData.isNotEmpty() && unityDto.extraData[0].type == "up") {
                            binding.tvExtra1.visibility = View.VISIBLE
                            binding.tvExtra1.text = unityDto.extraData[0].title
                        } else {
                            binding.tvExtra1.visibility = View.GONE
                        }
                    }
                    if (list.size > 1) {
                        val unityDto = list[1]
                        binding.diamond2.text = unityDto.diamond.toString()
                        binding.diaMon2.text = "￥${unityDto.money}"
                        if (null != unityDto.extraData && unityDto.extraData.isNotEmpty() && unityDto.extraData[0].type == "up") {
                            binding.tvExtra2.visibility = View.VISIBLE
                            binding.tvExtra2.text = unityDto.extraData[0].title
                        } else {
                            binding.tvExtra2.visibility = View.GONE
                        }
                    }
                    if (list.size > 2) {
                        val unityDto = list[2]
                        binding.diamond3.text = unityDto.diamond.toString()
                        binding.diaMon3.text = "￥${unityDto.money}"
                        if (null != unityDto.extraData && unityDto.extraData.isNotEmpty() && unityDto.extraData[0].type == "up") {
                            binding.tvExtra3.visibility = View.VISIBLE
                            binding.tvExtra3.text = unityDto.extraData[0].title
                        } else {
                            binding.tvExtra3.visibility = View.GONE
                        }
                    }
                    if (list.size > 3) {
                        val unityDto = list[3]
                        binding.diamond4.text = unityDto.diamond.toString()
                        binding.diaMon4.text = "￥${unityDto.money}"
                        if (null != unityDto.extraData && unityDto.extraData.isNotEmpty() && unityDto.extraData[0].type == "up") {
                            binding.tvExtra4.visibility = View.VISIBLE
                            binding.tvExtra4.text = unityDto.extraData[0].title
                        } else {
                            binding.tvExtra4.visibility = View.GONE
                        }
                    }
                    if (list.size > 4) {
                        val unityDto = list[4]
                        binding.diamond5.text = unityDto.diamond.toString()
                        binding.diaMon5.text = "￥${unityDto.money}"
                        if (null != unityDto.extraData && unityDto.extraData.isNotEmpty() && unityDto.extraData[0].type == "up") {
                            binding.tvExtra5.visibility = View.VISIBLE
                            binding.tvExtra5.text = unityDto.extraData[0].title
                        } else {
                            binding.tvExtra5.visibility = View.GONE
                        }
                    }
                    if (list.size > 5) {
                        val unityDto = list[5]
                        binding.diamond6.text = unityDto.diamond.toString()
                        binding.diaMon6.text = "￥${unityDto.money}"
                        if (null != unityDto.extraData && unityDto.extraData.isNotEmpty() && unityDto.extraData[0].type == "up") {
                            binding.tvExtra6.visibility = View.VISIBLE
                            binding.tvExtra6.text = unityDto.extraData[0].title
                        } else {
                            binding.tvExtra6.visibility = View.GONE
                        }
                    }
                }
                if (null != explain) {
                    // explain is rendered as HTML, and its links are handled by
                    // ExplainMovementMethod.
                    binding.tvExplain.text = Html.fromHtml(explain)
                    binding.tvExplain.movementMethod = ExplainMovementMethod(this@TxcDiamondsActivity)
                    binding.tvExplain.setLinkTextColor(ResUtil.getColor(R.color.uc_color_2dc1e2));
                }
                // The balance shown follows the recharge type: number for amethyst, diamond
                // otherwise.
                if (1 == rechargeType) {
                    binding.diamondNum.text = "${number}"
                } else {
                    binding.diamondNum.text = "${diamond}"
                }
                binding.tvYwb.text = "点点币余额：${money}"
                // tvHint is hidden when vip_tips is null or empty.
                binding.tvHint.text = if (TextUtils.isEmpty(vip_tips)) "" else vip_tips
                binding.tvHint.visibility = if (TextUtils.isEmpty(vip_tips)) View.GONE else View.VISIBLE
            }
        }
        // Events from diamondsSharedFlow are passed to DiamondsEventCollector for as long as the
        // activity's lifecycle scope is active.
        lifecycleScope.launch { viewModel.diamondsSharedFlow.collect(DiamondsEventCollector(this@TxcDiamondsActivity)) }
    }

    /**
     * Highlights the tapped tab, resets the custom field for preset tabs, and recomputes
     * selectedAmount and the pay button. Order matters: setText on the custom field fires the
     * watcher, which zeroes selectedAmount and disables the button, so setSelectedAmount and the
     * enabling branch must run afterwards to restore the tier's values.
     */
    private fun clickDiamondsTab(position: Int) {
        clickPosition = position
        binding.myLinear1.delegate.setBackgroundColor(getTabDrawable(position, 1))
        binding.myLinear2.delegate.setBackgroundColor(getTabDrawable(position, 2))
        binding.myLinear3.delegate.setBackgroundColor(getTabDrawable(position, 3))
        binding.myLinear4.delegate.setBackgroundColor(getTabDrawable(position, 4))
        binding.myLinear5.delegate.setBackgroundColor(getTabDrawable(position, 5))
        binding.myLinear6.delegate.setBackgroundColor(getTabDrawable(position, 6))
        if (position != 0) {//点击的不是输入框
            binding.etCustomInput.setText("")
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
            binding.etCustomInput.clearFocus()
        }
        setSelectedAmount(position)
        if (position == 0) {
            // Writing ￥ triggers the watcher's disabled state; the lines below set that same state
            // directly, so payment stays blocked until digits are typed.
            binding.etCustomInput.setText("￥")
            binding.needPays.text = "立即充值"
            binding.needPays.alpha = 0.5f
            binding.needPays.isClickable = false
            binding.tvInputExchange.text = ""
        } else {
            binding.needPays.alpha = 1f
            binding.needPays.isClickable = true
            binding.needPays.text =
                    if (binding.rbPaytypeYwb.isChecked) "需支付${selectedAmount}点点币" else "需支付￥${selectedAmount}"
        }
    }

    private fun clickPayBtn() {
        // The ￥10 minimum applies only to custom amounts; preset tiers pass whatever amount their
        // diamond count yields.
        if (selectedAmount < 10 && clickPosition == 0) {
            BaseToastUtils.getInstance().showToast("单次自定义充值金额最低￥10哦~")
            return
        }
        when {
            binding.rbPaytypeYwb.isChecked -> {
                viewModel.netBalancePay(selectedAmount, if (1 == rechargeType) 2 else 1)
                addReport("$selectedAmount", "balancePay")
            }
            binding.rbPaytypeAlipay.isChecked -> {
                viewModel.netAliPay(selectedAmount, rechargeType, false)
                addReport("$selectedAmount", "aliapppay")
            }
            binding.rbPaytypeWechat.isChecked -> {
                viewModel.netWChatPay(selectedAmount, rechargeType, false) //微信支付
                addReport("$selectedAmount", "weChatPay")
            }
        }
    }

    /**
     * Returns a color value, not a drawable: the highlight color for the selected tab and the
     * neutral color for all others.
     */
    private fun getTabDrawable(tabPosition: Int, curPositon: Int) = ResUtil.getColor(
        if (tabPosition == curPositon) R.color.uc_color_dbf8ff else R.color.uc_color_f1f5f9
    )

    private fun getCustomInputTabDrawable(tabPosition: Int, curPositon: Int): Int {
        return if (tabPosition == curPositon) {
            R.drawable.uc_bg_1aff6691_line1_ff6691_round5
        } else {
            R.drawable.uc_bg_ffffff_line1_c3c4d6_round10
        }
    }

    /**
     * Tier amounts come from the diamond counts displayed in the tabs, using integer division by
     * 10, e.g. 65 gives 6; text that is not a number throws. Positions outside 0 to 6 fall back to
     * 6.
     */
    private fun setSelectedAmount(position: Int) {
        selectedAmount = when (position) {
            0 -> 0 //自定义框的
            1 -> binding.diamond1.text.toString().toInt() / 10
            2 -> binding.diamond2.text.toString().toInt() / 10
            3 -> binding.diamond3.text.toString().toInt() / 10
            4 -> binding.diamond4.text.toString().toInt() / 10
            5 -> binding.diamond5.text.toString().toInt() / 10
            6 -> binding.diamond6.text.toString().toInt() / 10
            else -> 6
        }
    }

    /**
     * 拉起微信支付
     *
     * @param data
     */
    fun payWeChat(data: AlipayRecharge.DataBean) {
        // Wraps the server-provided order fields into WeChatPayData for the WeChat client; success
        // and failure come back through the callback.
        PayManager.payWeChat(this,WeChatPayData(
                data.noncestr,
                data.appid, data.sign, data.partnerid, data.prepayid, data.timestamp,
                data.packageX), object : IPayCallback {
            override fun onSuccess() {
                onPaySuccess()
            }

            override fun onFailure(errorCode: Int, msg: String) {
                // Two specific error codes get their own messages; every other failure shows a
                // generic retry toast.
                when (errorCode) {
            	   9001 -> toastShort(this@TxcDiamondsActivity,"您没有安装微信...")
            	   9002 -> toastShort(this@TxcDiamondsActivity,"当前版本不支持支付功能...")
            	   else-> toastShort(this@TxcDiamondsActivity,"支付失败请重试...")
            }
            }
        })
    }

    fun payAli(data: String) {
        // data is the order string passed straight to the Alipay flow; every failure shows the
        // same toast.
        PayManager.payAli(this, data, object : IPayCallback {
            override fun onSuccess() {
                onPaySuccess()
            }

            override fun onFailure(errorCode: Int, msg: String) {
                toastShort(this@TxcDiamondsActivity,"支付失败")
            }
        })
    }

    /**
     * Reloads the user's balance for the current recharge type before confirming with a toast.
     */
    fun onPaySuccess() {
        viewModel.netUserDiamondsInfo(rechargeType)
        toastShort(this@TxcDiamondsActivity,"充值成功")
    }

    /**
     * 页面的上报
     *
     * @param pageName
     */
    fun addReport(pageName: String) {
        // Reporting errors are logged and swallowed so they never interrupt the screen; nothing is
        // sent when ReportUtils disallows reporting.
        try {
            if (ReportUtils.isAppCanReport()) {
                val infoMap: MutableMap<String, String> = HashMap()
                infoMap["type"] = reportType
                ReportEvenUtils.setPageName(pageName)
                ReportEvenUtils.reportEven(pageName, infoMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends a recharge action with the amount and a payment channel label but no page name;
     * clickPayBtn calls it after each payment request.
     */
    fun addReport(amount: String, recharge_type: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val infoMap: MutableMap<String, String> = HashMap()
                infoMap["action"] = "recharge"
                infoMap["amount"] = amount
                infoMap["recharge_type"] = recharge_type
                ReportEvenUtils.reportEven(infoMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
