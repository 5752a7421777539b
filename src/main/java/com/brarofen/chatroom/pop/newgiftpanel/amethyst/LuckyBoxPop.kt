/*
 * Builds a bottom popup where the user opens a magic gift box and sees the prizes. On creation it
 * themes its views from giftid and loads the box info: balances, unit price, prize description
 * lines and hit state. openMyGiftBox sends each open request, and isBoxOpen blocks a second
 * request while one is in flight. A successful open refreshes the info, hands the prizes to
 * ComLuckyMagicResultView for animation and posts an EventBus tag. Other error codes lead to a
 * login toast, a confirm popup that retries with paySure=1, the recharge callback or a message
 * toast. The popup registers on EventBus in init and unregisters in dismiss.
 */
package com.brarofen.chatroom.pop.newgiftpanel.amethyst

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.widget.addTextChangedListener

import com.flyco.roundview.RoundFrameLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.MagicContentArr
import com.brarofen.chatroom.bean.MagicTreasureInfo
import com.brarofen.chatroom.bean.OpenAmethstGoldResultBean
import com.brarofen.chatroom.bean.OpenBoxBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.inter.RechargeBackInter
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.newgiftpanel.BaseSendGiftAllConfirmPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.views.ComLuckyMagicResultView
import com.brarofen.chatroom.views.MagicHistoryView
import com.brarofen.chatroom.views.StrokeTextView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * cid, imTeamId and imuid are passed unchanged to openGiftBox. giftid both picks the theme and
 * keys the info request. explainUrl is opened by the description button. rechargeBackInter is
 * called when the balance is short and is cleared on dismiss.
 */
