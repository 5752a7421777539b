/*
 * Renders type 47 messages as a level-up card with a background image, a title image, a headline
 * naming the user and grade, and a nested list of users with their grade and stars. convert picks
 * one of two styles from fontType by editing the ConstraintLayout params of the existing views and
 * writing them back. Type 1 gives a 346:202 card with 6dp margins and stroked text, and any other
 * value gives a 340:170 card with 18dp margins and black text. CapInfoAdapter gets the same
 * fontType for its name colour. Tapping one of its rows reports the uid and opens that user's
 * space.
 */
package com.brarofen.chatroom.multiltem.message.music

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.StrokeTextView
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type201Data
import com.brarofen.chatroom.bean.typebean.TypeId33Type201UserInfo
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.views.RoomMsgUserInfoView

/**
 *    desc   : type=47
 */
class MusicComLevelTipMultiItem : ItemViewDelegate<ChatMessageBean> {

    /**
     * Pixel sizes and colours are resolved once when the delegate is created and reused for every
     * bind.
     */
    private val dp2 = DimensionUtil.dp2px(2f)
    private val dp6 = DimensionUtil.dp2px(6f)
    private val dp18 = DimensionUtil.dp2px(18f)

    private val D21800Color = ResUtil.getColor(R.color.room_d21800)
    private val whiteColor = ResUtil.getColor(R.color.room_ffffff)
    private val blackColor = ResUtil.getColor(R.color.room_000000)
    private val transColor = ResUtil.getColor(R.color.room_transparent)
    private val FEE995Color = ResUtil.getColor(R.color.room_fee995)

    /**
     * Reassigned on every convert, so it refers to the adapter created by the latest bind.
     */
    private var capInfoAdapter: CapInfoAdapter? = null

    override fun getItemViewLayoutId(): Int {
        return R.layout.room_message_com_level_tip
    }

    override fun isForViewType(item: ChatMessageBean, position: Int): Boolean {
        return item.type == 47
    }

