/*
 * Binds the guard ranking list, treating adapter position 0 as a top slot and every later position
 * as a numbered rank row. Two layouts are registered for item types 0 and 1, each in a TXC or
 * default variant. convert, however, picks what to fill by the holder's position, not by the type.
 * The top slot also shows a teacher avatar and name kept in fields that setTeacherData updates,
 * after which only position 0 is rebound. Rank rows get a badge with their 1-based number. When
 * the entry has data, they also get name, contribution, wealth, VIP, medal and avatar.
 */
package com.brarofen.usercenter.userhome

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.GuardItemEntity

class GuardAdapter : BaseMultiItemQuickAdapter<GuardItemEntity, BaseViewHolder>() {

    init {
        // Type 0 maps to the top-slot layout and type 1 to the ordinary row layout. The TXC flag
        // is read once, when the adapter is constructed.
        addItemType(0, if (PlatformUtil.isUseTxcUI()) R.layout.uc_item_user_home_gurad_txc else R.layout.uc_item_user_home_gurad)
        addItemType(1, if (PlatformUtil.isUseTxcUI()) R.layout.uc_item_user_home_gurad_normal_txc else R.layout.uc_item_user_home_gurad_normal)
    }

    override fun convert(holder: BaseViewHolder, item: GuardItemEntity) {
        when (holder.position) {
            0 -> {
                // An empty top slot shows a placeholder caption and a blank score. Only the
                // default UI makes the image call, passing an empty URL with the guard drawable in
                // every placeholder slot.
                if (item.data == null) {
                    if (!PlatformUtil.isUseTxcUI()) {
                        GlideTools.loadImageCenterCrop(
                            AppContext.mAppContext, "", holder.getView<ImageView>(R.id.iv_item_avart),
                            1,
                            R.drawable.uc_ic_guard_defualt, R.drawable.uc_ic_guard_defualt,
                            R.drawable.uc_ic_guard_defualt
                        )
                    }
                    holder.setText(R.id.tv_item_rangkling_list_devote, "")
                    holder.setText(R.id.tvFirstGuard, "虚位以待")
                } else {
                    GlideTools.loadImageCenterCrop(
                        AppContext.mAppContext, item.data!!.avatar,
                        holder.getView<ImageView>(R.id.iv_item_avart), 1, R.color.uc_color_f2f2f2
                    )
                    holder.setText(R.id.tv_item_rangkling_list_devote, item.data!!.score)
                    holder.setText(R.id.tvFirstGuard, item.data!!.name)
                }
                // The caption background appears, and the empty hint is removed, only when a guard
                // is present.
                holder.setVisible(R.id.tvFirstGuardBg, item.data != null)
                holder.setGone(R.id.tv_Empty, item.data != null)
                // The teacher fields start empty, so until setTeacherData runs this load gets an
                // empty URL and the name view an empty string.
                GlideTools.loadImageCenterCrop(
                    AppContext.mAppContext, teacherPic,
                    holder.getView<ImageView>(R.id.iv_item_teacher_avart), 1, com.brarofen.android.R.color.base_transparent,
                    com.brarofen.android.R.drawable.con_ic_wheat_placeholer, com.brarofen.android.R.drawable.con_ic_wheat_placeholer
                )
                holder.setText(R.id.tvTeacherGuard, teacherName)
            }
            // Second and third ranks blank the number and take their own badge backgrounds.
            // setTextNum then writes position + 1, so position 1 shows 2.
            1 -> {
                holder.setText(R.id.tv_item_rangkling_list_number, "")
                holder.setBackgroundResource(
                    R.id.tv_item_rangkling_list_number,
                    if (PlatformUtil.isUseTxcUI()) R.drawable.uc_bg_second_num_txc else R.drawable.uc_bg_d6d9de_89919c_oval_radius
                )
                setTextNum(holder, holder.position + 1)
            }
            2 -> {
                holder.setText(R.id.tv_item_rangkling_list_number, "")
                holder.setBackgroundResource(
                    R.id.tv_item_rangkling_list_number,
                    if (PlatformUtil.isUseTxcUI()) R.drawable.uc_bg_third_num_txc else R.drawable.uc_bg_e8c1a5_a86f35_oval_radius
                )
                setTextNum(holder, holder.position + 1)
            }
            else -> {
                // Later ranks use the plain badge: position 9 shows 10.
                setTextNum(holder, holder.position + 1)
                holder.setBackgroundResource(R.id.tv_item_rangkling_list_number,
                    if (PlatformUtil.isUseTxcUI()) R.drawable.uc_bg_normal_num_txc else R.drawable.uc_bg_p26000000_oval_radius
                )
            }
        }
        // Row details are skipped for the top slot, which was filled above, and for rows without
        // data, which get only their rank badge.
        if (holder.position != 0 && item.data != null) {
            holder.setText(R.id.tv_item_rangkling_list_name, item.data!!.name)
            holder.setText(
                R.id.tv_item_rangkling_list_devote,
                "贡献值：" + item.data!!.getScore()
            )
            /// 财富等级
            val ivVipWealthIcon = holder.getView<ImageView>(R.id.ivVipWealthIcon)
            if (!TextUtils.isEmpty(item.data!!.vipWealthUrl) && ivVipWealthIcon != null) {
                val layoutParams = ivVipWealthIcon.layoutParams
                // Width is the icon's height times the ratio: a 40 px height with ratio 2.5 gives
                // 100 px.
                layoutParams.width = (layoutParams.height * item.data!!.vipWealthRatio).toInt()
                ivVipWealthIcon.layoutParams = layoutParams
                GlideTools.loadImageCenterCrop(
                    AppContext.mAppContext, item.data!!.vipWealthUrl,
                    ivVipWealthIcon, 0, -1
                )
            }
            ivVipWealthIcon?.visibility =
                if (!TextUtils.isEmpty(item.data!!.vipWealthUrl)) View.VISIBLE else View.GONE
            val vipIcon = holder.getView<ImageView>(R.id.iv_vip)
            // The VIP icon is hidden only when there is a wealth URL and the show type is 1. In
            // every other case it is shown, and the VIP image loads either way.
            if (!TextUtils.isEmpty(item.data!!.vipWealthUrl) && item.data!!.vipWealthShowType == 1) {
                vipIcon?.visibility = View.GONE
            } else {
                vipIcon?.visibility = View.VISIBLE
            }
            GlideTools.loadImageCenterCrop(
                AppContext.mAppContext, item.data!!.vip_icon,
                holder.getView<ImageView>(R.id.iv_vip), 0,
                -1
            )
            GlideTools.loadImageCenterCrop(
                AppContext.mAppContext, item.data!!.medal,
                holder.getView<ImageView>(R.id.iv_medal), 0,
                -1
            )
            // The medal view is removed when the URL is empty. This check comes after the load
            // call above.
            if (TextUtils.isEmpty(item.data!!.medal)) {
                holder.setGone(R.id.iv_medal, true)
            } else {
                holder.setGone(R.id.iv_medal, false)
            }


            GlideTools.loadImageCenterCrop(
                AppContext.mAppContext, item.data!!.avatar,
                holder.getView<ImageView>(R.id.iv_item_avart), 0, R.color.uc_color_f2f2f2
            )
        }
    }

    private fun setTextNum(helper: BaseViewHolder, pos: Int) {
        // Numbers above 99 collapse to "99+" in a 9 sp font, while smaller ones show as-is at 13
        // sp. Position 99 shows 99+, and position 98 shows 99.
        if (pos > 99) {
            helper.getView<TextView>(R.id.tv_item_rangkling_list_number).textSize = 9f
            helper.setText(R.id.tv_item_rangkling_list_number, "99+")
        } else {
            helper.getView<TextView>(R.id.tv_item_rangkling_list_number).textSize = 13f
            helper.setText(R.id.tv_item_rangkling_list_number, "" + pos)

        }
    }

    /**
     * Teacher name and picture URL for the top slot. Both stay empty until set.
     */
    private var teacherName = ""
    private var teacherPic = ""
    fun setTeacherData(teacherNameL: String, teacherPicL: String) {
        this.teacherName = teacherNameL
        this.teacherPic = teacherPicL
        // Only the top slot shows teacher data, so only position 0 is rebound.
        notifyItemChanged(0)
    }

}
