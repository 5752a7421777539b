/*
 * Drives a diamond recharge screen: it loads up to six price tiers plus banners, explanation text
 * and balance from DiamondsViewModel, then lets the user pick a tier or type a custom amount and
 * pay. Tab clicks, focus changes and the text watcher on the custom input all write the shared
 * fields selectedAmount and clickPosition. The order of those writes matters, because setting the
 * input text fires the watcher, which resets selectedAmount. The chosen amount flows into
 * BaseNewRechargePayPop, whose rechargePayBack callback starts a WeChat, Alipay or balance payment
 * through the view model, and a successful SDK payment refreshes the balance.
 */
package com.brarofen.usercenter.diamond

import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.pay.IPayCallback
import com.brarofen.pay.PayManager
import com.brarofen.pay.WeChatPayData
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityDiamondsPro1KtBinding
import com.brarofen.usercenter.mine.adapter.ComBannerAdapter
import com.brarofen.usercenter.mine.entity.AlipayRecharge
import com.brarofen.usercenter.mine.entity.DiamondRechargeBanner
import com.brarofen.usercenter.mine.entity.DiamondRechargeItem
import com.brarofen.usercenter.mine.entity.RechargeReward
import com.brarofen.usercenter.mine.popwindow.BaseNewRechargePayPop
import com.brarofen.usercenter.setting.activity.BalanceHistoryActivity
import com.brarofen.usercenter.util.CashierInputFilter
import com.brarofen.usercenter.widget.RechargeRewardView
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.launch

/**
 * Also acts as the pay popup's callback target, so the popup reports the chosen payment channel
 * back through rechargePayBack.
 */
