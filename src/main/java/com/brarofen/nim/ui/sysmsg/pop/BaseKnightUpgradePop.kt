/*
 * Shows a centered knight-upgrade popup built from the KnightUpgradeResp given to the constructor.
 * When the view is created, the popup binds its views first. It then plays the response's SVGA
 * animation and either lays out a notice-only version or a three-column reward grid whose height
 * depends on how many rewards there are. The bottom button either just closes the popup or
 * requests the knighthood gift for data.playvip, closing only on a zero error code. The animation
 * is cleared on dismiss.
 */
package com.brarofen.nim.ui.sysmsg.pop

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundFrameLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.nim.R
import com.brarofen.nim.bean.BaseBean
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.data.model.KnightUpgradeResp
import com.brarofen.nim.ui.data.model.RewardItem
import com.brarofen.nim.utils.SvgnImageUtils
import com.brarofen.nim.view.KnightItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import razerdp.basepopup.BaseLazyPopupWindow

class BaseKnightUpgradePop : BaseLazyPopupWindow {

    // 0: notice only (no reward list), otherwise the rewards can be claimed
    private var type = 1

    constructor(context: Context, data: KnightUpgradeResp) : super(context) {
        this.data = data
    }

    /**
     * Delegates to the primary constructor so data is always set, then replaces the default type
     * of 1.
     */
    constructor(context: Context, data: KnightUpgradeResp, type: Int) : this(
        context,
        data
    ) {
        this.type = type
    }

