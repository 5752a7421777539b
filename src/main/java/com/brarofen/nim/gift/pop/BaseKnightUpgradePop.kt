/*
 * Shows a centered popup for a knighthood upgrade built from a KnighthoodUpgradeAttachment: an
 * SVGA animation and, in reward mode, a three-column grid of rewards whose container height is
 * chosen from the item count. onViewCreated runs initViews before initListener, and that order
 * matters because the listeners use the lateinit views bound in initViews. The bottom button
 * either just closes the popup (type 0) or sends getKnighthoodGift and closes when the server
 * returns error code 0. The companion flag isShownIng is set in onShowing and cleared in
 * onDismiss, so other code can tell whether one of these popups is open.
 */
package com.brarofen.nim.gift.pop

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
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
import com.brarofen.nim.custommsg.extension.KnighthoodUpgradeAttachment
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.utils.SvgnImageUtils
import com.brarofen.nim.view.KnightItemDecoration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import razerdp.basepopup.BaseLazyPopupWindow

/**
 * description ：家将升级弹窗
 */
class BaseKnightUpgradePop(context: Context, private val data: KnighthoodUpgradeAttachment) : BaseLazyPopupWindow(context) {
    //type 1:礼物界面的升级  0：家将升级弹窗
    private var type = 1

    /**
     * These are bound in initViews, and reading any of them before onViewCreated throws because
     * they are lateinit.
     */
    private lateinit var ivSvga: SVGAImageView
    private lateinit var rflbg: RoundFrameLayout
    private lateinit var view: View
    private lateinit var constraintLayoutRoot: ConstraintLayout
    private lateinit var recycleView: RecyclerView
    private lateinit var btnGet: TextView

