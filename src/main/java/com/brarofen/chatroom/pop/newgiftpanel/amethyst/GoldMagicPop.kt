/*
 * A bottom-anchored popup that shows the user's gold magic box status and lets them open the box.
 * On construction it registers with EventBus, binds its views, attaches click handlers and fetches
 * the treasure info. That fetch fills the balance texts, the progress bar and the outlined
 * description rows, and it chooses between the plain start button and the hit animation, storing
 * the choice in isGoldHit. Every way of opening the box goes through openGoldBox, and a successful
 * open shows the results and fetches the info again. A tag 5055 event also fetches the info again,
 * and dismissing the popup stops both box animations and unregisters from EventBus.
 */
package com.brarofen.chatroom.pop.newgiftpanel.amethyst

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.chatroom.R
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.MagicContentArr
import com.brarofen.chatroom.bean.MagicTreasureInfo
import com.brarofen.chatroom.bean.OpenAmethstGoldResultBean
import com.brarofen.chatroom.bean.OpenGoldProcessBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.inter.RechargeBackInter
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
 * cid, tid and imuid are passed straight into the open request, and giftid keys the info request
 * and is handed to the result animation. rechargeBackInter may be null, in which case recharge
 * taps and insufficient-balance replies trigger nothing beyond a toast.
 */
class GoldMagicPop(val context: Context, val cid: Int, val giftid: Int, val tid: Int, val imTeamId: String?, val imuid: String?, val explainUrl: String?, val rechargeBackInter: RechargeBackInter? = null) : BasePopupWindow(context) {
    private lateinit var svgaMagicBoxHit: SVGAImageView
    private lateinit var ivBoxDesc: ImageView
    private lateinit var ivBoxRecord: ImageView
    private lateinit var tvMagicDiamond: TextView
    private lateinit var tvMagicAmethys: TextView
    private lateinit var tvMagicBooks: TextView
    private lateinit var svgaGoldBox: SVGAImageView
    private lateinit var rlDiamond: RelativeLayout
    private lateinit var btnStartMagic: ImageView
    private lateinit var historyView: MagicHistoryView
    private lateinit var progress: ProgressBar
    private lateinit var llAmethysOpenDesc: LinearLayout
    private lateinit var tvTip: TextView
    /**
     * Mirrors the is_hit flag from the last successful info response. It is reset to false
     * whenever the info request fails, and it is read when passing money data and the open
     * animation to the result view.
     */
    private var isGoldHit: Boolean = false
    private lateinit var svgaHit: SVGAImageView
    private lateinit var flContainerResult: ComAmethystGoldResultView

    /**
     * Order matters here: initView must bind the lateinit views before initListener attaches
     * handlers to them, and initData then starts the request that writes into those views.
     */
    init {
        setPopupGravity(Gravity.BOTTOM)
        setBackground(com.brarofen.android.R.color.base_transparent)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        initListener()
        initData()
    }

