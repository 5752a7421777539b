/*
 * A popup that slides up from the bottom and lets the user open wish boxes, each costing a unit
 * price in amethyst currency. It loads balances, prices, prize rows and a hit state from
 * ChatRoomService, and lets the user open 1, 10, 52 or a typed number of boxes. Successful results
 * go to ComAmethystGoldResultView, which animates them. The constructor registers with EventBus,
 * binds views, wires listeners and then fetches the info, which is fetched again after every
 * successful open and on every tag-5055 event. The isBoxOpen flag lets only one open request run
 * at a time, and dismiss releases the result view, stops the animations and unregisters from
 * EventBus.
 */
package com.brarofen.chatroom.pop.newgiftpanel.amethyst

import android.app.Activity
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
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
import com.brarofen.chatroom.views.ComAmethystGoldResultView
import com.brarofen.chatroom.views.MagicHistoryView
import com.brarofen.chatroom.views.StrokeTextView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * The constructor parameters are copied into same-named private fields in init, so later callbacks
 * read the fields, not the parameters.
 */
class WishBoxPop constructor(
    context: Context,
    cid: Int,
    giftid: Int,
    imTeamId: String?,
    imuid: String?,
    explainUrl: String?,
    rechargeBackInter: RechargeBackInter? = null
) : BasePopupWindow(context) {

    /**
     * svgaBao loops an asset only while the info response reports is_hit as 1; both players are
     * stopped on dismiss.
     */
    private var svgaAmeThys: SVGAImageView? = null
    private var svgaBao: SVGAImageView? = null

    private var ivMagicDiamond: ImageView? = null
    private var ivMagicAmethys: ImageView? = null
    private var tvMagicDiamond: TextView? = null
    private var tvMagicAmethys: TextView? = null
    private var tvHitStr: TextView? = null
    private var ivMagicDesc: View? = null
    private var ivMagicOpenRecord: View? = null
    private var llAmethysOpenDesc: LinearLayout? = null

    private var flOpenLeft: ViewGroup? = null
    private var tvOpenLeft: TextView? = null
    private var tvOpenPriceOne: StrokeTextView? = null
    private var flOpenRight: ViewGroup? = null
    private var tvOpenRight: TextView? = null
    private var tvOpenPriceTen: StrokeTextView? = null

    private var groupAmethysOpen1: Group? = null
    private var flOpenLeft2: ViewGroup? = null
    private var tvOpenPriceMore: StrokeTextView? = null
    private var tvAmethysOpenMore: TextView? = null
    private var flOpenRight2: ViewGroup? = null
    private var etCustomInput: EditText? = null
    private var tvPriceNum: TextView? = null
    private var tvAmethysOpen: TextView? = null
    private var tvAmethysGiftDesc: TextView? = null
    private var groupAmethysOpen2: Group? = null
    private var llAmethysInput: ViewGroup? = null
    private var ivCustomInput: ImageView? = null
    private var flContainerResult: ComAmethystGoldResultView? = null
    private var historyView: MagicHistoryView? = null

    /**
     * Set when an open request starts and cleared when its response or error arrives, or on
     * dismiss; while it is set, further openMyGiftBox calls return at once.
     */
    private var isBoxOpen = false
    /**
     * False means the preset group (groupAmethysOpen1) is shown; true means the custom-count group
     * (groupAmethysOpen2) is shown.
     */
    private var isCustomInput = false

    /**
     * Stays 0 until the first successful info response; while it is 0, the custom-count cost
     * preview stays blank.
     */
    private var unitPrice = 0 //消耗紫晶的单价
    private var cid = 0
    private var giftid = 0
    private var imTeamId: String? = null
    private var imuid: String? = null
    private var explainUrl: String? = null
    private var rechargeBackInter: RechargeBackInter? = null
    /**
     * Read from MMKV in init and sent as a string in every open request.
     */
    private var mCurrentUid = 0


    /**
     * The fields are assigned before initView, initListener and getMagicTreasureInfo run, because
     * the request reads giftid and the listeners read explainUrl and rechargeBackInter.
     */
    init {
        this.cid = cid
        this.giftid = giftid
        this.imTeamId = imTeamId
        this.imuid = imuid
        this.explainUrl = explainUrl
        this.rechargeBackInter = rechargeBackInter
        popupGravity = Gravity.BOTTOM
        setBackground(R.color.room_transparent)
        // Guarded because EventBus throws if a subscriber that is already registered is registered
        // again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initView()
        initListener()
        getMagicTreasureInfo()
        setAdjustInputMethod(true)
        setAdjustInputMode(R.id.viewSoftTop, 589824)
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_pop_wish_box)
    }

    /**
     * Both animations translate over 200 ms, the first in from the bottom and the second out to
     * the bottom.
     */
    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
            .toShow()
    }

    private fun initView() {
        // In landscape, a tap on the outer frame dismisses the popup. The inner panel gets an
        // empty click listener so that taps inside it are consumed and don't dismiss, and the
        // panel is fixed at 375dp wide and centred.
        if (SystemUtil.isHorizontalScreen()) {
            findViewById<ViewGroup>(R.id.flAmethysPop).setOnClickListener { dismiss() }
            val clPop = findViewById<ViewGroup>(R.id.clAmethysPop)
            clPop.setOnClickListener { }
            val params = FrameLayout.LayoutParams(DimensionUtil.dp2px(375f), ViewGroup.LayoutParams.MATCH_PARENT)
            params.gravity = Gravity.CENTER_HORIZONTAL
            clPop.layoutParams = params
        }

        svgaAmeThys = findViewById<SVGAImageView>(R.id.svgaAmeThys)
        svgaBao = findViewById<SVGAImageView>(R.id.svgaBao)
        ivMagicDiamond = findViewById<ImageView>(R.id.ivMagicDiamond)
        ivMagicAmethys = findViewById<ImageView>(R.id.ivMagicAmethys)
        tvMagicDiamond = findViewById<TextView>(R.id.tvMagicDiamond)
        tvMagicAmethys = findViewById<TextView>(R.id.tvMagicAmethys)
        tvHitStr = findViewById<TextView>(R.id.tvHitStr)
        ivMagicDesc = findViewById<View>(R.id.ivMagicDesc)
        ivMagicOpenRecord = findViewById<View>(R.id.ivMagicOpenRecord)
        llAmethysOpenDesc = findViewById<LinearLayout>(R.id.llAmethysOpenDesc)

        flOpenLeft = findViewById<ViewGroup>(R.id.flOpenLeft)
        tvOpenPriceOne = findViewById<StrokeTextView>(R.id.tvOpenPriceOne)
        // Gives the price text a 2dp outline; the same call is repeated for the ten and fifty-two
        // price labels.
        tvOpenPriceOne?.changeOutColor(DimensionUtil.dp2px(2f), ColorUtils.parseColor("#753903"))
        tvOpenLeft = findViewById<TextView>(R.id.tvOpenLeft)
        // Posted so the label has been measured first. getTextShader uses measuredHeight, which is
        // 0 before layout and would squash the gradient to nothing.
        tvOpenLeft?.post {
            tvOpenLeft?.paint?.shader = getTextShader(tvOpenLeft!!)
            tvOpenLeft?.postInvalidate()
        }

        flOpenRight = findViewById<ViewGroup>(R.id.flOpenRight)
        tvOpenPriceTen = findViewById<StrokeTextView>(R.id.tvOpenPriceTen)
        tvOpenPriceTen?.changeOutColor(DimensionUtil.dp2px(2f), ColorUtils.parseColor("#753903"))
        tvOpenRight = findViewById<TextView>(R.id.tvOpenRight)
        tvOpenRight?.post {
            tvOpenRight?.paint?.shader = getTextShader(tvOpenRight!!)
            tvOpenRight?.postInvalidate()
        }

        groupAmethysOpen1 = findViewById<Group>(R.id.groupAmethysOpen1)
        flOpenLeft2 = findViewById<ViewGroup>(R.id.flOpenLeft2)
        tvOpenPriceMore = findViewById<StrokeTextView>(R.id.tvOpenPriceMore)
        tvOpenPriceMore?.changeOutColor(DimensionUtil.dp2px(2f), ColorUtils.parseColor("#753903"))
        tvAmethysOpenMore = findViewById<TextView>(R.id.tvAmethysOpenMore)
        tvAmethysOpenMore?.post {
            tvAmethysOpenMore?.paint?.shader = getTextShader(tvAmethysOpenMore!!)
            tvAmethysOpenMore?.postInvalidate()
        }

        flOpenRight2 = findViewById<ViewGroup>(R.id.flOpenRight2)
        etCustomInput = findViewById<EditText>(R.id.etCustomInput)
        tvPriceNum = findViewById<TextView>(R.id.tvPriceNum)
        tvAmethysOpen = findViewById<TextView>(R.id.tvAmethysOpen)
        tvAmethysOpen?.post {
            tvAmethysOpen?.paint?.shader = getTextShader(tvAmethysOpen!!)
            tvAmethysOpen?.postInvalidate()
        }
        tvAmethysGiftDesc = findViewById<TextView>(R.id.tvAmethysGiftDesc)

        groupAmethysOpen2 = findViewById<Group>(R.id.groupAmethysOpen2)
        llAmethysInput = findViewById<ViewGroup>(R.id.llAmethysInput)
        ivCustomInput = findViewById<ImageView>(R.id.ivCustomInput)

        // The result view's layout id is flContainer; it both plays the open animation and offers
        // further opens through its callback.
        flContainerResult = findViewById<ComAmethystGoldResultView>(R.id.flContainer)
        historyView = findViewById<MagicHistoryView>(R.id.historyView)

    }

    private fun initListener() {
        // Opens explainUrl in a web page, or a fixed address when explainUrl is null or empty.
        ivMagicDesc?.setOnClickListener {
            ARouterUtil.navigationChatRoomService().startWebActivity(
                if (TextUtils.isEmpty(explainUrl)) "https://activity.example/wish-box#/" else explainUrl,
                false
            )
        }
        ivMagicOpenRecord?.setOnClickListener {
            historyView?.show(MagicHistoryView.HISTORY.WISH_MAGIC)
        }
        etCustomInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Shows a live cost for the typed count: "3" with unitPrice 20 shows "60紫晶". A
            // non-numeric entry throws inside the try and leaves the previous text in place.
            override fun afterTextChanged(s: Editable?) {
                val str = s.toString().trim()
                // An empty entry, or no price loaded yet, clears the preview.
                if (!TextUtils.isEmpty(str) && unitPrice != 0) {
                    try {
                        tvPriceNum?.text = "${str.toInt() * unitPrice}紫晶"
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    tvPriceNum?.text = ""
                }
            }

        })

        // Switches between the preset buttons and the custom-count input. When it goes back to
        // presets, it also hides the soft keyboard left open by the EditText.
        llAmethysInput?.setOnClickListener {
            if (isCustomInput) {
                groupAmethysOpen1?.visibility = View.VISIBLE
                groupAmethysOpen2?.visibility = View.GONE
                ivCustomInput?.isSelected = false
                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(etCustomInput?.windowToken, 0)
            } else {
                groupAmethysOpen1?.visibility = View.GONE
                groupAmethysOpen2?.visibility = View.VISIBLE
                ivCustomInput?.isSelected = true
            }
            // Flipped after the branch, so the branch above acts on the old state.
            isCustomInput = !isCustomInput
        }

        // The preset buttons pass isFormResultPage=false, so they do nothing while the result view
        // is visible.
        flOpenLeft?.setOnClickListener {
            openMyGiftBox(1, false)
        }
        flOpenRight?.setOnClickListener {
            openMyGiftBox(10, false)
        }

        flOpenLeft2?.setOnClickListener {
            openMyGiftBox(52, false)
        }
        // Tapping the diamond balance starts the recharge callback with an amount of 0f.
        tvMagicDiamond?.setOnClickListener {
            rechargeBackInter?.clickRecharge(0f)
        }

        // Opens the typed count of boxes. A text that can't be parsed throws in toInt, is caught,
        // and sends nothing.
        tvAmethysOpen?.setOnClickListener {
            try {
                val num = etCustomInput?.text.toString().trim()
                // An empty entry or exactly "0" gives a toast instead of a request.
                if (!TextUtils.isEmpty(num) && "0" != num) {
                    // The request starts first and the keyboard is hidden afterwards, so the
                    // request goes out even if hiding the keyboard fails.
                    openMyGiftBox(num.toInt(), false)
                    val inputMethodManager =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        etCustomInput?.windowToken, 0
                    )
                } else {
                    BaseToastUtils.getInstance().showToast("请输入数量")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        flContainerResult?.setOnCallBackLisentener(object :
            ComAmethystGoldResultView.GiftResultByCallBack {
            // Opens started from the result view pass true, so they skip the visibility guard that
            // blocks the popup's own buttons.
            override fun onClickNum(number: Int) {
                openMyGiftBox(number, true)
            }
        })
    }

    /**
     * Fetches the balances, unit price, prize rows, hit tips and hit state, then refreshes every
     * view that depends on them. On a failed response it shows a toast.
     */
    private fun getMagicTreasureInfo() {
        // The check for a finishing Activity is done before the request and again in each
        // callback, because the response can arrive after the screen has closed.
        if (context == null || context is Activity && (context as Activity).isFinishing) {
            return
        }

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getMagicTreasureInfo(giftid)
            .compose<BaseResp<MagicTreasureInfo>>(RxUtil.io_main<BaseResp<MagicTreasureInfo>>())
            .subscribe(object : CommonObserver<BaseResp<MagicTreasureInfo>>() {
                override fun onNext(magicTreasureInfoBaseResp: BaseResp<MagicTreasureInfo>) {
                    super.onNext(magicTreasureInfoBaseResp)
                    if (context == null || context is Activity && (context as Activity).isFinishing) {
                        return
                    }
                    if (magicTreasureInfoBaseResp.code == 0 && magicTreasureInfoBaseResp.data != null) {
                        tvMagicDiamond?.text = magicTreasureInfoBaseResp.data.diamond_str
                        tvMagicAmethys?.text = magicTreasureInfoBaseResp.data.number_str
                        // Each displayed price is unit_price times the button's count, padded with
                        // spaces: a unit price of 20 shows " 20 ", " 200 " and " 1040 ".
                        unitPrice = magicTreasureInfoBaseResp.data.unit_price
                        tvOpenPriceOne?.text = " ${magicTreasureInfoBaseResp.data.unit_price} "
                        tvOpenPriceTen?.text =
                            " ${magicTreasureInfoBaseResp.data.unit_price * 10} "
                        tvOpenPriceMore?.text =
                            " ${magicTreasureInfoBaseResp.data.unit_price * 52} "
                        tvAmethysGiftDesc?.text = magicTreasureInfoBaseResp.data.remark

                        // The old rows are cleared first, so repeated refreshes don't stack
                        // duplicate rows.
                        llAmethysOpenDesc?.removeAllViews()
                        if (!magicTreasureInfoBaseResp.data.contentArr.isNullOrEmpty()) {
                            magicTreasureInfoBaseResp.data.contentArr.forEach {
                                llAmethysOpenDesc?.addView(getStrokeTextView(it))
                            }
                        }

                        // Passes the same diamond and amethyst strings to the result view, so its
                        // balances match the header.
                        flContainerResult?.setMoneyData(
                            false,
                            magicTreasureInfoBaseResp.data.diamond_str,
                            magicTreasureInfoBaseResp.data.number_str,
                            "", false
                        )

                        //显示中奖提示
                        if (!TextUtils.isEmpty(magicTreasureInfoBaseResp.data.hit_tips)) {
                            // hit_tips is parsed as HTML, so markup in the server text is
                            // rendered, not shown literally.
                            tvHitStr?.text = Html.fromHtml(magicTreasureInfoBaseResp.data.hit_tips)
                        } else {
                            tvHitStr?.text = ""
                        }

                        //大奖图标状态更新
                        if (1 == magicTreasureInfoBaseResp.data.is_hit()) {
                            svgaBao?.post {
                                SvgnImageUtils.getInstance().loadSvgnAssetsResLoops(
                                    "amethys_bao.svga", SVGAParser.shareParser(), svgaBao
                                )
                            }
                        } else {
                            svgaBao?.stopAnimation()
                            svgaBao?.visibility = View.GONE
                        }
                    } else {
                        // Shows the server's message, or a fixed failure text when the message is
                        // empty.
                        BaseToastUtils.getInstance().showToast(
                            if (!TextUtils.isEmpty(magicTreasureInfoBaseResp.message)) magicTreasureInfoBaseResp.message else "魔法信息加载失败"
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (context == null || context is Activity && (context as Activity).isFinishing) {
                        return
                    }
                    BaseToastUtils.getInstance().showToast("魔法信息加载失败")
                }
            })
    }

    /**
     * 显示画笔的变色
     */
    private fun getTextShader(tvOpen1: View): LinearGradient {
        // A vertical gradient from the top of the view down to its measured height between two
        // fixed colours; CLAMP repeats the end colours outside that span.
        return LinearGradient(
            0F, 0F, 0F,
            tvOpen1.measuredHeight.toFloat(),
            ColorUtils.parseColor("#943800"),
            ColorUtils.parseColor("#A95001"),
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Builds one prize row: the text colour comes from the server's color string, with a 2dp
     * outline in a fixed colour.
     */
    private fun getStrokeTextView(contentArr: MagicContentArr): TextView {
        val textView = StrokeTextView(context)
        textView.setTextColor(ColorUtils.parseColor(contentArr.color))
        textView.changeOutColor(DimensionUtil.dp2px(2f), ColorUtils.parseColor("#60330E"))
        textView.text = contentArr.txt
        return textView
    }

    /**
     * paySure is 0 on the first attempt. After the server asks for confirmation, it is resent with
     * the value from the confirmation popup.
     */
    fun openMyGiftBox(num: Int, isFormResultPage: Boolean, paySure: Int = 0) {
        //播放结果动画的时候 不支持再次点击
        if (!isFormResultPage && flContainerResult != null && flContainerResult!!.visibility == View.VISIBLE) return


        if (isBoxOpen) return
        isBoxOpen = true

        // Request parameters: the format string, giftid, the requested count num, the current uid
        // as text, cid, the IM team and user ids and paySure, together with fixed literal values.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .openGiftBox(
                "json", giftid, num, "" + mCurrentUid, 4,
                cid, 0, 0, 1, imTeamId, imuid,
                1, paySure
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<OpenBoxBean>() {
                override fun onNext(openBoxBean: OpenBoxBean) {
                    super.onNext(openBoxBean)
                    if (context == null || context is Activity && (context as Activity).isFinishing) {
                        return
                    }
                    // A success needs error 0 and a non-empty data list. The info is then
                    // refreshed, the results are animated, and a tag-5056 event is posted.
                    if (openBoxBean.error == 0 && openBoxBean.data != null && openBoxBean.data.size > 0) {
                        getMagicTreasureInfo()
                        openBoxSuccess(openBoxBean.data, num)
                        val evenTagBean = EvenTagBean()
                        evenTagBean.setTag(5056)
                        EventBus.getDefault().post(evenTagBean)
                    } else if (openBoxBean.error == -1) {
                        BaseToastUtils.getInstance().showToast("未登录")
                    } else if (openBoxBean.error == -1100) {
                        //数量较多的确认弹窗
                        if (openBoxBean.data != null && openBoxBean.data.size > 0) {
                            val pop = BaseSendGiftAllConfirmPop(context,
                                object : BaseSendGiftAllConfirmPop.BaseSureBack {
                                    override fun clickSure(giftNotice: Int) {
                                        // This runs only after the user taps, by which time
                                        // isBoxOpen was cleared below, so the retry is not
                                        // blocked.
                                        openMyGiftBox(num, isFormResultPage, giftNotice)
                                    }

                                    override fun clickNo() {
                                    }

                                })
                            pop.updateContent(
                                openBoxBean.data[0].tips, openBoxBean.data[0]
                                    .remark
                            )
                            pop.showPopupWindow()
                        }
                    } else if (openBoxBean.error == -2) {
                        //余额不足
                        if (rechargeBackInter != null) rechargeBackInter?.clickRecharge(0f) else
                            BaseToastUtils.getInstance().showToast("余额不足")
                    } else {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(openBoxBean.error_msg)) "操作失败" else openBoxBean.error_msg)
                    }
                    // Cleared after every branch, so the next open can go out.
                    isBoxOpen = false
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed network call also clears the flag, so the buttons work again.
                    isBoxOpen = false
                }
            })
    }

    /**
     * Copies each prize into a result bean. The prize count is the first uid entry's num, or 1
     * when uids is null or empty.
     */
    private fun openBoxSuccess(data: List<OpenBoxBean.DataBean>, giftNum: Int) {
        val openDatas = ArrayList<OpenAmethstGoldResultBean>()

        for (curr in data) {
            val openData = OpenAmethstGoldResultBean()
            openData.id = curr.id
            openData.box_num = curr.box_num
            openData.pic = curr.pic
            openData.gift_type = curr.gift_type
            openData.title = curr.title
            if (curr.uids != null && curr.uids.size != 0) {
                openData.giftNum = curr.uids[0].num
            } else {
                openData.giftNum = 1
            }
            openDatas.add(openData)
        }
        //播放动画展示结果
        flContainerResult?.startPlayOpenAnim(false, openDatas, giftNum, false, giftid)
    }

    /**
     * Runs on the main thread; only tag 5055 triggers a refresh of the info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBean: BaseEvenTagBean?) {
        if (null != eventBean) {
            if (5055 == eventBean.tag) {
                getMagicTreasureInfo()
            }
        }

    }

    /**
     * Clears isBoxOpen and the recharge callback, releases the result view, stops both animations
     * with their frames cleared, and unregisters from EventBus, so a later event won't trigger a
     * refresh.
     */
    override fun dismiss() {
        super.dismiss()
        isBoxOpen = false
        rechargeBackInter = null

        flContainerResult?.release()
        svgaAmeThys?.stopAnimation(true)
        svgaBao?.stopAnimation(true)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