class LuckyBoxPop(
    context: Context,
    private var cid: Int,
    private var giftid: Int,
    private var imTeamId: String,
    private var imuid: String,
    private var explainUrl: String,
    private var rechargeBackInter: RechargeBackInter? = null
) :
    BasePopupWindow(context) {

    /**
     * Holds the inverse of the MMKV flag "com_lucky_magic_show_anim". That flag defaults to true,
     * so this starts false when nothing has been stored.
     */
    private var isDontShowAnim = false
    /**
     * Read from MMKV at the end of init and sent as a string in every openGiftBox request.
     */
    private var mCurrentUid = 0;
    private var flPopRoot: FrameLayout? = null
    private var svgaAmeThys: SVGAImageView? = null
    private var svgaBao: SVGAImageView? = null
    private var magicTab1:ImageView? = null
    private var ivBg: ImageView? = null
    private var ivMagicDiamond: ImageView? = null
    private var tvMagicDiamond: TextView? = null
    private var ivMagicAmethys: ImageView? = null
    private var tvMagicDian: TextView? = null
    private var tvHitStr: TextView? = null
    private var ivMagicDesc: View? = null
    private var ivMagicOpenRecord: View? = null
    private var llAmethysOpenDesc: LinearLayout? = null
    private var flOpenLeft: ViewGroup? = null
    private var ivDiamondPriceLeft: ImageView? = null
    private var tvOpenPriceOne: StrokeTextView? = null
    private var tvOpenLeft: TextView? = null
    private var flOpenRight: ViewGroup? = null
    private var tvOpenPriceTen: StrokeTextView? = null
    private var ivDiamondPriceRight: ImageView? = null
    private var tvOpenRight: TextView? = null
    /**
     * False while the preset 1/10 buttons (groupAmethysOpen1) show, and true while the
     * custom-count entry (groupAmethysOpen2) shows.
     */
    private var isCustInput = false
    private var tvPriceNum: TextView? = null
    private var etCustomInput: EditText? = null
    private var groupAmethysOpen1: Group? = null
    private var groupAmethysOpen2: Group? = null
    private var rflCustomBg: RoundFrameLayout? = null
    private var flOpenRight2: ViewGroup? = null
    private var tvAmethysOpen: TextView? = null
    private var llDontShowAnimStyle: ViewGroup? = null
    private var ivDontShowAnim: ImageView? = null
    private var llAmethysInput: ViewGroup? = null
    private var ivCustomInput: ImageView? = null
    /**
     * Stays 0 until the info request succeeds, so the custom price reads 0 before then.
     */
    private var unitPrice = 0
    private var flContainerResult: ComLuckyMagicResultView? = null
    private var historyView: MagicHistoryView? = null
    /**
     * True when giftid is 155. It selects every lucky-versus-love drawable, colour and SVGA asset.
     */
    private var isLuckMagic = false

    /**
     * initView must run before initListener, because the listeners attach to the fields initView
     * looks up. The info request starts only after those views are bound, since its result is
     * written into them.
     */
    init {
        setPopupGravity(Gravity.BOTTOM)
        setBackground(com.brarofen.android.R.color.base_transparent)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        initListener()
        getMagicTreasureInfo()
        setAdjustInputMethod(true)
        // Lets the popup move with the soft keyboard, anchored on viewSoftTop, so the custom-count
        // field stays reachable. The mode value is passed as it stands.
        setAdjustInputMode(R.id.viewSoftTop, 589824)
		mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_pop_lucky_box)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
            .toShow()
    }

    /**
     * Slides the panel down over 200 ms, mirroring the 200 ms slide-up on show.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
            .toShow()
    }

    private fun initView() {
        // In landscape the outer flAmethysPop dismisses on tap. The inner panel gets an empty
        // click listener so taps inside it are consumed and do not dismiss. The panel is also
        // fixed at 375dp wide and centred.
        if (SystemUtil.isHorizontalScreen()) {
            findViewById<ViewGroup>(R.id.flAmethysPop).setOnClickListener{
                dismiss()
            }
            val clAmethysPop = findViewById<ViewGroup>(R.id.clAmethysPop)
            clAmethysPop.setOnClickListener {
            }
            val layoutParams = FrameLayout.LayoutParams(DimensionUtil.dp2px(375f), FrameLayout.LayoutParams.MATCH_PARENT)
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            clAmethysPop.layoutParams = layoutParams
        }
        isDontShowAnim = !MmkvDataUtils.getInstance().readBoolean("com_lucky_magic_show_anim", true);
        flPopRoot = findViewById(R.id.flPopRoot)
        svgaAmeThys = findViewById(R.id.svgaAmeThys)
        svgaBao = findViewById(R.id.svgaBao)
        magicTab1 = findViewById(R.id.magicTab1)
        ivBg = findViewById(R.id.ivBg)
        ivMagicDiamond = findViewById(R.id.ivMagicDiamond)
        ivMagicAmethys = findViewById(R.id.ivMagicAmethys)
        tvMagicDiamond = findViewById(R.id.tvMagicDiamond)
        tvMagicDian = findViewById(R.id.tvMagicAmethys)
        tvHitStr = findViewById(R.id.tvHitStr)
        ivMagicDesc = findViewById(R.id.ivMagicDesc)
        ivMagicOpenRecord = findViewById(R.id.ivMagicOpenRecord)
        llAmethysOpenDesc = findViewById(R.id.llAmethysOpenDesc)
        flOpenLeft = findViewById(R.id.flOpenLeft)
        ivDiamondPriceLeft = findViewById(R.id.ivDiamondPriceLeft)
        tvOpenPriceOne = findViewById(R.id.tvOpenPriceOne)
        tvOpenLeft = findViewById(R.id.tvOpenLeft)
        // The shader is built in post because measuredHeight is still 0 before layout, which would
        // give a zero-height gradient.
        tvOpenLeft?.post {
            tvOpenLeft?.paint?.shader = getTextShader(tvOpenLeft!!)
            tvOpenLeft?.postInvalidate()
        }
        flOpenRight = findViewById(R.id.flOpenRight)
        tvOpenPriceTen = findViewById(R.id.tvOpenPriceTen)
        ivDiamondPriceRight = findViewById(R.id.ivDiamondPriceRight)
        tvOpenRight = findViewById(R.id.tvOpenRight)
        tvOpenRight?.post {
            tvOpenRight?.paint?.shader = getTextShader(tvOpenRight!!)
            tvOpenRight?.postInvalidate()
        }
        groupAmethysOpen1 = findViewById(R.id.groupAmethysOpen1)
        flOpenRight2 = findViewById(R.id.flOpenRight2)
        rflCustomBg = findViewById(R.id.rflCustomBg)
        etCustomInput = findViewById(R.id.etCustomInput)
        tvPriceNum = findViewById(R.id.tvPriceNum)
        tvAmethysOpen = findViewById(R.id.tvAmethysOpen)
        llDontShowAnimStyle = findViewById(R.id.llDontShowAnimStyle)
        ivDontShowAnim = findViewById(R.id.ivDontShowAnim)
        groupAmethysOpen2 = findViewById(R.id.groupAmethysOpen2)
        llAmethysInput = findViewById(R.id.llAmethysInput)
        ivCustomInput = findViewById(R.id.ivCustomInput)
        flContainerResult = findViewById(R.id.flContainer)
        historyView = findViewById(R.id.historyView)

        // Any giftid other than 155 falls to the love variant for the images, button backgrounds,
        // outline and text colours and the box animation.
        isLuckMagic = giftid == 155
        ivMagicDiamond?.setImageResource(if (isLuckMagic) R.drawable.room_lucky_magic_diamond else R.drawable.room_love_magic_diamond)
        ivMagicAmethys?.setImageResource(if (isLuckMagic) R.drawable.room_lucky_magic_diandian else R.drawable.room_love_magic_diandian)
        ivBg?.setImageResource(if (isLuckMagic) R.drawable.room_lucky_magic_bg else R.drawable.room_love_magic_bg)
        magicTab1?.setImageResource(if (isLuckMagic) R.drawable.room_lucky_magic_icon else R.drawable.room_love_magic_icon)
        flOpenLeft?.setBackgroundResource(if (isLuckMagic) R.drawable.bg_lucky_magic_open_btn else R.drawable.bg_love_magic_open_btn)
        flOpenRight?.setBackgroundResource(if (isLuckMagic) R.drawable.bg_lucky_magic_open_btn else R.drawable.bg_love_magic_open_btn)
        ivDiamondPriceLeft?.setImageResource(if (isLuckMagic) R.drawable.room_lucky_magic_blue_diamond else R.drawable.room_love_magic_red_diamond)
        ivDiamondPriceRight?.setImageResource(if (isLuckMagic) R.drawable.room_lucky_magic_blue_diamond else R.drawable.room_love_magic_red_diamond)
        tvOpenPriceOne?.changeOutColor(DimensionUtil.dp2px(2f), ColorUtils.parseColor(if (isLuckMagic)"#302A87" else "#CD205A"))
        tvOpenPriceTen?.changeOutColor(DimensionUtil.dp2px(2f), ColorUtils.parseColor(if (isLuckMagic)"#302A87" else "#CD205A"))
        tvOpenLeft?.setTextColor(ColorUtils.parseColor(if (isLuckMagic)"#302A87" else "#CD205A"))
        tvOpenRight?.setTextColor(ColorUtils.parseColor(if (isLuckMagic)"#302A87" else "#CD205A"))
        rflCustomBg?.delegate?.backgroundColor = ColorUtils.parseColor(if (isLuckMagic)"#16196A" else "#45005B")
        tvAmethysOpen?.setTextColor(ColorUtils.parseColor(if (isLuckMagic)"#302A87" else "#CD205A"))
        tvAmethysOpen?.setBackgroundResource(if (isLuckMagic) R.drawable.bg_lucky_magic_short_btn else R.drawable.bg_love_magic_short_btn)
        ivDontShowAnim?.setSelected(isDontShowAnim)

        // Loops the box animation from the assets, choosing the file by theme.
        SvgnImageUtils.getInstance().loadSvgnAssetsResLoops(if (isLuckMagic) "luck_magic_box.svga" else "love_magic_box.svga", SVGAParser.shareParser(), svgaAmeThys)
    }


    private fun initListener() {
        flPopRoot?.setOnClickListener { dismiss() }
        ivMagicDesc?.setOnClickListener {
            var url = explainUrl;
            if (TextUtils.isEmpty(url)) {
                url = "https://activity.example/activity/36C33a2dem?v=1656553263108#/"
            }
            ARouterUtil.navigationChatRoomService().startWebActivity(url, false)
        }
        ivMagicOpenRecord?.setOnClickListener { historyView?.show(if (isLuckMagic) MagicHistoryView.HISTORY.LUCKY_MAGIC else MagicHistoryView.HISTORY.LOVE_MAGIC)}
        // For example, unitPrice 20 and input "5" show 100. Empty or non-numeric input counts as 0
        // and shows 0.
        etCustomInput?.addTextChangedListener(afterTextChanged = {
            // 按输入数量显示所需价格
            val count = it?.toString()?.trim()?.toIntOrNull() ?: 0
            tvPriceNum?.text = "${unitPrice * count}"
        })
        // Switches between preset and custom mode. When leaving custom mode it also hides the
        // keyboard from the input's window. The icon's selected state mirrors the new mode.
        llAmethysInput?.setOnClickListener {
            if (isCustInput) {
                groupAmethysOpen1?.visibility = View.VISIBLE
                groupAmethysOpen2?.visibility = View.GONE
                ivCustomInput?.isSelected = false
                val due = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                due.hideSoftInputFromWindow(etCustomInput?.windowToken, 0)
            } else {
                groupAmethysOpen1?.visibility = View.GONE
                groupAmethysOpen2?.visibility = View.VISIBLE
                ivCustomInput?.isSelected = true
            }
            isCustInput = !isCustInput
        }
        // Toggles the flag and stores its inverse, because the stored key means "show animation".
        // So choosing "don't show" writes false.
        llDontShowAnimStyle?.setOnClickListener {
            if (isDontShowAnim) {
                ivDontShowAnim?.setSelected(false)
            } else {
                ivDontShowAnim?.setSelected(true)
            }
            isDontShowAnim = !isDontShowAnim
            MmkvDataUtils.getInstance().writeBoolean("com_lucky_magic_show_anim", !isDontShowAnim);
        }
        // The two preset buttons open 1 and 10 boxes. Their labels come from unit_price and
        // unit_price * 10.
        flOpenLeft?.setOnClickListener {
            openMyGiftBox(1, false)
        }
        flOpenRight?.setOnClickListener {
            openMyGiftBox(10, false)
        }
        tvMagicDiamond?.setOnClickListener {
			if (rechargeBackInter != null) {
				rechargeBackInter?.clickRecharge(0.0f)
			}
        }
        tvMagicDian?.setOnClickListener {
			if (rechargeBackInter != null) {
				rechargeBackInter?.clickRecharge(0.0f)
			}
        }
        // An empty field or "0" prompts for a count. Otherwise the text is parsed, and a parse
        // failure, such as letters or a value beyond Int range, is caught and printed. In that
        // case no request is sent and the keyboard stays up.
        tvAmethysOpen?.setOnClickListener {
            try {
                val trim = etCustomInput?.text.toString().trim()
                when {
                    TextUtils.isEmpty(trim) || "0" == trim -> {
                        BaseToastUtils.getInstance().showToast("请输入数量")
                    }
                    else -> {
                        openMyGiftBox(num = Integer.parseInt(trim), isFormResultPage = false)
                        val due = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        due.hideSoftInputFromWindow(etCustomInput?.windowToken, 0)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A re-open chosen on the result view passes isFormResultPage=true, which skips the
        // "result already visible" check. A toggle made there updates the flag and icon here.
        flContainerResult?.setOnCallBackLisentener(object : ComLuckyMagicResultView.GiftResultByCallBack {
            override fun onClickNum(num: Int) {
                openMyGiftBox(num, true)
            }

            override fun onChangeShowAnim(isShowAnim: Boolean) {
                isDontShowAnim = !isShowAnim
                ivDontShowAnim?.setSelected(isDontShowAnim)
            }
		})
    }

    /**
     * 获取魔法信息
     */
    private fun getMagicTreasureInfo() {
        // Returns without a request when the host activity is finishing. The callbacks check the
        // same thing again before touching views.
        if (context == null || context.isFinishing) {
            return
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).getMagicTreasureInfo(giftid)
            .compose(RxUtil.io_main()).subscribe(object : CommonObserver<BaseResp<MagicTreasureInfo>>() {
                override fun onNext(t: BaseResp<MagicTreasureInfo>) {
                    super.onNext(t)
                    if (context == null || context.isFinishing) {
                        return
                    }
                    // Success needs code 0 and non-null data. Any other response shows the server
                    // message, or a default text when the message is empty.
                    if (t.code == 0 && t.data != null) {
                        tvMagicDiamond?.text = t.data.diamond_str
                        tvMagicDian?.text = t.data.money_str
                        unitPrice = t.data.unit_price
                        // The price is padded with a space on each side, for example 20 becomes "
                        // 20 ".
                        tvOpenPriceOne?.text = " ${t.data.unit_price} "
                        tvOpenPriceTen?.text = " ${t.data.unit_price * 10} "
                        // Clears the old lines first so repeated refreshes, on success or from
                        // event 5055, do not stack duplicate description rows.
                        llAmethysOpenDesc?.removeAllViews()
                        val contentArr = t.data.contentArr
                        if (contentArr != null && !contentArr.isEmpty()) {
                            t.data.contentArr.forEach {
                                llAmethysOpenDesc?.addView(getStrokeTextView(it))
                            }
                        }
                        // Keeps the result view's balance labels in step with the header after
                        // every refresh.
                        flContainerResult?.setMoneyData(false, t.data.diamond_str, t.data.money_str)
                        // hit_tips is treated as HTML markup. An empty value clears the label.
                        if (!TextUtils.isEmpty(t.data.hit_tips)) {
                            tvHitStr?.text = Html.fromHtml(t.data.hit_tips)
                        } else {
                            tvHitStr?.text = ""
                        }
                        // When is_hit is 1, the looping hit animation starts after layout. Any
                        // other value stops the animation and hides its view.
                        if (1 == t.data.is_hit) {
                            svgaBao?.post {
                                SvgnImageUtils.getInstance()
                                    .loadSvgnAssetsResLoops("amethys_bao.svga", SVGAParser.shareParser(), svgaBao)
                            }
                        } else {
                            svgaBao?.stopAnimation()
                            svgaBao?.visibility = View.GONE
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(t.message)) t.message else "魔法信息加载失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (context == null || context.isFinishing) {
                        return
                    }
                    BaseToastUtils.getInstance().showToast("魔法信息加载失败")
                }
            })
    }

    /**
     * Builds a vertical gradient from the top to the view's measured height. CLAMP repeats the end
     * colours beyond that range.
     */
    private fun getTextShader(view: View): LinearGradient {
        return LinearGradient(
            0f,
            0f,
            0f,
            view.measuredHeight.toFloat(),
            ColorUtils.parseColor("#943800"),
            ColorUtils.parseColor("#A95001"),
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Adds one outlined label per server entry, using the entry's own text colour and a fixed
     * outline colour.
     */
    private fun getStrokeTextView(contentArr: MagicContentArr): TextView {
        return StrokeTextView(context).apply {
            setTextColor(ColorUtils.parseColor(contentArr.color))
            changeOutColor(DimensionUtil.dp2px(2f), ColorUtils.parseColor("#60330E"))
            text = contentArr.txt
        }
    }

	/**
	 * Set just before an open request and cleared after onNext has handled any response, on
	 * onError and in dismiss. Taps made while a request is in flight return at once.
	 */
	private var isBoxOpen = false;
	/**
	 * num is the box count. isFormResultPage=true skips the check on the visible result view.
	 * paySure is 0 on the first try and 1 after the user confirms in the popup for error -1100.
	 */
	fun openMyGiftBox(num: Int, isFormResultPage: Boolean, paySure: Int = 0) {
		if (!isFormResultPage) {
			// While the results are on screen, the main panel buttons are ignored so a new open
			// does not overlap the running display.
			if (flContainerResult?.visibility == View.VISIBLE) return;
		}
		if (isBoxOpen) return;
		isBoxOpen = true;
		CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
			.openGiftBox("json", giftid, num, "$mCurrentUid", 4, cid, 0, 0, 1, imTeamId, imuid, 1, paySure)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(object : CommonObserver<OpenBoxBean>() {
				override fun onNext(openBoxBean: OpenBoxBean) {
					super.onNext(openBoxBean)
					if (context == null || context.isFinishing) {
						return
					}
					// Success needs error 0 and at least one prize entry. The info is re-fetched
					// so the balances reflect the spend, the prizes are animated and tag 5056 is
					// posted.
					if (openBoxBean.error == 0 && openBoxBean.data != null && openBoxBean.data.size > 0) {
						getMagicTreasureInfo() // 拉取默认信息
						openBoxSuccess(openBoxBean.data, num)
						val tag = EvenTagBean().apply {
							tag = 5056
						}
						EventBus.getDefault().post(tag)
					} else if (openBoxBean.error == -1) {
						BaseToastUtils.getInstance().showToast("未登录")
					} else if (openBoxBean.error == -1100) {
						// For -1100 the confirm text comes from the first entry's tips and remark.
						// With no entries, nothing is shown. Choosing sure calls back with the
						// same num and origin, plus paySure=1.
						if (openBoxBean.data != null && openBoxBean.data.size > 0) {
							val pop = BaseSendGiftAllConfirmPop(context, object : BaseSendGiftAllConfirmPop.BaseSureBack {
								override fun sure() {
									// 确认后带上确认标记重新开启
									openMyGiftBox(num, isFormResultPage, 1)
								}
							})
							pop.updateContent(openBoxBean.data[0].tips, openBoxBean.data[0].remark)
							pop.showPopupWindow()
						}
					} else if (openBoxBean.error == -2) {
						// For -2 the recharge callback is used while one is held. After dismiss
						// clears it, a toast appears instead.
						if (rechargeBackInter != null){
							rechargeBackInter?.clickRecharge(0.0f)
						} else {
							BaseToastUtils.getInstance().showToast("余额不足")
						}
					} else {
						BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(openBoxBean.error_msg)) "操作失败" else openBoxBean.error_msg)
					}
					// Cleared after every branch, so the later retry from the confirm popup is not
					// blocked by the guard.
					isBoxOpen = false;
				}

				override fun onError(e: Throwable) {
					super.onError(e)
					isBoxOpen = false;
				}
			})
	}

	/**
	 * Each prize's giftNum is taken from its first uids entry's num, or is 1 when uids is null or
	 * empty. The result view receives the raw data, the count and the animation setting.
	 */
	private fun openBoxSuccess(data: MutableList<OpenBoxBean.DataBean>, num: Int) {
		val list = ArrayList<OpenAmethstGoldResultBean>()
		data.forEach {
			val openAmethstGoldResultBean = OpenAmethstGoldResultBean()
			openAmethstGoldResultBean.id = it.id
			openAmethstGoldResultBean.box_num = it.box_num
			openAmethstGoldResultBean.pic = it.pic
			openAmethstGoldResultBean.gift_type = it.gift_type
			openAmethstGoldResultBean.title = it.title;
			if (it.uids != null && !it.uids.isEmpty()) {
				openAmethstGoldResultBean.giftNum = it.uids[0].num;
			} else {
				openAmethstGoldResultBean.giftNum = 1;
			}
			list.add(openAmethstGoldResultBean)
		}
		flContainerResult?.startPlayOpenAnim(isLuckMagic, data, num, isDontShowAnim);
	}

    /**
     * Runs on the main thread. Tag 5055 triggers an info refresh; a null event and any other tag
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bus: BaseEvenTagBean?) {
        if (bus == null) return
        when (bus.tag) {
			5055 -> {
                getMagicTreasureInfo()
            }
        }
    }
    /**
     * Clears the in-flight guard and drops the recharge callback. It also releases the result view
     * and stops both SVGA animations with their frames cleared. Finally it unregisters from
     * EventBus, so later 5055 events no longer reach this popup.
     */
    override fun dismiss() {
        super.dismiss()
		isBoxOpen = false;
        rechargeBackInter = null
		flContainerResult?.release()
		svgaAmeThys?.stopAnimation(true)
		svgaBao?.stopAnimation(true)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
