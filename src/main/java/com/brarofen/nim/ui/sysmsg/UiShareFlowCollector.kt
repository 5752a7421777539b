/*
 * Applies each SystemMsgListViewModel event to the owning fragment. List results go to the
 * fragment's adapter and refresh control, and a failure ends the refresh and shows a toast. A
 * knighthood tip replaces any shown upgrade popup with a new one. The fragment's binding is read
 * again on every event.
 */
package com.brarofen.nim.ui.sysmsg

import com.brarofen.android.uitl.loaddata.LoadDataAction
import com.brarofen.android.uitl.toastShort
import com.brarofen.nim.ui.sysmsg.SystemMsgListViewModel.UiShare
import com.brarofen.nim.ui.sysmsg.pop.BaseKnightUpgradePop
import kotlinx.coroutines.flow.FlowCollector

/**
 * 把系统消息列表的结果放到页面上：刷新替换列表，加载更多（列表倒排，往上翻）接在后面；
 * 骑士升级提示弹出升级弹窗
 */
internal class UiShareFlowCollector(private val fragment: SystemMsgContentFragment) : FlowCollector<UiShare> {

    override suspend fun emit(value: UiShare) {
        val binding = fragment.binding
        when (value) {
            is UiShare.ListLoaded -> {
                if (value.action == LoadDataAction.Refresh) {
                    fragment.systemMsgContentAdapter.setList(value.list)
                    // A refresh jumps back to the first position so the newly loaded first page is
                    // in view.
                    binding.rvMsgList.scrollToPosition(0)
                } else {
                    fragment.systemMsgContentAdapter.addData(value.list)
                }
                binding.smartRefresh.finishRefresh()
                // The pull gesture stays enabled only while the last page was full, so pulling is
                // what loads the next page of the reversed list. After a short page, pulling is
                // turned off.
                binding.smartRefresh.setEnableRefresh(value.hasMore)
            }
            is UiShare.LoadFailed -> {
                // Passing false ends the pull as a failed one; the list is left untouched.
                binding.smartRefresh.finishRefresh(false)
                fragment.toastShort(value.msg ?: "加载失败")
            }
            is UiShare.ShowKnighthoodTip -> {
                // A detached fragment has no context, and the tip is then dropped.
                val context = fragment.context ?: return
                // Any popup still showing is dismissed before the reference is replaced, so two
                // never stack up.
                fragment.knightUpgradePop?.dismiss()
                fragment.knightUpgradePop = BaseKnightUpgradePop(context, value.resp).apply { showPopupWindow() }
            }
        }
    }
}
