/*
 * Builds the hall live list for the UI from cached or freshly fetched data, optionally putting a
 * CP-match entry first. run reads the CP-match cache (only when CP match is shown) and the
 * hall-list cache through KhHomeDataCacheUtils, passing each a callback that launches
 * checkAndEmitData on the view model scope. If either cache reports REQUESTING, run returns
 * without emitting, leaving emission to that callback path. A cache in the NO_DATA state is filled
 * by a direct repository call. Otherwise it writes a partner-state flag to MMKV and emits events
 * on the view model's event flow, so it must run inside a coroutine.
 */
package com.brarofen.commonlist.home.list

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.commonlist.data.model.HallListLiveItem
import com.brarofen.commonlist.data.model.HallListLiveResp
import com.brarofen.commonlist.entity.HomeListCpMatchBean
import com.brarofen.commonlist.utils.KhHomeDataCacheUtils
import kotlinx.coroutines.launch

/**
 * Holds the CP-match switch, the view model whose repository, page state and event flow are used,
 * and the nav id sent with the CP request.
 */
class HallListLiveDataWithCacheAction(
    private val isShowCpMatch: Boolean,
    private val viewModel: HallListViewModel,
    private val navId: Int
) {
    suspend fun run() {
        var cachedCpData: HomeListCpMatchBean? = null
        var isWaitingForCpData = false
        var isWaitingForHallData = false
        var cacheListData: HallListLiveResp? = null
        // When CP match is hidden, cachedCpData stays null, so no CP item is added and the partner
        // state written below is 2.
        if (!isShowCpMatch) {
            // 不展示CP匹配，直接查询大厅数据
        } else {
            val cpMatchResult = KhHomeDataCacheUtils.getDefaultCpMatchDataWithState {
                viewModel.viewModelScope.launch {
                    Log.e("hallz", "Cp数据等待完成")
                    viewModel.checkAndEmitData(isShowCpMatch)
                }
            }
            when (cpMatchResult.state) {
                KhHomeDataCacheUtils.DataState.HAS_DATA -> {
                    cachedCpData = cpMatchResult.data
                }

                KhHomeDataCacheUtils.DataState.REQUESTING -> {
                    Log.e("hallz", "Cp数据等待完成，等待...")
                    isWaitingForCpData = true
                }

                KhHomeDataCacheUtils.DataState.NO_DATA -> {
                    Log.e("hallz", "Cp数据等待完成，主动请求")
                    // 主动请求数据
                    // 获取CP配对数据
                    val result = viewModel.chatRoomScreenRepo.getHomeCpMatchListDataServer(navId)
                    val tempData = result.get()
                    // A null or empty user list is treated as no data: cachedCpData stays null and
                    // no CP item is added.
                    if (!tempData?.userList.isNullOrEmpty()) {
                        cachedCpData = result.get()
                    }
                }
            }
        }

        val hallListLiveDataWithState = KhHomeDataCacheUtils.getDefaultHallLiveDataWithState {
            viewModel.viewModelScope.launch {
                Log.e("hallz", "开黑列表数据等待完成")
                viewModel.checkAndEmitData(isShowCpMatch)
            }
        }

        when (hallListLiveDataWithState.state) {
            KhHomeDataCacheUtils.DataState.HAS_DATA -> {
                cacheListData = hallListLiveDataWithState.data
            }

            KhHomeDataCacheUtils.DataState.REQUESTING -> {
                Log.e("hallz", "开黑列表数据等待完成，等待...")
                isWaitingForHallData = true
            }

            KhHomeDataCacheUtils.DataState.NO_DATA -> {
                Log.e("hallz", "开黑列表数据等待完成，主动请求")
                // 主动请求开黑大厅数据
                val result = viewModel.chatRoomScreenRepo
                    .getHallListLiveData2(
                        "",
                        viewModel.typeId,
                        viewModel.curHallListLivePage,
                        "",
                        0
                    )
                cacheListData = result.get()
            }
        }

        // 如果两者任一在等待，上面收到通知后才会继续发射给UI，这里返回
        if (isWaitingForCpData || isWaitingForHallData) {
            Log.e(
                "hallz",
                "有数据在等待中: HallLive=${isWaitingForHallData}, CpMatch=${isWaitingForCpData}"
            )
            return
        }

        Log.e("hallz", "开黑列表数据完成")
        // Area tags are emitted only on platform "164" and only when non-empty, as a TxcSubTab
        // event sent before the list event.
        if ("164" == PlatformUtil.getPlatform()) {
            val areaTagList = cacheListData?.areaTagList ?: mutableListOf()
            if (areaTagList.isNotEmpty()) {
                viewModel._event.emit(HallListViewModel.Event.TxcSubTab(areaTagList))
            }
        }
        // A null response gives an empty list, so the LiveList event is still emitted, holding
        // just the CP item or nothing.
        val list = cacheListData?.list ?: mutableListOf()
        val datas = mutableListOf<HallListLiveItem>()
        // The flag is 1 when a CP item is shown and 2 otherwise; the CP item has view_type 2 and
        // sits at index 0, so CP data plus 3 hall items gives 4 entries.
        if (cachedCpData != null) {
            MmkvDataUtils.getInstance()
                .writeInt("for_partner_state", 1)
            val livePoint = HallListLiveItem(view_type = 2, cpMatch = cachedCpData)
            datas.add(livePoint)
        } else {
            MmkvDataUtils.getInstance()
                .writeInt("for_partner_state", 2)
        }
        datas.addAll(list)
        viewModel._event.emit(
            HallListViewModel.Event.LiveList(
                datas,
                viewModel.curHallListLivePage
            )
        )
    }
}
