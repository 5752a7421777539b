/*
 * Shows a list of shop goods, each card with an icon, a title, an optional corner badge and either
 * a state button or a price. setNewData replaces the whole list, and onBindViewHolder then sizes
 * and loads each icon according to the constructor's type. The icon is loaded either as an SVGA
 * animation or as a rounded static image. The icon view's tag remembers the last loaded URL so
 * that a rebound holder does not reload the same icon. Tapping a card opens a preview popup, and
 * tapping an active state button can call changeWear; a successful response posts an EventBus
 * event built from navid.
 */
package com.brarofen.usercenter.shop.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.inflate
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.ErrorBean
import com.brarofen.usercenter.shop.entity.Money
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData
import com.brarofen.usercenter.shop.leyuanshop.pop.GameGoosPreviewPop
import com.brarofen.usercenter.util.SvgnImageUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.math.RoundingMode
import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus

/**
 * type chooses the icon sizing branch in onBindViewHolder and is also sent to changeWear; navid is
 * handed to every preview popup and appended to the refresh message.
 */
class GoodsAdapter(val mContext: Context,
                   val type: String,
                   val navid: String = ""
) :
    RecyclerView.Adapter<GoodsAdapter.ViewHolder>() {
    private var itemWidth = DimensionUtil.dp2px(100f)
    private var itemHeight = DimensionUtil.dp2px(146f)
    /**
     * Owned by the adapter and filled only by setNewData, which copies the caller's items in, so
     * later changes to the caller's list do not reach the adapter.
     */
    private val dataSet: ArrayList<SubShoppingServiceData> = arrayListOf<SubShoppingServiceData>()
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(viewGroup.inflate(R.layout.uc_layout_goods_list_item, viewGroup, false))
    }

    /**
     * Restarts SVGA playback each time a card becomes visible, pairing with the stop in
     * onViewDetachedFromWindow.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.ivGoodsItem.startAnimation()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Passing false asks the view not to clear its content. Together with clearsAfterDetached
        // = false, the loaded animation survives a detach, so the tag check in onBindViewHolder
        // can skip reloading it.
        holder.ivGoodsItem.stopAnimation(false)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mSubShoppingServiceData = dataSet.get(position)

        // Set again on every bind, so a recycled holder always opens the preview for the item it
        // currently shows.
        holder.clContent.setOnClickListener {
            GameGoosPreviewPop(
                mContext,
                navid,
                mSubShoppingServiceData
            ).setAdjustInputMethod(false).showPopupWindow()
        }

        // 头像挂件角标
        if (!TextUtils.isEmpty(mSubShoppingServiceData.levelIcon)) {
            // The else branch hides the badge, so a recycled holder never keeps the badge of an
            // item it showed before.
            holder.ivGoodsItemAtt.visibility = View.VISIBLE
            holder.ivGoodsItemAtt.loadImage(mSubShoppingServiceData.levelIcon)
        } else holder.ivGoodsItemAtt.visibility = View.GONE

        //SVGA 动画商品
        if (type == "role") {
            // The "role" icon fills its container; the layout params are changed in place on the
            // existing object.
            var securityLp: FrameLayout.LayoutParams = holder.ivGoodsItem.getLayoutParams() as FrameLayout.LayoutParams
            securityLp.width = ViewGroup.LayoutParams.MATCH_PARENT
            securityLp.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The tag holds the URL last loaded into this view. For example, rebinding a holder
            // that shows "a.svga" to "a.svga" loads nothing, while rebinding it to "b.png" loads
            // through Glide and stores "b.png".
            var url = holder.ivGoodsItem.tag
            // The suffix test is case-sensitive and accepts only "svga" or "SVGA"; any other icon
            // goes to the Glide path.
            if (mSubShoppingServiceData.icon.endsWith("svga") || mSubShoppingServiceData.icon.endsWith("SVGA")) {
                if (url == null || url != mSubShoppingServiceData.icon) {
                    holder.ivGoodsItem.tag = mSubShoppingServiceData.icon
                    holder.ivGoodsItem.clearsAfterDetached = false
                    SvgnImageUtils.getInstance()
                        .loadSvgnNet(
                            SVGAParser.shareParser(),
                            holder.ivGoodsItem,
                            mSubShoppingServiceData.icon
                        )
                }
            } else {
                if (url == null || url != mSubShoppingServiceData.icon) {
                    holder.ivGoodsItem.tag = mSubShoppingServiceData.icon
                    // Rounded static image with corner radius 8 and a transparent colour resource
                    // passed to GlideTools.
                    GlideTools.loadImageByRound(
                        mContext, mSubShoppingServiceData.icon, holder.ivGoodsItem, 8,
                        com.brarofen.android.R.color.base_transparent
                    )
                }
            }
        } else if (type == "wheat") {
            // The "wheat" icon is a 70dp square, 15.5dp from the top, and its static images are
            // loaded with corner radius 0.
            var securityLp: FrameLayout.LayoutParams = holder.ivGoodsItem.getLayoutParams() as FrameLayout.LayoutParams
            securityLp.width = DimensionUtil.dp2px(70f)
            securityLp.height = DimensionUtil.dp2px(70f)
            securityLp.topMargin = DimensionUtil.dp2px(15.5f)
            var url = holder.ivGoodsItem.tag
            if (mSubShoppingServiceData.icon.endsWith("svga") || mSubShoppingServiceData.icon.endsWith("SVGA")) {
                if (url == null || url != mSubShoppingServiceData.icon) {
                    holder.ivGoodsItem.tag = mSubShoppingServiceData.icon
                    holder.ivGoodsItem.clearsAfterDetached = false
                    SvgnImageUtils.getInstance()
                        .loadSvgnNet(
                            SVGAParser.shareParser(),
                            holder.ivGoodsItem,
                            mSubShoppingServiceData.icon
                        )
                }
            } else {
                if (url == null || url != mSubShoppingServiceData.icon) {
                    holder.ivGoodsItem.tag = mSubShoppingServiceData.icon
                    GlideTools.loadImageByRound(
                        mContext, mSubShoppingServiceData.icon, holder.ivGoodsItem, 0,
                        com.brarofen.android.R.color.base_transparent
                    )
                }
            }

        } else {
            // Any other type gets a 60dp square icon, 20dp from the top, with corner radius 8 like
            // "role".
            var securityLp: FrameLayout.LayoutParams = holder.ivGoodsItem.getLayoutParams() as FrameLayout.LayoutParams
            securityLp.width = DimensionUtil.dp2px(60f)
            securityLp.height = DimensionUtil.dp2px(60f)
            securityLp.topMargin = DimensionUtil.dp2px(20f)
            var url = holder.ivGoodsItem.tag
            if (mSubShoppingServiceData.icon.endsWith("svga") || mSubShoppingServiceData.icon.endsWith("SVGA")) {
                if (url == null || url != mSubShoppingServiceData.icon) {
                    holder.ivGoodsItem.tag = mSubShoppingServiceData.icon
                    holder.ivGoodsItem.clearsAfterDetached = false
                    SvgnImageUtils.getInstance()
                        .loadSvgnNet(
                            SVGAParser.shareParser(),
                            holder.ivGoodsItem,
                            mSubShoppingServiceData.icon
                        )
                }
            } else {
                if (url == null || url != mSubShoppingServiceData.icon) {
                    holder.ivGoodsItem.tag = mSubShoppingServiceData.icon
                    GlideTools.loadImageByRound(
                        mContext, mSubShoppingServiceData.icon, holder.ivGoodsItem, 8,
                        com.brarofen.android.R.color.base_transparent
                    )
                }
            }
        }

        holder.tvGoodsName.text = mSubShoppingServiceData.title

        // Types 1 and 2 show the state text instead of a price; every other value shows the first
        // price entry.
        when (mSubShoppingServiceData.buttonType) {
            1, 2 -> {
                holder.tvGoosState.visibility = View.VISIBLE
                holder.llGoosValue.visibility = View.GONE
                // Type 2 is a styled, clickable button. With buttonOperateType 1 it calls
                // userOrCancel with useStatus 1; otherwise it opens the same preview as tapping
                // the card.
                if (2 == mSubShoppingServiceData.buttonType) {
                    holder.tvGoosState.setBackgroundResource(R.drawable.uc_ly_bg_btn_dress_up_pop)
                    holder.tvGoosState.setTextColor(ColorUtils.parseColor("#804A20"))

                    holder.tvGoosState.setOnClickListener {
                        if (mSubShoppingServiceData.buttonOperateType == 1)
                            userOrCancel(
                                mSubShoppingServiceData.userPorpId,
                                type,
                                1
                            )
                        else {
                            GameGoosPreviewPop(
                                mContext,
                                navid,
                                mSubShoppingServiceData
                            ).setAdjustInputMethod(false).showPopupWindow()
                        }
                    }

                } else {
                    // Type 1 is plain coloured text. Removing the background and the listener
                    // stops a recycled holder from keeping type 2 styling or behaviour.
                    holder.tvGoosState.setBackgroundResource(0)
                    holder.tvGoosState.setOnClickListener(null)
                    holder.tvGoosState.setTextColor(ColorUtils.parseColor(mSubShoppingServiceData.buttonColor))
                }
                holder.tvGoosState.text = mSubShoppingServiceData.button
            }

            else -> {
                var mMoney: Money? = null
                // Only the first entry is shown; with a null or empty list the block below is
                // skipped and the price views are left as they were.
                if (!mSubShoppingServiceData.moneyIndexShowList.isNullOrEmpty()) {
                    mMoney = mSubShoppingServiceData.moneyIndexShowList[0]
                }

                mMoney?.apply {
                    holder.llGoosValue.visibility = View.VISIBLE
                    holder.tvGoosState.visibility = View.GONE
                    holder.ivGoosValueUnit.loadImage(mMoney.icon)
                    holder.tvGoosValue.text = format(mMoney.money)
                }

            }
        }
    }

    /**
     * Counts above 10000 are shown in units of 10000 with at most two decimals, truncated, plus
     * "w". For example, 12345 becomes 1.2345, shown as "1.23w", and 19999 becomes "1.99w". Exactly
     * 10000 fails the strict test and stays "10000". The decimal separator follows the default
     * locale's DecimalFormat symbols.
     */
    private fun format(count: Int): String {
        return if (count - 10000 > 0) {
            val formatter = DecimalFormat("0.##")
            formatter.roundingMode = RoundingMode.FLOOR
            formatter.format(count / 10000.00) + "w"
        } else "$count"
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    /**
     * Clears before copying, and notifyDataSetChanged rebinds every visible card because no finer
     * change information is given.
     */
    fun setNewData(newData: List<SubShoppingServiceData>) {
        dataSet.clear()
        dataSet.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Looks up all views once when the holder is created, so the item layout must contain each id
     * with a compatible view type.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val clContent: ViewGroup = itemView.findViewById(R.id.clContent)
        val ivGoodsItem: SVGAImageView = itemView.findViewById(R.id.ivGoodsItem)
        val ivGoodsItemAtt: ImageView = itemView.findViewById(R.id.ivGoodsItemAtt)
        val tvGoodsName: TextView = itemView.findViewById(R.id.tvGoodsName)
        val llGoosValue: LinearLayout = itemView.findViewById(R.id.llGoosValue)
        val ivGoosValueUnit: ImageView = itemView.findViewById(R.id.ivGoosValueUnit)
        val tvGoosValue: TextView = itemView.findViewById(R.id.tvGoosValue)
        val tvGoosState: TextView = itemView.findViewById(R.id.tvGoosState)
    }

    /**
     * 穿戴/取消
     */
    fun userOrCancel(userPorpId: Int, type: String, useStatus: Int) {
        // The request runs on the IO scheduler and its result is delivered on the main thread. The
        // type parameter shadows the adapter's property; the bind code passes the adapter's own
        // type through.
        CommonServiceFactory.getInstance()
            .createService(ApiUserCenterService::class.java)
            .changeWear("json", type, userPorpId, useStatus).subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
                object : Observer<ErrorBean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: ErrorBean) {
                        // Any emitted ErrorBean triggers the refresh; its content is not inspected
                        // here.
                        sendRefresEvent()
                    }

                    override fun onError(e: Throwable) {
                        // Failures are only printed, so no refresh event is sent and the card
                        // stays as it was.
                        e.printStackTrace()
                    }

                    override fun onComplete() {
                    }
                }
            )
    }

    /**
     * 发送通知刷新商店列表
     */
    internal fun sendRefresEvent() {
        val mBaseEvenTagBean = BaseEvenTagBean()
        // The page id is appended to a fixed prefix; for example, navid "3" gives
        // "refreshShoppingPage_3".
        mBaseEvenTagBean.messageStr = "refreshShoppingPage_" + navid
        EventBus.getDefault().post(mBaseEvenTagBean)
    }
}
