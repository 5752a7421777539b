/*
 * Shows the result of opening amethyst or gold-magic gift boxes. startPlayOpenAnim copies the won
 * gifts into listGift, can play a one-shot VAP video in flAnimRoot, and builds a new RecyclerView
 * grid in frRecyclerView. The grid is built at once, 1300 ms into the video, or as soon as
 * playback fails. setMoneyData fills the cost line and picks which reopen button is visible; both
 * buttons report the stored num through GiftResultByCallBack, so setOnCallBackLisentener must run
 * before they are tapped. Span count, top margin and per-item spans all follow from the gift
 * count.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.animation.Animator
import android.animation.ObjectAnimator

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.OpenAmethstGoldResultBean
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.views.itemdecoration.AmethystItemDecoration

class ComAmethystGoldResultView : RelativeLayout {

    /**
     * Replaced on every grid build; each new RecyclerView gets its own decoration instance.
     */
    private lateinit var decor: AmethystItemDecoration

    /**
     * The adapter is given this same list object, so clear and addAll in startPlayOpenAnim change
     * what any live adapter reads; listGift.size also drives every layout choice.
     */
    private val listGift = mutableListOf<OpenAmethstGoldResultBean>()

    /**
     * Grid span count, set by initGiftListView: 3 for a plain grid, 12 when SpanSizeLookup mixes
     * item widths.
     */
    private var oneNum = 1

    private lateinit var rlGiftList: RelativeLayout
    private lateinit var frRecyclerView: FrameLayout
    private lateinit var rlAgainOpen: RelativeLayout
    private lateinit var tvConfirm: TextView
    private lateinit var tvAgainOpen: TextView
    private lateinit var tvAgainOpenSvga: TextView
    private lateinit var llOpenAnimSwitch: LinearLayout
    private lateinit var ivCustomInput: ImageView
    private lateinit var flAnimRoot: FrameLayout
    private lateinit var tvMoney: TextView
    private lateinit var tvSingleGiftDesc: TextView
    private lateinit var ivGiftGoldHit: SVGAImageView

    private lateinit var cardViewRoot: CardView

    /**
     * True means the open video plays before the grid; backed by the persisted switch toggled
     * through llOpenAnimSwitch.
     */
    private var showRecyleItemAnim = true
    private var isGoldHit = false
    private var isGoldMagic = false
    /**
     * Reopen count last passed to startPlayOpenAnim and sent back unchanged by both reopen
     * buttons.
     */
    private var num = 1

    /**
     * Must be set through setOnCallBackLisentener before either reopen button is tapped, as
     * lateinit access throws otherwise.
     */
    private lateinit var onCallBackLisentener: GiftResultByCallBack

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    fun initView(context: Context) {
        val inflate = inflate(context, R.layout.com_amethyst_gold_result_layout, this)
        cardViewRoot = inflate.findViewById(R.id.cardViewRoot)
        rlGiftList = inflate.findViewById(R.id.rlGiftList)
        flAnimRoot = inflate.findViewById(R.id.flAnimRoot)
        frRecyclerView = inflate.findViewById(R.id.frRecyclerView)
        rlAgainOpen = inflate.findViewById(R.id.rlAgainOpen)
        tvConfirm = inflate.findViewById(R.id.tvConfirm)
        // The gradient spans 0 to measuredHeight, which is 0 before layout, so the shader is
        // attached in post after the view is measured; postInvalidate redraws the text with it.
        tvConfirm.post {
            tvConfirm.paint?.let {
                it.shader = getTextShader(tvConfirm)
                tvConfirm.postInvalidate()
            }
        }

        tvAgainOpen = inflate.findViewById(R.id.tvAgainOpen)
        tvAgainOpen.post {
            tvAgainOpen.paint?.let {
                it.shader = getTextShader(tvAgainOpen)
                tvAgainOpen.postInvalidate()
            }
        }

        tvAgainOpenSvga = inflate.findViewById(R.id.tvAgainOpenSvga)
        tvAgainOpenSvga.post {
            tvAgainOpenSvga.paint?.let {
                it.shader = getTextShader(tvAgainOpenSvga)
                tvAgainOpenSvga.postInvalidate()
            }
        }

        llOpenAnimSwitch = inflate.findViewById(R.id.llOpenAnimSwitch)
        ivCustomInput = inflate.findViewById(R.id.ivCustomInput)

        showRecyleItemAnim = MmkvDataUtils.getInstance()
            .readBoolean("com_amethyst_gold_show_anim", true)

        tvMoney = inflate.findViewById(R.id.tvMoney)
        tvSingleGiftDesc = inflate.findViewById(R.id.tvSingleGiftDesc)
        ivGiftGoldHit = inflate.findViewById(R.id.ivGiftGoldHit)

        // Default true means the video plays unless the user turned it off; ivCustomInput is shown
        // selected when the video is off.
        showRecyleItemAnim = MmkvDataUtils.getInstance()
            .readBoolean("com_amethyst_gold_show_anim", true)
        ivCustomInput.isSelected = !showRecyleItemAnim
        // Flips the switch and writes it back immediately; it only affects the next
        // startPlayOpenAnim call, not a video already playing.
        llOpenAnimSwitch.setOnClickListener {
            showRecyleItemAnim = !showRecyleItemAnim
            ivCustomInput.isSelected = !showRecyleItemAnim
            MmkvDataUtils.getInstance().writeBoolean(
                "com_amethyst_gold_show_anim",
                showRecyleItemAnim
            )
        }

        // Hides only; the grid and any anim view stay in place until the next startPlayOpenAnim
        // clears or caps them.
        tvConfirm.setOnClickListener {
            rlGiftList.visibility = View.GONE
            visibility = View.GONE
        }

        // Both reopen controls send the same num, and setMoneyData makes exactly one of them
        // visible; NoDoubleClickListener filters rapid repeat taps.
        tvAgainOpen.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onCallBackLisentener.onClickNum(num)
            }
        })

        rlAgainOpen.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onCallBackLisentener.onClickNum(num)
            }
        })

        // Giving the root a click listener makes it clickable, so taps on empty parts of the panel
        // are consumed here instead of reaching views below it.
        this.setOnClickListener {
            Log.d("openMyGiftBox", "openMyGiftBox4")
        }


    }

    //开始播放开礼品动画
    fun startPlayOpenAnim(
        isGoldMagic: Boolean,
        list: List<OpenAmethstGoldResultBean>,
        num: Int,
        isGoldHit: Boolean,
        giftId: Int
    ) {
        // isGoldHit is stored for initRVOne, which reads it when building the grid after the
        // video.
        this.isGoldMagic = isGoldMagic
        this.isGoldHit = isGoldHit
        this.num = num
        // Gold-magic mode always offers one more open; otherwise the label embeds num, so num = 10
        // gives a text containing 10.
        tvAgainOpen.text = (if (isGoldMagic) "再开启1次" else "再开启" + num + "次")
        // The video view is normally removed in onVideoComplete; this cap drops the oldest child
        // at index 0 so that views left from earlier plays cannot pile up without bound.
        if (flAnimRoot.childCount > 3) {
            flAnimRoot.removeViewAt(0)
        }
        this.listGift.clear()
        this.listGift.addAll(list)
        // Drops the previous result grid so that the old gifts are not visible while the new video
        // plays.
        frRecyclerView.removeAllViews()
        visibility = View.VISIBLE
        // With the video on, the grid appears only after the delayed onVideoStart callback or on
        // failure; with it off, the grid is shown and built immediately.
        if (showRecyleItemAnim) {
            val anim = initCreateAnim()
            if (isGoldMagic) {
                anim.startPlay(context.assets, "com_chat_gold_magic_open_anim.mp4")
            } else {
                // A gift id of 1583 selects a different video asset; all other ids use the
                // amethyst video.
                if (giftId == 1583) {
                    anim.startPlay(context.assets, "com_chat_wish_open_anim.mp4")
                } else {
                    anim.startPlay(context.assets, "com_chat_amethyst_open_anim.mp4")
                }
            }
        } else {
            rlGiftList.visibility = View.VISIBLE
            initGiftListView()
        }
    }

    /**
     * Its isGoldHit parameter is separate from the field set by startPlayOpenAnim, and only it
     * decides which reopen control is shown.
     */
    fun setMoneyData(
        isGoldMagic: Boolean,
        diamondStr: String,
        numberStr: String,
        goldNumStr: String,
        isGoldHit: Boolean
    ) {
        // Outside gold-magic mode the cost line lists two amounts and the plain text button is
        // always used.
        if (!isGoldMagic) {
            tvMoney.text = "钻石" + diamondStr + " 紫晶" + numberStr
            rlAgainOpen.visibility = View.GONE
            tvAgainOpen.visibility = View.VISIBLE
        } else {
            tvMoney.text = "钻石" + diamondStr + " 紫晶" + numberStr + " 黄金魔法" + goldNumStr
            // In gold-magic mode a gold hit shows the rlAgainOpen container instead of
            // tvAgainOpen; both trigger the same callback.
            if (isGoldHit) {
                rlAgainOpen.visibility = View.VISIBLE
                tvAgainOpen.visibility = View.GONE
            } else {
                rlAgainOpen.visibility = View.GONE
                tvAgainOpen.visibility = View.VISIBLE
            }
        }


    }

    /**
     * Builds a new RecyclerView each time, so adapter state, decoration and isFirstShow start
     * fresh for every result.
     */
    private fun initGiftListView() {
        val recyclerView = RecyclerView(context)
        val layoutParams: FrameLayout.LayoutParams =
            FrameLayout.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
        recyclerView.clipChildren = false
        // Worked cases: 12 gifts give 3 spans and no margin; 9 or 6 give 3 spans; 7, 8, 5, 4, 2 or
        // 1 give 12 spans for SpanSizeLookup; 3 gives 3 spans.
        if (listGift.size > 9) {
            oneNum = 3
        } else {
            if (listGift.size % 3 == 0) {
                oneNum = 3
            } else {
                oneNum = 12
            }

            // Short lists are pushed down to sit lower in the panel: 1 gift 63dp, 2 or 3 gifts
            // 88dp, 4 to 6 gifts 58dp; an empty list counts as a multiple of 3 and gets 88dp.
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
        frRecyclerView.removeAllViews()
        frRecyclerView.addView(recyclerView, layoutParams)
        initRVOne(true, recyclerView)
    }

    /**
     * needAnima is not read; whether an item animates depends on position and isFirstShow.
     */
    private fun initRVOne(needAnima: Boolean, recyclerView: RecyclerView) {
        // Local to this call but captured by the adapter, so it persists across binds of this grid
        // only.
        var isFirstShow = true
        // The description line and gold-hit marker apply only to a single-gift result; for several
        // gifts both are hidden.
        if (listGift.size == 1) {
            tvSingleGiftDesc.visibility = View.VISIBLE
            tvSingleGiftDesc.text =
                "恭喜您获得 " + listGift.get(0).title + " 紫晶礼物" + listGift.get(0).giftNum + "个"
            if (isGoldHit) {
                ivGiftGoldHit.visibility = View.VISIBLE
            } else {
                ivGiftGoldHit.visibility = View.GONE
            }
        } else {
            tvSingleGiftDesc.visibility = View.GONE
            ivGiftGoldHit.visibility = View.GONE
        }

        val adapter = object : CommonAdapter<OpenAmethstGoldResultBean>(
            context,
            R.layout.item_amethyst_gold_gift,
            listGift
        ) {
            override fun convert(
                holder: ViewHolder?,
                openAmethstGoldResultBean: OpenAmethstGoldResultBean?,
                position: Int
            ) {
                val flRoot: FrameLayout = holder!!.getView(R.id.flRcyleItem)
                val ivBg: SVGAImageView = holder!!.getView(R.id.ivGiftBg)
                val itemGiftIcUrl: ImageView = holder!!.getView(R.id.iv_image_icon)
                val tvGiftNum: TextView = holder.getView(R.id.tvGIftNum)
                openAmethstGoldResultBean?.run {
                    // gift_type 1 gets the large-item background and a looping SVGA layer; other
                    // types stop and hide that layer, since a recycled holder may still be running
                    // it.
                    if (openAmethstGoldResultBean.gift_type == 1) {
                        flRoot.setBackgroundResource(R.drawable.open_amethyst_big_git_item_bg)
                        ivBg.visibility = View.VISIBLE
                        SvgnImageUtils.getInstance().loadSvgnAssets(
                            SVGAParser.shareParser(),
                            "com_gold_result_bg.svga",
                            ivBg
                        )
                    } else {
                        flRoot.setBackgroundResource(R.drawable.open_amethyst_git_item_bg)
                        ivBg.stopAnimation(false)
                        ivBg.visibility = View.GONE
                    }
                    // A single gift is drawn as one large 137dp cell with a 189dp SVGA layer and a
                    // 100dp or 90dp icon; in a grid the icon is 61dp or 55dp by gift_type.
                    if (listGift.size == 1) {
                        val layoutParams = flRoot.layoutParams
                        layoutParams.width = DimensionUtil.dp2px(137f)
                        layoutParams.height = DimensionUtil.dp2px(137f)
                        flRoot.layoutParams = layoutParams
                        val lpBg = ivBg.layoutParams
                        lpBg.width = DimensionUtil.dp2px(189f)
                        lpBg.height = DimensionUtil.dp2px(189f)
                        ivBg.layoutParams = lpBg
                        val lpIv = itemGiftIcUrl.layoutParams
                        if (openAmethstGoldResultBean.gift_type == 1) {
                            lpIv.width = DimensionUtil.dp2px(100f)
                            lpIv.height = DimensionUtil.dp2px(100f)
                        } else {
                            lpIv.width = DimensionUtil.dp2px(90f)
                            lpIv.height = DimensionUtil.dp2px(90f)
                        }
                        itemGiftIcUrl.layoutParams = lpIv
                        val lpNum = tvGiftNum.layoutParams as FrameLayout.LayoutParams
                        lpNum.rightMargin = DimensionUtil.dp2px(12f)
                        lpNum.bottomMargin = DimensionUtil.dp2px(12f)
                        tvGiftNum.layoutParams = lpNum
                    } else {
                        val lpIv = itemGiftIcUrl.layoutParams
                        if (openAmethstGoldResultBean.gift_type == 1) {
                            lpIv.width = DimensionUtil.dp2px(61f)
                            lpIv.height = DimensionUtil.dp2px(61f)
                        } else {
                            lpIv.width = DimensionUtil.dp2px(55f)
                            lpIv.height = DimensionUtil.dp2px(55f)
                        }
                        itemGiftIcUrl.layoutParams = lpIv
                    }

                    tvGiftNum.text = "x" + giftNum
                    GlideTools.loadImageCenterCrop(
                        this@ComAmethystGoldResultView.context,
                        pic,
                        itemGiftIcUrl,
                        0,
                        R.color.room_transparent
                    )
                }
                // The first nine positions scale in from 0.1 to 1 over 200 ms, staggered by 90 ms:
                // position 0 starts at 90 ms and position 8 at 810 ms.
                if (position <= 8 && isFirstShow) {
                    flRoot.visibility = View.INVISIBLE
                    val scaleX = ObjectAnimator.ofFloat(flRoot, "scaleX", 0.1f, 1f)
                    val scaleY = ObjectAnimator.ofFloat(flRoot, "scaleY", 0.1f, 1f)
                    scaleX.interpolator = CustomInterpolator()
                    scaleY.interpolator = CustomInterpolator()
                    scaleX.startDelay = 90L * (position + 1)
                    scaleY.startDelay = 90L * (position + 1)
                    scaleX.duration = 200L
                    scaleY.duration = 200L
                    scaleX.start()
                    scaleY.start()
                    scaleX.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(p0: Animator) {
                            // A hardware layer is used only while scaling and is released on end
                            // or cancel, so finished items do not hold offscreen buffers.
                            flRoot.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                        }

                        override fun onAnimationEnd(p0: Animator) {
                            flRoot.setLayerType(View.LAYER_TYPE_NONE, null)
                        }

                        override fun onAnimationCancel(p0: Animator) {
                            flRoot.setLayerType(View.LAYER_TYPE_NONE, null)
                        }

                        override fun onAnimationRepeat(p0: Animator) {
                        }
                    })
                } else {
                    // Once a position beyond 8 is bound, later binds of this adapter, including
                    // scrolled-back early rows, show the item at once without replaying the
                    // scale-in.
                    isFirstShow = false
                    flRoot.visibility = View.VISIBLE
                }
            }

            // The SVGA background runs only while its holder is attached and only for items that
            // convert made visible.
            override fun onViewAttachedToWindow(holder: ViewHolder) {
                super.onViewAttachedToWindow(holder)
                val ivBg: SVGAImageView = holder.getView(R.id.ivGiftBg)
                if (ivBg.visibility == View.VISIBLE) {
                    ivBg.startAnimation()
                }
            }

            // Stops and clears the SVGA frame on detach so off-screen or recycled holders do not
            // keep animating.
            override fun onViewDetachedFromWindow(holder: ViewHolder) {
                super.onViewDetachedFromWindow(holder)
                val ivBg: SVGAImageView = holder.getView(R.id.ivGiftBg)
                ivBg.stopAnimation(true)
            }


        }

        var layoutManager = GridLayoutManager(context, oneNum, GridLayoutManager.VERTICAL, false)
        // Per-item spans are only needed in the 12-span mode; with 3 spans every item takes one
        // column.
        if (oneNum == 12) {
            layoutManager.spanSizeLookup = SpanSizeLookup(listGift.size)
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()


        // Receives the same span count, mixed-span flag and item count as the layout manager,
        // along with two dp spacings.
        decor = AmethystItemDecoration(
            oneNum,
            DimensionUtil.dp2px(12f),
            DimensionUtil.dp2px(16f),
            false,
            oneNum == 12,
            listGift.size
        )
        recyclerView.addItemDecoration(decor)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter
    }

    /**
     * Maps each position to a width out of 12 spans: width 4 puts three items on a row, 6 puts two
     * and 12 fills the row, so the last row of an uneven count is centred or filled.
     */
    class SpanSizeLookup(var size: Int) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // For example, 8 gifts give two rows of three (4 each) then a row of two (6 each); 7
            // gifts give two rows of three then one full-width item.
            if (size == 8) {
                if (position < 6) {
                    return 4
                }
                return 6
            } else if (size == 7) {
                if (position < 6) {
                    return 4
                } else {
                    return 12
                }
            } else if (size == 5) {
                if (position < 3) {
                    return 4
                } else {
                    return 6
                }
            } else if (size == 4) {
                if (position < 3) {
                    return 4
                } else {
                    return 12
                }
            } else if (size == 2) {
                return 6
            } else if (size == 1) {
                return 12
            }

            // Any size not handled above gives three items per row.
            return 4
        }
    }

    /**
     * 文字设置渐变
     */
    private fun getTextShader(view: View): Shader? {
        // Vertical gradient from the top to the bottom of the measured view; CLAMP keeps the end
        // colours beyond that range.
        val shader: Shader = LinearGradient(
            0f,
            0f,
            0f,
            view.measuredHeight.toFloat(),
            ColorUtils.parseColor("#943800"),
            ColorUtils.parseColor("#A95001"),
            Shader.TileMode.CLAMP
        )
        return shader
    }

    /**
     * Drops the current grid and its adapter; flAnimRoot and listGift are not cleared here.
     */
    fun release() {
        frRecyclerView.removeAllViews()
    }


    /**
     * Creates a one-shot video view, adds it centred to flAnimRoot and returns it for
     * startPlayOpenAnim to start with an asset name.
     */
    private fun initCreateAnim(): AnimView {
        val animView = AnimView(context)
        animView.enableVersion1(true)
        // 设置填充模式
        animView.setScaleType(ScaleType.FIT_CENTER)
        animView.setAnimListener(object : IAnimListener {
            override fun onVideoStart() {//开始播放时回调
                // postDelayed runs on the view's UI thread, so the grid appears 1300 ms after
                // playback starts while the video keeps playing over it; a finishing activity is
                // skipped.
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

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {//每次播放动画重复调用
            }

            override fun onVideoComplete() {//播放完成回调
                // Removes the finished video view from flAnimRoot, and any exception from that
                // removal is ignored.
                if ((context as FragmentActivity).isFinishing) {
                    return
                }
                try {
                    (context as FragmentActivity).runOnUiThread {
                        flAnimRoot.removeView(animView)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onVideoDestroy() {//播放资源被销毁时回调

            }

            // On failure the grid is shown immediately, so the result still appears without the
            // video; this view is not removed from flAnimRoot.
            override fun onFailed(errorType: Int, errorMsg: String?) {//播放失败时回调
                Log.e("shellray", "vap onFailed:")
                if ((context as FragmentActivity).isFinishing) {
                    return
                }
                (context as FragmentActivity).runOnUiThread {
                    try {
                        rlGiftList.visibility = View.VISIBLE
                        initGiftListView()
                    } catch (e: Exception) {
                    }
                }
            }

            override fun onVideoConfigReady(config: AnimConfig): Boolean {
                return super.onVideoConfigReady(config)
            }

            override fun onAnimationEnd(view: View) {

            }
        })
        animView.setLoop(1)//循环播放的次数
        animView.setMute(false)//是否静音
        // Integer arithmetic scales the 473dp base by 2250/945; at density 3, 1419 px gives 1419 *
        // 2250 / 945 = 3378 px, usually wider than the container, so the view is centred
        // horizontally.
        val width = DimensionUtil.dp2px(473f) * 2250 / 945
        flAnimRoot.addView(animView, width, RelativeLayout.LayoutParams.MATCH_PARENT)

        val ivAnimLayoutParams: FrameLayout.LayoutParams = animView.layoutParams as FrameLayout.LayoutParams

        ivAnimLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        animView.layoutParams = ivAnimLayoutParams

        return animView
    }

    /**
     * Must be called before any reopen tap; the listener receives the num from the latest
     * startPlayOpenAnim.
     */
    fun setOnCallBackLisentener(giftResultByCallBack: GiftResultByCallBack) {
        onCallBackLisentener = giftResultByCallBack
    }

    /**
     * Implemented by the host to start another open; number is the stored num, never recomputed
     * here.
     */
    interface GiftResultByCallBack {
        fun onClickNum(number: Int)
    }


}
