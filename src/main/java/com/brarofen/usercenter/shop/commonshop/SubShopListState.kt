package com.brarofen.usercenter.shop.commonshop

import com.brarofen.usercenter.shop.entity.SubShoppingServiceData

/**
 * One shop tab's goods list: Init until the first answer, then the goods it brought.
 */
sealed class SubShopListUiState {
    object Init : SubShopListUiState()

    data class OnSuccess(val data: List<SubShoppingServiceData>?) : SubShopListUiState()
}

/**
 * One-off list events: a request ended (the pull-to-refresh stops).
 */
sealed class SubShopListEvent {
    object FinishLoad : SubShopListEvent()
}
