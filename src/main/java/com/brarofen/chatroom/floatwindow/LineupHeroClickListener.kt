/*
 * Toggles one hero in the shared utils.selectedHeroData list, which is capped at seven, then
 * refreshes every view that depends on the selection.
 */
package com.brarofen.chatroom.floatwindow

import android.annotation.SuppressLint
import android.view.View

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.lineup.HeroInfo

class LineupHeroClickListener(
    private val utils: JCCHelperFloatWindowUtils,
    private val item: HeroInfo,
    private val adapter: LineupHeroAdapter,
    private val position: Int
) : View.OnClickListener {

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View?) {
        // 移除或选中
        if (utils.selectedHeroData.any { it.id == item!!.id }) {
            utils.selectedHeroData.removeIf { it.id == item!!.id }
        } else {
            // With seven already selected, size is 7 > 6, so an eighth add is refused with a toast
            // and nothing is refreshed.
            if (utils.selectedHeroData.size > 6) {
                BaseToastUtils.getInstance().showToast("最多可选${7}个弈子哦")
                return
            } else {
                utils.selectedHeroData.add(item!!)
            }
        }
        // Only the clicked cell is redrawn in its own adapter, while the choice and normal hero
        // lists are fully rebound and the top state is recomputed.
        adapter.notifyItemChanged(position)
        utils.mChoiceHeroAdapter?.notifyDataSetChanged()
        utils.mNormalHeroAdapter?.notifyDataSetChanged()
        utils.initChoicePageTopState()
    }
}
