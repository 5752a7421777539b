package com.brarofen.commonlist.home.list

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonlist.data.model.HallListItemBean
import com.brarofen.commonlist.data.model.HallListItemResp
import com.brarofen.commonlist.data.model.HallListTopGameItem
import com.brarofen.commonlist.data.repostory.HallListRepository
import com.brarofen.commonlist.entity.HomeListCpMatchBean
import com.brarofen.commonlist.utils.KhHomeDataCacheUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//推荐房间列表获取缓存数据
fun HallListViewModel.getRoomListWithCache(isShowCpMatch: Boolean, navid: Int, gameId: Int, subId: Int) {
    // When gameId is 0 or less, pipelineTop stays null, so the CP banner event below reports no
    // top entries.
    viewModelScope.launch {
        //cp匹配缓存
        var cpMatch: HomeListCpMatchBean? = null
        //顶部入口缓存
        var pipelineTop: List<HallListTopGameItem>? = null
        //大厅列表缓存
        var mRoomList: HallListItemResp? = null

        //是否在等待接口完成
        var isTopListWait = false
        var isRoomListWait = false
        var isCpMatchWait = false

        //跳转工具类获取CP列表数据
        if (isShowCpMatch) {
            // The callback launches a new coroutine on viewModelScope to run checkAndEmitData. The
            // REQUESTING branch below depends on this for its follow-up.
            val result = KhHomeDataCacheUtils.getDefaultCpMatchDataWithState {
                viewModelScope.launch {
                    checkAndEmitData(gameId, isShowCpMatch)
                }
            }

            when (result.state) {
                KhHomeDataCacheUtils.DataState.HAS_DATA -> {
                    // 有缓存数据，直接使用
                    cpMatch = result.data
                }

                KhHomeDataCacheUtils.DataState.REQUESTING -> {
                    Log.e("qiub", "Cp数据等待完成，等待...")
                    // 正在请求中，等待完成
                    isCpMatchWait = true
                }

                KhHomeDataCacheUtils.DataState.NO_DATA -> {
                    Log.e("qiub", "Cp数据等待完成，主动请求")
                    // 既没有缓存也没有请求，主动获取
                    val response = chatRoomScreenRepo.getHomeCpMatchListDataServer(navid)
                    // An empty or missing userList leaves cpMatch null, the same as having no CP
                    // data.
                    if (!response.get()?.userList.isNullOrEmpty()) {
                        cpMatch = response.get()
                    }
                }
            }
        }

        //gameid 不大于0 表示不需要请求 顶部游戏数据
        if (gameId > 0) {
            //获取最新的顶部游戏，并更新数据
            val result = KhHomeDataCacheUtils.getDefaultTopGameDataWithState {
                viewModelScope.launch {
                    Log.e("qiub", "顶部游戏数据等待完成")
                    checkAndEmitData(gameId, isShowCpMatch)
                }
            }

            when (result.state) {
                KhHomeDataCacheUtils.DataState.HAS_DATA -> {
                    // 有缓存数据，直接使用
                    pipelineTop = result.data
                }

                KhHomeDataCacheUtils.DataState.REQUESTING -> {
                    // 正在请求中，等待完成
                    Log.e("qiub", "顶部游戏数据等待完成，等待...")
                    isTopListWait = true
                }

                KhHomeDataCacheUtils.DataState.NO_DATA -> {
                    Log.e("qiub", "顶部游戏数据等待完成，主动请求")
                    // 既没有缓存也没有请求，主动获取
                    val response = HallListRepository.getHomeTopTabGameEnterInfo(navid, subId)
                    // The top entries are used only when exactly two items come back. Any other
                    // size leaves pipelineTop null.
                    if (response.get()?.size==2) {
                        pipelineTop = response.get()
                    }
                }
            }
        }

        //跳转工具类获取推荐大厅房间列表
        val result = KhHomeDataCacheUtils.getDefaultRoomListWithState {
            viewModelScope.launch {
                checkAndEmitData(gameId, isShowCpMatch)
            }
        }
        when (result.state) {
            KhHomeDataCacheUtils.DataState.HAS_DATA -> {
                // 有缓存数据，直接使用
                mRoomList = result.data
            }

            KhHomeDataCacheUtils.DataState.REQUESTING -> {
                Log.e("qiub", "大厅列表数据等待完成，等待...")
                // 正在请求中，等待完成
                isRoomListWait = true
            }

            KhHomeDataCacheUtils.DataState.NO_DATA -> {
                Log.e("qiub", "大厅列表数据等待完成，主动请求")
                // 没有请求也没有缓存数据 主动调用接口
                mRoomList = chatRoomScreenRepo.getRoomListCommonData(navid, subId)
            }
        }

        // If any source is still requesting, nothing is emitted here. Each pending source's
        // callback later runs checkAndEmitData, which takes over the emitting.
        if (isTopListWait || isRoomListWait||isCpMatchWait) {
            Log.e("qiub", "有数据在等待中: topList=${isTopListWait}, HallLive=${isRoomListWait}, CpMatch=${isCpMatchWait}")
            //数据未完成
            return@launch
        }

        // Events go out in a fixed order: first the top list, then the CP banner (which is flagged
        // by whether top entries exist), then the list state.
        Log.e("qiub", "大厅列表数据完成")

        //三个条件满足执行

        //大厅在首页，发送topList
        _event.emit(HallListViewModel.Event.HallListComTop(pipelineTop))

        // 延迟1ms，不要删除[HallListComTop]事件
        delay(1L)
        //大厅在首页，发送CP匹配
        _event.emit(HallListViewModel.Event.CPMatchHomeBanner(cpMatch, pipelineTop.isNullOrEmpty().not()))

        // 延迟1ms
        delay(1L)


        // A null room list switches to Error only when no non-empty Success is showing, so rows
        // already on screen stay.
        if (mRoomList == null) {
            //拿缓存不报错
            if (_hallListUiState.value !is HallListComUiState.Success || (_hallListUiState.value as HallListComUiState.Success).data.isEmpty()) {
                _hallListUiState.value = HallListComUiState.Error
            }
        } else {
            //需要展示的列表数据
            val liveList: MutableList<HallListItemBean> = mRoomList.data?.toMutableList() ?: ArrayList()
            val hots: MutableList<HallListItemBean> = mRoomList.hots?.toMutableList() ?: ArrayList()

            //添加热门标签
            if (hots.isNotEmpty() && "104" != PlatformUtil.getPlatform() && "144" != PlatformUtil.getPlatform() && "154" != PlatformUtil.getPlatform() && "174" != PlatformUtil.getPlatform()) {
                // The itemType 4 item goes right before the hots. It is added only when hots is
                // non-empty and the platform is not one of the excluded codes.
                liveList.add(HallListItemBean(itemType = 4))
                //添加热门列表
                liveList.addAll(hots)
            }

            _hallListUiState.value = HallListComUiState.Success(liveList)
        }
    }
}
