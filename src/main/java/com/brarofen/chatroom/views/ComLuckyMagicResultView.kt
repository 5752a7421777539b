/*
 * Shows the outcome of a magic-box opening: an optional intro video, then a grid of the gifts won,
 * with buttons to close, open again, or type a custom count. startPlayOpenAnim is the entry point.
 * It applies one of two themes, copies the gifts into listGift, and then either plays a video
 * through initCreateAnim or builds the list at once. When the video runs, its start callback calls
 * initGiftListView 1.3 s later. initGiftListView can start a full-screen effect, then builds a new
 * RecyclerView and hands it to initRVOne, which sets spans and binds each item with a staggered
 * scale-in. User choices go back to the host through GiftResultByCallBack, which must be
 * registered before any button that calls it is tapped.
 */
package com.brarofen.chatroom.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.flyco.roundview.RoundFrameLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.FullScreenBean
import com.brarofen.chatroom.bean.OpenBoxBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.views.itemdecoration.AmethystItemDecoration

/**
 * A RelativeLayout that inflates its own content in init, so every lateinit view field is bound
 * before any public method can run.
 */
class ComLuckyMagicResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var flPopRoot: FrameLayout
    private lateinit var ivTitle: ImageView
    private lateinit var ivDontShowAnim: ImageView//选中表示不显示动画
    private lateinit var cardViewRoot: CardView
    private lateinit var rlGiftList: RelativeLayout
    private lateinit var rlGiftPlay: RelativeLayout
    private lateinit var tvMoney: TextView
    private lateinit var tvSingleGiftDesc: TextView
    private lateinit var ivGiftGoldHit: SVGAImageView
    private lateinit var tvConfirm: TextView
    private lateinit var tvAgainOpen: TextView
    private lateinit var llOpenAnimSwitch: View
    private lateinit var llOpenNum: View
    private lateinit var flAnimRoot: FrameLayout
    private lateinit var frRecyclerView: FrameLayout
    /**
     * The adapter is built over this same list instance, so the list is cleared and refilled in
     * place and never reassigned.
     */
    private var listGift = mutableListOf<OpenBoxBean.DataBean>()
    /**
     * Grid column count: 3 for a plain three-per-row grid, or 12 when SpanSizeLookup gives each
     * item 4, 6 or 12 of the 12 spans to shape short rows.
     */
    private var oneNum = 1
    /**
     * Count sent through onClickNum by the open-again button; set by startPlayOpenAnim or by a
     * custom entry that parses.
     */
    private var num = 1

    private lateinit var ivCustomInput: ImageView
    private lateinit var flOpenRight2: ViewGroup
    private lateinit var rflCustomBg: RoundFrameLayout
    private lateinit var etCustomInput: EditText
    private lateinit var tvAmethysOpen: TextView
    /**
     * True while the custom-count box replaces the button row; llOpenNum flips it, and a backdrop
     * tap resets it to false.
     */
    private var isCustomInput = false
    private lateinit var llButton: View

    /**
     * When true, the intro video plays before the list appears. It starts from the stored
     * preference, but each startPlayOpenAnim call overrides it with its isDontShow argument.
     */
    private var showRecyleItemAnim = true

    private var decor: AmethystItemDecoration? = null

    /**
     * Chooses between the two themes for backgrounds, text colours, item frames and the video
     * asset; the adapter reads it on every bind.
     */
    private var isLuckMagic = false

    /**
     * Must be set through setOnCallBackLisentener before the animation switch or either open
     * button is tapped; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var onCallBackLisentener: GiftResultByCallBack

    init {
        initView(context)
    }

    /**
     * Called once from init. RelativeLayout.inflate attaches the layout to this view and returns
     * it, so it.findViewById and the plain findViewById calls search the same tree.
     */
    fun initView(context: Context) {
        RelativeLayout.inflate(context, R.layout.com_lucky_magic_result_layout, this)?.let {
            flPopRoot = it.findViewById(R.id.flPopRoot)
            cardViewRoot = it.findViewById(R.id.cardViewRoot)
            rlGiftList = it.findViewById(R.id.rlGiftList)
            ivTitle = it.findViewById(R.id.ivTitle)
            rlGiftPlay = it.findViewById(R.id.rlGiftPlay)
            flAnimRoot = it.findViewById(R.id.flAnimRoot)
            frRecyclerView = it.findViewById(R.id.frRecyclerView)
            tvConfirm = it.findViewById(R.id.tvConfirm)
            tvAgainOpen = it.findViewById(R.id.tvAgainOpen)
            llOpenAnimSwitch = it.findViewById(R.id.llOpenAnimSwitch)
            ivDontShowAnim = it.findViewById(R.id.ivDontShowAnim)
            llOpenNum = it.findViewById(R.id.llOpenNum)

            ivCustomInput = it.findViewById(R.id.ivCustomInput)
            flOpenRight2 = findViewById(R.id.flOpenRight2)
            rflCustomBg = findViewById(R.id.rflCustomBg)
            etCustomInput = findViewById(R.id.etCustomInput)
            tvAmethysOpen = findViewById(R.id.tvAmethysOpen)

            llButton = findViewById(R.id.llButton)

            // Defaults to true, so the video plays until the user turns it off; the same key is
            // written by the switch below.
            showRecyleItemAnim =
                MmkvDataUtils.getInstance().readBoolean("com_lucky_magic_show_anim", true)
            tvMoney = it.findViewById(R.id.tvMoney)
            tvSingleGiftDesc = it.findViewById(R.id.tvSingleGiftDesc)
            ivGiftGoldHit = it.findViewById(R.id.ivGiftGoldHit)
            ivDontShowAnim?.isSelected = !showRecyleItemAnim
            // Tapping the backdrop hides the whole overlay and also leaves custom-count mode, so
            // the next opening starts with the button row.
            flPopRoot?.setOnClickListener {

                isCustomInput = false
                llButton.visibility = View.VISIBLE
                flOpenRight2.visibility = View.GONE
                ivCustomInput.isSelected = false

                rlGiftList.visibility = View.GONE
                visibility = View.GONE
            }
            // Flips the preference, keeps the checkbox in its inverse "don't show" state, stores
            // the new value and tells the host.
            llOpenAnimSwitch?.setOnClickListener {
                showRecyleItemAnim = !showRecyleItemAnim
                ivDontShowAnim?.isSelected = !showRecyleItemAnim
                MmkvDataUtils.getInstance()
                    .writeBoolean("com_lucky_magic_show_anim", showRecyleItemAnim)
                onCallBackLisentener.onChangeShowAnim(showRecyleItemAnim)
            }
            // Switches between the button row and the custom-count box. The branch reads the old
            // flag and it is flipped afterwards; the keyboard is hidden only when leaving custom
            // mode.
            llOpenNum?.setOnClickListener {

                if (isCustomInput) {
                    llButton.visibility = View.VISIBLE
                    flOpenRight2.visibility = View.GONE
                    ivCustomInput.isSelected = false

                    val imm =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(etCustomInput.windowToken, 0)//隐藏软键盘
                } else {
                    llButton.visibility = View.GONE
                    flOpenRight2.visibility = View.VISIBLE
                    ivCustomInput.isSelected = true
                }
                isCustomInput = !isCustomInput
            }
            // Unlike the backdrop, this closes the overlay without leaving custom-count mode.
            tvConfirm?.setOnClickListener {
                rlGiftList.visibility = View.GONE
                visibility = View.GONE
            }
            // Empty text and the exact text "0" show a toast. Other text goes through toInt; text
            // that does not parse throws, is caught and leaves num unchanged. For example, "15"
            // sets num to 15, asks the host to open 15, and relabels the open-again button.
            tvAmethysOpen.setOnClickListener {
                try {
                    var textInput = etCustomInput.text.toString().trim()
                    if (!TextUtils.isEmpty(textInput) && "0" != textInput) {
                        num = textInput.toInt()
                        onCallBackLisentener.onClickNum(num)
                        tvAgainOpen.text = "再开启${num}次"

                        val imm =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(etCustomInput.windowToken, 0)//隐藏软键盘
                    } else {
                        BaseToastUtils.getInstance().showToast("请输入数量")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // Asks the host to open num more, using the count from the last startPlayOpenAnim or
            // custom entry.
            tvAgainOpen?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    onCallBackLisentener.onClickNum(num)
                }
            })
            // Having a click listener makes the root clickable, so taps on empty parts of the
            // overlay are consumed here and do not reach views behind it; the handler only logs.
            setOnClickListener {
                Log.d("openMyGiftBox", "openMyGiftBox4")
            }
        }
    }

    //isLuckMagic 幸运魔杖
    fun startPlayOpenAnim(
        isLuckMagic: Boolean,
        list: MutableList<OpenBoxBean.DataBean>,
        num: Int,
        isDontShow: Boolean,
    ) {
        // Stored first because the adapter binds and the video choice below both read the field.
        this.isLuckMagic = isLuckMagic

        // The caller's isDontShow wins over the stored preference for this run, and the checkbox
        // is synced to it.
        showRecyleItemAnim = !isDontShow
        this.num = num

        tvAgainOpen.text = "再开启${this.num}次"
        ivDontShowAnim?.isSelected = !showRecyleItemAnim
        if (isLuckMagic) {
            ivTitle.setImageResource(R.drawable.com_lucky_magic_result_title)
            rlGiftList.setBackgroundResource(R.drawable.bg_lucky_magic_box_pop)
            tvConfirm.setBackgroundResource(R.drawable.bg_lucky_magic_open_btn)
            tvAgainOpen.setBackgroundResource(R.drawable.bg_lucky_magic_open_btn)

            tvConfirm.setTextColor(ColorUtils.parseColor("#302A87"))
            tvAgainOpen.setTextColor(ColorUtils.parseColor("#302A87"))
        } else {
            ivTitle.setImageResource(R.drawable.com_love_magic_result_title)
            rlGiftList.setBackgroundResource(R.drawable.bg_love_magic_box_pop)
            tvConfirm.setBackgroundResource(R.drawable.bg_love_magic_open_btn)
            tvAgainOpen.setBackgroundResource(R.drawable.bg_love_magic_open_btn)

            tvConfirm.setTextColor(ColorUtils.parseColor("#CD205A"))
            tvAgainOpen.setTextColor(ColorUtils.parseColor("#CD205A"))
        }

        // The custom-count box background and its open button follow the same two themes as the
        // main buttons.
        rflCustomBg.delegate?.setBackgroundColor(ColorUtils.parseColor(if (isLuckMagic) "#16196A" else "#45005B"))
        tvAmethysOpen.setTextColor(ColorUtils.parseColor(if (isLuckMagic) "#302A87" else "#CD205A"))
        tvAmethysOpen.setBackgroundResource(if (isLuckMagic) R.drawable.bg_lucky_magic_short_btn else R.drawable.bg_love_magic_short_btn)

        // Each video run adds one AnimView, and a finished video removes itself. When more than
        // three children are present, the child at index 0 is removed, so the count stays bounded
        // across quick repeated openings.
        if (flAnimRoot.childCount > 3) {
            flAnimRoot.removeViewAt(0)
        }

        // The previous grid is removed now, so old results do not show while the new video plays.
        listGift.clear()
        listGift.addAll(list)
        frRecyclerView.removeAllViews()
        visibility = View.VISIBLE
        // With the video on, the list is revealed from the video callbacks (start, or failure as a
        // fallback); without it, the list is shown and built at once.
        if (showRecyleItemAnim) {
            var animView = initCreateAnim()
            if (this.isLuckMagic) {
                animView.startPlay(context.assets, "com_chat_lucky_magic_open_anim.mp4")
            } else {
                animView.startPlay(context.assets, "com_chat_love_magic_open_anim.mp4")
            }
        } else {
            rlGiftList.visibility = View.VISIBLE
            initGiftListView()
        }
    }

    /**
     * Writes both balance strings into tvMoney; the host calls this separately from
     * startPlayOpenAnim.
     */
    fun setMoneyData(isGoldMagic: Boolean, diamondStr: String, dianStr: String) {
        tvMoney.text = "钻石：$diamondStr  点点币：$dianStr "
    }

    /**
     * Runs either straight from startPlayOpenAnim or from the video callbacks. Each call builds a
     * new RecyclerView, sizes its top margin by gift count, and passes it to initRVOne.
     */
    private fun initGiftListView() {
        // If several gifts have gift_type 2, the last one wins, so at most one full-screen effect
        // starts per result.
        var hasBigGift: OpenBoxBean.DataBean? = null
        for (gift in listGift) {
            if (gift.gift_type == 2) {
                hasBigGift = gift
            }
        }
        if (null != hasBigGift) {//大礼物
            // Cleared first so an earlier effect's views do not stack under the new one.
            rlGiftPlay.removeAllViews()
            var highEffects = FullScreenBean(
                hasBigGift.app_gif,
                hasBigGift.video_app_url,
                hasBigGift.video_sound,
                hasBigGift.video_type,
                10000,
                hasBigGift.id,
                0,
                hasBigGift.attr
            )
            // These fields are not constructor arguments, so they are copied onto the effect
            // afterwards, before it is serialised to JSON.
            highEffects.vap_app_url = hasBigGift.vap_app_url
            highEffects.vap_app_md5 = hasBigGift.vap_app_md5
            highEffects.giftDuration = hasBigGift.giftime.toLong()
            highEffects.isLargeGift = true
            highEffects.setIsGift(true)
            highEffects.pag_app_url = hasBigGift.pag_app_url
            highEffects.setFullScreenGift(1)

            // flAnimRoot's context is cast to AppCompatActivity, so this view must be hosted
            // directly in such an activity.
            ARouterUtil.navigationChatRoomService()
                .initFullScreenAnimation(
                    flAnimRoot.context as AppCompatActivity, rlGiftPlay, GsonUtil.toJson(
                        highEffects
                    )
                )
        }
        var rvRecyclerView = RecyclerView(context)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rvRecyclerView.clipChildren = false
        // More than 9 gifts: 3 columns, no top margin, and the grid scrolls. Up to 9: 3, 6 or 9
        // gifts use 3 columns; other counts use 12 spans. The top margin is 63dp for 1 gift, 88dp
        // for 2–3, 58dp for 4–6 and none for 7–9. Example: 5 gifts gives oneNum 12 and a 58dp
        // margin.
        if (listGift.size > 9) {
            oneNum = 3
        } else {
            if (listGift.size % 3 == 0) {
                oneNum = 3
            } else {
                oneNum = 12
            }
            if (listGift.size <= 6) {
                if (listGift.size < 4) {
                    if (listGift.size == 1) {
                        layoutParams.setMargins(0, DimensionUtil.dp2px(63f), 0, 0)
                    } else {
                        layoutParams.setMargins(0, DimensionUtil.dp2px(88f), 0, 0)
                    }
                } else {
                    layoutParams.setMargins(0, DimensionUtil.dp2px(58f), 0, 0)
                }
            }

        }
        // Cleared again because this can run 1.3 s after startPlayOpenAnim, so only one grid is
        // ever present.
        frRecyclerView.removeAllViews()
        frRecyclerView.addView(rvRecyclerView, layoutParams)
        initRVOne(true, rvRecyclerView)
    }

    /**
     * Sets the single-gift caption, then binds listGift into the grid with themed frames, sizes
     * that depend on the gift count, and a staggered pop-in.
     */
    private fun initRVOne(needAnima: Boolean, rvRecyclerView: RecyclerView) {
        // Shared by every bind of this adapter. The first bind at position 9 or later sets it
        // false, and after that no bind animates, so items scrolled back into view appear at once.
        var isAnim = true
        // The count shown is the num of the first uids entry, or 1 when uids is null or empty; the
        // same rule sets each item's "x" label.
        if (listGift.size == 1) {
            val uidsBean: OpenBoxBean.DataBean.UidsBean? =
                if (listGift[0].uids == null || listGift[0].uids.isEmpty()) null else listGift[0].uids[0] as OpenBoxBean.DataBean.UidsBean
            val goldPlus: Int = uidsBean?.num ?: 1
            tvSingleGiftDesc.visibility = View.VISIBLE
            tvSingleGiftDesc.text = "恭喜您获得 ${listGift[0].title} 礼物" + goldPlus + "个"
        } else {
            tvSingleGiftDesc.visibility = View.GONE
            // The gold-hit view is hidden only for multi-gift results; a single-gift result leaves
            // its visibility as it was.
            ivGiftGoldHit.visibility = View.GONE
        }
        val adapter: CommonAdapter<OpenBoxBean.DataBean> =
            object : CommonAdapter<OpenBoxBean.DataBean>(
                context,
                R.layout.item_lucky_magic_gift,
                listGift
            ) {
                override fun convert(
                    holder: ViewHolder,
                    openAmethstGoldResultBean: OpenBoxBean.DataBean?,
                    position: Int,
                ) {
                    var flRcyleItem = holder.getView<FrameLayout>(R.id.flRcyleItem)
                    var ivGiftBg: SVGAImageView = holder.getView(R.id.ivGiftBg)
                    var iv_image_icon = holder.getView<ImageView>(R.id.iv_image_icon)
                    var tvGIftNum = holder.getView<TextView>(R.id.tvGIftNum)
                    openAmethstGoldResultBean?.let {
                        // Any gift_type above 0 gets the highlighted frame and a looping SVGA
                        // background; type 2 or above uses the second asset.
                        if (openAmethstGoldResultBean.gift_type > 0) {
                            flRcyleItem.setBackgroundResource(if (isLuckMagic) R.drawable.open_lucky_magic_big_git_item_bg else R.drawable.open_love_magic_big_git_item_bg)
                            ivGiftBg.visibility = View.VISIBLE
                            if (openAmethstGoldResultBean.gift_type >= 2) {
                                SvgnImageUtils.getInstance().loadSvgnAssets(
                                    SVGAParser.shareParser(),
                                    "com_gold2_result_bg.svga",
                                    ivGiftBg
                                )
                            } else {
                                SvgnImageUtils.getInstance().loadSvgnAssets(
                                    SVGAParser.shareParser(),
                                    "com_gold_result_bg.svga",
                                    ivGiftBg
                                )
                            }
                        } else {
                            flRcyleItem.setBackgroundResource(if (isLuckMagic) R.drawable.open_lucky_magic_git_item_bg else R.drawable.open_love_magic_git_item_bg)
                            // Holders are recycled, so a normal gift must stop and hide an SVGA
                            // that a highlighted gift may have started in this holder.
                            ivGiftBg.stopAnimation(false)
                            ivGiftBg.visibility = View.GONE
                        }

                        // A lone gift is enlarged: a 137dp frame, a 189dp SVGA, and a 100dp or
                        // 90dp icon depending on whether it is highlighted.
                        if (listGift.size == 1) {//一个礼物放大
                            //改变parent大小
                            var layoutParams = flRcyleItem.layoutParams
                            layoutParams.width = DimensionUtil.dp2px(137f)
                            layoutParams.height = DimensionUtil.dp2px(137f)
                            flRcyleItem.layoutParams = layoutParams

                            //svga
                            var layoutParams1 = ivGiftBg.layoutParams
                            layoutParams1.width = DimensionUtil.dp2px(189f)
                            layoutParams1.height = DimensionUtil.dp2px(189f)
                            ivGiftBg.layoutParams = layoutParams1

                            //图标
                            var layoutParams2 = iv_image_icon.layoutParams
                            if (openAmethstGoldResultBean.gift_type > 0) {
                                layoutParams2.width = DimensionUtil.dp2px(100f)
                                layoutParams2.height = DimensionUtil.dp2px(100f)
                            } else {
                                layoutParams2.width = DimensionUtil.dp2px(90f)
                                layoutParams2.height = DimensionUtil.dp2px(90f)
                            }
                            iv_image_icon.layoutParams = layoutParams2

                            var layoutParams3 = tvGIftNum.layoutParams
                            // The cast requires tvGIftNum's parent in the item layout to be a
                            // FrameLayout.
                            var test = layoutParams3 as FrameLayout.LayoutParams
                            test.rightMargin = DimensionUtil.dp2px(12f)
                            test.bottomMargin = DimensionUtil.dp2px(12f)
                            tvGIftNum.layoutParams = test

                        } else {
                            var layoutParams1 = iv_image_icon.layoutParams
                            if (openAmethstGoldResultBean.gift_type > 0) {
                                layoutParams1.width = DimensionUtil.dp2px(61f)
                                layoutParams1.height = DimensionUtil.dp2px(61f)
                            } else {
                                layoutParams1.width = DimensionUtil.dp2px(55f)
                                layoutParams1.height = DimensionUtil.dp2px(55f)
                            }
                            iv_image_icon.layoutParams = layoutParams1
                        }
                        val uidsBean: OpenBoxBean.DataBean.UidsBean? =
                            if (it.uids == null || it.uids.isEmpty()) null else it.uids[0] as OpenBoxBean.DataBean.UidsBean?
                        val goldPlus: Int = uidsBean?.num ?: 1
                        tvGIftNum.text = "x" + goldPlus
                        GlideTools.loadImageCenterCrop(
                            this@ComLuckyMagicResultView.context,
                            it.pic,
                            iv_image_icon,
                            0,
                            R.color.room_transparent
                        )
                    }
                    // Positions 0–8 scale from 0.1 to full size over 200 ms, delayed by (position
                    // + 1) × 90 ms. For example, position 4 starts at 450 ms and ends at 650 ms.
                    // The item stays invisible until the X animator's start callback shows it, so
                    // it does not appear at full size during the delay.
                    if (position <= 8 && isAnim) {//前9个条目做缩放动画
                        flRcyleItem.visibility = View.INVISIBLE
                        val scaleX =
                            ObjectAnimator.ofFloat(flRcyleItem, "scaleX", 0.1f, 1.0f)
                        val scaleY =
                            ObjectAnimator.ofFloat(flRcyleItem, "scaleY", 0.1f, 1.0f)
                        scaleX .interpolator = CustomInterpolator()
                        scaleY .interpolator = CustomInterpolator()
                        val delayMillis = (position + 1) * 90L
                        scaleX.startDelay = delayMillis
                        scaleY.startDelay = delayMillis
                        scaleX.duration = 200
                        scaleY .duration = 200
                        scaleX.start()
                        scaleY .start()
                        scaleX .addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                flRcyleItem.visibility = View.VISIBLE
                            }

                            override fun onAnimationEnd(animation: Animator) {}

                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                    } else {
                        isAnim = false
                        flRcyleItem.visibility = View.VISIBLE
                    }
                }

                // The SVGA background runs only while its item is attached, and only when the bind
                // made it visible.
                override fun onViewAttachedToWindow(holder: ViewHolder) {
                    super.onViewAttachedToWindow(holder)
                    val view = holder.getView<SVGAImageView>(R.id.ivGiftBg)
                    if (view.visibility == View.VISIBLE) {
                        view.startAnimation()
                    }

                }

                // Stopping on detach (with clear set to true) keeps off-screen items from
                // animating.
                override fun onViewDetachedFromWindow(holder: ViewHolder) {
                    super.onViewDetachedFromWindow(holder)
                    val view = holder.getView<SVGAImageView>(R.id.ivGiftBg)
                    view.stopAnimation(true)

                }
            }
        val layoutManager =
            GridLayoutManager(context, oneNum, RecyclerView.VERTICAL, false)
        // The custom span lookup is needed only in 12-span mode; with 3 columns every item takes
        // one span.
        if (oneNum == 12) {
            layoutManager.spanSizeLookup =
                SpanSizeLookup(listGift.size)
        }
        rvRecyclerView.layoutManager =
            layoutManager
        rvRecyclerView.itemAnimator = DefaultItemAnimator()
        // The decoration gets the span count, 12dp and 16dp spacing, a flag for 12-span mode, and
        // the gift count so it can match the span layout.
        decor = AmethystItemDecoration(
            oneNum,
            DimensionUtil.dp2px(
                12f
            ),
            DimensionUtil.dp2px(
                16f
            ),
            false,
            oneNum == 12,
            listGift.size
        )
        // Each call adds the decoration to a brand-new RecyclerView, so decor always refers to the
        // latest grid's decoration.
        rvRecyclerView.addItemDecoration(decor!!)
        rvRecyclerView.isNestedScrollingEnabled = false
        rvRecyclerView.adapter = adapter

    }

    /**
     * Spans out of 12: 4 puts three items in a row, 6 puts two, 12 gives one item the full row.
     * Size 8 gives two rows of 3 and then 2; size 7 gives 3, 3, 1; size 5 gives 3 then 2; size 4
     * gives 3 then 1. Only sizes that reach 12-span mode (1, 2, 4, 5, 7, 8) have cases; anything
     * else gets 4.
     */
    class SpanSizeLookup(var size: Int) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            if (size == 8) {
                return if (position < 6) 4 else 6
            }
            if (size == 7) {
                return if (position < 6) 4 else 12
            }
            if (size == 5) {
                return if (position < 3) 4 else 6
            }
            if (size == 4) {
                return if (position < 3) 4 else 12
            }
            if (size == 2) {
                return 6
            }
            if (size == 1) {
                return 12
            }
            return 4
        }
    }

    /**
     * The gradient runs from 0 to the view's measured height, so it spans the text from top to
     * bottom only once the view has been measured.
     */
    private fun getTextShader(textView: View): LinearGradient {
        val textShader1 = LinearGradient(
            0f,
            0f,
            0f,
            textView.measuredHeight.toFloat(),
            ColorUtils.parseColor("#943800"),
            ColorUtils.parseColor("#A95001"),
            Shader.TileMode.CLAMP
        )
        return textShader1
    }

    /**
     * Removes only the gift grid; any video in flAnimRoot and any effect in rlGiftPlay are left as
     * they are.
     */
    fun release() {
        frRecyclerView.removeAllViews()
    }

    /**
     * Creates a one-shot video player and adds it to flAnimRoot, wider than 473dp and horizontally
     * centred. Its callbacks reveal the gift list 1.3 s after the video starts, fall back to
     * showing the list at once on failure, and remove the player when it completes. The caller
     * starts playback.
     */
    private fun initCreateAnim(): AnimView {
        val animView = AnimView(context)
        animView.enableVersion1(true)
        animView.setScaleType(ScaleType.FIT_CENTER)
        animView.setAnimListener(object : IAnimListener {
            override fun onFailed(errorType: Int, errorMsg: String?) {
                Log.e("shellray", "vap onFailed:")
                // The context is cast to FragmentActivity; when the activity is finishing, the
                // fallback is skipped so no views are touched.
                if ((context as FragmentActivity).isFinishing) {
                    return
                }
                (context as FragmentActivity).runOnUiThread {
                    try {
                        rlGiftList.visibility = View.VISIBLE
                        initGiftListView()
                    } catch (exception: Exception) {
                    }
                }
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}
            // Two separate 1300 ms posts: one makes the list container visible, the other builds
            // the grid. Both are posted on flAnimRoot, so they run on the UI thread.
            override fun onVideoStart() {
                //1.3秒后显示礼物列表
                flAnimRoot.postDelayed({
                    if ((context as FragmentActivity).isFinishing) {
                        return@postDelayed
                    }
                    (context as FragmentActivity).runOnUiThread {
                        rlGiftList.visibility = View.VISIBLE
                    }
                }, 1300)

                flAnimRoot.postDelayed({
                    initGiftListView()
                }, 1300)
            }

            override fun onAnimationEnd(view: View) {
            }

            override fun onVideoDestroy() {
            }

            // Removes this player from flAnimRoot once playback completes, unless the activity is
            // finishing.
            override fun onVideoComplete() {
                if (!(context as FragmentActivity).isFinishing) {
                    try {
                        (context as FragmentActivity).runOnUiThread {
                            flAnimRoot.removeView(animView)
                        }
                    } catch (exception: Exception) {
                    }
                }
            }

        })
        // Plays the video once, with sound.
        animView.setLoop(1)
        animView.setMute(false)
        // Multiplication happens before the integer division, so truncation happens only once. At
        // density 3, 473dp is 1419 px; 1419 × 2250 / 945 gives 3378 px.
        var aw = DimensionUtil.dp2px(473f) * 2250 / 945
        flAnimRoot.addView(animView, aw, ViewGroup.LayoutParams.MATCH_PARENT)
        val params = animView.layoutParams as FrameLayout.LayoutParams
        // Centring the oversized player horizontally splits any overflow evenly between the left
        // and right edges.
        params.gravity = Gravity.CENTER_HORIZONTAL
        animView.layoutParams = params
        return animView
    }

    fun setOnCallBackLisentener(
        giftResultByCallBack: GiftResultByCallBack,
    ) {
        // Must be called before the open or switch buttons are used, because their handlers read
        // the lateinit field without checking it.
        this.onCallBackLisentener = giftResultByCallBack
    }

    /**
     * onChangeShowAnim reports the new preference after a toggle; onClickNum reports the count for
     * the open-again button or a valid custom entry.
     */
    interface GiftResultByCallBack {
        fun onChangeShowAnim(isShowAnim: Boolean)
        fun onClickNum(number: Int)
    }
}
