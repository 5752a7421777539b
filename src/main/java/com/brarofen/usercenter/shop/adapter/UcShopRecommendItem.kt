/*
 * Binds one recommended shop goods cell for the multi-type list, claiming only rows whose type is
 * 3. convert reads the row's subShoppingServiceData, sizes and loads the goods icon according to
 * shopType, and then shows either a text button or the first price entry. Clicking the card opens
 * GameGoosPreviewPop. The styled button either does the same or wears the prop directly through
 * userOrCancel, which calls changeWear off the main thread and, on success, posts an EventBus
 * event carrying the row position so the shop page can refresh.
 */
package com.brarofen.usercenter.shop.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.ErrorBean
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData
import com.brarofen.usercenter.shop.entity.UserCenterShopHomeShowData
import com.brarofen.usercenter.shop.leyuanshop.pop.GameGoosPreviewPop
import com.brarofen.usercenter.util.SvgnImageUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.math.RoundingMode
import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus

class UcShopRecommendItem : ItemViewDelegate<UserCenterShopHomeShowData> {
    val mActivity: Activity
    /**
     * Pixel width of one cell in the role layout, computed once when the delegate is built.
     */
    private var itemWidth: Int = 0

    constructor(mActivity: Activity) {
        this.mActivity = mActivity
        // Splits the screen into three columns after reserving 63dp. A 1080px screen at density 3
        // gives (1080 - 189) / 3 = 297px, and integer division drops any remainder.
        itemWidth = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(63.0f)) / 3
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.uc_layout_goods_list_item_mutl
    }

    override fun isForViewType(item: UserCenterShopHomeShowData?, position: Int): Boolean {
        if (item == null) {
            return false
        }
        return item.type == 3
    }

    override fun convert(holder: ViewHolder, dataBean: UserCenterShopHomeShowData?, position: Int) {
        if (dataBean != null) {
            val subShoppingServiceData = dataBean.subShoppingServiceData
            // Nothing is bound when the row has no subShoppingServiceData, so a recycled view
            // keeps its previous content.
            subShoppingServiceData?.also {
                holder.setOnClickListener(R.id.clContent) {
                    GameGoosPreviewPop(mActivity, "", subShoppingServiceData)
                        .setAdjustInputMethod(false)
                        .showPopupWindow()
                }
                // The level badge is shown only when levelIcon is non-empty and is hidden
                // otherwise, so a recycled view does not keep a stale badge.
                if (!TextUtils.isEmpty(it.levelIcon)) {
                    holder.setVisible(R.id.ivGoodsItemAtt, true)
                    holder.getView<ImageView>(R.id.ivGoodsItemAtt).loadImage(it.levelIcon)
                } else {
                    holder.setVisible(R.id.ivGoodsItemAtt, false)
                }
                val svgaGoodsItem = holder.getView<SVGAImageView>(R.id.svgaGoodsItem)
                val tvGoosState = holder.getView<TextView>(R.id.tvGoosState)
                val llGoosValue = holder.getView<LinearLayout>(R.id.llGoosValue)
                // shopType picks the icon box. role uses the full cell width with a tall ratio,
                // wheat uses a 70dp square pushed down 15.5dp with square corners, and any other
                // value uses a 60dp square pushed down 20dp.
                if (dataBean.shopType == "role") {
                    (svgaGoodsItem.layoutParams as FrameLayout.LayoutParams).also {
                        it.width = itemWidth
                        // Height is 146/100 of the width minus 10dp. With itemWidth 297 at density
                        // 3 that is 297 * 1.46 - 30 = 403.62, truncated to 403px.
                        it.height = (itemWidth * 146f / 100f - DimensionUtil.dp2px(10f)).toInt()
                        it.topMargin = DimensionUtil.dp2px(0f)
                    }
                    // The tag remembers which icon URL was last loaded into this view, so
                    // rebinding the same URL on a recycled view skips the reload and does not
                    // restart the animation.
                    var tag = svgaGoodsItem.tag
                    // Only a lower-case or upper-case svga suffix goes to the SVGA player. Other
                    // URLs load as a rounded bitmap through Glide.
                    if (it.icon.endsWith("svga") || it.icon.endsWith("SVGA")) {
                        if (tag == null || tag != it.icon) {
                            svgaGoodsItem.tag = it.icon
                            // Keeps the animation when the view is detached, because the tag check
                            // blocks a reload when the cell scrolls back into view.
                            svgaGoodsItem?.clearsAfterDetached = false
                            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), svgaGoodsItem, it.icon)
                        }
                    } else {
                        if (tag == null || tag != it.icon) {
                            svgaGoodsItem.tag = it.icon
                            GlideTools.loadImageByRound(
                                mActivity,
                                it.icon,
                                svgaGoodsItem,
                                8,
                                com.brarofen.android.R.color.base_transparent
                            )
                        }
                    }
                } else if (dataBean.shopType == "wheat") {
                    (svgaGoodsItem.layoutParams as FrameLayout.LayoutParams).also { al ->
                        al.width = DimensionUtil.dp2px(70f)
                        al.height = DimensionUtil.dp2px(70f)
                        al.topMargin = DimensionUtil.dp2px(15.5f)
                    }
                    var tag = svgaGoodsItem.tag
                    if (it.icon.endsWith("svga") || it.icon.endsWith("SVGA")) {
                        if (tag == null || tag != it.icon) {
                            svgaGoodsItem.tag = it.icon
                            svgaGoodsItem?.clearsAfterDetached = false
                            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), svgaGoodsItem, it.icon)
                        }
                    } else {
                        if (tag == null || tag != it.icon) {
                            svgaGoodsItem.tag = it.icon
                            GlideTools.loadImageByRound(
                                mActivity,
                                it.icon,
                                svgaGoodsItem,
                                0,
                                com.brarofen.android.R.color.base_transparent
                            )
                        }
                    }
                } else {
                    (svgaGoodsItem.layoutParams as FrameLayout.LayoutParams).also { al ->
                        al.width = DimensionUtil.dp2px(60f)
                        al.height = DimensionUtil.dp2px(60f)
                        al.topMargin = DimensionUtil.dp2px(20f)
                    }
                    var tag = svgaGoodsItem.tag
                    if (it.icon.endsWith("svga") || it.icon.endsWith("SVGA")) {
                        if (tag == null || tag != it.icon) {
                            svgaGoodsItem.tag = it.icon
                            svgaGoodsItem?.clearsAfterDetached = false
                            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), svgaGoodsItem, it.icon)
                        }
                    } else {
                        if (tag == null || tag != it.icon) {
                            svgaGoodsItem.tag = it.icon
                            GlideTools.loadImageByRound(
                                mActivity,
                                it.icon,
                                svgaGoodsItem,
                                8,
                                com.brarofen.android.R.color.base_transparent
                            )
                        }
                    }
                }

                holder.getView<TextView>(R.id.tvGoodsName).text = it.title
                // buttonType 1 or 2 replaces the price row with a text button. Any other value
                // shows the price row instead.
                if (it.buttonType == 1 || it.buttonType == 2) {
                    tvGoosState.visibility = View.VISIBLE
                    llGoosValue.visibility = View.GONE
                    // Type 2 is the styled, clickable button. buttonOperateType 1 wears the prop
                    // directly with status 1, and any other value opens the preview popup.
                    if (2 == it.buttonType) {
                        tvGoosState.setBackgroundResource(R.drawable.uc_ly_bg_btn_dress_up_pop)
                        tvGoosState.setTextColor(ColorUtils.parseColor("#804A20"))
                        tvGoosState.setOnClickListener {
                            if (subShoppingServiceData.buttonOperateType == 1) {
                                userOrCancel(subShoppingServiceData.userPorpId, subShoppingServiceData.type, 1, position)
                            } else {
                                GameGoosPreviewPop(mActivity, "", subShoppingServiceData)
                                    .setAdjustInputMethod(false)
                                    .showPopupWindow()
                            }
                        }
                    } else {
                        // Type 1 is plain coloured text. Clearing the background and listener
                        // undoes a type 2 binding left on a recycled view.
                        tvGoosState.setBackgroundResource(0)
                        tvGoosState.setOnClickListener(null)
                        tvGoosState.setTextColor(ColorUtils.parseColor(it.buttonColor))
                    }
                    tvGoosState.setText(it.button)
                } else {
                    // Only the first entry of moneyIndexShowList is shown. When the list is null
                    // or empty, neither row's visibility is changed here.
                    var list = it.moneyIndexShowList
                    if (list != null) {
                        if (!list.isEmpty()) {
                            var money = list[0]
                            llGoosValue.visibility = View.VISIBLE
                            tvGoosState.visibility = View.GONE
                            holder.getView<ImageView>(R.id.ivGoosValueUnit).loadImage(money.icon)
                            holder.setText(R.id.tvGoosValue, format(money.money))
                        }
                    }
                }
            }

        }
    }

    /**
     * Values above 10000 are divided by 10000 and written with at most two decimals, rounded down,
     * plus a w suffix. For example, 123456 gives 12.34w and 15000 gives 1.5w, while 10000 or less
     * prints as the plain integer.
     */
    private fun format(value: Int): String {
        if (value - 10000 > 0) {
            val decimalFormat = DecimalFormat("0.##")
            // FLOOR keeps the short form from rounding above the real amount, so 19999 reads 1.99w
            // rather than 2w.
            decimalFormat.roundingMode = RoundingMode.FLOOR
            return decimalFormat.format(value / 10000.0) + "w"
        }
        return value.toString()
    }

    /**
     * Runs the wear request on the io scheduler and handles results on the main thread. status 0
     * shows the unequip toast and any other value shows the wear toast. Only a successful reply
     * posts the refresh event.
     */
    fun userOrCancel(userPorpId: Int, type: String, status: Int, position: Int) {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .changeWear("json", type, userPorpId, status)
            .subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<ErrorBean> {

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: ErrorBean) {
                    if (0 == status) {
                        Toast.makeText(mActivity, "卸下成功", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(mActivity, "佩戴成功", Toast.LENGTH_SHORT).show()
                    }
                    sendRefresEvent(position)
                }

                override fun onError(e: Throwable) {
                    // A failure only shows the throwable's message, or empty text when it has
                    // none, and posts no refresh.
                    Toast.makeText(mActivity, e.message ?: "", Toast.LENGTH_SHORT).show()
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * Tags the event with refreshShoppingPage_ and stores the clicked row's position as its value,
     * so subscribers on the default EventBus can tell which row changed.
     */
    private fun sendRefresEvent(position: Int) {
        var refreshShoppingPage_ = BaseEvenTagBean()
        refreshShoppingPage_.messageStr = "refreshShoppingPage_"
        refreshShoppingPage_.value = position
        EventBus.getDefault().post(refreshShoppingPage_)
    }

}
