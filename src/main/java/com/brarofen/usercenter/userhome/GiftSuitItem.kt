/*
 * Renders the gift-wall row whose type is 1 as a vertical stack of suit groups. Each group gets a
 * header view followed by a details view, which holds a four-column grid of its gifts. convert
 * rebuilds the whole stack on every bind, so the suit list, the details-view list and the
 * LinearLayout children are cleared first and then refilled in step. A header finds its details
 * view through its own index tag into mGiftViewList. Taps on a gift go out through Callback, and
 * taps on a header toggle that group's expandable area.
 */
package com.brarofen.usercenter.userhome

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.Gift
import com.brarofen.usercenter.userhome.entity.GiftWallAllAndSuitBean
import com.brarofen.usercenter.userhome.entity.GiftWallSuitData
import com.brarofen.usercenter.util.Dian9LoadUtils
import com.brarofen.usercenter.widget.CustomGridLayoutManager
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * 描述:礼物墙-套装礼物
 */
class GiftSuitItem(
    val fragment: Fragment,
    private val mActivity: Activity?,
    val isMySelf: Boolean,
    val callback: Callback,
) : ItemViewDelegate<GiftWallAllAndSuitBean> {

    /**
     * Receives the gift tapped in any group's grid.
     */
    interface Callback {
        fun onClick(giftBean: Gift)
    }

    /**
     * Copy of the bound row's suit list, refilled on each convert. Its order sets both the header
     * order and the index tags.
     */
    private val mListData = ArrayList<GiftWallSuitData>()
    /**
     * Details views in the order their groups were built, so entry i belongs to the header tagged
     * i. It is cleared together with the LinearLayout's children.
     */
    private val mGiftViewList = ArrayList<View>()
    /**
     * After a bind, holds the adapter created for the last group. Each group's grid keeps its own
     * adapter instance.
     */
    private var adapter: GiftWallDetailsAdapter? = null

    override fun getItemViewLayoutId() = R.layout.uc_gift_suit_item
    /**
     * Claims the row only when its type is 1. A null item never matches, because the safe call
     * yields null.
     */
    override fun isForViewType(item: GiftWallAllAndSuitBean?, position: Int) = item?.type == 1

    override fun convert(holder: ViewHolder, dataBean: GiftWallAllAndSuitBean?, position: Int) {
        // Returns before any clearing, so an empty or missing suit list leaves the previous views
        // in place.
        if (dataBean == null || dataBean.suitList.isNullOrEmpty()) {
            return
        }
        val llContent = holder.getView<View>(R.id.llContent) as LinearLayout
        mListData.clear()
        adapter?.notifyDataSetChanged()
        mGiftViewList.clear()
        // The rebuild below adds two children per suit. For three suits there are six children,
        // with headers at 0, 2 and 4, each followed by its details view.
        llContent.removeAllViews()

        mListData.addAll(dataBean.suitList)
        mListData.forEachIndexed { index: Int, data: GiftWallSuitData ->
            //构建套装群组的标题
            val inflate = LayoutInflater.from(mActivity)?.inflate(
                if (PlatformUtil.isUseTxcUI()) R.layout.uc_item_user_gift_wall_group_txc else R.layout.uc_item_user_gift_wall_group, llContent, false
            )
            val groupItemView = inflate?.findViewById<View>(R.id.itemView)
            // The click handler reads this tag back to index mGiftViewList. It lines up only while
            // every details inflate returns a view, because a null inflate2 is not added.
            groupItemView?.tag = index
            val ivGroup = inflate?.findViewById<ImageView>(R.id.ivGroup)
            val tvGroup = inflate?.findViewById<TextView>(R.id.tvGroup)
            val ivRedDot = inflate?.findViewById<SVGAImageView>(R.id.ivRedDot)
            val tvSuitAwad = inflate?.findViewById<View>(R.id.tvSuitAwad)

            // Shows name, owned count and total: name A, now_num 2 and num 5 give "A 2/5".
            tvGroup?.text = "${data.name} ${data.now_num}/${data.num}"
            // The red dot needs both status 2 and the owner viewing. The award view shows for the
            // owner whatever the status, but is dimmed to half opacity unless status is 2.
            ivRedDot?.visibility = if (data.status == 2 && isMySelf) View.VISIBLE else View.GONE
            tvSuitAwad?.visibility = if (isMySelf) View.VISIBLE else View.GONE
            tvSuitAwad?.alpha = if (data.status == 2) 1f else 0.5f
            tvSuitAwad?.setOnClickListener(GiftSuitClickListener(data, this, ivRedDot, tvSuitAwad))
            groupItemView?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    val tag = groupItemView?.tag
                    // A missing tag falls back to -1, which the next check treats as no group.
                    val index = (tag ?: -1) as Int
                    if (index > -1) {
                        val o = mGiftViewList[index]
                        val expandableLayout = o.findViewById<ExpandableLayout>(R.id.expandableLayout)
                        // Collapsing dims the header to 0.5 and swaps in the right arrow.
                        // Expanding restores full opacity and the down arrow, and the TXC flag
                        // picks the drawable set.
                        if (expandableLayout?.isExpanded == true) {
                            expandableLayout?.collapse()
                            ivGroup?.alpha = 0.5f
                            tvGroup?.alpha = 0.5f
                            ivGroup?.setImageResource(if (PlatformUtil.isUseTxcUI()) R.drawable.uc_gift_wall_right_arrow_txc else R.drawable.uc_gift_wall_right_arrow)
                        } else {
                            expandableLayout?.expand()
                            ivGroup?.alpha = 1f
                            tvGroup?.alpha = 1f
                            ivGroup?.setImageResource(if (PlatformUtil.isUseTxcUI()) R.drawable.uc_gift_wall_down_arrow_txc else R.drawable.uc_gift_wall_down_arrow)
                        }
                    }
                }
            })
            llContent.addView(inflate)

            //构建套装礼物列表
            val inflate2 = LayoutInflater.from(mActivity)?.inflate(R.layout.uc_item_user_gift_wall_details, llContent, false)
            inflate2?.let { mGiftViewList.add(it) }
            val recyclerView = inflate2?.findViewById<RecyclerView>(R.id.recyclerView)
            val expandableLayout = inflate2?.findViewById<ExpandableLayout>(R.id.expandableLayout)
            val viewBg = inflate2?.findViewById<View>(R.id.ivGiftBg)
            // Only the TXC layout gets extra inner padding, given in dp and converted to pixels:
            // 12.5 left, 5 top, 12 right and 9 bottom.
            if (PlatformUtil.isUseTxcUI()) {
                val clContent = inflate2?.findViewById<ConstraintLayout>(R.id.clDetail)
                clContent?.setPadding(
                    DimensionUtil.dp2px(12.5f),
                    DimensionUtil.dp2px(5f),
                    DimensionUtil.dp2px(12f),
                    DimensionUtil.dp2px(9f)
                )
            }
            Dian9LoadUtils.loadDian9Tu(mActivity, viewBg, data.bg_app)
            adapter = GiftWallDetailsAdapter()
            recyclerView?.adapter = adapter
            // Four gifts per row, so a group of 10 gifts fills three rows of 4, 4 and 2. Scrolling
            // is switched off through the custom manager's setter.
            val gridLayoutManager = CustomGridLayoutManager(mActivity, 4)
            gridLayoutManager.setScrollEnabled(false)
            recyclerView?.layoutManager = gridLayoutManager
            adapter?.addData(data.gift_list)
            recyclerView?.addItemDecoration(GiftWallItemDecoration())

            // Every group starts expanded after each bind, with its header styled to match,
            // however it was left before.
            expandableLayout?.expand()
            ivGroup?.alpha = 1f
            tvGroup?.alpha = 1f
            ivGroup?.setImageResource(if (PlatformUtil.isUseTxcUI()) R.drawable.uc_gift_wall_down_arrow_txc else R.drawable.uc_gift_wall_down_arrow)
            llContent.addView(inflate2)
            // The lambda captures this group's data, so position indexes this group's gift_list.
            adapter?.setOnItemClickListener { adapter, view, position ->
                callback.onClick(data.gift_list[position])
            }
        }
    }
}
