/*
 * Binds a list of users who follow the current user, with two row kinds: a count header and user
 * cards. Each card turns the user's type code into a follow-button state and loads the avatar,
 * nickname and a gender/age badge. It then shows either an identity label or a game label, chosen
 * by isMyCaptain together with the user's isCaptain flag. attentionNum and isMyCaptain are plain
 * fields, so setting them does not redraw rows. The caller must refresh the list afterwards.
 */
package com.brarofen.nim.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.flyco.roundview.RoundViewDelegate
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.widget.GenderView
import com.brarofen.nim.R
import com.brarofen.nim.bean.AttentionUserBean

class AttentionListAdapter :
    BaseMultiItemQuickAdapter<AttentionUserBean, BaseViewHolder>(null) {

    /**
     * Only the header row reads this value, and it is read each time that row is bound.
     */
    var attentionNum = 0

    /**
     * When true, every card shows the identity label, whatever each user's isCaptain flag is.
     */
    var isMyCaptain: Boolean = false

    init {
        // 0: user card, 1: count header
        addItemType(0, R.layout.nim_item_m_attention)
        addItemType(1, R.layout.nim_item_m_attention_count)
        // Taps on the message button, the follow button and the whole row are sent to the
        // child-click listener, where the caller tells them apart by view id.
        addChildClickViewIds(
            R.id.ivSendMsg,
            R.id.tvBtnAttention, R.id.root
        )
    }

    override fun convert(holder: BaseViewHolder, item: AttentionUserBean) {
        when (holder.itemViewType) {
            0 -> bindUserItem(holder, item)
            1 -> {
                // The header reads "关注我的(n)", where n is attentionNum at bind time.
                holder.setText(R.id.titleCount, "关注我的(${attentionNum})")
            }
        }
    }


    private fun bindUserItem(holder: BaseViewHolder, item: AttentionUserBean) {

        val tvBtnAttention = holder.getView<RoundTextView>(R.id.tvBtnAttention)
        val tvDelegate: RoundViewDelegate = tvBtnAttention.delegate
        // Type 1 shows a pink "回关" button. Type 2 shows grey "已关注" and type 3 shows grey "已互关".
        // Any other code hides the button, so unknown codes show no action.
        when (item.type) {

            1 -> {
                tvBtnAttention.visibility = View.VISIBLE
                tvDelegate.strokeColor = ResUtil.getColor(R.color.nim_color_ff6691)
                tvBtnAttention.setTextColor(ResUtil.getColor(R.color.nim_color_ff6691))
                tvBtnAttention.text = "回关"
            }
            2 -> {
                tvBtnAttention.visibility = View.VISIBLE
                tvDelegate.strokeColor = ResUtil.getColor(R.color.nim_bg_dadada)
                tvBtnAttention.setTextColor(ResUtil.getColor(R.color.nim_bg_c0c0c0))
                tvBtnAttention.text = "已关注"
            }
            3 -> {
                tvBtnAttention.visibility = View.VISIBLE
                tvDelegate.strokeColor = ResUtil.getColor(R.color.nim_bg_dadada)
                tvBtnAttention.setTextColor(ResUtil.getColor(R.color.nim_bg_c0c0c0))
                tvBtnAttention.text = "已互关"
            }
            else -> {
                tvBtnAttention.visibility = View.GONE
            }
        }

        holder.getView<ImageView>(R.id.ivAvatar).loadCropRectImg(item.avatar.orEmpty(), com.brarofen.android.R.drawable.con_ic_app_icon)
        holder.setText(R.id.tvUserName, item.nickname)


        val genderView = holder.getView<GenderView>(R.id.genderView)
        genderView.setAge(item.age)
        // Any sex value other than 1, including 0 or an unset value, is shown as GIRL.
        if (item.sex == 1) {
            genderView.setGender(GenderView.Gender.BOY)
        } else {
            genderView.setGender(GenderView.Gender.GIRL)
        }
        val rlGameLabel = holder.getView<RelativeLayout>(R.id.rlGameLabel)
        val rlCapLabel = holder.getView<RelativeLayout>(R.id.rlCapLabel)
        val rlGameExport = holder.getView<LinearLayout>(R.id.rlGameExport)
        // The identity label is shown unless the viewer is not a captain and the user is one. Each
        // branch sets every label's visibility, so a recycled row does not keep the other branch's
        // views.
        if (isMyCaptain || !item.isCaptain) {
            rlGameLabel.visibility = View.GONE
            rlGameExport.visibility = View.GONE
            rlCapLabel.visibility = View.VISIBLE
            bindIdentityLabel(holder, item)
        } else {
            rlCapLabel.visibility = View.GONE

            if (item.isEAthlete) {
                rlGameExport.visibility = View.VISIBLE
            } else {
                rlGameExport.visibility = View.GONE
            }
            bindGameLabel(holder, item, rlGameLabel)
        }
    }


    /**
     * Fills the VIP wealth icon, the level icon and the medal.
     */
    private fun bindIdentityLabel(holder: BaseViewHolder, item: AttentionUserBean) {
        val ivRight = holder.getView<ImageView>(R.id.ivVipWealthIcon)
        val ivLevel = holder.getView<ImageView>(R.id.ivLevel)
        val ivBiao = holder.getView<ImageView>(R.id.ivBiao)

        val isWealthEmpty = item.vipWealthUrl.isNullOrEmpty()
        if (isWealthEmpty.not()) {
            val layoutParams = ivRight.layoutParams as RelativeLayout.LayoutParams //取控件当前的布局参数
            // The wealth icon keeps the layout's height and takes a width of height times
            // vipWealthRatio. A height of 20 px with a ratio of 3 gives 60 px.
            layoutParams.width = layoutParams.height * item.vipWealthRatio
            ivRight.layoutParams = layoutParams
            ivRight.loadCropRectImg(item.vipWealthUrl.orEmpty())
        }

        ivRight.visibility = if (isWealthEmpty.not()) View.VISIBLE else View.GONE

        // The level icon is hidden only when a wealth icon is present and vipWealthShowType is 1.
        // It is loaded in every case, with a transparent placeholder.
        ivLevel.visibility =
            if (isWealthEmpty.not() && item.vipWealthShowType == 1) View.GONE else View.VISIBLE
        ivLevel.loadCropRectImg(item.vipIcon.orEmpty(), R.color.nim_transparent)

        val medalIsEmpty = item.medal.isNullOrEmpty()
        ivBiao.visibility = if (medalIsEmpty) View.GONE else View.VISIBLE
        if (!medalIsEmpty) {
            ivBiao.loadCropRectImg(item.medal.orEmpty())
        }
    }

    private fun bindGameLabel(
        holder: BaseViewHolder,
        item: AttentionUserBean,
        rlGameLabel: RelativeLayout,
    ) {
        // Only the first entry of gameList is used. A null or empty list hides the whole game
        // label.
        val gameBean = item.gameList?.getOrNull(0)
        if (gameBean == null) {
            rlGameLabel.visibility = View.GONE
            return
        } else {
            rlGameLabel.visibility = View.VISIBLE
        }
        val tvGameLabel = holder.getView<RoundTextView>(R.id.tvGameLabel)
        val ivGameIc = holder.getView<ImageView>(R.id.ivGameIc)

        // The label text is built from two parts. A grading of "Gold" plus official status gives
        // "Gold | 官方认证". Official status alone gives "官方认证". With neither, the text is empty and
        // the label is hidden.
        val name = StringBuilder()
        name.append(gameBean.grading ?: "")
        if (gameBean.isOfficial) {//官方认证
            if (name.isNotEmpty()) {
                name.append(" | ")
            }
            name.append("官方认证")
        }
        tvGameLabel.visibility = if (name.isNotEmpty()) View.VISIBLE else View.GONE
        tvGameLabel.text = name
        ivGameIc.loadCropRectImg(gameBean.appIcon.orEmpty(), R.color.nim_transparent)
        // The text color comes from the game's fontColor, with "#333333" passed as the second
        // argument.
        tvGameLabel.setTextColor(ColorUtils.parseColorSafely(gameBean.fontColor, "#333333"))
    }

}