    /**
     * Both animations slide the content over 200 ms along the bottom edge.
     */
    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_gold_magic)
    }

    private fun initView() {
        // In landscape the outer frame dismisses on tap, while the inner panel swallows its own
        // taps and is narrowed to 375dp and centred. As a result, only taps outside the panel
        // close the popup.
        if (SystemUtil.isHorizontalScreen()) {
            findViewById<ViewGroup>(R.id.flGoldMagicPop).setOnClickListener { dismiss() }
            findViewById<ViewGroup>(R.id.clGoldMagicPop).apply {
                setOnClickListener { }
                layoutParams = FrameLayout.LayoutParams(DimensionUtil.dp2px(375f), ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }
        }
        ivBoxDesc = findViewById(R.id.ivBoxDesc)
        ivBoxRecord = findViewById(R.id.ivBoxRecord)
        tvMagicDiamond = findViewById(R.id.tvMagicDiamond)
        tvMagicAmethys = findViewById(R.id.tvMagicAmethys)
        tvMagicBooks = findViewById(R.id.tvMagicBooks)
        rlDiamond = findViewById(R.id.rlDiamond)
        btnStartMagic = findViewById(R.id.btnStartMagic)
        historyView = findViewById(R.id.historyView)
        progress = findViewById(R.id.progress)
        llAmethysOpenDesc = findViewById(R.id.llAmethysOpenDesc)
        tvTip = findViewById(R.id.tvTip)
        svgaMagicBoxHit = findViewById(R.id.svgaMagicBoxHit)
        svgaGoldBox = findViewById(R.id.svgaGoldBox)
        svgaHit = findViewById(R.id.svgaHit)
        flContainerResult = findViewById(R.id.flContainer)
    }

    private fun initListener() {
        ivBoxDesc.setOnClickListener {
            // Falls back to a fixed page when explainUrl is null or empty.
            ARouterUtil.navigationChatRoomService().startWebActivity(if (TextUtils.isEmpty(explainUrl)) "https://magic.example/activity/354C139769m" else explainUrl, false)
        }
        btnStartMagic.setOnClickListener {
            openGoldBox()
        }
        // The hit animation is clickable too, because it takes the start button's place when
        // is_hit is 1.
        svgaMagicBoxHit.setOnClickListener {
            openGoldBox()
        }
        ivBoxRecord.setOnClickListener {
            historyView.visibility = View.VISIBLE
            historyView.show(MagicHistoryView.HISTORY.HUANG_JIN)
        }
        rlDiamond.setOnClickListener {
            rechargeBackInter?.clickRecharge(0f)
        }
        // The callback ignores giftNum, so opening from the result view always sends the same
        // fixed request arguments as the start button.
        flContainerResult.setOnCallBackLisentener(object : ComAmethystGoldResultView.GiftResultByCallBack {
            override fun onClickNum(giftNum: Int) {
                openGoldBox()
            }
        })
    }

    private fun initData() {
        getMagicTreasureInfo()
    }

    private fun getMagicTreasureInfo() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).getMagicTreasureInfo(giftid).compose(RxUtil.io_main()).subscribe(object : CommonObserver<BaseResp<MagicTreasureInfo>>() {
            override fun onNext(response: BaseResp<MagicTreasureInfo>) {
                super.onNext(response)
                // A non-zero code or missing data shows the server message, or a default text when
                // that message is empty. The displayed values are left as they were, but isGoldHit
                // is cleared.
                if (response.code != 0 || response.data == null) {
                    isGoldHit = false
                    val msg = if (!TextUtils.isEmpty(response.message)) response.message else "魔法信息加载失败"
                    BaseToastUtils.getInstance().showToast(msg)
                    return
                }
                val magicBean = response.data
                tvMagicDiamond.text = magicBean.diamond_str
                tvMagicAmethys.text = magicBean.number_str
                tvMagicBooks.text = magicBean.glod_num.toString() + "个"
                tvTip.text = magicBean.remark
                // max is set before progress so that the new value is clamped against the current
                // total. For example, a total of 10 and a process of 7 fills 70% of the bar.
                if (progress.max != magicBean.gold_total) {
                    progress.max = magicBean.gold_total
                }
                progress.setProgress(magicBean.gold_process, true)
                // Old rows are cleared first so that repeated refreshes, such as the one after
                // each open, do not stack duplicate rows.
                llAmethysOpenDesc.removeAllViews()
                if (response.data.getContentArr() != null && response.data.getContentArr().isNotEmpty()) {
                    for (bean in response.data.getContentArr()) {
                        llAmethysOpenDesc.addView(getStrokeTextView(bean))
                    }
                }
                // An is_hit of 1 swaps the start button for the hit animation and plays
                // magic_box_hit.svga. Any other value restores the start button and hides both
                // animations.
                if (magicBean.is_hit == 1) {
                    isGoldHit = true
                    btnStartMagic.visibility = View.GONE
                    svgaMagicBoxHit.visibility = View.VISIBLE
                    svgaHit.visibility = View.VISIBLE
                    SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.shareParser(), "magic_box_hit.svga", svgaHit)
                } else {
                    isGoldHit = false
                    svgaHit.visibility = View.GONE
                    btnStartMagic.visibility = View.VISIBLE
                    svgaMagicBoxHit.visibility = View.GONE
                }
                // The result view receives the same balance texts and hit state, so it stays in
                // step with the panel after every refresh.
                flContainerResult.setMoneyData(true, response.data.diamond_str, response.data.number_str, magicBean.glod_num.toString() + "个", isGoldHit)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                isGoldHit = false
                BaseToastUtils.getInstance().showToast("魔法信息加载失败")
            }
        })
    }

    private fun getStrokeTextView(contentArr: MagicContentArr): TextView {
        val tvStroke = StrokeTextView(context)
        // The text colour comes from the server value, and the outline is 2dp wide in a fixed
        // colour.
        tvStroke.setTextColor(ColorUtils.parseColor(contentArr.color))
        tvStroke.changeOutColor(DimensionUtil.dp2px(2f), ColorUtils.parseColor("#60330E"))
        tvStroke.text = contentArr.txt
        return tvStroke
    }

    /**
     * giftNotice defaults to 0, and only the confirm prompt's onSure retries with 1.
     */
    internal fun openGoldBox(giftNotice: Int = 0) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).openGoldBox(cid, 4, tid, imuid, 1, giftNotice).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : CommonObserver<OpenGoldProcessBean>() {
            override fun onNext(openBoxBean: OpenGoldProcessBean) {
                super.onNext(openBoxBean)
                // Success needs an error of 0 and a non-empty list. An error of 0 with an empty
                // list falls through to the generic toast branch.
                if (openBoxBean.error == 0 && openBoxBean.data != null && openBoxBean.data.size > 0) {
                    openBoxSuccess(openBoxBean.data)
                    // After showing the results, this fetches the info again so balances and
                    // progress update, and it posts a tag 5056 event for other subscribers. This
                    // popup itself reacts only to tag 5055.
                    getMagicTreasureInfo()
                    val magic = EvenTagBean()
                    magic.tag = 5056
                    EventBus.getDefault().post(magic)
                } else if (openBoxBean.error == -1100) {
                    // Without data, a -1100 reply is dropped silently, because the prompt's text
                    // comes from the first item.
                    if (openBoxBean.data != null && openBoxBean.data.size > 0) {
                        // Confirming the prompt opens the box again with the notice acknowledged
                        val popupWindow = BaseSendGiftAllConfirmPop(context, object : BaseSendGiftAllConfirmPop.BaseSureBack {
                            override fun onSure() {
                                openGoldBox(1)
                            }
                        })
                        popupWindow.updateContent(openBoxBean.data[0].tips, openBoxBean.data[0].remark)
                        popupWindow.showPopupWindow()
                    }
                } else if (openBoxBean.error == -1) {
                    BaseToastUtils.getInstance().showToast("未登录")
                } else if (openBoxBean.error == -2) {
                    BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(openBoxBean.error_msg)) openBoxBean.error_msg else "开启黄金魔法失败")
                    rechargeBackInter?.clickRecharge(0f)
                } else {
                    BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(openBoxBean.error_msg)) openBoxBean.error_msg else "开启黄金魔法失败")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                BaseToastUtils.getInstance().showToast("开启黄金魔法失败")
            }
        })
    }

    /**
     * Copies each result item into the bean used by the result view. giftNum is the num of the
     * first uids entry, or 1 when uids is null or empty, so uids of [{num 3}, {num 5}] give a
     * giftNum of 3.
     */
    private fun openBoxSuccess(data: List<OpenGoldProcessBean.DataBean>) {
        val openAmethystBeanList = arrayListOf<OpenAmethstGoldResultBean>()
        for (bean in data) {
            openAmethystBeanList.add(OpenAmethstGoldResultBean().apply {
                id = bean.id
                box_num = bean.box_num
                pic = bean.pic
                gift_type = bean.gift_type
                title = bean.title
                giftNum = if (bean.uids != null && bean.uids.isNotEmpty()) {
                    bean.uids[0].num
                } else {
                    1
                }
            })
        }
        // The hit state passed here is still the one from before this open, because the info fetch
        // that would update it starts after this call and completes asynchronously.
        flContainerResult.startPlayOpenAnim(true, openAmethystBeanList, 1, isGoldHit, giftid)
    }

    /**
     * Delivered on the main thread. A null event or any tag other than 5055 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEvenTagBean?) {
        event?.apply {
            if (5055 == tag) {
                getMagicTreasureInfo()
            }
        }
    }

    /**
     * Registration happens only in init, so unregistering here ends event delivery for this
     * instance.
     */
    override fun onDismiss() {
        super.onDismiss()
        svgaGoldBox.stopAnimation(true)
        svgaMagicBoxHit.stopAnimation(true)
        EventBus.getDefault().unregister(this)
    }
}
