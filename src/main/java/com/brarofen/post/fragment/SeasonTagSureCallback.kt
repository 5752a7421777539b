/*
 * Applies the season picked in the change popup. It updates the label, the fragment field and the
 * stored preference, then reloads the line-up page and reports the filter.
 */
package com.brarofen.post.fragment

import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.post.pop.BaseTxcSeasonTagChangePop

class SeasonTagSureCallback(private val fragment: TxcNewHomeFragment) : BaseTxcSeasonTagChangePop.BaseSureBack {
    override fun clickSure(tagId: String, tagName: String) {
        // An empty id, or the season already in use, returns before any write, reload or report.
        if (tagId == "" || tagId == fragment.txcHomeLineUpSeasonTag) {
            return
        }
        fragment.binding.tvSeasonChange.setText("赛季-${tagName}")
        fragment.txcHomeLineUpSeasonTag = tagId
        MmkvDataUtils.getInstance().writeString("txcHomeLineUpSeasonTag", tagId)
        // Assumes the first sub-fragment is a TxcLineUpPageFragment, so the cast throws otherwise.
        val lineUpPageFragment: TxcLineUpPageFragment = fragment.subFragments[0] as TxcLineUpPageFragment
        lineUpPageFragment.onSwitchSeason(fragment.txcHomeLineUpSeasonTag)
        fragment.addReport("filter_season")
    }
}
