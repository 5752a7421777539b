package com.brarofen.commonlist.home.list

import com.brarofen.commonlist.data.model.HallListActivityItem

/**
 * State of the activity list: loading, failed, or the activity cards.
 */
sealed interface HallListActivitiesUiState {
    object Loading : HallListActivitiesUiState

    object Error : HallListActivitiesUiState

    data class Success(val data: List<HallListActivityItem>) : HallListActivitiesUiState
}
