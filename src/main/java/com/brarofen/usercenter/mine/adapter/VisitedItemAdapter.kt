/*
 * Binds visitor records into list rows: avatar, name, a gender badge, an optional wealth-tier
 * image, a VIP icon, the visit time and a visit-count line. The row layout is chosen once, at
 * construction, from PlatformUtil.isUseTxcUI(). The profile area and the send-message button are
 * registered as child click targets, so the list's owner handles those taps. Call setTabType
 * before rows are bound, or refresh afterwards, because convert reads type to pick the count
 * wording.
 */
package com.brarofen.usercenter.mine.adapter

import android.text.TextUtils
import android.widget.ImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundRelativeLayout
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadImage
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.VisitorItemBean

class VisitedItemAdapter : BaseQuickAdapter<VisitorItemBean, BaseViewHolder>(if (PlatformUtil.isUseTxcUI()) R.layout.uc_item_visited_txc else R.layout.uc_item_visited) {

    /**
     * Read by convert: 1 selects the wording for visits received, and any other value selects the
     * wording for visits made. Starts at 0.
     */
    private var type:Int=0
    init {
        addChildClickViewIds(R.id.vClickUserHome,R.id.tvSendMsg)
    }

    override fun convert(holder: BaseViewHolder, item: VisitorItemBean) {
        holder.getView<ImageView>(R.id.ivAvatar).loadCropRectImg(item.avatar)
        holder.setText(R.id.tvUserName,item.nickname)
        val rlSex = holder.getView<RoundRelativeLayout>(R.id.rlSex)
        val ivSex = holder.getView<ImageView>(R.id.ivSex)
        // Only sex 1 gets the blue boy badge; every other value, including an unset one, gets the
        // pink girl badge.
        if(item.sex==1){
            rlSex.delegate.setBackgroundColor( ResUtil.getColor(R.color.uc_color_49c6fb))
            ivSex.setImageResource(R.drawable.uc_mine_gender_boy)
        }else{
            rlSex.delegate.setBackgroundColor(ResUtil.getColor(R.color.uc_color_ff6691))
            ivSex.setImageResource(R.drawable.uc_mine_gender_girl)
        }
        val ivVipWealth = holder.getView<ImageView>(R.id.ivVipWealth)
        ivVipWealth?.isVisible = !TextUtils.isEmpty(item.vipWealthUrl)
        if (!TextUtils.isEmpty(item.vipWealthUrl)) {
            // With a ratio of 0 or less, the layout width is left as it is. For example, height 40
            // px and ratio 2.5 give a width of 100; toInt truncates any fraction.
            if (item.vipWealthRatio > 0 && ivVipWealth != null) {
                // Scale the width to the image's aspect ratio
                val layoutParams = ivVipWealth.layoutParams
                layoutParams.width =
                    (layoutParams.height * item.vipWealthRatio).toInt()
                ivVipWealth.layoutParams = layoutParams
            }
            ivVipWealth?.loadImage(item.vipWealthUrl ?: "")
        }
        // The VIP icon is hidden only when a wealth image exists and its show type is 1; in every
        // other case both images can show.
        val vipVisible = TextUtils.isEmpty(item.vipWealthUrl) || item.vipWealthShowType != 1
        holder.setVisible(R.id.ivVipIcon, vipVisible)
        holder.getView<ImageView>(R.id.ivVipIcon).loadImage(item.vipicon ?: "")
        holder.setText(R.id.tvVisitedTime,item.dates)
        // type 1 shows the visit as the Nth time they visited you, while other types show how many
        // times you visited them.
        if (type==1){
            holder.setText(R.id.tvVisitedCount,"第${item.times}次访问你")
        }else{
            holder.setText(R.id.tvVisitedCount,"你访问TA ${item.times}次")
        }
    }

    fun setTabType(type:Int){
        this.type=type
    }

}
