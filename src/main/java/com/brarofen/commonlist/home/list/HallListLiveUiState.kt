package com.brarofen.commonlist.home.list

import com.brarofen.commonlist.data.model.HallListLiveItem
import com.brarofen.commonservice.chartroom.bean.BaseBanner

/**
 * State of the live list: loading, the live rooms, or the header banners.
 */
sealed interface HallListLiveUiState {
    object Loading : HallListLiveUiState

    data class Success(val data: MutableList<HallListLiveItem>) : HallListLiveUiState

    data class Banner(val data: List<BaseBanner>) : HallListLiveUiState
}
