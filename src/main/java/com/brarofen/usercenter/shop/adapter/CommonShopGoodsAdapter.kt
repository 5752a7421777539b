/*
 * Shows shop goods as fixed-size cells in a RecyclerView and turns taps on them into previews,
 * purchases or wear/unwear requests. The layout, the sizing rules, the popup type and whether
 * reporting happens all depend on one test, repeated throughout: the platform code is 104, 144 or
 * 154 and the stored "useNewShop" flag is true. The list enters only through setNewData.
 * onBindViewHolder sizes each cell, loads its icon, and shows either a state button or a price.
 * Clicks clear the red dot and post a UcShopEventBean, then open a preview, the coin-pack confirm
 * popup, or call changeWear, whose completion posts a page refresh event keyed by navid.
 */
package com.brarofen.usercenter.shop.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.inflate
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.ErrorBean
import com.brarofen.usercenter.shop.commonshop.pop.CommonGoodsBuyConfirmPop
import com.brarofen.usercenter.shop.commonshop.pop.CommonGoosPreviewPop
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData
import com.brarofen.usercenter.shop.entity.UcShopEventBean
import com.brarofen.usercenter.shop.leyuanshop.pop.GameGoosPreviewPop
import com.brarofen.usercenter.util.SvgnImageUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

/**
 * mType and navid are passed unchanged into every UcShopEventBean and popup. navid also names the
 * refresh event. isRecommend changes the cell width, the edge margins, the name spacing and the
 * report action.
 */
