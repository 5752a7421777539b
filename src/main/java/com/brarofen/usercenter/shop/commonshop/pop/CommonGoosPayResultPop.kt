/*
 * Shows a centred result popup after a shop purchase, renewal, exchange, gift or package claim.
 * onCreateContentView first reads the useNewShop flag and picks a layout from the platform and
 * payType. onViewCreated then centres the window, dims the background and calls initView, which
 * reuses that flag to fill in the title, icon, text and optional reward list. The constructors
 * only store the values initView reads later, and the Dialog variant hands the dialog to the base
 * popup instead of the context.
 */
package com.brarofen.usercenter.shop.commonshop.pop

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.PackRewardData
import com.brarofen.usercenter.util.SvgnImageUtils

import razerdp.basepopup.BaseLazyPopupWindow

class CommonGoosPayResultPop : BaseLazyPopupWindow {
    private var mContext: Context

    /**
     * 类型 2表示：续费成功 3表示：兑换成功
     */
    private var payType: Int = 0
    /**
     * Image or SVGA URL for ivRechargeGlod. When it stays empty and has no svga suffix, nothing is
     * loaded.
     */
    private var icon = ""

    private var contentStr2 = ""
    /**
     * Written in onCreateContentView, which runs before initView, so initView sees the stored
     * value rather than this false default.
     */
    private var useNewShop: Boolean = false

    /**
     * 包裹奖励物品列表
     */
    private var packageRewardList: List<PackRewardData>? = null

    constructor(mContext: Context) : super(mContext) {
        this.mContext = mContext
    }

    constructor(
        mContext: Context,
        payType: Int,
        icon: String,
        contentStr2: String,
        packageRewardList: List<PackRewardData>? = null
    ) : super(mContext) {
        this.mContext = mContext
        this.payType = payType
        this.icon = icon
        this.contentStr2 = contentStr2
        this.packageRewardList = packageRewardList
    }

    constructor(
        mContext: Context,
        dialog: Dialog,
        payType: Int,
        icon: String,
        contentStr2: String,
        packageRewardList: List<PackRewardData>? = null
    ) : super(dialog) {
        this.mContext = mContext
        this.payType = payType
        this.icon = icon
        this.contentStr2 = contentStr2
        this.packageRewardList = packageRewardList
    }

    override fun onCreateContentView(): View {
        useNewShop = MmkvDataUtils.getInstance().readBoolean("useNewShop", false)
        // The new-shop layouts are used only on the three listed platforms with useNewShop on.
        // They have their own layouts for payType 0 and 4 and one shared layout for every other
        // value.
        return if ((PlatformUtil.getPlatform() == "104" || PlatformUtil.getPlatform() == "144" ||
                PlatformUtil.getPlatform() == "154") && useNewShop
        ) {
            when (payType) {
                0 -> createPopupById(R.layout.uc_wolf_pop_goods_pay_result2)
                4 -> createPopupById(R.layout.uc_wolf_common_pop_package_result4)
                else -> createPopupById(R.layout.uc_wolf_pop_goods_pay_result)
            }
        } else {
            // In the older set, payType 1 and 3 share a layout and 1024 has its own coin recharge
            // layout. Values without a branch, such as 5 or 99, fall back to the default layout.
            when (payType) {
                0 -> createPopupById(R.layout.uc_common_pop_goods_pay_result)
                1 -> createPopupById(R.layout.uc_common_pop_goods_pay_result2)
                2 -> createPopupById(R.layout.uc_common_pop_goods_pay_result3)
                3 -> createPopupById(R.layout.uc_common_pop_goods_pay_result2)
                4 -> createPopupById(R.layout.uc_common_pop_package_result4)
                1024 -> createPopupById(R.layout.uc_common_pop_coin_recharge_result)
                else -> createPopupById(R.layout.uc_common_pop_goods_pay_result)
            }
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.uc_color_80000000)
        initView()
    }

    private fun initView() {
        var tvTitle = findViewById<TextView>(R.id.tvTitle)
        var tvConfirm = findViewById<TextView>(R.id.tvConfirm)
        var ivRechargeGlod = findViewById<SVGAImageView>(R.id.ivRechargeGlod)
        var tvGoldRecharge = findViewById<TextView>(R.id.tvGoldRecharge)

        // Titles follow payType, and values without a branch keep the layout's own title. tvTitle
        // and tvConfirm are used without null checks, so every layout chosen above must contain
        // them.
        when (payType) {
            0, 1, 1024 -> {
                tvTitle.text = "恭喜获得"
            }
            2 -> {
                tvTitle.text = "续费成功"
            }
            3 -> {
                tvTitle.text = "兑换成功"
            }
            4 -> {
                tvTitle.text = "恭喜获得"
                tvConfirm.text = "领取"
            }
            5 -> {
                tvTitle.text = "购买成功"
            }
            99 -> {
                if ((PlatformUtil.getPlatform() == "104" || PlatformUtil.getPlatform() == "144" ||
                        PlatformUtil.getPlatform() == "154") && useNewShop
                ) {
                    tvTitle.text = "已成功赠送好友"
                    // The gift-case resizing is posted to the view's message queue, so it runs
                    // after initView returns. Each change writes its params back so the view is
                    // laid out again.
                    tvTitle.post {
                        (ivRechargeGlod.layoutParams as ConstraintLayout.LayoutParams).also {
                            it.width = DimensionUtil.dp2px(90f)
                            it.height = DimensionUtil.dp2px(90f)
                            it.topMargin = DimensionUtil.dp2px(18f)
                            ivRechargeGlod.layoutParams = it
                        }
                        (tvConfirm.layoutParams as ConstraintLayout.LayoutParams).also {
                            it.width = DimensionUtil.dp2px(130f)
                            it.height = DimensionUtil.dp2px(35f)
                            tvConfirm.layoutParams = it
                        }
                        (tvGoldRecharge.layoutParams as ConstraintLayout.LayoutParams).also {
                            it.topMargin = DimensionUtil.dp2px(116f)
                            tvGoldRecharge.layoutParams = it
                        }
                    }
                } else {
                    tvTitle.text = "赠送成功"
                }
            }
        }
        // ivClose may be absent from a layout. The confirm button also just dismisses.
        findViewById<View>(R.id.ivClose)?.also {
            it.setOnClickListener { dismiss() }
        }
        tvConfirm.setOnClickListener { dismiss() }
        ivRechargeGlod?.also {
            // SVGA is detected by a lower-case or upper-case suffix only. Other URLs load as a
            // plain image, and only when non-empty.
            if (icon.endsWith("svga") || icon.endsWith("SVGA")) {
                SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), it, icon)
            } else {
                if (!TextUtils.isEmpty(icon)) {
                    (it as ImageView).loadImage(icon)
                }
            }
        }
        tvGoldRecharge?.also {
            it.text = contentStr2
        }

        // The reward list is bound only when one was passed. The adapter gets the same platform
        // and flag test used for the layout choice, and it receives a mutable copy of the list.
        packageRewardList?.also {
            var recycleView: RecyclerView? = findViewById(R.id.rvPackageList)
            val adapter =
                PackageRewardItemAdapter(
                    if (useNewShop && (PlatformUtil.getPlatform() == "104" || PlatformUtil.getPlatform() == "144" ||
                                PlatformUtil.getPlatform() == "154")
                    ) true else false
                )
            recycleView?.adapter = adapter
            adapter.setNewInstance(it.toMutableList())
        }
    }
}