    override fun convert(holder: ViewHolder, item: ChatMessageBean?, position: Int) {
        if (item == null) {
            return
        }
        val bean: TypeId33Type201Data = item.typeId33Type201Data
        val userInfoView = (holder.getView(R.id.userInfoView) as RoomMsgUserInfoView)
        val ivBg = holder.getView(R.id.ivBg) as ImageView
        val clBgParams = ivBg.layoutParams as ConstraintLayout.LayoutParams
        val llIntro = holder.getView<View>(R.id.llIntro)
        val llIntroParams = llIntro.layoutParams as ConstraintLayout.LayoutParams
        val tvLOne = holder.getView<StrokeTextView>(R.id.tvLOne)
        val tvLName = holder.getView<TextView>(R.id.tvLName)
        val tvLTwo = holder.getView<StrokeTextView>(R.id.tvLTwo)
        var name = bean.name ?: ""
        // Names longer than three characters are cut to three plus "...", for example "abcdef"
        // becomes "abc...", while "abc" stays as is.
        if (name.length > 3) {
            name = "${name.substring(0, 3)}..."
        }

        // Unlike the buff card, the header user comes from the payload's userInfo rather than the
        // message's chatUserInfo.
        if (bean.userInfo != null) {
            userInfoView.visibility = View.VISIBLE
            userInfoView.setData(bean.userInfo,item.radioGuardBean)
        } else {
            userInfoView.visibility = View.GONE
        }
        // Both branches set every stroke, colour, margin and bias value, because a recycled row
        // bound in the other style would otherwise keep those values.
        if(bean.fontType == 1){
            clBgParams.dimensionRatio = "346:202"
            clBgParams.leftMargin = dp6
            clBgParams.rightMargin = dp6
            llIntroParams.verticalBias = 0.21f

            tvLOne.setStrokeColor(D21800Color)
            tvLOne.setStrokeWidth(dp2)
            tvLOne.setTextColor(FEE995Color)
            tvLOne.text = "恭喜"
            tvLName.text = "【$name】"
            tvLName.setTextColor(whiteColor)
            tvLTwo.setStrokeColor(D21800Color)
            tvLTwo.setStrokeWidth(dp2)
            tvLTwo.setTextColor(FEE995Color)
            tvLTwo.text = "在大厅一路狂飙，成功冲上${bean.gradeName}"
        }else{
            clBgParams.dimensionRatio = "340:170"
            clBgParams.leftMargin = dp18
            clBgParams.rightMargin = dp18
            llIntroParams.verticalBias = 0.13f

            // A stroke width of zero removes the outline that the type 1 branch may have left on
            // this recycled view.
            tvLOne.setStrokeWidth(0)
            tvLOne.setTextColor(blackColor)
            tvLTwo.setStrokeColor(transColor)
            tvLOne.text = "恭喜"
            tvLName.text = "【$name】"
            tvLName.setTextColor(whiteColor)
            tvLTwo.setStrokeWidth(0)
            tvLTwo.setTextColor(blackColor)
            tvLTwo.text = "在大厅一路狂飙，成功冲上${bean.gradeName}"
        }
        // Assigning the params back requests a new layout, so the new ratio, margins and bias take
        // effect.
        ivBg.layoutParams = clBgParams
        llIntro.layoutParams = llIntroParams

        val ivTitle = holder.getView<ImageView>(R.id.ivTitle)
        val rvList = holder.getView<RecyclerView>(R.id.rvList)
        rvList.layoutParams = (rvList.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The minus applies to the whole if, giving -2dp for type 1 and -6dp otherwise, which
            // pulls the list up over the view above it.
            topMargin = -if(bean.fontType == 1) dp2 else dp6
        }
        ivBg.loadRectImg(bean.backgroundImage, R.color.room_000000)
        ivTitle.loadRectImg(bean.img, R.color.room_transparent)
        // A new adapter is built on each bind so it carries this message's fontType. It receives a
        // mutable copy of users.
        capInfoAdapter = CapInfoAdapter(bean.fontType)
        rvList.adapter = capInfoAdapter
        capInfoAdapter?.setNewInstance(bean.users?.toMutableList())
        // The position comes from the adapter's own list; a row with no item at that position does
        // nothing.
        capInfoAdapter?.setOnItemClickListener { _, _, position ->
            capInfoAdapter?.getItem(position)?.let { userInfo ->
                addReport(userInfo.uid)
                ARouterUtil.startUserSpaceActivity(userInfo.uid)
            }
        }
    }

    /**
     * Reports a click on a listed user with pos barrage_upgrade. Failures are printed and do not
     * block the navigation that follows.
     */
    private fun addReport(uid: Int) {
        try {
            val map = mutableMapOf<String, String>()
            map["pos"] = "barrage_upgrade"
            map["action"] = "click"
            map["upgrade_uid"] = uid.toString()
            ReportEvenUtils.reportEven(map)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Binds each listed user's avatar, name, grade image and grade text. fontType is fixed per
     * adapter instance.
     */
    class CapInfoAdapter(private val fontType: Int) :
        BaseQuickAdapter<TypeId33Type201UserInfo, BaseViewHolder>(
            R.layout.room_message_item_com_level_user_info,
            null
        ) {
        override fun convert(holder: BaseViewHolder, item: TypeId33Type201UserInfo) {
            holder.getView<ImageView>(R.id.ivAvatar).loadCropRectImg(item.avatar)
            holder.setText(R.id.tvUserName, item.name)
            // Type 1 cards show black user names, and other types show white ones.
            if (fontType == 1) {
                holder.setTextColor(R.id.tvUserName, ResUtil.getColor(R.color.room_000000))
            } else {
                holder.setTextColor(R.id.tvUserName, ResUtil.getColor(R.color.room_ffffff))
            }
            holder.getView<ImageView>(R.id.ivGameLevel).loadRectImg(
                item.gradePic,
                R.color.room_transparent
            )
            // The grade name is followed directly by the star count and a star character, for
            // example a grade name with star 3 ends in "3星".
            holder.setText(R.id.tvLevelName, "${item.gradeName}${item.star}星")
        }
    }

}
