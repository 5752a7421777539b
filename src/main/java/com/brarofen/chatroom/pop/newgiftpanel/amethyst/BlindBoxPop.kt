/*
 * Shows a bottom-anchored popup for buying blind boxes. It styles its views from a list of typed
 * resource beans, loads balances and the unit price from the server, and sends open requests for
 * 1, 10 or a typed count. Construction runs in a fixed order: views are bound, resources applied,
 * listeners attached, then the info request is fired, so each step can rely on fields set by the
 * one before it. Open results go to a result view, which plays the reveal and reports back through
 * callbacks that change the title image or the animation flag, or start another open. An isBoxOpen
 * flag allows one open request at a time, and the EventBus registration taken in init is dropped
 * in dismiss.
 */
package com.brarofen.chatroom.pop.newgiftpanel.amethyst

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.Log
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

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.flyco.roundview.RoundFrameLayout
import com.flyco.roundview.RoundTextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.DownloadResBean
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.giftutils.RoomGiftUtils
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BlindBoxResBean
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.MagicContentArr
import com.brarofen.chatroom.bean.MagicTreasureInfo
import com.brarofen.chatroom.bean.OpenAmethstGoldResultBean
import com.brarofen.chatroom.bean.OpenBoxBean
import com.brarofen.chatroom.bean.PacketGiftBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.inter.RechargeBackInter
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.views.BlindBoxHistoryView
import com.brarofen.chatroom.views.ComBlindMagicResultView
import com.brarofen.chatroom.views.StrokeTextView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * description ：盲盒弹窗
 */
