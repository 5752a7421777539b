/*
 * Runs the top-up screen for diamonds or, when rechargeType is 1, for purple crystals (紫晶).
 * setUpView reads the intent extras, swaps labels and icons, and asks the view model for the tier
 * list. observeState fills six preset tiers from diamondsLiveData and handles one-shot events from
 * diamondsSharedFlow. The listeners keep selectedAmount, clickPosition and the pay button label in
 * step. clickPayBtn sends the amount to the view model for the checked payment method. WeChat and
 * Alipay orders come back as events and go to PayManager, and every success path ends in
 * onPaySuccess, which refetches the balance.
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
import androidx.annotation.DrawableRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.R
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialogfragment.UserVerifiedDialogFragment
import com.brarofen.android.widget.pop.BaseCommonSureText2Pop
import com.brarofen.pay.IPayCallback
import com.brarofen.pay.PayManager
import com.brarofen.pay.WeChatPayData
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.R as UcR
import com.brarofen.usercenter.databinding.UcActivityDiamondsKtBinding
import com.brarofen.usercenter.diamond.DiamondsViewModel.DimondsEven
import com.brarofen.usercenter.mine.entity.AlipayRecharge
import com.brarofen.usercenter.setting.activity.BalanceHistoryActivity
import com.brarofen.usercenter.util.CashierInputFilter
import kotlinx.coroutines.launch

/**
 * 充值钻石类
 */
class DiamondsActivity : BaseBindingActivity<UcActivityDiamondsKtBinding>() {
    /**
     * Activity-scoped view model; the source of both the tier LiveData and the event SharedFlow
     * collected in observeState.
     */
    private val viewModel by viewModels<DiamondsViewModel>()
    /**
     * Amount in yuan: a preset tier's diamond count divided by 10, or the typed custom value. 0
     * means nothing is payable and the pay button is disabled.
     */
    private var selectedAmount = 6 //充值的金额
    /**
     * Positions 1 to 6 are the preset tiles and 0 is the custom input; clickPayBtn applies its
     * minimum only when this is 0.
     */
    private var clickPosition = 1 //选中的充值档位 当为0 是自定义充值金额
    /**
     * When non-empty, observeState focuses the custom input and prefills it with this value,
     * capped at 20000, instead of auto-selecting the first tier.
     */
    private var defaultDiamond = "" //需要补足的钻石数目
    /**
     * Sent as the "type" field of the page report in addReport(pageName).
     */
    private var reportType = "diamond" //上报用的入口类型

    /**
     * The value 1 maps to server code 2 for netDeiamondInfo and netBalancePay, while netAliPay and
     * netWChatPay receive rechargeType unchanged.
     */
    var rechargeType = 0 //1 紫晶充值，其余为钻石充值
    override fun setUpView() {
        setToolbar(R.color.base_white, true)
        defaultDiamond = intent?.getStringExtra("diamond") ?: ""
        reportType = intent?.getStringExtra("reportType") ?: "diamond"
        rechargeType = intent?.getIntExtra("rechargeType", 0) ?: 0
        // In purple mode, every tile in both rows whose child is tagged "ivRechargeIcon" gets the
        // purple icon; children without that tag are skipped by the safe call.
        if (1 == rechargeType) {
            binding.tvTital.text = "紫晶充值"
            binding.tvBalanceTitle.text = "紫晶："
            val llCount = binding.llRechargeContent1.childCount
            for (i in 0 until llCount) {
                val childAt = binding.llRechargeContent1.getChildAt(i)
                if (childAt != null) {
                    val view = childAt.findViewWithTag<ImageView>("ivRechargeIcon")
                    view?.setImageResource(UcR.drawable.uc_ic_purple_small)
                }
            }
            val llCount2 = binding.llRechargeContent2.childCount
            for (i in 0 until llCount2) {
                val childAt = binding.llRechargeContent2.getChildAt(i)
                if (childAt != null) {
                    val view = childAt.findViewWithTag<ImageView>("ivRechargeIcon")
                    view?.setImageResource(UcR.drawable.uc_ic_purple_small)
                }
            }
            binding.ivDiamond.setImageResource(UcR.drawable.uc_ic_purple_big)
        }
        binding.tvAttentionTip.text = "关注" + PlatformUtil.getAppName() + "微信公众号，有惊喜哦~"
        // Server type code is 2 for purple crystals and 1 for diamonds, the same mapping
        // clickPayBtn uses for balance payment.
        viewModel.netDeiamondInfo(
            if (1 == rechargeType) {
                2
            } else {
                1
            }
        )
    }

