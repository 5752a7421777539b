/*
 * Fills the Mine page's bottom item list and routes taps on its entries. The init block attaches
 * the click listeners once. They read the stored MineBottomInfo only when tapped, so each call to
 * setMineBottomInfo both updates which entries are shown and changes the pages the link entries
 * open. Until info arrives, taps on the link entries do nothing, and the settings entry starts its
 * screen with default extras.
 */
package com.brarofen.usercenter.dian.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.databinding.UcMineBottomItemLayoutBinding
import com.brarofen.usercenter.dian.view.model.MineBottomInfo

/**
 * "Mine" page item list under the assets row (uc_mine_bottom_item_layout): each entry shows as its
 * MineBottomInfo flag says; the part-time team leader entry calls back to the page, the settings
 * entry opens the settings screen, and the URL entries open their web pages.
 */
class MineBottomItemsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attach set to true, so the item layout becomes this FrameLayout's child as
     * soon as the view is constructed.
     */
    private val binding =
        UcMineBottomItemLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until setMineBottomInfo is called; the click handlers and goSettingPage all read it at
     * the moment of use.
     */
    private var mineBottomInfo: MineBottomInfo? = null

    /**
     * Null until the page registers a callback; until then a tap on that entry is ignored through
     * the safe call.
     */
    private var applyPartTimeTeamLeaderListener: (() -> Unit)? = null

    init {
        binding.itemApplyPartTimeTeamLeader.setOnClickListener { applyPartTimeTeamLeaderListener?.invoke() }
        binding.itemSetting.setOnClickListener { goSettingPage() }
        binding.itemServerManage.setOnClickListener { openWeb(mineBottomInfo?.isServerManageUrl) }
        binding.itemMyDutySchedule.setOnClickListener { openWeb(mineBottomInfo?.isMyDutyScheduleUrl) }
        binding.itemServiceLeaderboard.setOnClickListener { openWeb(mineBottomInfo?.rankListWebUrl) }
        binding.rlSharedCodeAll.setOnClickListener { openWeb(mineBottomInfo?.inviteWebUrl) }
        binding.itemNobleStatus.setOnClickListener { openWeb(mineBottomInfo?.nobleRightsWebUrl) }
    }

    fun setOnClickApplyPartTimeTeamLeaderListener(listener: () -> Unit) {
        applyPartTimeTeamLeaderListener = listener
    }

    /**
     * Each entry is either shown or removed from layout according to one flag or URL. Each URL
     * entry is shown only when its URL is non-empty, the same test openWeb makes, so a visible
     * link entry always has a page to open.
     */
    fun setMineBottomInfo(info: MineBottomInfo) {
        mineBottomInfo = info
        binding.rlNobleRightsCaptainApplyLayout.visibility = visible(info.isShowNobleRightsCaptainApplyLayout)
        binding.llMyService.visibility = visible(info.isShowMyServiceLayout)
        binding.itemServiceWithDraw.visibility = visible(info.isShowMyServiceWithDraw)
        binding.itemServiceLeaderboard.visibility = visible(!info.rankListWebUrl.isNullOrEmpty())
        binding.itemBraroFenCaptainApply.visibility = visible(info.isShowBraroFenEntryApplyItem)
        binding.llTeamLeaderAuthenticate.visibility = visible(info.isShowBraroFenTeamLeaderAuthenticateItem)
        binding.itemBraroFenTeamLeaderAuthenticate.visibility = visible(info.isShowBraroFenTeamLeaderAuthenticateItem)
        binding.itemBraroFenWithDraw.visibility = visible(info.isShowBraroFenWithDrawBtn)
        binding.itemServerManage.visibility = visible(!info.isServerManageUrl.isNullOrEmpty())
        binding.itemMyDutySchedule.visibility = visible(!info.isMyDutyScheduleUrl.isNullOrEmpty())
        binding.itemRebate.visibility = visible(info.isShowRebateItemBtn)
        binding.itemTeamSchool.visibility = visible(info.isShowTeamSchoolItemBtn)
        // Needs both a non-zero inviteType and an invite URL; inviteType 0 hides the entry even
        // when a URL is present.
        binding.rlSharedCodeAll.visibility = visible(info.inviteType != 0 && !info.inviteWebUrl.isNullOrEmpty())
        binding.itemNobleStatus.visibility = visible(info.isShowNobleRightsItemBtn)
        binding.itemMySongList.visibility = visible(info.isShowMySongListItemBtn)
        binding.itemSingerLevel.visibility = visible(info.isShowSingerLevelItemBtn)
        binding.itemMyPost.visibility = visible(info.isShowItemMyPostBtn)
        binding.itemMyCollection.visibility = visible(info.isShowItemMyCollectionBtn)
        binding.itemNobleProtection.visibility = visible(info.isShowItemNobleProtectionBtn)
        binding.itemApplyPartTimeTeamLeader.visibility = visible(info.isShowItemApplyPartTimeTeamLeaderBtn)
    }

    /**
     * The entries come with setMineBottomInfo, so a resume shows the last info again.
     */
    fun onResume() {
        mineBottomInfo?.let { setMineBottomInfo(it) }
    }

    fun goSettingPage() {
        // Ends silently when the user-center service or its settings class is unavailable.
        val clazz = ARouterUtil.navigationCommonUserCenterService()?.obtainSettingActivityClazz() ?: return
        context.startActivity(Intent(context, clazz).apply {
            // isteacher is 1 only when isTeacher is true; without info it is 0, and imSwitch falls
            // back to 0 as well.
            putExtra("isteacher", if (mineBottomInfo?.isTeacher == true) 1 else 0)
            putExtra("imSwitch", mineBottomInfo?.isImSwitch ?: 0)
        })
    }

    private fun openWeb(url: String?) {
        if (!url.isNullOrEmpty()) {
            ARouterUtil.navigationChatRoomService()?.startWebActivity(url, false)
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden entries leave no gap in the list.
     */
    private fun visible(show: Boolean) = if (show) View.VISIBLE else View.GONE
}