class DiamondsType1Activity :
    BaseBindingActivity<UcActivityDiamondsPro1KtBinding>(),
    BaseNewRechargePayPop.RechargePayBack {

    /**
     * Supplies the tier list, payment orders and events; the list is requested in setUpView and
     * observed in observeState.
     */
    private val viewModel: DiamondsViewModel by viewModels()

    /**
     * Amount to pay in ￥; a tab yields its diamond count divided by 10, a typed value is used as
     * is, and 0 means nothing payable.
     */
    private var selectedAmount = 6
    /**
     * 1 to 6 selects a tier tab, 0 means the custom input is active.
     */
    private var clickPosition = 1

    /**
     * Diamond count passed in the launching intent; when non-empty it pre-fills the custom input
     * and suppresses the default first-tab selection.
     */
    private var defaultDiamond: String = ""
    private var reportType = "diamond"
    /**
     * Tiers from the last non-empty response; tab N reads index N-1, so rewards lookups need at
     * least N entries.
     */
    private var diamonds: List<DiamondRechargeItem> = emptyList()
    /**
     * Activity id from the response, forwarded to the WeChat and Alipay order requests.
     */
    private var actid = ""

    /**
     * Intent extras are read before observeState runs, since that method branches on
     * defaultDiamond.
     */
    override fun setUpView() {
        setToolbar(com.brarofen.android.R.color.base_white, true)
        initBannrGroup()
        defaultDiamond = intent?.getStringExtra("diamond") ?: ""
        reportType = intent?.getStringExtra("reportType") ?: "diamond"
        viewModel.getDeiamondListInfo(1)
        ApmDotHelper.dotUserPath("个人中心模块","加入页面：钻石充值页-样式1")
    }

    /**
     * 设置轮播图
     */
    private fun initBannrGroup() {
        val width = DimensionUtil.screenWidth()
        val dp2px = DimensionUtil.dp2px(30f)
        // Height is a fixed fraction of the width left after 30dp of margins; for example a 1080px
        // screen with 30dp as 90px gives (1080 - 90) * 0.2029 = 200.87, truncated to 200px.
        val height = ((width - dp2px) * 0.2029f).toInt()

        var layoutParams: LinearLayout.LayoutParams = binding.flBanner.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = height

        binding.flBanner.layoutParams = layoutParams

        //轮播图适配器
        var adapter = ComBannerAdapter(null, this@DiamondsType1Activity)
        // The adapter starts with no data; setDatas in the list observer fills it later, and
        // flBanner is shown only then.
        binding.banner.addBannerLifecycleObserver(this)
            .setBannerRound(DimensionUtil.dp2px(4f).toFloat())
            .isAutoLoop(true)
            .setLoopTime(3500L)
            .setAdapter(adapter)
            .setIndicator(
                CircleIndicator(
                    this
                )
            )
            .setOnBannerListener { data: Any?, _: Int ->
                if (data != null) {
                    // Banner items are DiamondRechargeBanner objects, and the whole bean is
                    // serialized as JSON and passed with its typeid and value to the chat room
                    // service.
                    val bannerBean = data as DiamondRechargeBanner
                    val extJson = GsonUtil.toJson(bannerBean)
                    ApmDotHelper.dotUserPath("个人中心模块","点击banner的item，typeid = ${bannerBean.typeid}，value = ${bannerBean.value}")
                    val chatRoomService = ARouterUtil.navigationChatRoomService()
                    chatRoomService?.clickItemBaner(bannerBean.typeid, bannerBean.value, extJson)
                }
            }
    }

    override fun setUpListener() {
        binding.ivTitlebarBack.setOnClickListener {
            ApmDotHelper.dotUserPath("个人中心模块","点击充值页面返回")
            finish()
        }

        binding.llContent.setOnClickListener {
            ApmDotHelper.dotUserPath("个人中心模块","点击关闭软键盘")
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
        }

        binding.rlTop.setOnClickListener {
            ApmDotHelper.dotUserPath("个人中心模块","点击关闭软键盘")
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
        }

        binding.tvRechargeRecord.setOnClickListener {
            ApmDotHelper.dotUserPath("个人中心模块","点击跳入余额记录页面")
            val launchIntent = Intent(this, BalanceHistoryActivity::class.java)
            // A negative request code makes this behave like startActivity, so no result comes
            // back to this screen.
            startActivityForResult(launchIntent, -1, null)
        }

        binding.myLinear1.setOnClickListener { clickDiamondsTab(1) }
        binding.myLinear2.setOnClickListener { clickDiamondsTab(2) }
        binding.myLinear3.setOnClickListener { clickDiamondsTab(3) }
        binding.myLinear4.setOnClickListener { clickDiamondsTab(4) }
        binding.myLinear5.setOnClickListener { clickDiamondsTab(5) }
        binding.myLinear6.setOnClickListener { clickDiamondsTab(6) }

        binding.needPays.setOnClickListener { clickPayBtn() }

        // Gaining focus switches to custom mode, which puts "￥" in the field; losing focus empties
        // the field, and the watcher then zeroes selectedAmount and hides rewards.
        binding.etCustomInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                clickDiamondsTab(0)
            } else {
                binding.tvInputExchange.text = ""
                binding.etCustomInput.setText("")
            }
        }

        // Recomputes selectedAmount on every edit and keeps the pay button, diamond preview and
        // rewards in step with it.
        binding.etCustomInput.addTextChangedListener (object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                //限制不能以零开头,条件的意思是：不相等的字符串、大于1的长度
                var amount: String = s.toString().trim()
                // Disables paying for "", "￥" or a zero value such as "￥0"; a single "0" has
                // length 1, so it falls through to the else branch and parses to 0.
                if (TextUtils.isEmpty(amount) || amount == "￥" || (amount.length > 1 && !TextUtils.isEmpty(amount.replace("￥",""))
                            && amount.replace("￥","").toInt() == 0)){
                    selectedAmount = 0
                    binding.needPays.text = "立即充值"
                    binding.needPays.alpha = 0.5f
                    binding.needPays.isClickable = false
                    binding.tvInputExchange.text = ""
                    //取消充值奖励
                    getRechargeRewards(-1)
                }else {
                    var substring = amount.replace("￥","")
                    if (!TextUtils.isEmpty(substring)){
                        selectedAmount = substring.toInt()
                        // Custom amounts convert at 10 diamonds per ￥, e.g. "￥30" gives
                        // selectedAmount 30 and a preview of 300.
                        binding.tvInputExchange.text = (selectedAmount * 10).toString()
                        binding.needPays.alpha = 1.0f
                        binding.needPays.isClickable = true
                        binding.needPays.text = "需支付￥${selectedAmount}"
                        // Index 0 selects the custom rewards lookup in getRechargeRewards, which
                        // matches against selectedAmount.
                        getRechargeRewards(0)
                    }else {
                        selectedAmount = 0
                        binding.needPays.text = "立即充值"
                        binding.needPays.alpha = 0.5f
                        binding.needPays.isClickable = false
                        binding.tvInputExchange.text = ""
                        //取消充值奖励
                        getRechargeRewards(-1)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {  }
        })
        // Installing the filter replaces any earlier filters on the field.
        binding.etCustomInput.filters = arrayOf<InputFilter>(CashierInputFilter(binding.etCustomInput))
    }

    override fun observeState() {
        // With a preset diamond count, the page opens in custom mode instead of on the first tab.
        if (defaultDiamond.length > 0) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            // Taking focus fires the focus listener, so clickDiamondsTab(0) runs before the preset
            // text is written.
            binding.etCustomInput.requestFocus()
            try {
                // Values above 20000 are capped; a non-numeric preset throws, is caught and is
                // written unchanged.
                if (defaultDiamond.toInt() > 20000) {
                    defaultDiamond = "20000"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.etCustomInput.setText(defaultDiamond)
            binding.etCustomInput.setSelection(defaultDiamond.length + 1)
        }
        // Logs a page-view report on every resume, not only the first.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                addReport("recharge");
            }
        })
        // Tiers and banners update only when the list is non-empty; explanation and balance update
        // on every emission.
        viewModel.diamondsListLiveData.observe(this) { resultDiamond ->
            val list = resultDiamond.list
            if (list != null && list.isNotEmpty()) {
                actid = resultDiamond.actid
                diamonds = list

                if (diamonds.isNotEmpty()){
                    binding.diamond1.text = diamonds[0].diamond
                    binding.diaMon1.text = "￥${diamonds[0].money}"
                    //第一次默认选中第一位
                    if (defaultDiamond.length == 0) {
                        selectedAmount = diamonds[0].money
                        clickDiamondsTab(1)
                    }
                }
                //设置轮播图
                val banner = resultDiamond.banner
                if (banner != null && banner.isNotEmpty()) {
                    binding.flBanner.visibility = View.VISIBLE
                    // Auto-loop is turned off for a single banner before the data is set.
                    if (banner.size == 1) {
                        binding.banner.isAutoLoop(false)
                    }
                    binding.banner.setDatas(banner)
                }

                if (diamonds.size > 1){
                    binding.diamond2.text = diamonds[1].diamond
                    binding.diaMon2.text = "￥${diamonds[1].money}"
                }

                if (diamonds.size > 2){
                    binding.diamond3.text = diamonds[2].diamond
                    binding.diaMon3.text = "￥${diamonds[2].money}"
                }

                if (diamonds.size > 3){
                    binding.diamond4.text = diamonds[3].diamond
                    binding.diaMon4.text = "￥${diamonds[3].money}"
                }

                if (diamonds.size > 4){
                    binding.diamond5.text = diamonds[4].diamond
                    binding.diaMon5.text = "￥${diamonds[4].money}"
                }

                if (diamonds.size > 5){
                    binding.diamond6.text = diamonds[5].diamond
                    binding.diaMon6.text = "￥${diamonds[5].money}"
                }
            }

            //设置解释说明
            if (resultDiamond.explain != null) {
                // The explanation is rendered from HTML, with links handled by
                // ExplainLinkMovementMethod.
                binding.tvExplain.text = Html.fromHtml(resultDiamond.explain)
                binding.tvExplain.movementMethod = ExplainLinkMovementMethod(this)
                binding.tvExplain.setLinkTextColor(ResUtil.getColor(R.color.uc_color_3460ff))
            }
            //设置余额
            binding.diamondNum.text = resultDiamond.balance
        }
        //监听ViewModel的事件
        lifecycleScope.launch {
            // One-off events from the view model go to DiamondsEventCollector for as long as
            // lifecycleScope is active.
            viewModel.diamondsSharedFlow.collect(DiamondsEventCollector(this@DiamondsType1Activity))
        }

    }

    /**
     * 点击选择充值金额的Tab
     */
    private fun clickDiamondsTab(clickPosition: Int) {
        ApmDotHelper.dotUserPath("个人中心模块","点击选择要充值的金额的Tab = ${clickPosition}")
        // Stored so clickPayBtn knows whether the custom minimum applies.
        this.clickPosition = clickPosition
        binding.myLinear1.setBackgroundResource(getTabDrawable(clickPosition,1))
        binding.myLinear2.setBackgroundResource(getTabDrawable(clickPosition,2))
        binding.myLinear3.setBackgroundResource(getTabDrawable(clickPosition,3))
        binding.myLinear4.setBackgroundResource(getTabDrawable(clickPosition,4))
        binding.myLinear5.setBackgroundResource(getTabDrawable(clickPosition,5))
        binding.myLinear6.setBackgroundResource(getTabDrawable(clickPosition,6))

        binding.rlCustomInputBg.setBackgroundResource(getCustomInputTabDrawable(clickPosition,0))

        // Clearing the text fires the watcher, which sets selectedAmount to 0, so
        // setSelectedAmount must run after this block.
        if (clickPosition != 0){
            binding.etCustomInput.setText("")
            //隐藏软键盘
            KeyboardUtils.hideSoftInput(binding.etCustomInput)
            binding.etCustomInput.clearFocus()
        }

        // For a tab, this replaces the 0 left by the watcher with the tab's amount.
        setSelectedAmount(clickPosition)

        if (clickPosition == 0){
            // "￥" hits the watcher's first branch, which zeroes the amount and hides rewards until
            // digits are typed.
            binding.etCustomInput.setText("￥")
            binding.needPays.text = "立即充值"
            binding.needPays.alpha = 0.5f
            binding.needPays.isClickable = false
            binding.tvInputExchange.text = ""
        } else {
            binding.needPays.alpha = 1.0f
            binding.needPays.isClickable = true
            // The same clickPosition is then passed to getRechargeRewards: 0 for the custom
            // lookup, 1 to 6 for a tab's own rewards.
            binding.needPays.text = "需支付￥${selectedAmount}"
        }

        //设置充值奖励
        getRechargeRewards(clickPosition)

    }

    //设置充值奖励
    private fun getRechargeRewards(tabIndex: Int) {
        //取消
        if (tabIndex == -1){
            // -1 means clear: hide the reward area and drop its child views.
            binding.flRechargeReward.visibility = View.GONE
            binding.llReards.removeAllViews()
        } else if (tabIndex in 1..6){
            // Tab positions are 1-based, while diamonds is 0-based.
            showRechargeRewards(diamonds[tabIndex - 1].rewards)
        } else {
            //自定义充值金额，需要判断金额是否大于某个diamonds的money，如果是则显示对应的rewards
            val diamondsItem = diamonds.findLast { it.money <= selectedAmount }
            if (diamondsItem != null){
                showRechargeRewards(diamondsItem.rewards)
            } else {
                binding.flRechargeReward.visibility = View.GONE
                binding.llReards.removeAllViews()
            }
        }
    }

    //设置充值奖励
    private fun showRechargeRewards(rewards : List<RechargeReward>?) {
        // Clears old views first so repeated calls don't stack reward views; an empty or null list
        // leaves the container empty without changing its visibility.
        binding.llReards.removeAllViews()

        if (rewards != null && rewards.isNotEmpty()){
            binding.flRechargeReward.visibility = View.VISIBLE
            for (reward in rewards){
                val rechargeRewardView = RechargeRewardView(this)
                rechargeRewardView.setData(reward)

                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.leftMargin = DimensionUtil.dp2px(10F)
                layoutParams.rightMargin = DimensionUtil.dp2px(10F)
                binding.llReards.addView(rechargeRewardView, layoutParams)
            }
        }
    }

    /**
     * 点击支付
     */
    private fun clickPayBtn() {
        // Only custom amounts have the ￥10 minimum; tab amounts go straight to the popup.
        if (selectedAmount < 10 && clickPosition == 0){
            BaseToastUtils.getInstance().showToast("单次自定义充值金额最低￥10哦~")
        } else {
            ApmDotHelper.dotUserPath("个人中心模块","点击弹出支付弹窗")
            // The popup gets selectedAmount for display and reports the chosen channel through
            // rechargePayBack.
            val payPop = BaseNewRechargePayPop(this,this)
            payPop.setData(selectedAmount)
            payPop.showPopupWindow()
        }
    }

    /**
     * 获取Tab的背景Drawable
     */
    private fun getTabDrawable(clickPosition : Int, viewPosition : Int) : Int {
        // The selected tier tab gets the highlighted background, and every other tab gets the
        // plain one.
        return if (clickPosition == viewPosition) R.drawable.uc_bg_ffe4ea_noline_round5 else R.drawable.uc_bg_fafafa_round5
    }

    /**
     * 获取自定义充值的Tab的背景Drawable
     */
    private fun getCustomInputTabDrawable(clickPosition : Int, viewPosition : Int) : Int {
        // Called only with viewPosition 0, so the custom field is highlighted exactly when
        // clickPosition is 0.
        return if (clickPosition == viewPosition) R.drawable.uc_bg_1aff6691_line1_ff6691_round5 else R.drawable.uc_bg_fafafa_round5
    }

    /**
     * 通过点击的tab设置真实充值的金额
     */
    private fun setSelectedAmount(clickPosition : Int){
        // Reads the amount back from the displayed diamond count, e.g. a diamond1 text of "60"
        // gives 6.
        selectedAmount = when(clickPosition){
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

    /**
     * 调用微信支付的api支付
     */
    fun payWeChat(payTop: AlipayRecharge.DataBean){
        // Builds the SDK payload from the server's order fields; a success goes through
        // onPaySuccess, the same as Alipay.
        PayManager.payWeChat(
          this,
            WeChatPayData(
                payTop.noncestr,
                payTop.appid,
                payTop.sign,
                payTop.partnerid,
                payTop.prepayid,
                payTop.timestamp,
                payTop.packageX
            ),
            object : IPayCallback {
                override fun onSuccess() {
                    ApmDotHelper.dotUserPath("个人中心模块","微信支付成功")
                    onPaySuccess()
                }

                override fun onFailure(errorCode: Int, msg: String) {
                    ApmDotHelper.dotUserPath("个人中心模块","微信支付失败，errorCode = $errorCode")
                    // The two known error codes get specific toasts, and any other code gets a
                    // generic retry toast.
                    when (errorCode) {
                        9001 -> toastShort("您没有安装微信...")
                        9002 -> toastShort("当前版本不支持支付功能...")
                        else -> {
                            toastShort("支付失败请重试...")
                        }
                    }
                }

            }
        )
    }

    /**
     * 调用支付宝的api支付
     */
    fun payAli(payStr: String){//调用支付宝支付
        // payStr is the order string handed directly to the Alipay SDK; any failure code gets the
        // same toast.
        PayManager.payAli(this, payStr, object : IPayCallback {
            override fun onSuccess() {
                ApmDotHelper.dotUserPath("个人中心模块","支付宝支付成功")
                onPaySuccess()
            }
            override fun onFailure(errorCode: Int, msg: String) {
                ApmDotHelper.dotUserPath("个人中心模块","支付宝支付失败 , errorCode = ${errorCode}")
                toastShort("支付失败")
            }

        })
    }

    /**
     * 支付成功的回调
     */
    fun onPaySuccess() {
        // Asks the view model to refresh the user's diamond info after either SDK reports success.
        viewModel.netUserDiamondsInfo(100)
        toastShort("充值成功")
    }

    /**
     * Page-view report tagged with reportType from the intent; reporting exceptions are logged and
     * swallowed.
     */
    fun addReport(pageName: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val map: MutableMap<String, String> = HashMap()
                map["type"] = reportType
                ReportEvenUtils.setPageName(pageName)
                ReportEvenUtils.reportEven(pageName, map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Recharge-action report carrying the amount and channel name; like the page report it is
     * skipped when ReportUtils disallows reporting.
     */
    fun addReport(amount: String, recharge_type: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val map: MutableMap<String, String> = HashMap()
                map["action"] = "recharge"
                map["amount"] = amount
                map["recharge_type"] = recharge_type
                ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The popup's price argument is ignored, and every channel charges the current selectedAmount
     * instead; an unrecognised tag does nothing.
     */
    override fun rechargePayBack(tag: Int, price: Int) {
        when(tag){
            1 -> { //微信支付
                ApmDotHelper.dotUserPath("个人中心模块","微信支付")
                viewModel.netWChatPay(selectedAmount, 0, false, actid, 1)
                addReport(selectedAmount.toString(), "weChatPay");
            }
            2 -> { //支付宝支付
                ApmDotHelper.dotUserPath("个人中心模块","支付宝支付")
                viewModel.netAliPay(selectedAmount,  0, false, actid,1)
                addReport(selectedAmount.toString(), "aliapppay");
            }
            3 -> { //余额支付
                ApmDotHelper.dotUserPath("个人中心模块","点击余额支付")
                viewModel.netBalancePay(selectedAmount, 0)
                addReport(selectedAmount.toString(), "balancePay");
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the enter-page path entry logged in setUpView.
        ApmDotHelper.dotUserPath("个人中心模块","离开页面：钻石充值页-样式1")
    }
}
