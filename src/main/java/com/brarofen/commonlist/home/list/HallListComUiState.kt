package com.brarofen.commonlist.home.list

import com.brarofen.commonlist.data.model.HallListItemBean
import com.brarofen.commonservice.chartroom.bean.BaseBanner

/**
 * State of the room list: loading, failed, the rooms, or the header banners.
 */
sealed interface HallListComUiState {
    object Loading : HallListComUiState

    object Error : HallListComUiState

    data class Success(val data: List<HallListItemBean>) : HallListComUiState

    data class Banner(val data: List<BaseBanner>) : HallListComUiState
}
