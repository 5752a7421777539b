/*
 * Runs a recharge screen for diamonds, or for purple diamonds when rechargeType is 1. It shows one
 * of two layouts: six fixed price tiers with a custom amount field, or, when the stored
 * "useRechargePackage" flag is set, a package list with its own custom field. setUpView picks the
 * layout and requests pricing, setUpListener wires taps and text watchers that all write the
 * shared selectedAmount, and observeState fills the screen from diamondsLiveData and passes
 * diamondsSharedFlow events to DiamondsEventCollector. Payment starts from the pay button or from
 * the package pop-up through rechargePayBack, goes to the view model, and ends in payWeChat or
 * payAli. setUpListener and observeState read diamondPackType and defaultDiamond, which only
 * setUpView assigns, so they depend on it running first.
 */
package com.brarofen.usercenter.diamond

import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.pay.IPayCallback
import com.brarofen.pay.PayManager
import com.brarofen.pay.WeChatPayData
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcWolfActivityDiamondsKtBinding
import com.brarofen.usercenter.mine.entity.AlipayRecharge
import com.brarofen.usercenter.mine.entity.DemonInfoBean
import com.brarofen.usercenter.mine.popwindow.BaseWolfRechargePayPop
import com.brarofen.usercenter.mine.popwindow.BaseWolfRechargeTipsPop
import com.brarofen.usercenter.setting.activity.WolfBalanceHistoryActivity
import com.brarofen.usercenter.util.CashierInputFilter
import com.brarofen.usercenter.util.SvgnImageUtils
import kotlinx.coroutines.launch

/**
 * 钻石充值
 */
