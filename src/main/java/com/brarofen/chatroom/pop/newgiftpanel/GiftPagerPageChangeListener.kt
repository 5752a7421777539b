/*
 * Reacts to page changes in the panel's ViewPager. It clears any gift selection, clears unread
 * badges once when the packet tab is reached, and reports a click on the tab with id 4. It also
 * moves the selection animation from the old page to the new one. panel.mPreviousPagerPosition
 * holds the old page and must be read before it is overwritten.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import androidx.viewpager.widget.ViewPager
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.utils.TimeUtil

class GiftPagerPageChangeListener(private val panel: XpopNewChatRoomGiftPanel) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

    override fun onPageSelected(i: Int) {
        //当滑动其他页面时，取消之前可能勾选的其他的礼物
        panel.selectOtherGiftInter(false)
        //减少所有礼盒中的未读小红点
        if (panel.ifNeedClearUnReader && panel.packetPosition == i) {
            // Resetting the flag makes the badge clearing run only the first time the packet tab
            // is reached.
            panel.ifNeedClearUnReader = false
            // After clearing, today's date in yyyyMMdd form is stored under
            // time_last_click_gift_unreader.
            panel.vpTabLayout.clearAllUnReadNum()
            //记录点击时间
            MmkvDataUtils.getInstance().writeString("time_last_click_gift_unreader", TimeUtil.getBeijingNowTime("yyyyMMdd"))
        }
        //添加埋点
        if (panel.tabIdsList[i] == 4){
            panel.reportRedClick()
        }
        // 停止之前页面的动画
        val previousFragment = panel.tabFragmentList.getOrNull(panel.mPreviousPagerPosition)
        if (previousFragment is NewGiftListFragment) {
            previousFragment.stopCurrentSelectionAnim()
        } else if (previousFragment is NewGiftPacketFragment) {
            previousFragment.stopCurrentSelectionAnim()
        }
        
        // 记录当前页面位置
        panel.mPreviousPagerPosition = i
        
        // 播放新页面的动画
        val currentFragment = panel.tabFragmentList.getOrNull(i)
        if (currentFragment is NewGiftListFragment) {
            currentFragment.playCurrentSelectionAnim()
        } else if (currentFragment is NewGiftPacketFragment) {
            currentFragment.playCurrentSelectionAnim()
        }
    }

    override fun onPageScrollStateChanged(i: Int) {}
}