    private lateinit var ivSvga: SVGAImageView
    private lateinit var rflbg: RoundFrameLayout
    private lateinit var view: View
    private lateinit var constraintLayoutRoot: ConstraintLayout
    private lateinit var recycleView: RecyclerView
    private lateinit var btnGet: TextView
    /**
     * A val with no initializer compiles because every constructor path runs through the primary
     * constructor, which assigns it.
     */
    private val data: KnightUpgradeResp

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.nim_pop_knight_upgrade_layout)
    }

    /**
     * The order is required: bindPops must run before initViews and initListener, since both read
     * lateinit views that would otherwise throw UninitializedPropertyAccessException.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.CENTER)
        bindPops()
        initViews()
        initListener()
    }

    private fun initViews() {
        val skid: String = data.svgaApp
        val parser: SVGAParser = SVGAParser.shareParser()
        SvgnImageUtils.getInstance()
            .loadSvgnNetByParameter(parser, ivSvga, skid, 0, data.frame, null)
        // Rewards are copied into a fresh mutable list, so a null reward field gives an empty grid
        // instead of a crash.
        val list: MutableList<RewardItem> = ArrayList()
        val content = data.reward
        content?.let { list.addAll(it) }
        // Both branches edit these two params objects, and they are assigned back at the end of
        // the method so the new sizes take effect.
        val params1 = rflbg.layoutParams
        val params2 = ivSvga.layoutParams as ConstraintLayout.LayoutParams
        // Notice mode hides the divider view and the grid, and gives the background a fixed 315dp
        // height with a smaller upward offset for the animation.
        if (type == 0) {
            btnGet.text = "我知道了"
            view.visibility = View.GONE
            recycleView.visibility = View.GONE
            params1.height = DimensionUtil.dp2px(315f)
            params2.topMargin = -DimensionUtil.dp2px(73f)
        } else {
            view.visibility = View.VISIBLE
            recycleView.visibility = View.VISIBLE
            btnGet.text = "领取奖励"
            params2.topMargin = -DimensionUtil.dp2px(189f)
            var height = 0
            var recycleHeight = 0
            // With three columns, up to three rewards fit in one row and four to six fit in two.
            // For example, five rewards give a 392.5dp background and a 160.5dp grid, and seven or
            // more use the largest size. An empty list falls into the first bucket.
            if (list.size < 4) {
                height = DimensionUtil.dp2px(307.5f)
                recycleHeight = DimensionUtil.dp2px(85f)
            } else if (list.size < 7) {
                height = DimensionUtil.dp2px(392.5f)
                recycleHeight = DimensionUtil.dp2px(160.5f)
            } else {
                height = DimensionUtil.dp2px(434.5f)
                recycleHeight = DimensionUtil.dp2px(200.5f)
            }
            params1.height = height
            val layoutParams = recycleView.layoutParams
            layoutParams.height = recycleHeight
            // The params are assigned back so the RecyclerView relayouts with the new height.
            recycleView.layoutParams = layoutParams
            val giftAdapter = GiftAdapter()
            recycleView.layoutManager = GridLayoutManager(context, 3)
            recycleView.adapter = giftAdapter
            // Each call adds another decoration, and this runs once per onViewCreated.
            recycleView.addItemDecoration(KnightItemDecoration())
            giftAdapter.setNewInstance(list)
        }
        rflbg.layoutParams = params1
        ivSvga.layoutParams = params2
    }

    private fun bindPops() {
        ivSvga = findViewById(R.id.iv_svga)
        rflbg = findViewById(R.id.rfl_bg)
        view = findViewById(R.id.view)
        constraintLayoutRoot = findViewById(R.id.constraint_layout)
        recycleView = findViewById(R.id.recycleView)
        btnGet = findViewById(R.id.btn_get)
    }

    private fun initListener() {
        btnGet.setOnClickListener { getGift() }
        // Tapping anywhere on the root container closes the popup without claiming anything.
        constraintLayoutRoot.setOnClickListener { dismiss() }
    }

    private fun getGift() {
        if (type == 0) {
            dismiss()
        } else {
            CommonServiceFactory.getInstance()
                .createCommonService(BrarofenImService::class.java)
                .getKnighthoodGift(data.playvip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseBean>() {
                    override fun onNext(response: BaseBean) {
                        super.onNext(response)
                        // Only error code 0 closes the popup. The server's message is shown as a
                        // toast in every case, so on a failure code the popup stays open and the
                        // user can tap again.
                        if (response.error == 0) {
                            this@BaseKnightUpgradePop.dismiss()
                        }
                        BaseToastUtils.getInstance()
                            .showToast(response.error_msg)
                    }

                    // Network or parsing failures show a fixed toast and leave the popup open.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance()
                            .showToast("礼物领取异常~")
                    }
                })
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Clears the SVGA view so its animation does not keep running after the popup is gone.
        ivSvga.clear()
    }

    /**
     * Binds one reward per grid cell. Icons whose URL contains ".svga" are played as SVGA
     * animations, and all other icons are loaded through Glide with a transparent placeholder.
     */
    class GiftAdapter : BaseQuickAdapter<RewardItem, BaseViewHolder>(R.layout.nim_knight_upgrade_gift_item) {
        override fun convert(holder: BaseViewHolder, reward: RewardItem) {
            if (reward.icon.contains(".svga")) {
                SvgnImageUtils.getInstance().loadSvga(
                    reward.icon,
                    SVGAParser.shareParser(),
                    holder.getView(R.id.svg_reward_img)
                )
            } else {
                GlideTools.loadImageCenterFitCenter(
                    context,
                    reward.icon,
                    holder.getView(R.id.svg_reward_img),
                    0,
                    com.brarofen.android.R.color.base_transparent
                )
            }
            val name = reward.name.toString()
            val num = reward.num
            // Only a positive count gets a suffix. For example, name "Gift", num 3 and unit "pcs"
            // give "Giftx3pcs", where the yellow span covers "x3pcs", starting at name.length and
            // ending at the end of the string. A count of zero or less shows the plain name.
            if (num > 0) {
                val unit = reward.unit
                val snum = "x$num"
                val sunit = if (unit.isEmpty()) "" else unit
                val giftName = "$name$snum$sunit"
                val color = Color.parseColor("#F6FF00")
                val style = SpannableString(giftName)
                val foregroundColorSpan = ForegroundColorSpan(color)
                style.setSpan(
                    foregroundColorSpan,
                    name.length,
                    style.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.setText(R.id.tv_reward_name, style)
            } else {
                holder.setText(R.id.tv_reward_name, name)
            }
        }
    }
}