class WolfDiamondsActivity : BaseBindingActivity<UcWolfActivityDiamondsKtBinding>(),
    BaseWolfRechargePayPop.RechargePayBack {
    private val viewModel: DiamondsViewModel by viewModels()
    /**
     * Amount in yuan, not diamonds. Tier taps derive it as diamonds divided by ten, and the custom
     * fields parse it from the typed text. 0 means nothing payable. The default 6 matches the
     * fallback in setSelectedAmount.
     */
    private var selectedAmount: Int = 6 //默认选中60
    /**
     * 0 means custom input and 1 to 6 mean the fixed tiers. clickPayBtn uses it to apply the ￥10
     * minimum only to custom input.
     */
    private var clickPosition: Int = 1
    /**
     * Raw explanation text from the server. While it is empty, the package tips button does
     * nothing.
     */
    private var explainStr: String = ""
    /**
     * Built only by initRecyclerView in package mode and null otherwise, so the observer's
     * notifyDataSetChanged uses a safe call.
     */
    private var mAdapter: CommonAdapter<DemonInfoBean.DataBean.DiamondPackBean>? = null
    /**
     * Backing list handed to the adapter. The observer clears and refills it in place, so new
     * packages appear without recreating the adapter.
     */
    private val listData = ArrayList<DemonInfoBean.DataBean.DiamondPackBean>()
    /**
     * Optional preset amount from the "diamond" extra. When it is non-empty, observeState preloads
     * the custom field and the observer skips auto-selecting the first tier.
     */
    private var defaultDiamond: String = ""
    /**
     * Sent as the "type" parameter of the page report. The "reportType" extra overrides it.
     */
    private var reportType = "diamond"
    /**
     * 1 selects purple diamonds and any other value normal diamonds. Info and balance requests map
     * it to 2 or 1, while the Alipay and WeChat requests receive it unchanged.
     */
    internal var rechargeType = 0
    /**
     * Assigned once in setUpView. It decides which listeners are wired, whether the layout
     * listener is registered and removed, and which branch the observer fills.
     */
    private var diamondPackType: Boolean = false//false 显示普通充值 true 显示礼包充值


    override fun setUpView() {
        setCurrentBarType(3)
        // Pan mode stops the layout from resizing when the keyboard opens. Package mode also
        // shifts rootView itself in onGlobalLayoutListener.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Each extra falls back to the field's current default when absent. For example, a missing
        // "rechargeType" gives 0, which means normal diamonds.
        defaultDiamond = intent?.getStringExtra("diamond") ?: ""
        reportType = intent?.getStringExtra("reportType") ?: reportType
        rechargeType = intent?.getIntExtra("rechargeType", 0) ?: rechargeType
        // Read from the MMKV store once per activity. Changing it later has no effect until the
        // screen is reopened.
        val useRecharPackage =
            MmkvConfigUtils.getInstance().readBoolean("useRechargePackage", false)
        diamondPackType = useRecharPackage
        if (diamondPackType) {
            binding.llNormal.visibility = View.GONE
            binding.scrollViewPack.visibility = View.VISIBLE
            // The adapter is built only here, so outside package mode mAdapter stays null.
            initRecyclerView()
        } else {
            binding.llNormal.visibility = View.VISIBLE
            binding.scrollViewPack.visibility = View.GONE
        }
        // Purple mode swaps every diamond icon. Tier icons are found by the "ivRechargeIcon" tag
        // inside each child of the two rows, and the safe calls skip children that lack such a
        // view.
        if (1 == rechargeType) {//紫钻充值
            binding.ivBalanceIcon.setImageResource(R.drawable.uc_ic_purple_small)
            val ivChildCount1 = binding.llRechargeContent1.childCount
            for (i in 0 until ivChildCount1) {
                binding.llRechargeContent1.getChildAt(i)?.findViewWithTag<ImageView>("ivRechargeIcon")
                    ?.setImageResource(R.drawable.uc_ic_purple_small)
            }
            val ivChildCount2 = binding.llRechargeContent2.childCount
            for (i in 0 until ivChildCount2) {
                binding.llRechargeContent2.getChildAt(i)?.findViewWithTag<ImageView>("ivRechargeIcon")
                    ?.setImageResource(R.drawable.uc_ic_purple_small)
            }
            binding.ivDiamond.setImageResource(R.drawable.uc_ic_purple_big)
            binding.ivDiamondPack.setImageResource(R.drawable.uc_ic_purple_big)
            binding.ivDiamondPackIcon.setImageResource(R.drawable.uc_ic_purple_big)
            binding.ivDiamondPackTitle.setImageResource(R.drawable.uc_wolf_purple_package_title_bg)
        }
        val diamondText = "关注" + PlatformUtil.getAppName()
        binding.tvAttentionTip.text = diamondText.plus("微信公众号，有惊喜哦~")
        // Requests pricing with type 2 for purple and 1 otherwise. The reply arrives through
        // diamondsLiveData in observeState.
        viewModel.netDeiamondInfo(if (1 == rechargeType) 2 else 1)
    }

    override fun setUpListener() {
        // These package controls are wired only in package mode. The normal controls further down
        // are wired in both modes.
        if (diamondPackType) {
            binding.ivBackPack.setOnClickListener { finish() }
            binding.llViewPack.setOnClickListener {
                KeyboardUtils.hideSoftInput(binding.etCustomInputPack)
                binding.etCustomInputPack.clearFocus()
            }
            binding.ivDiamondPackChangeList.setOnClickListener {
                val intent = Intent(this, WolfBalanceHistoryActivity::class.java)
                // A negative request code makes Android deliver no result, so this behaves like a
                // plain start of the history screen.
                startActivityForResult(intent, -1, null)
            }
            binding.ivDiamondPackTips.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    // The tips pop-up opens only after the server has supplied an explanation.
                    if (TextUtils.isEmpty(explainStr)) return
                    BaseWolfRechargeTipsPop(this@WolfDiamondsActivity, explainStr).showPopupWindow()
                }
            })
            // Registered only in package mode, and onDestroy removes it under the same condition.
            binding.rootView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
            binding.etCustomInputPack.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        // Focus resets the field to the bare currency sign. The watcher below then
                        // sees "￥" and clears the amount, and typed digits follow the sign.
                        binding.etCustomInputPack.setText("￥")
                        binding.tvInputExchangePack.text = ""
                    } else {
                        //清除焦点
                        binding.etCustomInputPack.clearFocus()
                    }
                }
            binding.etCustomInputPack.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val inputStr = s.toString().trim()
                    // No amount when the text is blank, only the sign, or digits that parse to
                    // zero, such as "￥0" or "￥00". Otherwise the sign is stripped and the digits
                    // parsed: "￥30" gives selectedAmount 30, a preview of 300 diamonds, and a
                    // "￥30元购买" button.
                    if (TextUtils.isEmpty(inputStr) || inputStr == "￥" || (inputStr.length > 1 && !TextUtils.isEmpty(
                            inputStr.replace("￥", "")
                        ) && inputStr.replace(
                            "￥",
                            ""
                        ).toInt() == 0)
                    ) {
                        selectedAmount = 0
                        binding.needPaysPack.text = ""
                        binding.needPaysPack.visibility = View.GONE
                        binding.tvInputExchangePack.text = ""
                    } else {
                        val replaceStr = inputStr.replace("￥", "")
                        if (!TextUtils.isEmpty(replaceStr)) {
                            binding.needPaysPack.visibility = View.VISIBLE
                            selectedAmount = replaceStr.toInt()
                            // The preview uses ten diamonds per yuan, the same ratio
                            // setSelectedAmount divides by.
                            binding.tvInputExchangePack.text = (selectedAmount * 10).toString()
                            binding.needPaysPack.isClickable = true
                            binding.needPaysPack.text = "￥${selectedAmount}元购买"
                        } else {
                            binding.needPaysPack.visibility = View.GONE
                            selectedAmount = 0
                            binding.needPays.text = ""
                            binding.tvInputExchangePack.text = ""
                        }
                    }
                }
            })

            binding.etCustomInputPack.filters = arrayOf<InputFilter>(
                CashierInputFilter(binding.etCustomInputPack)
            )
            binding.needPaysPack.setOnClickListener {
                // A package custom purchase goes through the pay pop-up, which reports the chosen
                // method back through rechargePayBack.
                payPackPop(selectedAmount)
            }
        }
        binding.ivBack.setOnClickListener { finish() }
        // Tapping empty areas of the normal layout hides the keyboard for the custom field.
        binding.llContent.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
        }

        binding.clTop.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
        }
        binding.ivRight.setOnClickListener {
            val intent = Intent(this, WolfBalanceHistoryActivity::class.java)
            startActivityForResult(intent, -1, null)
        }
        // The six tier rows map to tabs 1 to 6. The custom field uses tab 0 through its focus
        // listener.
        binding.myLinear1.setOnClickListener {
            clickDiamondsTab(1)
        }
        binding.myLinear2.setOnClickListener {
            clickDiamondsTab(2)
        }
        binding.myLinear3.setOnClickListener {
            clickDiamondsTab(3)
        }
        binding.myLinear4.setOnClickListener {
            clickDiamondsTab(4)
        }
        binding.myLinear5.setOnClickListener {
            clickDiamondsTab(5)
        }
        binding.myLinear6.setOnClickListener {
            clickDiamondsTab(6)
        }
        // Switching payment method only relabels the button. The amount is unchanged, and balance
        // pay shows the 点点币 unit instead of ￥.
        binding.rbPaytypeWechat.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.needPays.text = "￥${selectedAmount}购买"
            }
        }
        binding.rbPaytypeAlipay.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.needPays.text = "￥${selectedAmount}购买"
            }
        }
        binding.rbPaytypeYwb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.needPays.text = "${selectedAmount}点点币购买"
            }
        }
        binding.needPays.setOnClickListener {
            // The pay button reads whichever payment radio is checked when tapped.
            clickPayBtn()
        }
        binding.etCustomInput.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Focus selects tab 0, which deselects the tiers and writes "￥" into the
                    // field. Losing focus clears the field and the preview, and the watcher then
                    // zeroes the amount.
                    clickDiamondsTab(0)
                } else {
                    binding.tvInputExchange.text = ""
                    binding.etCustomInput.setText("")
                }
            }
        binding.etCustomInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val inputStr = s.toString().trim()
                // Same parsing rules as the package watcher. An invalid amount keeps the button
                // visible but dimmed to 0.5 and not clickable, instead of hiding it. For example,
                // "￥25" gives 25 yuan and a 250-diamond preview.
                if (TextUtils.isEmpty(inputStr) || inputStr == "￥" || (inputStr.length > 1 && !TextUtils.isEmpty(
                        inputStr.replace("￥", "")
                    ) && inputStr.replace("￥", "").toInt() == 0)
                ) {
                    selectedAmount = 0
                    binding.needPays.text = "立即充值"
                    binding.needPays.alpha = 0.5f
                    binding.needPays.isClickable = false
                    binding.tvInputExchange.text = ""
                } else {
                    val replaceStr = inputStr.replace("￥", "")
                    if (!TextUtils.isEmpty(replaceStr)) {
                        selectedAmount = replaceStr.toInt()
                        binding.tvInputExchange.text = (selectedAmount * 10).toString()
                        binding.needPays.alpha = 1f
                        binding.needPays.isClickable = true
                        binding.needPays.text =
                            if (binding.rbPaytypeYwb.isChecked) "${selectedAmount}点点币购买" else "￥${selectedAmount}购买"
                    } else {
                        selectedAmount = 0
                        binding.needPays.text = "立即充值"
                        binding.needPays.alpha = 0.5f
                        binding.needPays.isClickable = false
                        binding.tvInputExchange.text = ""
                    }
                }
            }
        })
        binding.etCustomInput.filters =
            arrayOf<InputFilter>(CashierInputFilter(binding.etCustomInput))
    }

    override fun observeState() {
        // Requesting focus runs the focus listener, which selects tab 0 and writes "￥". setText
        // then replaces that with the preset, so the watcher parses it. STATE_HIDDEN keeps the
        // keyboard closed despite the focus.
        if (defaultDiamond.isNotEmpty()) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            binding.etCustomInput.requestFocus()
            try {
                // Presets above 20000 are clamped to 20000. A non-numeric preset throws here, is
                // caught, and skips the clamp.
                if (defaultDiamond.toInt() > 20000) {
                    defaultDiamond = "20000"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.etCustomInput.setText(defaultDiamond)
            binding.etCustomInput.setSelection(defaultDiamond.length + 1)
        }

        // Reports the "recharge" page on every resume, not only on first display.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                addReport("recharge")
            }
        })

        // Each emission fills either the package list or the tiers, then the fields that both
        // layouts share.
        viewModel.diamondsLiveData.observe(this) { it ->
            if (diamondPackType) {
                // A null or empty package list keeps the items already shown.
                if (it.packageList != null && it.packageList.isNotEmpty()) {
                    listData.clear()
                    listData.addAll(it.packageList)
                    mAdapter?.notifyDataSetChanged()
                }
                // Purple mode shows the number field, and normal mode shows the diamond field.
                val diamondNum = if (1 == rechargeType) it.number else it.diamond
                binding.tvDiamondPack.text = diamondNum.toString()
            } else {
                // Up to six tiers are filled by index, and tiers beyond the list size keep their
                // layout text. Tier 1 is auto-selected unless a preset exists. clickDiamondsTab(1)
                // then recomputes selectedAmount from diamond1's text divided by ten, replacing
                // the money value assigned just before, so 60 diamonds gives 6.
                if (it.list != null) {
                    val list = it.list
                    if (list.size > 0) {
                        binding.diamond1.text = list[0].diamond.toString()
                        binding.diaMon1.text = "￥" + list[0].money
                        //默认选中第一项
                        if (defaultDiamond.isEmpty()) {
                            selectedAmount = list[0].money
                            clickDiamondsTab(1)
                        }
                    }
                    if (list.size > 1) {
                        binding.diamond2.text = list[1].diamond.toString()
                        binding.diaMon2.text = "￥" + list[1].money
                    }
                    if (list.size > 2) {
                        binding.diamond3.text = list[2].diamond.toString()
                        binding.diaMon3.text = "￥" + list[2].money
                    }
                    if (list.size > 3) {
                        binding.diamond4.text = list[3].diamond.toString()
                        binding.diaMon4.text = "￥" + list[3].money
                    }
                    if (list.size > 4) {
                        binding.diamond5.text = list[4].diamond.toString()
                        binding.diaMon5.text = "￥" + list[4].money
                    }
                    if (list.size > 5) {
                        binding.diamond6.text = list[5].diamond.toString()
                        binding.diaMon6.text = "￥" + list[5].money
                    }
                }
            }

            // The raw string is kept for the tips pop-up. The displayed copy is parsed as HTML,
            // with ExplainMovementMethod handling taps on links in the brown link color.
            if (it.explain != null) {
                explainStr = it.explain.toString()
                binding.tvExplain.text = Html.fromHtml(it.explain)
                binding.tvExplain.movementMethod = ExplainMovementMethod(this)
                binding.tvExplain.setLinkTextColor(ResUtil.getColor(R.color.uc_color_d49c48))
            }

            binding.diamondNum.text =
                (if (1 == rechargeType) it.number else it.diamond).toString()
            // Both hint views show vip_tips and hide entirely when it is empty.
            binding.tvHint1.text = if (TextUtils.isEmpty(it.vip_tips)) "" else it.vip_tips
            binding.tvHint1.visibility = if (TextUtils.isEmpty(it.vip_tips)) View.GONE else View.VISIBLE
            binding.tvHint2.text = if (TextUtils.isEmpty(it.vip_tips)) "" else it.vip_tips
            binding.tvHint2.visibility = if (TextUtils.isEmpty(it.vip_tips)) View.GONE else View.VISIBLE
        }
        // The flow is collected in lifecycleScope, so collection ends when the activity is
        // destroyed. Each event is handled by DiamondsEventCollector, which receives this
        // activity.
        lifecycleScope.launch {
            viewModel.diamondsSharedFlow.collect(DiamondsEventCollector(this@WolfDiamondsActivity))
        }
    }

    /**
     * 0 为自定义充值，1~6 对应界面6个tab页
     * 关闭软件盘、根据tab页点击修改刷新界面
     *@param position 选项tab
     */
    private fun clickDiamondsTab(position: Int) {
        // Every tab background is recomputed, so exactly one of the six tiers or the custom field
        // shows the highlighted border.
        clickPosition = position
        binding.myLinear1.setBackgroundResource(getTabDrawable(position, 1))
        binding.myLinear2.setBackgroundResource(getTabDrawable(position, 2))
        binding.myLinear3.setBackgroundResource(getTabDrawable(position, 3))
        binding.myLinear4.setBackgroundResource(getTabDrawable(position, 4))
        binding.myLinear5.setBackgroundResource(getTabDrawable(position, 5))
        binding.myLinear6.setBackgroundResource(getTabDrawable(position, 6))
        binding.rlCustomInputBg.setBackgroundResource(getCustomInputTabDrawable(position, 0))
        // For a tier, clearing the text and the focus runs the watcher and the focus listener, and
        // both set selectedAmount to 0. That is why setSelectedAmount must run after this block.
        if (position != 0) {
            binding.etCustomInput.setText("")
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
            binding.etCustomInput.clearFocus()
        }

        setSelectedAmount(position)
        // Writing "￥" makes the watcher set the amount to 0. The button is then forced to a
        // dimmed, unclickable state until digits are typed.
        if (position == 0) {
            // 点击自定义充值
            binding.etCustomInput.setText("￥")
            binding.needPays.text = "立即充值"
            binding.needPays.alpha = 0.5f
            binding.needPays.isClickable = false
            binding.tvInputExchange.text = ""
        } else {
            binding.needPays.alpha = 1f
            binding.needPays.isClickable = true
            binding.needPays.text =
                if (binding.rbPaytypeYwb.isChecked) "${selectedAmount}点点币购买" else "￥${selectedAmount}购买"
        }
    }

    private fun clickPayBtn() {
        // The ￥10 minimum applies only to custom input; tier amounts go through as priced. Balance
        // pay gets the mapped type 2 or 1, while Alipay and WeChat get the raw rechargeType and
        // the package flag. If no method is checked, nothing happens.
        if (selectedAmount < 10 && clickPosition == 0) {
            BaseToastUtils.getInstance().showToast("单次自定义充值金额最低￥10哦~")
            return
        }
        when {
            binding.rbPaytypeYwb.isChecked -> {
                viewModel.netBalancePay(selectedAmount, if (1 == rechargeType) 2 else 1)
                addReport(selectedAmount.toString(), "balancePay")
            }
            binding.rbPaytypeAlipay.isChecked -> {
                viewModel.netAliPay(selectedAmount, rechargeType, diamondPackType)
                addReport(selectedAmount.toString(), "aliapppay")
            }
            binding.rbPaytypeWechat.isChecked -> {
                viewModel.netWChatPay(selectedAmount, rechargeType, diamondPackType)
                addReport(selectedAmount.toString(), "weChatPay")
            }
        }
    }

    //被选中的TAB使用ffca41边框，其余使用d6d3c4边框
    private fun getTabDrawable(clickPosition: Int, viewPosition: Int) =
        if (clickPosition == viewPosition) {
            R.drawable.uc_bg_ffffff_line1_ffca41_round5
        } else {
            R.drawable.uc_bg_ffffff_line1_d6d3c4_round5
        }

    //自定义充值被选中时使用ffca41边框，否则使用d6d3c4边框
    private fun getCustomInputTabDrawable(clickPosition: Int, viewPosition: Int) =
        if (clickPosition == viewPosition) {
            R.drawable.uc_bg_ffffff_line1_ffca41_round5
        } else {
            R.drawable.uc_bg_ffffff_line1_d6d3c4_round5
        }

    /**
     * 设置所选金额
     *
     * @param position 选项tab
     */
    private fun setSelectedAmount(position: Int) {
        // Yuan is the tier's displayed diamond count divided by ten using integer division: "60"
        // gives 6 and "305" gives 30. Tab 0 gives 0, and any other position gives 6.
        selectedAmount = when (position) {
            1 -> binding.diamond1.text.toString().toInt() / 10
            2 -> binding.diamond2.text.toString().toInt() / 10
            3 -> binding.diamond3.text.toString().toInt() / 10
            4 -> binding.diamond4.text.toString().toInt() / 10
            5 -> binding.diamond5.text.toString().toInt() / 10
            6 -> binding.diamond6.text.toString().toInt() / 10
            0 -> 0
            else -> 6
        }
    }

    //监听输入法布局弹出和隐藏
    var onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        //应用可用显示区域
        val r = Rect()
        // Compares the bottom of the visible window frame with the root height. For example, with
        // a root of 2000 and r.bottom of 1200, the difference of 800 exceeds 300 (15%), so the
        // layout moves up 800. A difference of 100 from a navigation bar stays below the threshold
        // and resets the shift.
        binding.rootView.getWindowVisibleDisplayFrame(r)
        //根布局高度
        val screenHeight: Int = binding.rootView.rootView.height
        val heightDifference = screenHeight - r.bottom
        //根据高度差判断键盘的开关状态
        if (heightDifference > screenHeight * 0.15) {
            //键盘弹出时上移布局
            binding.rootView.translationY = -heightDifference.toFloat()
        } else {
            //键盘收起时复位
            binding.rootView.translationY = 0F
        }
    }

    /**
     * Copies the server's order fields into WeChatPayData in constructor order. Success refreshes
     * the balance. Failure codes 9001 and 9002 get their own toasts, and any other code gets the
     * generic retry toast.
     */
    internal fun payWeChat(data: AlipayRecharge.DataBean) {
        val payData = WeChatPayData(
            data.noncestr,
            data.appid,
            data.sign,
            data.partnerid,
            data.prepayid,
            data.timestamp,
            data.packageX
        )
        PayManager.payWeChat(this, payData, object : IPayCallback {
            override fun onSuccess() {
                onPaySuccess()
            }

            override fun onFailure(errorCode: Int, msg: String) {
                when (errorCode) {
                    9001 -> this@WolfDiamondsActivity.toastShort("您没有安装微信...")
                    9002 -> this@WolfDiamondsActivity.toastShort("当前版本不支持支付功能...")
                    else -> this@WolfDiamondsActivity.toastShort("支付失败请重试...")
                }
            }
        })
    }


    /**
     * The order string from the server is passed to PayManager unchanged. Every failure shows the
     * same toast, whatever its code.
     */
    internal fun payAli(data: String) {
        PayManager.payAli(this, data, object : IPayCallback {
            override fun onSuccess() {
                onPaySuccess()
            }

            override fun onFailure(errorCode: Int, msg: String) {
                this@WolfDiamondsActivity.toastShort("支付失败")
            }
        })
    }

    /**
     * Refetches the balance for the current rechargeType before confirming success to the user.
     */
    internal fun onPaySuccess() {
        //重新获取钻石数量
        viewModel.netUserDiamondsInfo(rechargeType)
        this.toastShort("充值成功")
    }

    /**
     * Logs the page name and reportType only when ReportUtils allows reporting. Exceptions are
     * caught and printed, so reporting problems never interrupt the screen.
     */
    fun addReport(pageName: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val params: MutableMap<String, String> = HashMap()
                params["type"] = reportType
                //记录页面
                ReportEvenUtils.setPageName(pageName)
                ReportEvenUtils.reportEven(pageName, params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs a payment tap with the amount in yuan as a string and the method tag. It is guarded the
     * same way as the page report.
     */
    fun addReport(amount: String, recharge_type: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val params: MutableMap<String, String> = HashMap()
                params["action"] = "recharge"
                params["amount"] = amount
                //记录类型
                params["recharge_type"] = recharge_type
                //用户主动点击打点
                ReportEvenUtils.reportEven(params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun payPackPop(amount: Int) {
        // The activity is passed as the callback, so the user's choice in the pop-up returns
        // through rechargePayBack.
        val popItem = BaseWolfRechargePayPop(this, this)
        popItem.setData(amount, rechargeType)
        popItem.showPopupWindow()
    }

    /**
     * Tag 1 is WeChat, 2 is Alipay, and 3 is balance pay, each using the same type mapping as
     * clickPayBtn. Here the ￥10 minimum applies to every price, whatever the source. Any other tag
     * is ignored.
     */
    override fun rechargePayBack(tag: Int, price: Int, actid: Int) {
        if (price < 10) {
            BaseToastUtils.getInstance().showToast("单次自定义充值金额最低￥10哦~")
            return
        }
        when (tag) {
            1 -> {
                viewModel.netWChatPay(price, rechargeType, diamondPackType)
                addReport(price.toString(), "weChatPay")
            }
            2 -> {
                viewModel.netAliPay(price, rechargeType, diamondPackType)
                addReport(price.toString(), "aliapppay")
            }
            3 -> {
                viewModel.netBalancePay(price, if (1 == rechargeType) 2 else 1)
                addReport(price.toString(), "balancePay")
            }
        }
    }

    fun initRecyclerView() {
        // Rows come from listData. A row uses its server icon when one is present; otherwise
        // positions 0 and 1 get their own fallback images and every later row gets the third.
        mAdapter = object : CommonAdapter<DemonInfoBean.DataBean.DiamondPackBean>(
            this, R.layout.uc_wolf_item_diamond_package, listData
        ) {
            override fun convert(
                holder: ViewHolder,
                bean: DemonInfoBean.DataBean.DiamondPackBean,
                position: Int,
            ) {
                //礼包图标
                if (!TextUtils.isEmpty(bean.icon)) {
                    GlideTools.loadImageCenterFitCenter(
                        this@WolfDiamondsActivity,
                        bean.icon,
                        holder.getView<ImageView>(R.id.ivDiamondPackIcon),
                        0,
                        0
                    )
                } else {
                    when (position) {
                        0 -> holder.setImageResource(
                            R.id.ivDiamondPackIcon,
                            R.drawable.uc_wolf_diamond_pack_wards_icon_one
                        )
                        1 -> holder.setImageResource(
                            R.id.ivDiamondPackIcon,
                            R.drawable.uc_wolf_diamond_pack_wards_icon_two
                        )
                        else -> holder.setImageResource(
                            R.id.ivDiamondPackIcon,
                            R.drawable.uc_wolf_diamond_pack_wards_icon_three
                        )
                    }
                }
                //礼包内容，svga 资源用 SVGA 播放，其余用 Glide 加载
                if (bean.content != null && bean.content.size > 0) {
                    holder.setText(R.id.tvWardsOne, bean.content[0].desc)
                    val svgaWardsOne = holder.getView<SVGAImageView>(R.id.svgaWardsOne)
                    val iconOne = bean.content[0].icon!!
                    if (!iconOne.endsWith("svga") && !iconOne.endsWith("SVGA")) {
                        GlideTools.loadImageCenterFitCenter(this@WolfDiamondsActivity, iconOne, svgaWardsOne, 0, 0)
                    } else {
                        SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(),
                            svgaWardsOne,
                            iconOne)
                    }
                    if (bean.content.size >= 2) {
                        holder.setVisible(R.id.flWardsTwo, true)
                        holder.setText(R.id.tvWardsTwo, bean.content[1].desc)
                        val svgaWardsTwo = holder.getView<SVGAImageView>(R.id.svgaWardsTwo)
                        val iconTwo = bean.content[1].icon!!
                        if (!iconTwo.endsWith("svga") && !iconTwo.endsWith("SVGA")) {
                            GlideTools.loadImageCenterFitCenter(this@WolfDiamondsActivity, iconTwo, svgaWardsTwo, 0, 0)
                        } else {
                            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(),
                                svgaWardsTwo,
                                iconTwo)
                        }
                    } else {
                        holder.setVisible(R.id.flWardsTwo, false)
                    }
                } else {
                    holder.setVisible(R.id.flWardsOne, false)
                    holder.setVisible(R.id.flWardsTwo, false)
                }
                //充值信息
                holder.setText(R.id.tvRecharge, "￥" + bean.price)
                //点击事件
                holder.setOnClickListener(R.id.rlPackWardsOne, PackWardsOneClickListener(bean, this@WolfDiamondsActivity))
                holder.setOnClickListener(R.id.rlPackWardsTwo, PackWardsTwoClickListener(bean, this@WolfDiamondsActivity))
                holder.setOnClickListener(R.id.clickRecharge, RechargeClickListener(this@WolfDiamondsActivity, bean))
            }
        }
        // Tapping anywhere on a row only dismisses the package keyboard and clears focus from the
        // custom field.
        mAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, viewHolder: RecyclerView.ViewHolder?, position: Int) {
                KeyboardUtils.hideSoftInput(binding.etCustomInputPack)
                binding.etCustomInputPack.clearFocus()
            }

            override fun onItemLongClick(view: View?, viewHolder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerPack.apply {
            this.layoutManager = layoutManager
            this.itemAnimator = DefaultItemAnimator()
            // Nested scrolling is off, so the list scrolls together with the enclosing package
            // scroll view.
            this.isNestedScrollingEnabled = false
            this.adapter = mAdapter
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed only in package mode, matching where setUpListener registered
        // it.
        if (diamondPackType)
            binding.rootView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
    }
}
