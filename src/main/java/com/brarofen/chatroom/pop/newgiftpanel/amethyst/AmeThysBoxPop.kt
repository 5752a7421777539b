/*
 * Shows a bottom popup for opening boxes of one gift, priced in a currency whose balance comes
 * from the server, and plays the prizes won. At creation it loads the box info (balances, unit
 * price, prize lines, hit tips) and fills the price labels. Each open button, the typed count or
 * the result view calls openMyGiftBox, which lets one request run at a time through isBoxOpen. A
 * successful open reloads the info, starts the result animation and posts an EventBus event. The
 * popup listens on EventBus from init until dismiss and reloads the info when a matching event
 * arrives.
 */
package com.brarofen.chatroom.pop.newgiftpanel.amethyst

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

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * cid, giftid, imTeamId and imuid are passed unchanged into every open request. giftid also keys
 * the info request. rechargeBackInter is cleared on dismiss, so a recharge tap does nothing after
 * that.
 */
class AmeThysBoxPop(context: Context?, private val cid: Int, private val giftid: Int, private val imTeamId: String?, private val imuid: String?, private val explainUrl: String?, private var rechargeBackInter: RechargeBackInter? = null) : BasePopupWindow(context) {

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
  private var tvOpenPriceOne: StrokeTextView? = null
  private var tvOpenLeft: TextView? = null
  private var flOpenRight: ViewGroup? = null
  private var tvOpenPriceTen: StrokeTextView? = null
  private var tvOpenRight: TextView? = null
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
   * Tracks which button group is visible: false shows the fixed-count buttons, true shows the
   * custom count input. llAmethysInput toggles it.
   */
  private var isCustomInput = false
  /**
   * Stays 0 until the info request succeeds. While it is 0, typed counts show no total.
   */
  private var unitPrice = 0
  /**
   * Read once at creation and sent as a string in every open request.
   */
  private var mCurrentUid = 0
  /**
   * Guards openMyGiftBox so a second tap cannot start a request while one is still running.
   */
  private var isBoxOpen = false

  override fun onCreateContentView(): View {
    return createPopupById(R.layout.room_pop_amethys_box)
  }

  override fun onCreateShowAnimation(): Animation {
    return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow()
  }

  override fun onCreateDismissAnimation(): Animation {
    return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow()
  }

  /**
   * Registration is guarded so a second register call cannot throw. The matching unregister is in
   * dismiss.
   */
  init {
    setPopupGravity(Gravity.BOTTOM)
    setBackground(com.brarofen.android.R.color.base_transparent)
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    initView()
    initListener()
    // Only starts the request. Labels stay empty until the response arrives on the main thread.
    getMagicTreasureInfo()

    /*弹窗自适应输入法*/
    setAdjustInputMethod(true)
    setAdjustInputMode(R.id.viewSoftTop, 589824)

    // Read after the views and listeners are set up. No request reads it before a user tap, so the
    // order is harmless.
    mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
  }