class BlindBoxPop(
    context: Context?,
    cid: Int,
    imTeamId: String?,
    imuid: String?,
    giftBean: PacketGiftBean.DataBean,
    resDatas: List<BlindBoxResBean>?,
    rechargeBackInter: RechargeBackInter? = null
) : BasePopupWindow(context) {

    /**
     * Set from unit_price on each successful info fetch; it stays 0 until the first response
     * arrives.
     */
    private var unitPrice = 0 // 一个盲盒多少钱

    /**
     * Replaced in init by giftBean.id, so the 155 default never reaches a request. The info
     * request and the history view read this field, while the open request reads giftBean.id
     * directly.
     */
    private var giftid = 155// 购买的礼物id（盲盒）
    private var imTeamId: String? = ""
    private var imuid: String? = ""

    /**
     * Sent as the room id in every open request.
     */
    private var cid = 0 //房间id

    /**
     * Source of explain_url for the help page and of id, worth and priority_display for the open
     * request. Every read goes through a null-safe call, with 0 used in the request when it is
     * null.
     */
    private var giftBean: PacketGiftBean.DataBean? = null

    /**
     * Called with 0f when a balance is tapped or when an open returns error -2. Cleared in
     * dismiss, so a -2 response that arrives later falls back to the "余额不足" toast.
     */
    private var rechargeBackInter: RechargeBackInter? = null

    private var flPopRoot: FrameLayout? = null
    private var svgaBlindBox: SVGAImageView? = null
    private var ivClose: ImageView? = null

    private var ivMagicTab: ImageView? = null//标题
    private var ivBgMagicTab: ImageView? = null//标题背景

    private var ivBg: ImageView? = null//背景
    private var ivBlindBoxCover: ImageView? = null//盲盒封面
    private var ivMagicDiamond: ImageView? = null//水晶背景
    private var ivMagicDiamondAdd: ImageView? = null//【+】
    private var tvMagicDiamond: RoundTextView? = null//水晶钻数字
    private var ivMagicAmethys: ImageView? = null//金币背景
    private var ivMagicAmethysAdd: ImageView? = null//【+】
    private var tvMagicAmethys: RoundTextView? = null//金币数字
    private var tvHitStr: TextView? = null//提示文案

    private var ivMagicDesc: ImageView? = null//说明
    private var ivMagicOpenRecord: ImageView? = null//开启记录
    private var llAmethysOpenDesc: LinearLayout? = null//金币开奖描述 动态文本

    private var clOpenLeft: ViewGroup? = null//开启按钮
    private var ivBgOpenLeft: ImageView? = null//开启1个盲盒背景
    private var tvOpenLeft: TextView? = null//开启1个
    private var tvOpenPriceOne: TextView? = null//单个价格

    private var clOpenRight: ViewGroup? = null//开启按钮
    private var ivBgOpenRight: ImageView? = null//开启10个盲盒背景
    private var tvOpenRight: TextView? = null//开启10个
    private var tvOpenPriceTen: TextView? = null//10个价格
    private var groupAmethysOpen: Group? = null//金币开启布局

    private var clOpenRight2: ViewGroup? = null//开启按钮
    private var flBgCustomInput: RoundFrameLayout? = null// 自定义输入背景
    private var ivBgInputConfirm: ImageView? = null//确认按钮
    private var etCustomInput: EditText? = null//输入框
    private var tvAmethysOpen: TextView? = null// 开启按钮

    private var llDontShowAnimStyle: ViewGroup? = null// 不显示开奖动画
    private var ivDontShowAnim: ImageView? = null// 不显示开奖动画
    private var llAmethysInput: ViewGroup? = null//金币自定义输入
    private var ivCustomInput: ImageView? = null// 是否输入自定义数量

    /**
     * Result view that plays the opening reveal. While it is visible, taps on the main open
     * buttons are ignored by openMyGiftBox.
     */
    private var flContainerResult: ComBlindMagicResultView? = null// result

    private var historyView: BlindBoxHistoryView? = null// 开奖记录列表

    /**
     * Single-flight guard for openMyGiftBox. It is set before the request and cleared on each
     * handled response, on error and in dismiss.
     */
    private var isBoxOpen = false// 开启盲盒网路请求中
    /**
     * Persisted in inverted form under "com_blind_magic_show_anim": a stored true means the
     * animation is shown, so isDontShowAnim is false.
     */
    private var isDontShowAnim = false// 不显示开奖动画
    /**
     * True while the custom-count input row replaces the 1/10 button group. It is flipped at the
     * end of the toggle handler, after the views have been switched.
     */
    private var isCustomInput = false// 是否展开自定义输入

    /**
     * Replaced in init by the constructor list, which may be null. Every resource lookup goes
     * through getAnimRes or the loop in updateViewRes.
     */
    private var resDatas: List<BlindBoxResBean>? = ArrayList<BlindBoxResBean>()

    /**
     * User id read from MMKV and sent as a string in the open request. It stays 0 until init reads
     * it.
     */
    private var mCurrentUid = 0

    /**
     * The order below matters. updateViewRes and initListener use the view fields that initView
     * binds, and updateViewRes also needs resDatas, which is assigned above it.
     */
    init {
        this.cid = cid
        giftid = giftBean.id
        this.imTeamId = imTeamId
        this.imuid = imuid
        this.giftBean = giftBean
        this.resDatas = resDatas
        this.rechargeBackInter = rechargeBackInter
        popupGravity = Gravity.BOTTOM
        setBackground(R.color.room_transparent)
        // The check keeps a second register call from throwing if this instance is already
        // registered. dismiss is the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        updateViewRes()
        initListener()
        // Fires the first balance and price fetch. The price labels stay at their layout text
        // until the response arrives.
        getMagicTreasureInfo()
        setAdjustInputMethod(true)
        setAdjustInputMode(R.id.viewSoftTop, 589824)
        // Read after listeners are attached but still inside the constructor, so the value is set
        // before any tap can reach openMyGiftBox.
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_pop_blind_box)
    }

    /**
     * Slides the content up from the bottom over 200 ms.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow()
    }

    /**
     * Slides the content down toward the bottom over 200 ms.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow()
    }

    private fun initView() {
        // Read before any view is styled so updateViewRes can draw the checkbox state. With
        // nothing stored, the default true gives isDontShowAnim = false.
        isDontShowAnim = !MmkvDataUtils.getInstance().readBoolean("com_blind_magic_show_anim", true)
        flPopRoot = findViewById(R.id.flPopRoot)
        svgaBlindBox = findViewById(R.id.svgaBlindBox)

        // titleView
        ivClose = findViewById(R.id.ivClose)
        ivMagicTab = findViewById(R.id.ivMagicTab)
        ivBgMagicTab = findViewById(R.id.ivBgMagicTab)

        // contentView
        ivBg = findViewById(R.id.ivBg)
        ivBlindBoxCover = findViewById(R.id.ivBlindBoxCover)
        ivMagicDiamond = findViewById(R.id.ivMagicDiamond)
        ivMagicDiamondAdd = findViewById(R.id.ivMagicDiamondAdd)
        tvMagicDiamond = findViewById(R.id.tvMagicDiamond)
        ivMagicAmethys = findViewById(R.id.ivMagicAmethys)
        ivMagicAmethysAdd = findViewById(R.id.ivMagicAmethysAdd)
        tvMagicAmethys = findViewById(R.id.tvMagicAmethys)
        tvHitStr = findViewById(R.id.tvHitStr)
        ivMagicDesc = findViewById(R.id.ivMagicDesc)
        ivMagicOpenRecord = findViewById(R.id.ivMagicOpenRecord)
        llAmethysOpenDesc = findViewById(R.id.llAmethysOpenDesc)
        clOpenLeft = findViewById(R.id.clOpenLeft)
        ivBgOpenLeft = findViewById(R.id.ivBgOpenLeft)
        tvOpenLeft = findViewById(R.id.tvOpenLeft)
        tvOpenPriceOne = findViewById(R.id.tvOpenPriceOne)
        clOpenRight = findViewById(R.id.clOpenRight)
        ivBgOpenRight = findViewById(R.id.ivBgOpenRight)
        tvOpenRight = findViewById(R.id.tvOpenRight)
        tvOpenPriceTen = findViewById(R.id.tvOpenPriceTen)
        groupAmethysOpen = findViewById(R.id.groupAmethysOpen)
        clOpenRight2 = findViewById(R.id.clOpenRight2)
        flBgCustomInput = findViewById(R.id.flBgCustomInput)
        ivBgInputConfirm = findViewById(R.id.ivBgInputConfirm)
        etCustomInput = findViewById(R.id.etCustomInput)
        tvAmethysOpen = findViewById(R.id.tvAmethysOpen)
        llDontShowAnimStyle = findViewById(R.id.llDontShowAnimStyle)
        ivDontShowAnim = findViewById(R.id.ivDontShowAnim)
        llAmethysInput = findViewById(R.id.llAmethysInput)
        ivCustomInput = findViewById(R.id.ivCustomInput)


        // result
        flContainerResult = findViewById(R.id.flContainer)


        historyView = findViewById(R.id.historyView)
    }

    private fun initListener() {
        //关闭
        ivClose?.setOnClickListener {
            dismiss()
        }
        //关闭
        flPopRoot?.setOnClickListener {
            dismiss()
        }

        //说明
        ivMagicDesc?.setOnClickListener {
            // Opens the explain page only when the gift bean exists and has a non-empty URL.
            // Otherwise it shows a toast and no navigation happens.
            if (giftBean != null && !TextUtils.isEmpty(giftBean?.explain_url)) {
                ARouterUtil.navigationChatRoomService().startWebActivity(giftBean?.explain_url, false)
            } else {
                BaseToastUtils.getInstance().showToast("说明地址异常")
            }
        }
        //开启记录
        ivMagicOpenRecord?.setOnClickListener {
            // Passes the history view its skin. A missing background image becomes an empty
            // string, while the other values may be passed as null.
            historyView?.show(
                giftid,
                getAnimRes("box_bg_img")?.img_url ?: "",
                getAnimRes("box_btn_confirm")?.img_url,
                getAnimRes("box_color_record")?.color,
                getAnimRes("box_color_button")?.color
            )
            // Switches the title to the record image. onHide below restores the normal title when
            // the history view closes.
            ivMagicTab?.let {
                updatePopTitleState(it, "box_title_record")
            }
        }
        //history callback
        historyView?.setOnCallBackLisentener(object : BlindBoxHistoryView.GiftHistoryByCallBack {
            override fun onHide() {
                ivMagicTab?.let {
                    updatePopTitleState(it, "box_title_name")
                }
            }
        })

        //自定义输入
        llAmethysInput?.setOnClickListener {
            // The branch tests the state before it is flipped on the last line. True means the
            // input row is open and is being closed: the button group comes back, the checkbox is
            // cleared and the keyboard is hidden.
            if (isCustomInput) {
                groupAmethysOpen?.visibility = View.VISIBLE
                clOpenRight2?.visibility = View.GONE
                ivCustomInput?.let {
                    updateIvSelectState(it, false)
                }
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(etCustomInput?.windowToken, 0)
            } else {
                groupAmethysOpen?.visibility = View.GONE
                clOpenRight2?.visibility = View.VISIBLE
                ivCustomInput?.let {
                    updateIvSelectState(it, true)
                }
            }

            isCustomInput = !isCustomInput

            // The title follows the new state: the count image while the input is open, the normal
            // name image once it closes.
            val resType = if (isCustomInput) {
                "box_title_num"
            } else {
                "box_title_name"
            }
            ivMagicTab?.let {
                updatePopTitleState(it, resType)
            }
        }

        //不显示开奖动画
        llDontShowAnimStyle?.setOnClickListener {
            // Flips the flag, redraws the checkbox and stores the inverse, so the choice survives
            // the next time the popup opens.
            isDontShowAnim = !isDontShowAnim
            ivDontShowAnim?.let {
                updateIvSelectState(it, isDontShowAnim)
            }
            MmkvDataUtils.getInstance().writeBoolean("com_blind_magic_show_anim", !isDontShowAnim)
        }


        //开启​​1个
        clOpenLeft?.setOnClickListener {
            openMyGiftBox(1)
        }
        //开启​​10个
        clOpenRight?.setOnClickListener {
            openMyGiftBox(10)
        }
        //充值钻石
        tvMagicDiamond?.setOnClickListener {
            // Both balance labels open the same recharge callback with 0f.
            rechargeBackInter?.clickRecharge(0f)
        }
        //充值金币
        tvMagicAmethys?.setOnClickListener {
            rechargeBackInter?.clickRecharge(0f)
        }
        //开启x个
        tvAmethysOpen?.setOnClickListener {
            // toInt throws for non-numeric or out-of-range text such as "99999999999". The catch
            // only prints the error, so no request is sent. Empty text or exactly "0" shows a
            // toast instead.
            try {
                val str = etCustomInput?.text.toString().trim()
                if (TextUtils.isEmpty(str) || "0" == str) {
                    BaseToastUtils.getInstance().showToast("请输入数量")
                } else {
                    openMyGiftBox(str.toInt())
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(etCustomInput?.windowToken, 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Callbacks from the result view keep the title, checkbox and requests in step with what
        // that view shows.
        flContainerResult?.setOnCallBackLisentener(object : ComBlindMagicResultView.GiftResultByCallBack {
            override fun onShowResultPage(isShow: Boolean) {
                val resType = if (isShow) {
                    "box_title_congrats"
                } else {
                    "box_title_name"
                }
                ivMagicTab?.let {
                    updatePopTitleState(it, resType)
                }
            }

            override fun onClickNum(number: Int) {
                // Passes true so the request is not blocked by the result view being visible.
                // Opens started from the result page itself are allowed.
                openMyGiftBox(number, true)
            }

            override fun onChangeShowAnim(isShowAnim: Boolean) {
                // The flag is copied as-is and the checkbox is redrawn, but nothing is written to
                // MMKV here. Only the popup's own toggle persists the choice.
                isDontShowAnim = isShowAnim
                ivDontShowAnim?.let {
                    updateIvSelectState(it, isDontShowAnim)
                }
            }

            override fun onShowCustomInput(isShowCustomInput: Boolean) {
                val resType = if (isShowCustomInput) {
                    "box_title_num"
                } else {
                    "box_title_congrats"
                }
                ivMagicTab?.let {
                    updatePopTitleState(it, resType)
                }
            }
        })
    }

    /**
     * Fetches balances, price, description lines and the tip for giftid. The same context check is
     * repeated in the callbacks because the response can arrive after the activity has started
     * finishing.
     */
    private fun getMagicTreasureInfo() {
        if (context == null || context.isFinishing) { // 做个保护，针对 context不存在的情况不执行后面的代码
            return
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getMagicTreasureInfo(giftid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<MagicTreasureInfo>>() {
                override fun onNext(mt: BaseResp<MagicTreasureInfo>) {
                    super.onNext(mt)
                    if (context == null || context.isFinishing) { // 做个保护，针对 context不存在的情况不执行后面的代码
                        return
                    }
                    if (mt.code == 0 && mt.data != null) {
                        tvMagicDiamond?.let {
                            it.text = mt.data.diamond_str
                        }
                        tvMagicAmethys?.let {
                            it.text = mt.data.money_str
                        }
                        // The ten-box label is computed on the client. For example, unit_price 20
                        // shows " 20 " and " 200 ", each padded with a space on both sides.
                        unitPrice = mt.data.unit_price
                        tvOpenPriceOne?.let {
                            it.text = " ${mt.data.unit_price} "
                        }
                        tvOpenPriceTen?.let {
                            it.text = " ${mt.data.unit_price * 10} "
                        }
                        // Cleared before the lines are re-added, because this method runs again
                        // after every successful open and on each tag-5055 event. Without the
                        // clear, the description lines would pile up.
                        llAmethysOpenDesc?.let {
                            it.removeAllViews()
                        }

                        if (mt.data.contentArr != null && mt.data.contentArr.isNotEmpty()) {
                            for (arr in mt.data.contentArr) {
                                llAmethysOpenDesc?.addView(getStrokeTextView(arr))
                            }
                        }

                        // Gives the result view the same balance strings so its own display
                        // matches the header.
                        flContainerResult?.setMoneyData(mt.data.diamond_str, mt.data.money_str)

                        //提示语
                        if (!TextUtils.isEmpty(mt.data.hit_tips)) {
                            tvHitStr?.let {
                                it.text = Html.fromHtml(mt.data.hit_tips)
                            }
                        } else {
                            tvHitStr?.let {
                                it.text = ""
                            }
                        }
                    } else {
                        // A non-zero code or null data shows the server message, or "盲盒信息加载失败"
                        // when that message is empty.
                        BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(mt.message)) mt.message else "盲盒信息加载失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (context == null || context.isFinishing) { // 做个保护，针对 context不存在的情况不执行后面的代码
                        return
                    }
                    BaseToastUtils.getInstance().showToast("盲盒信息加载失败")
                }
            })
    }

    /**
     * Makes one pass over the resource list and applies each bean by its type. Unknown types are
     * ignored. If two beans share a type, both are applied in order, so the later one wins. A null
     * list skips the loop but still draws both checkboxes.
     */
    private fun updateViewRes() {
        if (resDatas != null) {
            for (bean in resDatas!!) {
                when (bean.type) {
                    "box_title_name" -> {//标题
                        ivMagicTab?.let {
                            loadCropRectImg(it, bean.img_url, R.color.room_transparent)
                        }
                    }
                    "box_title_bg" -> {//标题背景
                        ivBgMagicTab?.let {
                            loadCropRectImg(it, bean.img_url, R.color.room_transparent)
                        }
                    }
                    "close_btn" -> {//关闭按钮
                        ivClose?.let {
                            loadCropRectImg(it, bean.img_url, R.color.room_transparent)
                        }
                    }
                    "box_bg_img" -> {//背景
                        // The image is loaded from the locally saved file when one exists. The
                        // path is the folder for the bean's resType plus the file name taken from
                        // the URL. Otherwise the image is loaded from the network by URL.
                        val downloadResBean = DownloadResBean(bean.img_url, bean.md5, false, 3, 0)
                        if (RoomGiftUtils.ifExistsByUrl(downloadResBean)) {
                            val giftFile = File(
                                RoomGiftUtils.getFileFolder(
                                    downloadResBean.resType
                                ) + RoomGiftUtils.getFileNameByUrl(
                                    downloadResBean.url
                                )
                            )
                            Log.i("qiub", "box_bg_img")
                            ivBg?.let {
                                GlideApp.with(context).load(giftFile).centerCrop().into(it)
                            }
                        } else {
                            ivBg?.let {
                                loadCropRectImg(it, bean.img_url, R.color.room_transparent)
                            }
                        }
                    }
                    "box_bg_num" -> {//水晶金币背景
                        try {
                            // The bg_transparency bean carries an alpha fraction in its color
                            // field. For example, "0.5" gives 127.5, which rounds to 128, giving
                            // hex "80", and "#FF0000" becomes "#80FF0000". A missing value or
                            // "1.0" leaves the color unchanged.
                            val transparency = getAnimRes("bg_transparency")?.color
                            var transparencyHex = ""
                            if (transparency != null && "1.0" != transparency) {
                                transparencyHex = alphaToHex(transparency.toFloat())//透明度
                            }
                            var colorStr = bean.color
                            if (!TextUtils.isEmpty(transparencyHex)) {// 整个数字背景的透明度
                                colorStr = "#" + transparencyHex + bean.color.replace("#", "")
                            }

                            tvMagicDiamond?.let {
                                it.delegate.backgroundColor = ColorUtils.parseColor(colorStr)
                            }
                            tvMagicAmethys?.let {
                                it.delegate.backgroundColor = ColorUtils.parseColor(colorStr)
                            }

                        } catch (e: Exception) {
                            // A non-numeric transparency or an unparsable color lands here. It
                            // leaves the default background of the balance labels in place.
                            e.printStackTrace()
                        }

                    }
                    "box_bg_num_diamond" -> {//水晶背景
                        ivMagicDiamond?.let {
                            loadCropRectImg(it, bean.img_url, R.color.room_transparent)
                        }
                    }
                    "plus_btn" -> {//【＋】按钮
                        ivMagicDiamondAdd?.let {
                            loadCropRectImg(it, bean.img_url, R.color.room_transparent)
                        }
                        ivMagicAmethysAdd?.let {
                            loadCropRectImg(it, bean.img_url, R.color.room_transparent)
                        }
                    }
                    "box_frame_num" -> {//外边框
                        // Applies the same alpha prefix to the stroke of both balance labels, so
                        // border and fill fade together.
                        try {
                            // 数字背景和边框共用同一个透明度
                            val transparency = getAnimRes("bg_transparency")?.color
                            var transparencyHex = ""
                            if (transparency != null && "1.0" != transparency) {
                                transparencyHex = alphaToHex(transparency.toFloat())//透明度
                            }
                            var colorStr = bean.color
                            if (!TextUtils.isEmpty(transparencyHex)) {// 整个数字背景的透明度
                                colorStr = "#" + transparencyHex + bean.color.replace("#", "")
                            }
                            tvMagicDiamond?.let {
                                it.delegate.strokeColor = ColorUtils.parseColor(colorStr)
                            }
                            tvMagicAmethys?.let {
                                it.delegate.strokeColor = ColorUtils.parseColor(colorStr)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "box_bg_num_amethyst" -> {//金币背景
                        ivMagicAmethys?.let {
                            loadCropRectImg(it, bean.img_url, R.color.room_transparent)
                        }
                    }
                    "box_icon_question" -> {//问号图标
                        ivMagicDesc?.let {
                            loadCropRectImg(it, bean.img_url)
                        }
                    }
                    "box_icon_record" -> {//开奖记录图标
                        ivMagicOpenRecord?.let {
                            loadCropRectImg(it, bean.img_url, R.color.room_transparent)
                        }
                    }
                    "box_img" -> {//盲盒动画
                        svgaBlindBox?.let {
                            // Loads the SVGA animation from the URL into the box view. dismiss
                            // stops it and clears it.
                            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), it, bean.img_url)
                        }
                    }
                    "open_1" -> {//开启1个背景
                        ivBgOpenLeft?.let {
                            loadCropRectImg(it, bean.img_url, R.color.room_transparent)
                        }
                    }
                    "open_10" -> {//开启10个背景
                        ivBgOpenRight?.let {
                            loadCropRectImg(it, bean.img_url, R.color.room_transparent)
                        }
                    }
                    "box_color_input" -> {//输入背景 颜色
                        flBgCustomInput?.let {
                            it.delegate.backgroundColor = ColorUtils.parseColor(bean.color)
                        }
                    }
                    "box_frame_input" -> {//输入边框 颜色
                        flBgCustomInput?.let {
                            it.delegate.strokeColor = ColorUtils.parseColor(bean.color)
                        }
                    }
                    "box_btn_confirm" -> {//确定按钮背景
                        ivBgInputConfirm?.let {
                            loadCropRectImg(it, bean.img_url, R.color.room_transparent)
                        }
                    }
                    "box_color_button" -> {//开启按钮字体
                        tvOpenLeft?.let {
                            it.setTextColor(ColorUtils.parseColor(bean.color, "#ffffff"))
                        }
                        tvOpenPriceOne?.let {
                            it.setTextColor(ColorUtils.parseColor(bean.color, "#ffffff"))
                        }
                        tvOpenRight?.let {
                            it.setTextColor(ColorUtils.parseColor(bean.color, "#ffffff"))
                        }
                        tvOpenPriceTen?.let {
                            it.setTextColor(ColorUtils.parseColor(bean.color, "#ffffff"))
                        }
                        tvAmethysOpen?.let {
                            it.setTextColor(ColorUtils.parseColor(bean.color, "#ffffff"))
                        }
                    }
                    "box_front_img" -> {//盲盒封面
                        // Same local-file-first lookup as the background image, applied to the box
                        // cover.
                        val downloadResBean = DownloadResBean(bean.img_url, bean.md5, false, 3, 0)
                        if (RoomGiftUtils.ifExistsByUrl(downloadResBean)) {
                            val giftFile = File(
                                RoomGiftUtils.getFileFolder(
                                    downloadResBean.resType
                                ) + RoomGiftUtils.getFileNameByUrl(
                                    downloadResBean.url
                                )
                            )
                            Log.i("qiub", "box_front_img")
                            ivBlindBoxCover?.let {
                                GlideApp.with(context).load(giftFile).centerCrop().into(it)
                            }
                        } else {
                            ivBlindBoxCover?.let {
                                loadCropRectImg(it, bean.img_url, R.color.room_transparent)
                            }
                        }
                    }
                }
            }
        }
        //不显示开奖动画
        ivDontShowAnim?.let {
            updateIvSelectState(it, isDontShowAnim)
        }
        //自定义数量勾选按钮初始未选中框
        ivCustomInput?.let {
            updateIvSelectState(it, false)
        }
    }


    /**
     * Draws a checkbox using the remote circle image when one exists and has a URL. Otherwise it
     * uses the bundled drawable for that state.
     */
    private fun updateIvSelectState(iv: ImageView, isSelect: Boolean) {
        val selectRes = getAnimRes("box_circle_select")
        val unselectRes = getAnimRes("box_circle")
        if (isSelect) {
            if (selectRes != null && !TextUtils.isEmpty(selectRes?.img_url)) {
                loadRectImg(iv, selectRes.img_url)
            } else {
                iv.setImageResource(R.drawable.cb_lucky_magic_selected)
            }
        } else {
            if (unselectRes != null && !TextUtils.isEmpty(unselectRes?.img_url)) {
                loadRectImg(iv, unselectRes.img_url)
            } else {
                iv.setImageResource(R.drawable.cb_custom_lucky_magic_input)
            }
        }
    }

    /**
     * 更新Title资源
     */
    private fun updatePopTitleState(iv: ImageView, resType: String) {
        // Leaves the title unchanged when no bean of that type exists or its URL is empty. Loads
        // use immediate priority and full disk caching, since the title changes often as views
        // toggle.
        getAnimRes(resType)?.apply {
            if (!TextUtils.isEmpty(img_url)) {
                GlideApp.with(context).load(img_url)
                    .centerCrop()
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv)
            }
        }
    }

    /**
     * Scans the whole list without stopping early, so it returns the last bean of the matching
     * type. It returns null when the list is null or has no match.
     */
    private fun getAnimRes(type: String): BlindBoxResBean? {
        var res: BlindBoxResBean? = null
        if (resDatas != null) {
            for (bean in resDatas!!) {
                if (bean.type == type) {
                    res = bean
                }
            }
        }
        return res
    }

    /**
     * Builds one description line: text and color come from the bean, with a fixed 2dp outline
     * added.
     */
    private fun getStrokeTextView(res: MagicContentArr): TextView {
        var tvStrokeTextView = StrokeTextView(this.context)
        tvStrokeTextView.setTextColor(ColorUtils.parseColor(res.color))
        tvStrokeTextView.changeOutColor(DimensionUtil.dp2px(2f), ColorUtils.parseColor("#60330E"))
        tvStrokeTextView.text = res.txt
        return tvStrokeTextView
    }

    /**
     * 开启盲盒
     * @param num 数量
     * @param isFormResultPage true:来自结果页
     */
    private fun openMyGiftBox(num: Int, isFormResultPage: Boolean = false) {
        // Taps on the main buttons do nothing while the result view is visible, unless the call
        // comes from the result page.
        if (!isFormResultPage && flContainerResult != null && flContainerResult?.visibility == View.VISIBLE) {
            return
        }
        // A second tap while a request is in flight is dropped, so only one open runs at a time.
        // Only the callbacks below or dismiss clear the flag.
        if (isBoxOpen) {
            return
        }
        isBoxOpen = true
        // Sends the box id, count, user id, room id, IM ids and worth. Both box id and worth fall
        // back to 0 when the gift bean is null. The final argument is 1 when priority_display is
        // positive, otherwise 0.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .openBlindBox("json", giftBean?.id ?: 0, num, "" + mCurrentUid, 4, cid, 0, 0, 1, imTeamId, imuid, giftBean?.worth ?: 0, if ((giftBean?.priority_display ?: 0) > 0) 1 else 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<OpenBoxBean>() {
                override fun onNext(openBoxBean: OpenBoxBean) {
                    super.onNext(openBoxBean)
                    // On this early return, isBoxOpen is not cleared here; dismiss resets it.
                    if (context == null || context.isFinishing) { // 做个保护，针对 context不存在的情况不执行后面的代码
                        return
                    }
                    // Success needs error 0 and at least one item. It refreshes balances, hands
                    // the items to the result view, then posts an event with tag 5056.
                    if (openBoxBean.error == 0 && openBoxBean.data != null && openBoxBean.data.size > 0) {
                        getMagicTreasureInfo()
                        openBoxSuccess(openBoxBean.data, num)

                        val evenTagBean = EvenTagBean()
                        evenTagBean.tag = 5056
                        EventBus.getDefault().post(evenTagBean)

                    } else if (openBoxBean.error == -1) {
                        BaseToastUtils.getInstance().showToast("未登录")
                    } else if (openBoxBean.error == -2) {
                        if (rechargeBackInter != null) {
                            rechargeBackInter?.clickRecharge(0f)
                        } else {
                            BaseToastUtils.getInstance().showToast("余额不足")
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(openBoxBean.error_msg)) openBoxBean.error_msg else "操作失败")
                    }
                    // Cleared for every outcome of a response, so the next tap can send again.
                    isBoxOpen = false
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Also cleared on network failure. No toast is shown on this path.
                    isBoxOpen = false
                }
            })
    }

    /**
     * 打开盲盒成功
     */
    private fun openBoxSuccess(data: MutableList<OpenBoxBean.DataBean>, num: Int) {
        var list = ArrayList<OpenAmethstGoldResultBean>()

        for (bean in data) {
            var amethstGoldResultBean = OpenAmethstGoldResultBean()

            amethstGoldResultBean.id = bean.id
            amethstGoldResultBean.box_num = bean.box_num
            amethstGoldResultBean.pic = bean.pic
            amethstGoldResultBean.gift_type = bean.gift_type
            amethstGoldResultBean.title = bean.title
            // Taken from the first entry of uids when present. Otherwise the count defaults to 1.
            amethstGoldResultBean.giftNum = if (bean.uids != null && !bean.uids.isEmpty()) {
                bean.uids[0].num
            } else {
                1
            }
            list.add(amethstGoldResultBean)
        }
        // The result view receives the raw response items, the requested count, the no-animation
        // flag and the resource list for its own skin.
        flContainerResult?.startPlayOpenAnim(data, num, isDontShowAnim, resDatas)
    }

    /**
     * Runs on the main thread. Only tag 5055 triggers a re-fetch of balances; null events and
     * other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEvenTagBean?) {
        when (event?.tag) {
            5055 -> {//刷新盲盒余额
                getMagicTreasureInfo()
            }
        }
    }

    /**
     * Turns an alpha fraction into two hex digits. For example, 1.0 gives "FF", 0.5 gives "80" and
     * 0 gives "00". Inputs above 1 give more than two digits, such as 2.0, which gives 510, or
     * "1FE".
     */
    fun alphaToHex(alpha: Float): String {
        val alphaAsInt = (alpha * 255).roundToInt()
        return String.format("%02X", alphaAsInt)
    }

    /**
     * Resets the open guard and drops the recharge callback. It also releases the result view,
     * stops and clears the SVGA animation, and unregisters from EventBus, so later events no
     * longer reach this popup.
     */
    override fun dismiss() {
        super.dismiss()
        isBoxOpen = false
        rechargeBackInter = null
        flContainerResult?.release()
        svgaBlindBox?.stopAnimation(true)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
