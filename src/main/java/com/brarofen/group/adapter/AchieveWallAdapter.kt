/*
 * RecyclerView adapter for achievement grade cards. Each row sizes its cover to 68% of screen
 * width and loads the cover plus one user's avatar, VIP icon and optional pendant. It also fills
 * in the name, date and title, and a tap opens a detail popup and sends a "view" report event.
 * setNewData replaces the list and setData appends to it, but setData has no list to add to until
 * setNewData has run.
 */
package com.brarofen.group.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.group.R
import com.brarofen.group.bean.AchieveWall2Bean
import com.brarofen.group.popup.BaseImageDetailsPop

class AchieveWallAdapter(private val context: Context) : RecyclerView.Adapter<AchieveWallAdapter.Holder>() {

    /**
     * Null until setNewData runs; while it is null, getItemCount reports 0 and nothing binds.
     */
    private var cardsItems: MutableList<AchieveWall2Bean.AchieveGradeCardsInfo>? = null
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = layoutInflater.inflate(R.layout.layout_group_item_achieve_wall, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        cardsItems?.get(position)?.apply {
            val layoutParams = holder.ivCover.layoutParams
            // A 1080 px wide screen gives 1080 × 0.68 = 734.4, truncated to a 734 px cover height.
            val height = (DimensionUtil.screenWidth() * 0.68).toInt()
            // A width lookup of 0 or less leaves the layout's own height untouched.
            if (height > 0) {
                layoutParams.height = height
                holder.ivCover.layoutParams = layoutParams
            }
            // A card is bound only when people_num equals the user_list size; otherwise no view in
            // the holder is updated. The user shown is the one at user_index.
            if (people_num == user_list.size) {
                GlideTools.loadImageCenterFitCenter(context, background_url, holder.ivCover, 0, -1)
                GlideTools.loadImageCenterCrop(context, user_list[user_index].avatar, holder.ivAvatar, 1, -1)
                GlideTools.loadImageCenterCrop(context, user_list[user_index].vip_icon, holder.ivUserVipGrade, 0, -1)
                // A null or empty pendant hides the title view, so a recycled row does not keep
                // showing a previous card's pendant.
                if (TextUtils.isEmpty(user_list[user_index].pendant_icon)) {
                    holder.ivUserTitle.visibility = View.GONE
                } else {
                    holder.ivUserTitle.visibility = View.VISIBLE
                    GlideTools.loadImageCenterCrop(context, user_list[user_index].pendant_icon, holder.ivUserTitle, 0, -1)
                }
                holder.tvUserName.text = user_list[user_index].name
                holder.tvTime.text = date
                holder.tvGradeName.text = title
                // The lambda captures this card, so the popup shows the card bound at this
                // position.
                holder.itemRootView.setOnClickListener {
                    BaseImageDetailsPop(context, this).showPopupWindow()
                    addReport("view")
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return cardsItems?.size ?: 0
    }

    /**
     * toMutableList builds a new list, so later appends from setData never modify the caller's
     * list.
     */
    fun setNewData(cards: List<AchieveWall2Bean.AchieveGradeCardsInfo>) {
        cardsItems = cards.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Appends to the current list. If setNewData was never called, cardsItems is null, the cards
     * are dropped, and the refresh still runs.
     */
    fun setData(cards: List<AchieveWall2Bean.AchieveGradeCardsInfo>) {
        cardsItems?.addAll(cards)
        notifyDataSetChanged()
    }

    /**
     * Builds an event map with the given action and a fixed type label and passes it to the
     * reporting utility. Any exception is printed and swallowed, so a reporting failure does not
     * interrupt the click that triggered it.
     */
    private fun addReport(action: String) {
        try {
            val param = HashMap<String, String>()
            param["action"] = action
            param["type"] = "成就"
            ReportEvenUtils.reportEven(param)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up the row's child views once per inflated row, so binding reuses them instead of
     * searching again.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        val tvUserName: TextView = itemView.findViewById(R.id.tv_user_name)
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)
        val tvGradeName: TextView = itemView.findViewById(R.id.tv_grade_name)
        val ivUserVipGrade: ImageView = itemView.findViewById(R.id.iv_user_vip_grade)
        val ivUserTitle: ImageView = itemView.findViewById(R.id.iv_user_title)
        val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
        val itemRootView: View = itemView.findViewById(R.id.item_root_view)
    }
}