  private fun initView() {
    // In landscape, taps on the outer frame dismiss the popup. The inner panel gets an empty click
    // listener so taps on it do not fall through to the frame. The panel is also fixed at 375dp
    // wide and centred.
    if (SystemUtil.isHorizontalScreen()) {//横屏状态点击空白处关闭弹窗，弹窗区域不失效
      findViewById<ViewGroup>(R.id.flAmethysPop).setOnClickListener { dismiss() }
      val clAmethysPop = findViewById<ViewGroup>(R.id.clAmethysPop)
      clAmethysPop.setOnClickListener { }
      val layoutParams = FrameLayout.LayoutParams(DimensionUtil.dp2px(375f), ViewGroup.LayoutParams.MATCH_PARENT)
      layoutParams.gravity = Gravity.CENTER_HORIZONTAL
      clAmethysPop.layoutParams = layoutParams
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
    tvOpenPriceOne = findViewById<StrokeTextView>(R.id.tvOpenPriceOne)?.apply { changeOutColor(DimensionUtil.dp2px(2f), ColorUtils.parseColor("#753903")) }
    tvOpenLeft = findViewById<TextView>(R.id.tvOpenLeft)?.apply {
      // The gradient's end point is measuredHeight, which is 0 before layout. Posting delays the
      // shader until the view has been measured, and postInvalidate redraws with it. The same
      // pattern is used for the other gradient labels below.
      post {
        paint.shader = getTextShader(this)
        postInvalidate()
      }
    }
    flOpenRight = findViewById<ViewGroup>(R.id.flOpenRight)
    tvOpenPriceTen = findViewById<StrokeTextView>(R.id.tvOpenPriceTen)?.apply { changeOutColor(DimensionUtil.dp2px(2f), ColorUtils.parseColor("#753903")) }
    tvOpenRight = findViewById<TextView>(R.id.tvOpenRight)?.apply {
      post {
        paint.shader = getTextShader(this)
        postInvalidate()
      }
    }
    groupAmethysOpen1 = findViewById<Group>(R.id.groupAmethysOpen1)

    flOpenLeft2 = findViewById<ViewGroup>(R.id.flOpenLeft2)
    tvOpenPriceMore = findViewById<StrokeTextView>(R.id.tvOpenPriceMore)?.apply { changeOutColor(DimensionUtil.dp2px(2f), ColorUtils.parseColor("#753903")) }
    tvAmethysOpenMore = findViewById<TextView>(R.id.tvAmethysOpenMore)?.apply {
      post {
        paint.shader = getTextShader(this)
        postInvalidate()
      }
    }
    flOpenRight2 = findViewById<ViewGroup>(R.id.flOpenRight2)
    etCustomInput = findViewById<EditText>(R.id.etCustomInput)
    tvPriceNum = findViewById<TextView>(R.id.tvPriceNum)
    tvAmethysOpen = findViewById<TextView>(R.id.tvAmethysOpen)?.apply {
      post {
        paint.shader = getTextShader(this)
        postInvalidate()
      }
    }
    tvAmethysGiftDesc = findViewById<TextView>(R.id.tvAmethysGiftDesc)

    groupAmethysOpen2 = findViewById<Group>(R.id.groupAmethysOpen2)

    llAmethysInput = findViewById<ViewGroup>(R.id.llAmethysInput)
    ivCustomInput = findViewById<ImageView>(R.id.ivCustomInput)
    flContainerResult = findViewById<ComAmethystGoldResultView>(R.id.flContainer)
    historyView = findViewById<MagicHistoryView>(R.id.historyView)
  }

  private fun initListener() {
    ivMagicDesc?.setOnClickListener {
      ARouterUtil.navigationChatRoomService().startWebActivity(if (TextUtils.isEmpty(explainUrl)) "https://y.example/activity/explain#/" else explainUrl, false)
    }
    ivMagicOpenRecord?.setOnClickListener {
      historyView?.show(MagicHistoryView.HISTORY.ZI_JING)
    }
    etCustomInput?.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

      }

      // Shows the total for a typed count. For example, with unitPrice 20 and input "3", it shows
      // "60" plus the currency suffix. Non-numeric input or numbers too large for Int throw inside
      // toInt, and the catch leaves the previous total in place.
      override fun afterTextChanged(s: Editable?) {
        val customNum = s.toString().trim()
        if (!TextUtils.isEmpty(customNum) && unitPrice != 0) {
          try {
            tvPriceNum?.text = (customNum.toInt() * unitPrice).toString() + "紫晶"
          } catch (e: Exception) {
            e.printStackTrace()
          }
        } else tvPriceNum?.text = ""
      }

    })
    // Switches between the two button groups. When leaving custom mode it also hides the keyboard.
    // The flag flips after the branch, so the branch reads the old mode.
    llAmethysInput?.setOnClickListener {
      if (isCustomInput) {
        groupAmethysOpen1?.visibility = View.VISIBLE
        groupAmethysOpen2?.visibility = View.GONE
        ivCustomInput?.isSelected = false
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(etCustomInput?.windowToken, 0)
      } else {
        groupAmethysOpen1?.visibility = View.GONE
        groupAmethysOpen2?.visibility = View.VISIBLE
        ivCustomInput?.isSelected = true
      }
      isCustomInput = !isCustomInput
    }
    // These counts match the price labels set in getMagicTreasureInfo: unit price times 1, 10 and
    // 52.
    flOpenLeft?.setOnClickListener { openMyGiftBox(1, false) }
    flOpenRight?.setOnClickListener { openMyGiftBox(10, false) }
    flOpenLeft2?.setOnClickListener { openMyGiftBox(52, false) }
    tvMagicDiamond?.setOnClickListener { rechargeBackInter?.clickRecharge(0f) }
    tvAmethysOpen?.setOnClickListener {
      try {
        val customNum = etCustomInput?.text.toString().trim()
        // A blank count or a literal "0" gives a toast. Input like "00" passes this check and is
        // sent as 0. A toInt failure is caught, so no request goes out.
        if (!TextUtils.isEmpty(customNum) && customNum != "0") {
          openMyGiftBox(customNum.toInt(), false)
          (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(etCustomInput?.windowToken, 0)
        } else BaseToastUtils.getInstance().showToast("请输入数量")
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    // Repeat opens from the result view pass isFormResultPage = true. This gets past the check in
    // openMyGiftBox that blocks opens while the result view is visible.
    flContainerResult?.setOnCallBackLisentener(object : ComAmethystGoldResultView.GiftResultByCallBack {
      override fun onClickNum(number: Int) {
        openMyGiftBox(number, true)
      }
    })
  }


  private fun getMagicTreasureInfo() {
    // Skips the request when the host is gone. The callbacks repeat the check because the response
    // can arrive after the host finishes.
    if (context == null || context != null && context.isFinishing) return
    CommonServiceFactory.getInstance()
      .createCommonService(ChatRoomService::class.java)
      .getMagicTreasureInfo(giftid)
      .compose(RxUtil.io_main())
      .subscribe(object : CommonObserver<BaseResp<MagicTreasureInfo>>() {
        override fun onNext(response: BaseResp<MagicTreasureInfo>) {
          super.onNext(response)
          if (context != null && !(context != null && context.isFinishing)) {
            if (response.code == 0 && response.data != null) {
              tvMagicDiamond?.text = response.data.diamond_str
              tvMagicAmethys?.text = response.data.number_str
              // unitPrice feeds the custom total. The three labels use the same multipliers as the
              // buttons: with unit_price 20 they read " 20 ", " 200 " and " 1040 ".
              unitPrice = response.data.unit_price
              tvOpenPriceOne?.text = " " + response.data.unit_price + " "
              tvOpenPriceTen?.text = " " + response.data.unit_price * 10 + " "
              tvOpenPriceMore?.text = " " + response.data.unit_price * 52 + " "
              tvAmethysGiftDesc?.text = response.data.remark
              // Clears the old prize lines first, so repeated refreshes replace the lines instead
              // of adding to them.
              llAmethysOpenDesc?.removeAllViews()
              if (!response.data.contentArr.isNullOrEmpty()) {
                for (contentArr in response.data.contentArr) {
                  llAmethysOpenDesc?.addView(getStrokeTextView(contentArr))
                }
              }
              flContainerResult?.setMoneyData(false, response.data.diamond_str, response.data.number_str, "", false)
              if (!TextUtils.isEmpty(response.data.hit_tips)) tvHitStr?.text = Html.fromHtml(response.data.hit_tips) else tvHitStr?.text = ""
              // The looping animation is started only when is_hit() returns 1. Any other value
              // stops it and hides the view.
              if (1 == response.data.is_hit()) {
                svgaBao?.post {
                  SvgnImageUtils.getInstance().loadSvgnAssetsResLoops("amethys_bao.svga", SVGAParser.shareParser(), svgaBao)
                }
              } else {
                svgaBao?.stopAnimation()
                svgaBao?.visibility = View.GONE
              }
            } else BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(response.message)) response.message else "魔法信息加载失败")
          }
        }

        override fun onError(e: Throwable) {
          super.onError(e)
          if (context != null && !(context != null && context.isFinishing)) BaseToastUtils.getInstance().showToast("魔法信息加载失败")
        }
      })
  }

  /**
   * Builds a vertical gradient from the top (y 0) to the view's measured height. Colours past the
   * ends are clamped.
   */
  private fun getTextShader(view: View): LinearGradient {
    return LinearGradient(0f, 0f, 0f, view.measuredHeight.toFloat(), ColorUtils.parseColor("#943800"), ColorUtils.parseColor("#A95001"), Shader.TileMode.CLAMP)
  }

  /**
   * Builds one prize description line. The text colour comes from the server entry, with a fixed
   * outline colour.
   */
  private fun getStrokeTextView(contentArr: MagicContentArr): TextView {
    val textView = StrokeTextView(context)
    textView.setTextColor(ColorUtils.parseColor(contentArr.color))
    textView.changeOutColor(DimensionUtil.dp2px(2f), ColorUtils.parseColor("#60330E"))
    textView.text = contentArr.txt
    return textView
  }

  /**
   * paySure defaults to 0. It is 1 only when the confirmation popup calls back. The later
   * responses are handled on the main thread.
   */
  fun openMyGiftBox(num: Int, isFormResultPage: Boolean, paySure: Int = 0) {
    // Taps on the popup's own buttons are ignored while the result view is showing. Only the
    // result view's own callback gets through.
    if (!isFormResultPage && flContainerResult?.visibility == View.VISIBLE) return
    // Set before the request and cleared when the response is handled or on error. This stops
    // duplicate opens from fast taps.
    if (isBoxOpen) return
    isBoxOpen = true
    CommonServiceFactory.getInstance()
      .createCommonService(ChatRoomService::class.java)
      .openGiftBox("json", giftid, num, "" + mCurrentUid, 4, cid, 0, 0, 1, imTeamId, imuid, 1, paySure)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : CommonObserver<OpenBoxBean>() {
        override fun onNext(openBoxBean: OpenBoxBean) {
          super.onNext(openBoxBean)
          if (context == null || context != null && context.isFinishing) return
          // Success needs error 0 and at least one data entry. The info is reloaded so balances
          // reflect what was spent, and the prizes are animated.
          if (openBoxBean.error == 0 && openBoxBean.data != null && openBoxBean.data.size > 0) {
            getMagicTreasureInfo()
            openBoxSuccess(openBoxBean.data, num)
            EvenTagBean().apply {
              tag = 5056
              EventBus.getDefault().post(this)
            }
          } else if (openBoxBean.error == -1) //未登录
          {
            BaseToastUtils.getInstance().showToast("未登录")
          } else if (openBoxBean.error == -1100) {
            if (openBoxBean.data != null && openBoxBean.data.size > 0) {
              // 确认后以 paySure = 1 重新开启
              val popupWindow = BaseSendGiftAllConfirmPop(context, object : BaseSendGiftAllConfirmPop.BaseSureBack {
                override fun onSure() {
                  openMyGiftBox(num, isFormResultPage, 1)
                }
              })
              popupWindow.updateContent(openBoxBean.data[0].tips, openBoxBean.data[0].remark)
              popupWindow.showPopupWindow()
            }

          } else if (openBoxBean.error == -2) //余额不足
          {
            // When no recharge callback was passed in, falls back to a toast.
            if (rechargeBackInter != null) rechargeBackInter?.clickRecharge(0f) else BaseToastUtils.getInstance().showToast("余额不足")
          } else BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(openBoxBean.error_msg)) "操作失败" else openBoxBean.error_msg)
          // Reached after every branch above, including the confirmation branch, so the next open
          // is allowed.
          isBoxOpen = false
        }

        // Clears the guard on network or parse failure too. Otherwise every later tap would be
        // ignored.
        override fun onError(e: Throwable) {
          super.onError(e)
          isBoxOpen = false
        }
      })
  }

  /**
   * Copies each returned entry into a result bean. If the entry has a non-empty uids list, giftNum
   * is taken from its first element. Otherwise giftNum is 1.
   */
  private fun openBoxSuccess(data: MutableList<OpenBoxBean.DataBean>, num: Int) {
    val giftData = ArrayList<OpenAmethstGoldResultBean>()
    for (dataBean in data) {
      val bean = OpenAmethstGoldResultBean()
      bean.id = dataBean.id
      bean.box_num = dataBean.box_num
      bean.pic = dataBean.pic
      bean.gift_type = dataBean.gift_type
      bean.title = dataBean.title
      bean.giftNum = if (!dataBean.uids.isNullOrEmpty()) dataBean.uids[0].num else 1
      giftData.add(bean)
    }
    flContainerResult?.startPlayOpenAnim(false, giftData, num, false, giftid)
  }

  /**
   * Runs on the main thread because it starts a request whose callback updates views. Only the
   * event tag checked below triggers a refresh.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: BaseEvenTagBean?) {
    if (event == null) return
    if (5055 == event.tag) {
      getMagicTreasureInfo()
    }
  }

  /**
   * Resets the open guard and releases the result view. It stops both animations and unregisters
   * from EventBus, so no more refresh events reach this popup after it closes.
   */
  override fun dismiss() {
    super.dismiss()
    isBoxOpen = false
    rechargeBackInter = null
    flContainerResult?.release()
    svgaAmeThys?.stopAnimation(true)
    svgaBao?.stopAnimation(true)
    if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
  }

}
