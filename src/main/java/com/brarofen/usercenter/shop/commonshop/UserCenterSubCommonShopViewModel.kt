/*
 * Runs the shop screens' requests in viewModelScope through networkRequest and hands out the
 * results in two ways. The home and recommend data go to LiveData, with their failures on
 * failureLiveData. One tab's goods go to a StateFlow, followed by a one-off FinishLoad event after
 * every request, whether it succeeded or not. The fragment-activity getters read the last home
 * answer and give null before the first success.
 */
package com.brarofen.usercenter.shop.commonshop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.networkRequest
import com.brarofen.usercenter.shop.entity.CommonShopIndexData
import com.brarofen.usercenter.shop.entity.CommonShopRecommendData
import com.brarofen.usercenter.shop.entity.FragmentActiveData
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The shop pages' data: the shop home, one tab's goods, the recommend page. A failed home or
 * recommend request posts its message to failureLiveData.
 */
class UserCenterSubCommonShopViewModel : ViewModel() {

    val commonShopIndexData = MutableLiveData<CommonShopIndexData?>()

    val recommendListData = MutableLiveData<CommonShopRecommendData>()

    val failureLiveData = MutableLiveData<String?>()

    /**
     * StateFlow skips a value equal to the current one, so a reload that brings an equal goods
     * list does not notify again.
     */
    private val _subShopListState = MutableStateFlow<SubShopListUiState>(SubShopListUiState.Init)
    val subShopListState: StateFlow<SubShopListUiState> = _subShopListState.asStateFlow()

    /**
     * There is no replay or buffer: FinishLoad reaches only the collectors active when it is
     * emitted and is dropped when there are none.
     */
    private val _subShopListEvent = MutableSharedFlow<SubShopListEvent>()
    val subShopListEvent: SharedFlow<SubShopListEvent> = _subShopListEvent.asSharedFlow()

    /**
     * isFirstGetData tells the page to build its tabs (true) or only to update the balances.
     */
    fun getCommonShopIndexData(isFirstGetData: Boolean) {
        networkRequest<CommonShopIndexData>(viewModelScope) {
            api { ApiCommonShopService.create().getCommonShopIndexData() }
            onSuccess { data, _ ->
                data?.isFirstGetData = isFirstGetData
                commonShopIndexData.value = data
            }
            onFailed { _, message, _ -> failureLiveData.value = message }
        }
    }

    fun getCarFragmentActivitiesInfo(): List<FragmentActiveData>? =
        commonShopIndexData.value?.fragmentActive

    fun getRoleFragmentActivitiesInfo(): List<FragmentActiveData>? =
        commonShopIndexData.value?.roleFagmentActive

    fun getShopInfoByTypeV2(type: String, navid: String) {
        networkRequest<List<SubShoppingServiceData>>(viewModelScope) {
            api { ApiCommonShopService.create().getShopInfoByTypeV2(type, navid) }
            // A failed tab request leaves the state as it was and posts nothing to
            // failureLiveData; only FinishLoad follows.
            onSuccess { data, _ -> _subShopListState.value = SubShopListUiState.OnSuccess(data) }
            // emit suspends, so it runs in its own coroutine launched from onComplete.
            onComplete { viewModelScope.launch { _subShopListEvent.emit(SubShopListEvent.FinishLoad) } }
        }
    }

    fun getRecommendListData_2() {
        networkRequest<CommonShopRecommendData>(viewModelScope) {
            api { ApiCommonShopService.create().getRecommendListData() }
            // A success that brings no data counts as a failure, and its message goes to
            // failureLiveData.
            onSuccess { data, message ->
                if (data != null) recommendListData.value = data else failureLiveData.value = message
            }
            onFailed { _, message, _ -> failureLiveData.value = message }
        }
    }
}