class CommonShopGoodsAdapter(
    val mActivity: Activity,
    val mType: String,
    val navid: String = "",
    val isRecommend: Boolean = false
) : RecyclerView.Adapter<CommonShopGoodsAdapter.ViewHolder>() {
    /**
     * The adapter owns this list. setNewData replaces all of it, and the click handlers change the
     * reddot field of its entries in place.
     */
    private val dataSet: MutableList<SubShoppingServiceData> = mutableListOf()
    /**
     * Read once at construction, so later changes to the stored flag do not reach an existing
     * adapter.
     */
    private var useNewShop: Boolean
    /**
     * Computed once in init and reused for every cell, so all cells in one adapter share the same
     * width.
     */
    private var itemWidth: Int

    init {
        useNewShop = MmkvDataUtils.getInstance().readBoolean("useNewShop", false)
        // Integer division truncates. Example at density 3 on a 1080px screen: the old layout
        // gives (1080 - 126) / 3 = 318px, the new non-recommend layout gives (1080 - 189) / 3 =
        // 297px, and recommend cells get a fixed 105dp = 315px.
        itemWidth = if (
            ("104" == PlatformUtil.getPlatform()
                    || "144" == PlatformUtil.getPlatform()
                    || "154" == PlatformUtil.getPlatform()) && useNewShop
        ) {
            if (isRecommend) {
                DimensionUtil.dp2px(105f)
            } else {
                (DimensionUtil.screenWidth() - DimensionUtil.dp2px(63f)) / 3
            }
        } else {
            (DimensionUtil.screenWidth() - DimensionUtil.dp2px(42f)) / 3
        }
    }

    /**
     * ivTitleCover and gifIv are nullable and only reached through safe calls, so either layout
     * may leave them out without a crash.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val clContent: ViewGroup = view.findViewById(R.id.clContent)
        val ivGoodsItem: SVGAImageView = view.findViewById(R.id.ivGoodsItem)
        val ivGoodsItemAtt: ImageView = view.findViewById(R.id.ivGoodsItemAtt)
        val tvGoodsItemAtt: TextView = view.findViewById(R.id.tvGoodsItemAtt)
        val tvGoodsName: TextView = view.findViewById(R.id.tvGoodsName)
        val llGoosValue: LinearLayout = view.findViewById(R.id.llGoosValue)
        val ivGoosValueUnit: ImageView = view.findViewById(R.id.ivGoosValueUnit)
        val tvGoosValue: TextView = view.findViewById(R.id.tvGoosValue)
        val tvGoosState: TextView = view.findViewById(R.id.tvGoosState)
        val clBgBottom: ViewGroup = view.findViewById(R.id.clBgBottom)
        val ivTitleCover: View? = view.findViewById(R.id.ivTitleCover)
        val gifIv: SVGAImageView? = view.findViewById(R.id.gifIv)
    }

    /**
     * Picks one of two item layouts with the same test used for sizing. The ViewHolder looks up
     * the same view ids in both.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            viewGroup.inflate(
                if (("104" == PlatformUtil.getPlatform()
                            || "144" == PlatformUtil.getPlatform()
                            || "154" == PlatformUtil.getPlatform()) && useNewShop
                ) {
                    R.layout.uc_layout_wolf_shop_goods_list_item
                } else {
                    R.layout.uc_layout_common_shop_goods_list_item
                },
                false
            ))
    }

    /**
     * Animations run only while the cell is on screen. The icon view is not cleared on detach, so
     * reattaching resumes it.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.ivGoodsItem.startAnimation()
        holder.gifIv?.startAnimation()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Passing false stops playback without clearing the loaded animation, so a scrolled-back
        // cell does not need to reload its SVGA.
        holder.ivGoodsItem.stopAnimation(false)
        holder.gifIv?.stopAnimation(false)
    }

    /**
     * Each bind fully rewrites size, margins, icon, visibility and listeners on a recycled holder,
     * because the previous item's settings stay on the views otherwise.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataSet[position]
        // The position is captured at bind time. The handler uses it to clear the dot and to
        // identify the item in the posted event.
        holder.clContent.setOnClickListener {
            // The dot is cleared locally and the cell is rebound right away. The event tells other
            // listeners which item under mType/navid was seen, and it is posted only the first
            // time.
            if (data.reddot) {
                dataSet[position].reddot = false
                notifyItemChanged(position)
                if (isRecommend) {
                    EventBus.getDefault().post(UcShopEventBean(mType, navid, position))
                } else {
                    EventBus.getDefault().post(UcShopEventBean(mType, navid, position))
                }
            }

            // Coin packs skip the preview and go straight to the purchase confirmation, after the
            // daily limit and price checks in buyCoinPack.
            if ("money_pack" == data.type) {
                if (isRecommend) {
                    addReport("recommend", "coin", data.id.toString())
                }
                buyCoinPack(data)
            } else {
                if (isRecommend) {
                    addReport("recommend", "single", data.id.toString())
                } else {
                    // Outside recommend rows the goods type itself is sent as the report action.
                    // addReport only sends anything on the new-shop platforms.
                    addReport(data.type, "single", data.id.toString())
                }

                if (
                    ("104" == PlatformUtil.getPlatform()
                            || "144" == PlatformUtil.getPlatform()
                            || "154" == PlatformUtil.getPlatform()) && useNewShop
                ) {
                    GameGoosPreviewPop(
                        mActivity,
                        navid,
                        data
                    )
                        .setAdjustInputMethod(false)
                        .showPopupWindow()
                } else {
                    // The non-new-shop path shows the preview through XPopup with a shadow
                    // background and without moving up for the keyboard.
                    val preview = CommonGoosPreviewPop(
                        mActivity,
                        navid,
                        data
                    )
                    XPopup.Builder(mActivity)
                        .hasShadowBg(true)
                        .hasStatusBarShadow(true)
                        .moveUpToKeyboard(false)
                        .asCustom(preview)
                        .show()
                }
            }
        }

        // The level badge image appears only when levelIcon is non-empty. The text badge appears
        // only for coin packs that have a level string.
        if (!TextUtils.isEmpty(data.levelIcon)) {
            holder.ivGoodsItemAtt.visibility = View.VISIBLE
            holder.ivGoodsItemAtt.loadImage(data.levelIcon)
        } else {
            holder.ivGoodsItemAtt.visibility = View.GONE
        }
        if ("money_pack" == data.type && !TextUtils.isEmpty(data.level)) {
            holder.tvGoodsItemAtt.visibility = View.VISIBLE
            holder.tvGoodsItemAtt.text = data.level
        } else {
            holder.tvGoodsItemAtt.visibility = View.GONE
        }

        if (
            ("104" == PlatformUtil.getPlatform()
                    || "144" == PlatformUtil.getPlatform()
                    || "154" == PlatformUtil.getPlatform()) && useNewShop
        ) {
            // Cells keep a 105:150 aspect ratio. For example, itemWidth 297 gives height (297 *
            // 150 / 105).toInt() = 424.
            val itemHeight = (itemWidth * 150f / 105f).toInt()
            val layoutParams = holder.clContent.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = itemWidth
            layoutParams.height = itemHeight
            // In a recommend row the first cell gets 13dp on the left and the last gets 13dp on
            // the right, and the inner gaps are 3dp on each side. A single-item list gets 13dp on
            // both sides.
            if (isRecommend) {
                if (position == 0) {
                    layoutParams.leftMargin = DimensionUtil.dp2px(13f)
                } else {
                    layoutParams.leftMargin = DimensionUtil.dp2px(3f)
                }
                if (position == dataSet.size - 1) {
                    layoutParams.rightMargin = DimensionUtil.dp2px(13f)
                } else {
                    layoutParams.rightMargin = DimensionUtil.dp2px(3f)
                }
            }
            // Role items scale the image with the cell. With itemWidth 297 and height 424 the
            // image is 212 x 282, offset by 22px left and 18px top, and the title cover is shown.
            if (data.type == "role") {
                holder.ivTitleCover?.visibility = View.VISIBLE

                val ivGoodsItemLp =
                    holder.ivGoodsItem.layoutParams as ConstraintLayout.LayoutParams
                ivGoodsItemLp.width = (itemWidth * 75f / 105f).toInt()
                ivGoodsItemLp.height = (ivGoodsItemLp.width * 100f / 75f).toInt()
                ivGoodsItemLp.setMargins(
                    (itemWidth * 8f / 105f).toInt(),
                    (itemHeight * 6.5f / 150f).toInt(), 0, 0
                )
            } else {
                // Other goods use a fixed 70dp square image, pushed down by 20/150 of the cell
                // height (56px for a 424px cell).
                val ivGoodsItemLp =
                    holder.ivGoodsItem.layoutParams as ConstraintLayout.LayoutParams
                ivGoodsItemLp.width = DimensionUtil.dp2px(70f)
                ivGoodsItemLp.height = DimensionUtil.dp2px(70f)
                ivGoodsItemLp.setMargins(0, (itemHeight * 20f / 150f).toInt(), 0, 0)
                holder.ivTitleCover?.visibility = View.GONE
            }
        } else {
            // The old layout uses a 111-wide ratio. Width 318 gives height 484 for recommend, wolf
            // and wheat items, and 495 for the rest.
            val layoutParams = holder.clContent.layoutParams
            layoutParams.width = itemWidth
            if (isRecommend || data.type == "wolf" || data.type == "wheat") {
                layoutParams.height = (itemWidth * 169f / 111f).toInt()
            } else {
                layoutParams.height = (itemWidth * 173f / 111f).toInt()
            }
            // A smaller top gap under the image is used for recommend, wolf and wheat (2dp) and
            // car (3dp) than for other types (6dp).
            val tvGoodsNameLp = holder.tvGoodsName.layoutParams as ConstraintLayout.LayoutParams
            if (isRecommend) {
                tvGoodsNameLp.topMargin = DimensionUtil.dp2px(2f)
            } else {
                when (data.type) {
                    "wolf" -> {
                        tvGoodsNameLp.topMargin = DimensionUtil.dp2px(2f)
                    }

                    "wheat" -> {
                        tvGoodsNameLp.topMargin = DimensionUtil.dp2px(2f)
                    }

                    "car" -> {
                        tvGoodsNameLp.topMargin = DimensionUtil.dp2px(3f)
                    }

                    else -> {
                        tvGoodsNameLp.topMargin = DimensionUtil.dp2px(6f)
                    }
                }
            }
            // Margins are reset for every type other than car. Otherwise a recycled car cell would
            // keep its negative offsets.
            val ivGoodsItemLp = holder.ivGoodsItem.layoutParams as ConstraintLayout.LayoutParams
            when (data.type) {
                "wolf" -> {
                    ivGoodsItemLp.setMargins(0, 0, 0, 0)
                    val bgBottomLp =
                        holder.clBgBottom.layoutParams as ConstraintLayout.LayoutParams
                    bgBottomLp.topMargin = 0
                }

                "wheat" -> {
                    ivGoodsItemLp.setMargins(0, 0, 0, 0)
                    val bgBottomLp =
                        holder.clBgBottom.layoutParams as ConstraintLayout.LayoutParams
                    bgBottomLp.topMargin = 0
                }

                "car" -> {
                    // For car, negative margins let the image overflow the cell by 7.5dp
                    // vertically and by 9.5dp horizontally (7.5dp in recommend rows). The bottom
                    // background is pulled up by 7.5dp to match.
                    val bgBottomLp =
                        holder.clBgBottom.layoutParams as ConstraintLayout.LayoutParams
                    bgBottomLp.topMargin = -DimensionUtil.dp2px(7.5f)
                    ivGoodsItemLp.setMargins(
                        - DimensionUtil.dp2px(if (isRecommend) 7.5f else 9.5f),
                        - DimensionUtil.dp2px(7.5f),
                        - DimensionUtil.dp2px(if (isRecommend) 7.5f else 9.5f),
                        - DimensionUtil.dp2px(7.5f)
                    )
                }

                else -> {
                    ivGoodsItemLp.setMargins(0, 0, 0, 0)
                    val bgBottomLp =
                        holder.clBgBottom.layoutParams as ConstraintLayout.LayoutParams
                    bgBottomLp.topMargin = 0
                }
            }
        }

        // The holder's tag remembers the URL last loaded into the icon view. Rebinding the same
        // item then skips reloading, which keeps a running SVGA from restarting.
        val tag = holder.ivGoodsItem.tag
        // SVGA is detected only by an all-lowercase or all-uppercase suffix. Any other icon goes
        // through the plain image loader.
        if (data.icon.endsWith("svga") || data.icon.endsWith("SVGA")) {
            if (tag == null || (tag as String) != data.icon) {
                holder.ivGoodsItem.tag = data.icon
                // The view keeps its animation after detach and starts again on attach, matching
                // the start and stop calls in the attach callbacks.
                holder.ivGoodsItem.setClearsAfterDetached(false)
                holder.ivGoodsItem.setStartAfterAttach(true)
                SvgnImageUtils.getInstance()
                    .loadSvgnNet(SVGAParser.shareParser(), holder.ivGoodsItem, data.icon)
            }
        } else {
            if (tag == null || (tag as String) != data.icon) {
                holder.ivGoodsItem.tag = data.icon
                holder.ivGoodsItem.loadImage(data.icon)
            }
        }

        holder.tvGoodsName.text = data.title

        // Button types 1 and 2 show the text button instead of the price row. Any other value
        // shows the first price entry, if there is one.
        if (1 == data.buttonType || 2 == data.buttonType) {
            holder.tvGoosState.visibility = View.VISIBLE
            holder.llGoosValue.visibility = View.GONE
            // Type 2 is a filled, styled button. With buttonOperateType 1 its click calls
            // userOrCancel with status 1; otherwise it opens the preview.
            if (2 == data.buttonType) {
                if (
                    ("104" == PlatformUtil.getPlatform()
                            || "144" == PlatformUtil.getPlatform()
                            || "154" == PlatformUtil.getPlatform()) && useNewShop
                ) {
                    holder.tvGoosState.setBackgroundResource(R.drawable.uc_bg_wolf_shop_btn_radius3_enable)
                    holder.tvGoosState.setTextColor(ResUtil.getColor(R.color.uc_color_695f49))
                } else {
                    holder.tvGoosState.setBackgroundResource(R.drawable.uc_bg_ff6691_noline_round4)
                    holder.tvGoosState.setTextColor(ColorUtils.parseColor("#ffffff"))
                }
                holder.tvGoosState.setTextSize(12f)
                // This listener replaces any set by an earlier bind of the same holder, so a click
                // acts only on the item bound last.
                holder.tvGoosState.setOnClickListener {
                    if (data.reddot) {
                        dataSet[position].reddot = false
                        notifyItemChanged(position)
                        if (isRecommend) {
                            EventBus.getDefault().post(UcShopEventBean(mType, navid, position))
                        } else {
                            EventBus.getDefault().post(UcShopEventBean(mType, navid, position))
                        }
                    }
                    if (data.buttonOperateType == 1) {
                        userOrCancel(data.userPorpId, data.type, 1)
                    } else {
                        if (
                            ("104" == PlatformUtil.getPlatform()
                                    || "144" == PlatformUtil.getPlatform()
                                    || "154" == PlatformUtil.getPlatform()) && useNewShop
                        ) {
                            GameGoosPreviewPop(
                                mActivity,
                                navid,
                                data
                            )
                                .setAdjustInputMethod(false)
                                .showPopupWindow()
                        } else {
                            val preview = CommonGoosPreviewPop(
                                mActivity,
                                navid,
                                data
                            )
                            XPopup.Builder(mActivity)
                                .hasShadowBg(true)
                                .hasStatusBarShadow(true)
                                .moveUpToKeyboard(false)
                                .asCustom(preview)
                                .show()
                        }
                    }
                }
            } else {
                // Type 1 shows plain text with no background, colored from the item's buttonColor
                // string. Its click opens the preview only when buttonOperateType is not 1, so an
                // operate type of 1 makes the text inert apart from clearing the dot.
                if (
                    ("104" == PlatformUtil.getPlatform()
                            || "144" == PlatformUtil.getPlatform()
                            || "154" == PlatformUtil.getPlatform()) && useNewShop
                ) {
                    holder.tvGoosState.setTextSize(13f)
                } else {
                    holder.tvGoosState.setTextSize(14f)
                }
                holder.tvGoosState.setBackgroundResource(0)
                holder.tvGoosState.setOnClickListener {
                    if (data.reddot) {
                        dataSet[position].reddot = false
                        notifyItemChanged(position)
                        if (isRecommend) {
                            EventBus.getDefault().post(UcShopEventBean(mType, navid, position))
                        } else {
                            EventBus.getDefault().post(UcShopEventBean(mType, navid, position))
                        }
                    }
                    if (data.buttonOperateType != 1) {
                        if (
                            ("104" == PlatformUtil.getPlatform()
                                    || "144" == PlatformUtil.getPlatform()
                                    || "154" == PlatformUtil.getPlatform()) && useNewShop
                        ) {
                            GameGoosPreviewPop(
                                mActivity,
                                navid,
                                data
                            )
                                .setAdjustInputMethod(false)
                                .showPopupWindow()
                        } else {
                            val preview = CommonGoosPreviewPop(
                                mActivity,
                                navid,
                                data
                            )
                            XPopup.Builder(mActivity)
                                .hasShadowBg(true)
                                .hasStatusBarShadow(true)
                                .moveUpToKeyboard(false)
                                .asCustom(preview)
                                .show()
                        }
                    }
                }
                holder.tvGoosState.setTextColor(ColorUtils.parseColor(data.buttonColor))
            }
            // The server-provided button label is shown for both button types.
            holder.tvGoosState.text = data.button
        } else {
            // Only the first price entry is shown. When the list is null or empty, the row and
            // button visibilities are left as they were.
            if (!data.moneyIndexShowList.isNullOrEmpty()) {
                // This local shadows the item, so icon and money below come from the price entry,
                // not from the goods.
                val data = data.moneyIndexShowList[0]
                holder.llGoosValue.visibility = View.VISIBLE
                holder.tvGoosState.visibility = View.GONE
                holder.ivGoosValueUnit.loadImage(data.icon)
                holder.tvGoosValue.text = data.money.toString()
            }
        }
        // The dot overlay follows the reddot flag, so clearing it in a click handler and notifying
        // the item hides it.
        holder.gifIv?.visibility = if (data.reddot) View.VISIBLE else View.GONE
    }

    /**
     * Stops with a toast when today's purchases already reach the allowed count, or when there is
     * no first price entry. Otherwise it builds the confirm popup's texts from the first price
     * entry.
     */
    private fun buyCoinPack(item: SubShoppingServiceData) {
        if (item.todayBuyNum >= item.allowBuyNum) {
            BaseToastUtils.getInstance().showToast("今日该礼包已达限购数")
            return
        }
        var money = item.moneyList.getOrNull(0)
        if (money == null) {
            BaseToastUtils.getInstance().showToast("金币兑换信息有误")
            return
        }
        val payTypeTitle = item.typeTitle
        // Example: num 100 and unit "coins" give a value text of "100coins", shown in brackets
        // after the title.
        val valueMsg = "${money.num}${money.unit}"
        val desc =
            "确认花费${money.real_pay_money}${money.real_pay_title}，${item.payTypeTitle}${item.title}吗？"
        val title = "${item.title}($valueMsg)"
        // The order of the two pay-type texts in the bottom line depends on payType. Type 1 puts
        // the item's payTypeTitle first, and any other value puts typeTitle first.
        val bottomDes =
            if (item.payType == 1)
                item.payTypeTitle + payTypeTitle
            else
                payTypeTitle + item.payTypeTitle
        CommonGoodsBuyConfirmPop(
            mActivity,
            item.id, item.payType, item.type, navid,
            money, desc, title,
            "", null,
            bottomDes
        )
            .showPopupWindow()
    }

    override fun getItemCount() = dataSet.size

    /**
     * Replaces the whole list and redraws every cell. There is no diffing, so each visible cell is
     * rebound.
     */
    fun setNewData(newData: List<SubShoppingServiceData>) {
        this.dataSet.clear()
        this.dataSet.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Sends the wear/unwear request on the IO scheduler and delivers the result on the main
     * thread. status is passed through to the observer, where 1 selects the "use" failure messages
     * and any other value selects the "cancel" ones.
     */
    fun userOrCancel(userPorpId: Int, type: String, status: Int) {
        CommonServiceFactory.getInstance()
            .createService(ApiUserCenterService::class.java)
            .changeWear("json", type, userPorpId, status)
            .subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(UserOrCancelObserver(status, this))
    }

    /**
     * Holds the adapter only to post the refresh event on completion. No disposable is kept, so
     * the request cannot be cancelled from here.
     */
    private class UserOrCancelObserver constructor(
        private val mStatus: Int, private val mAdapter: CommonShopGoodsAdapter
    ) : Observer<ErrorBean> {
        override fun onSubscribe(d: Disposable) {
        }

        /**
         * A transport or parse failure shows only a toast. onComplete does not run then, so the
         * page is not refreshed.
         */
        override fun onError(e: Throwable) {
            if (mStatus == 1) {
                BaseToastUtils.getInstance().showToast("使用失败")
            } else {
                BaseToastUtils.getInstance().showToast("取消失败")
            }
        }

        /**
         * Runs after onNext even when the server reported an error code, so the shop page
         * refreshes on every completed response.
         */
        override fun onComplete() {
            mAdapter.sendRefresEvent()
        }

        /**
         * A negative errorCode counts as failure, and the server message is appended to the toast.
         * Zero or positive codes are silent.
         */
        override fun onNext(t: ErrorBean) {
            if (t.errorCode < 0) {
                if (mStatus == 1) {
                    BaseToastUtils.getInstance().showToast("使用失败:" + t.msg)
                } else {
                    BaseToastUtils.getInstance().showToast("取消失败:" + t.msg)
                }
            }
        }
    }

    /**
     * The refresh event is a plain tagged message whose tag includes navid, so only listeners that
     * match this navigation id react.
     */
    private fun sendRefresEvent() {
        val event = BaseEvenTagBean()
        event.messageStr = "refreshShoppingPage_$navid"
        EventBus.getDefault().post(event)
    }

    /**
     * Reports only under the new-shop test, and only when ReportUtils allows it. Any exception
     * from building or sending the report is printed and swallowed, so a click never fails because
     * of reporting.
     */
    fun addReport(action: String, goods_type: String, goods_id: String) {
        if (
            ("104" == PlatformUtil.getPlatform()
                    || "144" == PlatformUtil.getPlatform()
                    || "154" == PlatformUtil.getPlatform())
            && useNewShop
        ) {
            try {
                if (ReportUtils.isAppCanReport()) {
                    val paper: MutableMap<String, String> = HashMap()
                    // An empty action is left out of the map, but goods_type and goods_id are
                    // always sent.
                    if (!TextUtils.isEmpty(action)) paper["action"] = action
                    paper["goods_type"] = goods_type
                    paper["goods_id"] = goods_id
                    ReportEvenUtils.reportEven(paper)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
