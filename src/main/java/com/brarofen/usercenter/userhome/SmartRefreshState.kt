package com.brarofen.usercenter.userhome

/**
 * What a list load of the home page tabs is for: the first page again, or the next page.
 */
enum class SmartRefreshAction {
    RefreshAction,
    LoadMoreAction
}

/**
 * What the tab's refresh layout must do once a load ends.
 */
enum class SmartRefreshUiState {
    FinishLoadMore
}
