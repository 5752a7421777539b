package com.brarofen.usercenter.userhome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.UiError
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterServiceKt
import com.brarofen.usercenter.userhome.entity.GiftWallAllAndSuitBean
import com.brarofen.usercenter.userhome.entity.GiftWallSuitData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The home page's gift wall pages: the "全部" grid (received gifts, with the suits as one full-width
 * entry on top) and the "套装" list, each loaded page by page for one user and sort order.
 */
class PageGiftWallViewModel : ViewModel() {

    /** The whole "全部" list as it stands after a load; hasGiftWall: its first entry is the suits. */
    class GiftItemListState(val hasGiftWall: Boolean, val list: List<GiftWallAllAndSuitBean>)

    /** One loaded page of suits; loadMore: it follows the ones already shown. */
    class GiftSuitListState(val loadMore: Boolean, val list: List<GiftWallSuitData>)

    private val _error = MutableSharedFlow<UiError?>(extraBufferCapacity = 1)
    val error = _error.asSharedFlow()

    private val _redotState = MutableStateFlow<Int?>(null)
    val redotState = _redotState.asStateFlow()

    val smartRefreshUiState = MutableLiveData<SmartRefreshUiState>()

    private val _giftItemList = MutableSharedFlow<GiftItemListState>(replay = 1)
    val giftItemList = _giftItemList.asSharedFlow()

    private val _giftSuitItemList = MutableSharedFlow<GiftSuitListState>(replay = 1)
    val giftSuitItemList = _giftSuitItemList.asSharedFlow()

    private var giftPage = 1
    private var suitPage = 1
    private val giftItems = ArrayList<GiftWallAllAndSuitBean>()
    private var hasGiftWall = false

    fun getUserGiftList(uid: Int, sortType: Int, action: SmartRefreshAction) {
        val page = if (action == SmartRefreshAction.RefreshAction) 1 else giftPage + 1
        viewModelScope.launch {
            val resp = request { ApiUserCenterServiceKt.create().getUserGiftList(uid, sortType, page) }
            smartRefreshUiState.value = SmartRefreshUiState.FinishLoadMore
            val data = resp?.data ?: return@launch
            giftPage = page
            if (page == 1) {
                giftItems.clear()
                hasGiftWall = data.suit_list.isNotEmpty()
                if (hasGiftWall) {
                    giftItems.add(GiftWallAllAndSuitBean(type = 1, suitList = data.suit_list))
                }
                _redotState.value = data.redot
            }
            data.list.forEach { giftItems.add(GiftWallAllAndSuitBean(type = 0, giftWallAll = it)) }
            _giftItemList.emit(GiftItemListState(hasGiftWall, ArrayList(giftItems)))
        }
    }

    fun getUserGiftSuitList(uid: Int, sortType: Int, action: SmartRefreshAction) {
        val page = if (action == SmartRefreshAction.RefreshAction) 1 else suitPage + 1
        viewModelScope.launch {
            val resp = request { ApiUserCenterServiceKt.create().getUserGiftSuitList(uid, sortType, page) }
            smartRefreshUiState.value = SmartRefreshUiState.FinishLoadMore
            val list = resp?.data ?: return@launch
            suitPage = page
            _giftSuitItemList.emit(GiftSuitListState(page > 1, list))
        }
    }

    /** Runs one request off the main thread; a failure is published on error and answers null. */
    private suspend fun <T> request(block: suspend () -> BaseResp<T>): BaseResp<T>? {
        val resp = try {
            withContext(Dispatchers.IO) { block() }
        } catch (e: Exception) {
            _error.emit(UiError("网络异常，请稍后重试"))
            return null
        }
        if (resp.code != 0) {
            _error.emit(UiError(resp.message ?: "加载失败"))
            return null
        }
        return resp
    }
}