    /**
     * Without this constructor type stays 1, which gives the reward grid and the claim request;
     * passing 0 gives the plain acknowledgement layout.
     */
    constructor(context: Context, data: KnighthoodUpgradeAttachment, type: Int) : this(context, data) {
        this.type = type
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.nim_pop_knight_upgrade_layout)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.CENTER)
        initViews()
        initListener()
    }

    override fun onShowing() {
        super.onShowing()
        isShownIng = true
    }

    private fun initViews() {
        ivSvga = findViewById(R.id.iv_svga)
        rflbg = findViewById(R.id.rfl_bg)
        view = findViewById(R.id.view)
        constraintLayoutRoot = findViewById(R.id.constraint_layout)
        recycleView = findViewById(R.id.recycleView)
        btnGet = findViewById(R.id.btn_get)

        // The animation loads before the type branch, so it plays in both layouts.
        SvgnImageUtils.getInstance().loadSvgnNetByParameter(
                SVGAParser.shareParser(),
                ivSvga,
                data.svga_app,
                0,
                data.frame,
                null
        )
        // Null entries are dropped and a null reward list becomes an empty one, so the adapter
        // never receives nulls. An empty list falls into the one-row case below.
        val list = data.giftReward?.filterNotNull()?.toMutableList() ?: mutableListOf()
        val rflLayoutParams = rflbg.layoutParams
        val svgCL = ivSvga.layoutParams as ConstraintLayout.LayoutParams
        // Type 0 hides the divider and the grid and uses a fixed frame height, so reward data is
        // ignored here.
        if (type == 0) {
            //新家将升级界面  不需要礼物选择
            btnGet.text = "我知道了"
            view.visibility = View.GONE
            recycleView.visibility = View.GONE
            rflLayoutParams.height = DimensionUtil.dp2px(315f)
            svgCL.topMargin = -DimensionUtil.dp2px(73f)
        } else {
            view.visibility = View.VISIBLE
            recycleView.visibility = View.VISIBLE
            btnGet.text = "领取奖励"
            svgCL.topMargin = -DimensionUtil.dp2px(189f)

            val height: Int
            val recycleViewHeight: Int
            // The grid has three columns, so sizes 0 to 3 use the one-row height, 4 to 6 use two
            // rows, and 7 or more use three. For example, 5 rewards give 392.5dp for the frame and
            // 160.5dp for the grid. More than nine items do not enlarge it further.
            if (list.size < 4) {
                //1行
                height = DimensionUtil.dp2px(307.5f)
                recycleViewHeight = DimensionUtil.dp2px(85f)
            } else if (list.size < 7) {
                //2行
                height = DimensionUtil.dp2px(392.5f)
                recycleViewHeight = DimensionUtil.dp2px(160.5f)
            } else {
                //3行
                height = DimensionUtil.dp2px(434.5f)
                recycleViewHeight = DimensionUtil.dp2px(200.5f)
            }
            rflLayoutParams.height = height
            val recycleViewLayoutParams = recycleView.layoutParams
            recycleViewLayoutParams.height = recycleViewHeight
            // Assigning the params back is what makes the new grid height take effect.
            recycleView.layoutParams = recycleViewLayoutParams

            val adapter = GiftAdapter()
            recycleView.layoutManager = GridLayoutManager(context, 3)
            recycleView.adapter = adapter
            recycleView.addItemDecoration(KnightItemDecoration())
            adapter.setNewInstance(list)
        }
        // The frame height and the negative top margin are written back after both branches. The
        // negative margin lifts the animation above the frame's top edge.
        rflbg.layoutParams = rflLayoutParams
        ivSvga.layoutParams = svgCL
    }

    private fun initListener() {
        btnGet.setOnClickListener {
            getGift()
        }
        // Tapping the root layout closes the popup without claiming anything.
        constraintLayoutRoot.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Binds one reward cell: the icon loader is chosen from the URL, and the name gets an optional
     * colored count suffix.
     */
    class GiftAdapter : BaseQuickAdapter<KnighthoodUpgradeAttachment.RewardBean, BaseViewHolder>(R.layout.nim_knight_upgrade_gift_item) {
        override fun convert(holder: BaseViewHolder, item: KnighthoodUpgradeAttachment.RewardBean) {
            // Icon strings containing ".svga" go to the SVGA loader. Anything else goes to Glide,
            // into the same view id.
            if (item.icon.contains(".svga")) {
                SvgnImageUtils.getInstance().loadSvga(item.icon, SVGAParser.shareParser(), holder.getView<SVGAImageView>(R.id.svg_reward_img))
            } else {
                GlideTools.loadImageCenterFitCenter(context, item.icon, holder.getView<ImageView>(R.id.svg_reward_img), 0, com.brarofen.android.R.color.base_transparent)
            }
            val name = item.name.toString()
            // With name "Rose", num 3 and unit "pcs", the text is "Rosex3pcs". An empty unit adds
            // nothing, and a num of zero or less shows only the name.
            if (item.num > 0) {
                val count = item.num
                val unit = item.unit
                val numS = "x" + count + (if (unit.isEmpty()) "" else unit.toString())
                val spannableString = SpannableString("$name$numS")
                // The span starts at name.length, so only the "x" count suffix is yellow.
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#F6FF00")), name.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.setText(R.id.tv_reward_name, spannableString)
            } else {
                holder.setText(R.id.tv_reward_name, name)
            }
        }
    }

    /**
     * 领取家将奖励
     */
    private fun getGift() {
        // The acknowledgement layout has nothing to claim, so the button only closes it.
        if (type == 0) {
            dismiss()
            return
        }
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the dismiss and toasts must happen.
        CommonServiceFactory.getInstance()
                .createCommonService(BrarofenImService::class.java)
                .getKnighthoodGift(data.playvip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseBean>() {
                    override fun onNext(response: BaseBean) {
                        super.onNext(response)
                        // Only error 0 closes the popup, but the server message is shown in every
                        // case, so a refused claim leaves the popup open for another tap.
                        if (response.error == 0) {
                            this@BaseKnightUpgradePop.dismiss()
                        }
                        BaseToastUtils.getInstance().showToast(response.error_msg)
                    }

                    // A transport failure shows a fixed toast and keeps the popup open.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("礼物领取异常~")
                    }
                })
    }

    override fun onDismiss() {
        super.onDismiss()
        // This stops and releases the animation. The flag is a single static value shared by all
        // instances, so dismissing any of these popups clears it.
        ivSvga.clear()
        isShownIng = false
    }

    companion object {
        /**
         * JvmStatic exposes the accessors as static methods to Java callers.
         */
        @JvmStatic
        var isShownIng = false
    }
}