    override fun setUpListener() {
        binding.ivTitlebarBack.setOnClickListener { finish() }
        // Tapping the background areas dismisses the keyboard opened for the custom amount field.
        binding.llContent.setOnClickListener {
            KeyboardUtils.hideSoftInput(
                binding.etCustomInput
            )
        }
        binding.rlTop.setOnClickListener {
            KeyboardUtils.hideSoftInput(
                binding.etCustomInput
            )
        }
        binding.tvTopRight.setOnClickListener {
            val intent = Intent(this, BalanceHistoryActivity::class.java)
            startActivityForResult(intent, -1)
        }
        // Tiles map to positions 1 to 6, which must match the view positions in getTabDrawable and
        // the cases in setSelectedAmount.
        binding.myLinear1.setOnClickListener { clickDiamondsTab(1) }
        binding.myLinear2.setOnClickListener { clickDiamondsTab(2) }
        binding.myLinear3.setOnClickListener { clickDiamondsTab(3) }
        binding.myLinear4.setOnClickListener { clickDiamondsTab(4) }
        binding.myLinear5.setOnClickListener { clickDiamondsTab(5) }
        binding.myLinear6.setOnClickListener { clickDiamondsTab(6) }
        // Switching payment method only relabels the button and leaves selectedAmount unchanged.
        // WeChat and Alipay show yuan, while the balance option shows the same number as 点点币.
        binding.rbPaytypeWechat.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.needPays.text = "需支付￥$selectedAmount"
            }
        }

        binding.rbPaytypeAlipay.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.needPays.text = "需支付￥$selectedAmount"
            }
        }
        binding.rbPaytypeYwb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.needPays.text = "需支付" + selectedAmount + "点点币"
            }
        }

        binding.needPays.setOnClickListener { clickPayBtn() }
        //自定义输入框
        binding.etCustomInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Gaining focus selects position 0, which writes "￥" into the field and disables
                // the pay button until a number is typed.
                clickDiamondsTab(0)
            } else {
                // Clearing the text on blur also fires afterTextChanged with empty text, which
                // resets selectedAmount to 0.
                binding.tvInputExchange.text = ""
                binding.etCustomInput.setText("")
            }
        }
        binding.etCustomInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs after every edit, including programmatic setText calls from clickDiamondsTab
            // and the focus listener, so it must stay consistent with them.
            override fun afterTextChanged(s: Editable?) {
                var inputText = s.toString().trim()
                // Treats empty text, a lone "￥" or a value that parses to zero as no amount. For
                // example, "￥0" strips to "0", toInt gives 0, and the button is disabled.
                if (TextUtils.isEmpty(inputText) || inputText == "￥" ||
                    (inputText.length > 1 && !TextUtils.isEmpty(inputText.replace("￥", "")) &&
                            inputText.replace("￥", "").toInt() == 0)
                ) {
                    selectedAmount = 0
                    binding.needPays.text = "立即充值"
                    binding.needPays.alpha = 0.5f
                    binding.needPays.isClickable = false
                    binding.tvInputExchange.text = ""
                } else {
                    inputText = inputText.replace("￥", "")
                    if (!TextUtils.isEmpty(inputText)) {
                        // For "￥25", selectedAmount becomes 25 and the preview shows 250, at ten
                        // units per yuan, the same ratio setSelectedAmount divides by.
                        selectedAmount = inputText.toInt()
                        binding.tvInputExchange.text = (selectedAmount * 10).toString()
                        binding.needPays.alpha = 1.0f
                        binding.needPays.isClickable = true
                        binding.needPays.text = if (binding.rbPaytypeYwb.isChecked) {
                            "需支付" + selectedAmount + "点点币"
                        } else {
                            "需支付￥$selectedAmount"
                        }
                    } else {

                        // Reached when the text is made only of "￥" signs, such as "￥￥": it is
                        // longer than one character, but nothing remains after stripping.
                        selectedAmount = 0
                        binding.needPays.text = "立即充值"
                        binding.needPays.alpha = 0.5f
                        binding.needPays.isClickable = false
                        binding.tvInputExchange.text = ""
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Assigning the array replaces any filters set in the layout, leaving CashierInputFilter
        // as the only one.
        binding.etCustomInput.filters = arrayOf<InputFilter>(CashierInputFilter(binding.etCustomInput))
    }

    override fun observeState() {
        // This step relies on setUpView having already read defaultDiamond from the intent.
        if (defaultDiamond.isNotEmpty()) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            //配置要补充的差价，默认勾选自定义数量
            binding.etCustomInput.requestFocus()
            // A non-numeric value makes toInt throw; the exception is caught and the text is used
            // uncapped.
            try {
                if (defaultDiamond.toInt() > 20000) {
                    defaultDiamond = "20000"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.etCustomInput.setText(defaultDiamond)
            binding.etCustomInput.setSelection(defaultDiamond.length + 1)
        }
        // Reports the "recharge" page every time the activity resumes, not just once.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                addReport("recharge")
            }
        })
        // Fills up to six tiles; tiles beyond the list size keep their layout text. The first tier
        // is auto-selected only without a prefill, so a prefilled custom amount isn't overwritten.
        viewModel.diamondsLiveData.observe(this) {
            //充值钻石列表可变
            val diamonds = it.list
            if (diamonds != null) {
                if (diamonds.size > 0) {
                    binding.diamond1.text = "${diamonds[0].diamond}"
                    binding.diaMon1.text = "￥${diamonds[0].money}"
                    if (defaultDiamond.isEmpty()) {
                        selectedAmount = diamonds[0].money
                        // clickDiamondsTab recomputes selectedAmount from the diamond1 text just
                        // written. For example, 60 diamonds gives 6, replacing the money value set
                        // above.
                        clickDiamondsTab(1)
                    }
                }
                if (diamonds.size > 1) {
                    binding.diamond2.text = "${diamonds[1].diamond}"
                    binding.diaMon2.text = "￥${diamonds[1].money}"
                }
                if (diamonds.size > 2) {
                    binding.diamond3.text = "${diamonds[2].diamond}"
                    binding.diaMon3.text = "￥${diamonds[2].money}"
                }
                if (diamonds.size > 3) {
                    binding.diamond4.text = "${diamonds[3].diamond}"
                    binding.diaMon4.text = "￥${diamonds[3].money}"
                }
                if (diamonds.size > 4) {
                    binding.diamond5.text = "${diamonds[4].diamond}"
                    binding.diaMon5.text = "￥${diamonds[4].money}"
                }
                if (diamonds.size > 5) {
                    binding.diamond6.text = "${diamonds[5].diamond}"
                    binding.diaMon6.text = "￥${diamonds[5].money}"
                }

            }
            if (it.explain != null) {
                // The explanation is rendered as HTML, with PlatformExplainMovementMethod handling
                // link taps and the link colour overridden.
                binding.tvExplain.text = Html.fromHtml(it.explain)
                binding.tvExplain.movementMethod = PlatformExplainMovementMethod(this)
                binding.tvExplain.setLinkTextColor(ResUtil.getColor(UcR.color.uc_color_3460ff))
            }
            // Purple mode shows the number field and diamond mode shows the diamond field, both
            // taken from the same response.
            if (1 == rechargeType) {
                binding.diamondNum.text = "${it.number}紫晶"
            } else {
                binding.diamondNum.text = "${it.diamond}钻"
            }

        }
        // Collection runs in lifecycleScope, so events are handled until the activity is
        // destroyed, even while it is stopped.
        lifecycleScope.launch {
            viewModel.diamondsSharedFlow.collect {
                when (it) {
                    is DimondsEven.FlushDiamondInfo -> {
                        if (1 == rechargeType) {
                            binding.diamondNum.text = "${it.dimond}紫晶"
                        } else {
                            binding.diamondNum.text = "${it.dimond}钻"
                        }
                    }
                    is DimondsEven.OpenAuthenticationPop -> {
                        // Shown when the view model reports that the user must pass identity
                        // verification before paying.
                        UserVerifiedDialogFragment(this@DiamondsActivity).showDialog("userVerifiedDialogFragment")
                    }
                    is DimondsEven.RechargeSuccess -> {
                        // Handled the same way as a successful payment through PayManager.
                        onPaySuccess()
                    }
                    is DimondsEven.PayWeChat -> {
                        payWeChat(it.data)
                    }
                    is DimondsEven.PayAli -> {
                        payAli(it.data)
                    }
                    is DimondsEven.RechargeLimit -> {
                        // PopSureBack receives this activity so that it can act on the popup's
                        // button choice; the message, tips and hasLimit flag come from the event.
                        BaseCommonSureText2Pop(this@DiamondsActivity, PopSureBack(this@DiamondsActivity)).let { pop ->
                            pop.updataUi(
                                it.msg,
                                it.tips,
                                "知道了",
                                if (1 == rechargeType) "充值钻石" else "充值紫晶",
                                !it.hasLimit
                            )
                            pop.showPopupWindow()
                        }
                    }
                    is DimondsEven.RechargeTips -> {
                        // If the chat room service can't be resolved, the safe call skips the
                        // popup.
                        ARouterUtil.navigationChatRoomService()?.showRechargeTipsPop(this@DiamondsActivity, it.msg, it.tips)
                    }
                }
            }
        }
    }

    /**
     * Highlights the chosen tile or the custom field and recomputes the amount. For a preset tile,
     * the custom text is cleared first; that clear makes the watcher reset selectedAmount to 0,
     * and setSelectedAmount then overwrites it with the tier's value.
     */
    private fun clickDiamondsTab(position: Int) {
        clickPosition = position
        binding.myLinear1.setBackgroundResource(getTabDrawable(position, 1))
        binding.myLinear2.setBackgroundResource(getTabDrawable(position, 2))
        binding.myLinear3.setBackgroundResource(getTabDrawable(position, 3))
        binding.myLinear4.setBackgroundResource(getTabDrawable(position, 4))
        binding.myLinear5.setBackgroundResource(getTabDrawable(position, 5))
        binding.myLinear6.setBackgroundResource(getTabDrawable(position, 6))
        binding.rlCustomInputBg.setBackgroundResource(getCustomInputTabDrawable(position, 0))
        if (position != 0) {
            binding.etCustomInput.setText("")
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
            binding.etCustomInput.clearFocus()
        }
        setSelectedAmount(position)
        //用户没有选择任何金额
        if (position == 0) {
            // Writing "￥" triggers the watcher, which sees a lone "￥" and keeps the button
            // disabled.
            binding.etCustomInput.setText("￥")
            binding.needPays.text = "立即充值"
            binding.needPays.alpha = 0.5f
            binding.needPays.isClickable = false
            binding.tvInputExchange.text = ""
        } else {
            binding.needPays.alpha = 1.0f
            binding.needPays.isClickable = true
            binding.needPays.text = if (binding.rbPaytypeYwb.isChecked) {
                "需支付" + selectedAmount + "点点币"
            } else {
                "需支付￥$selectedAmount"
            }
        }
    }

    //点击支付按钮
    private fun clickPayBtn() {
        // The minimum of 10 yuan applies only to custom amounts; preset tiers are never checked.
        // If no payment option is checked, nothing is sent and nothing is reported.
        if (selectedAmount < 10 && clickPosition == 0) {
            BaseToastUtils.getInstance().showToast("单次自定义充值金额最低￥10哦~")
        } else {
            //余额支付
            if (binding.rbPaytypeYwb.isChecked) {
                //充值类型 (1-钻石 2-紫晶)
                viewModel.netBalancePay(selectedAmount, if (1 == rechargeType) 2 else 1)
                // Each payment request is reported with its amount and a method code: balancePay,
                // aliapppay or weChatPay.
                addReport(selectedAmount.toString(), "balancePay")
            } else if (binding.rbPaytypeAlipay.isChecked) {
                //支付宝支付
                viewModel.netAliPay(selectedAmount, rechargeType, false)
                addReport(selectedAmount.toString(), "aliapppay")
            } else if (binding.rbPaytypeWechat.isChecked) {
                //微信支付
                viewModel.netWChatPay(selectedAmount, rechargeType, false)
                addReport(selectedAmount.toString(), "weChatPay")
            }
        }
    }

    //选中的钻石背景id
    private
    @DrawableRes
    fun getTabDrawable(
        clickPosition: Int,
        viewPosition: Int
    ): Int {
        // Returns the highlighted background only for the tile whose position matches the current
        // selection, and the selector background for the others.
        return if (clickPosition == viewPosition) {
            UcR.drawable.uc_bg_1aff6691_line1_ff6691_round8
        } else {
            UcR.drawable.uc_selector_chongzhi_background_music
        }
    }

    //选中的自定义钻石背景id
    private
    @DrawableRes
    fun getCustomInputTabDrawable(clickPosition: Int, viewPosition: Int): Int {
        // The custom field uses its own highlighted and plain backgrounds, and is highlighted only
        // when position 0 is chosen.
        return if (clickPosition == viewPosition) {
            UcR.drawable.uc_bg_1aff6691_line1_ff6691_round5
        } else {
            UcR.drawable.uc_bg_ffffff_line1_ebebeb_round5
        }
    }


    //设置充值的金额
    private fun setSelectedAmount(clickPosition: Int) {
        // Uses integer division of the tile's text, so 65 diamonds gives 6 yuan. The text must be
        // a plain integer for toInt, so tiles should hold numeric labels before they are clicked.
        // Positions outside 0 to 6 fall back to 6.
        when (clickPosition) {
            0 -> selectedAmount = 0
            1 -> selectedAmount = binding.diamond1.text.toString().toInt() / 10
            2 -> selectedAmount = binding.diamond2.text.toString().toInt() / 10
            3 -> selectedAmount = binding.diamond3.text.toString().toInt() / 10
            4 -> selectedAmount = binding.diamond4.text.toString().toInt() / 10
            5 -> selectedAmount = binding.diamond5.text.toString().toInt() / 10
            6 -> selectedAmount = binding.diamond6.text.toString().toInt() / 10
            else -> selectedAmount = 6
        }
    }

    /**
     * 微信支付
     */
    fun payWeChat(data: AlipayRecharge.DataBean) {
        // Copies the server order fields into WeChatPayData in the constructor's argument order.
        val wechatPayData = WeChatPayData(
            data.noncestr,
            data.appid,
            data.sign,
            data.partnerid,
            data.prepayid,
            data.timestamp,
            data.packageX
        )
        PayManager.payWeChat(this, wechatPayData, object : IPayCallback {
            override fun onSuccess() {
                onPaySuccess()
            }

            override fun onFailure(errorCode: Int, msg: String) {
                // Two error codes get their own messages, and any other code shows a generic retry
                // message.
                when (errorCode) {
                    9001 -> this@DiamondsActivity.toastShort("您没有安装微信...")
                    9002 -> this@DiamondsActivity.toastShort("当前版本不支持支付功能...")
                    else -> this@DiamondsActivity.toastShort("支付失败请重试...")
                }
            }
        })
    }

    /**
     * 支付宝支付
     */
    fun payAli(data: String) {
        // The data string is passed to PayManager.payAli unchanged, and any failure shows a single
        // generic message.
        PayManager.payAli(this, data, object : IPayCallback {
            override fun onSuccess() {
                onPaySuccess()
            }

            override fun onFailure(errorCode: Int, msg: String) {
                this@DiamondsActivity.toastShort("支付失败")
            }
        })
    }

    /**
     * 支付成功统一操作
     */
    fun onPaySuccess() {
        // Refetches the balance for the current recharge type after any successful payment,
        // whether by balance, WeChat or Alipay.
        viewModel.netUserDiamondsInfo(rechargeType)
        this@DiamondsActivity.toastShort("充值成功")
    }

    /**
     * 充值页上报
     */
    fun addReport(pageName: String) {
        // Sends nothing when reporting is disabled, and exceptions are caught and printed so that
        // reporting never interrupts the page.
        try {
            if (ReportUtils.isAppCanReport()) {
                val map: MutableMap<String, String> = HashMap()
                map["type"] = reportType
                ReportEvenUtils.setPageName(pageName)
                ReportEvenUtils.reportEven(pageName, map)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 充值操作上报
     */
    fun addReport(amount: String, recharge_type: String) {
        // Records the action as "recharge" with the amount as a string; like the page report, it
        // is skipped when reporting is disabled and never throws to the caller.
        try {
            if (ReportUtils.isAppCanReport()) {
                val map: MutableMap<String, String> = HashMap()
                map["action"] = "recharge"
                map["amount"] = amount //充值金额
                map["recharge_type"] = recharge_type //充值方式 微信weChatPay 支付宝aliapppay 余额balancePay
                ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
