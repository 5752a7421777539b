package com.brarofen.commonlist.home.list

import com.brarofen.commonlist.data.model.HallListTopGameItem

/**
 * Loads the top header list and the CP match banner for the hall list.
 */
internal suspend fun HallListViewModel.runRvTopHeaderData(
    gameId: Int,
    navId: Int,
    subId: Int,
    isShowCpMatch: Boolean,
) {
    // The header entries are only used when exactly two are returned
    val tempTopList: List<HallListTopGameItem>? = if (gameId > 0) {
        val tabGameInfo = chatRoomScreenRepo.getHomeTabGameEnterInfoServer(navId, subId)
        if (tabGameInfo.get() != null && tabGameInfo.get()!!.size == 2) {
            tabGameInfo.get()
        } else {
            null
        }
    } else {
        null
    }
    // Emitted on every call before any banner event, even when the CP request is skipped.
    _event.emit(HallListViewModel.Event.HallListComTop(tempTopList))
    if (!isShowCpMatch) {
        // The flag is true only when the two-entry header list was kept.
        _event.emit(HallListViewModel.Event.CPMatchHomeBanner(null, tempTopList.isNullOrEmpty().not()))
        return
    }
    val cpMatchInfo = chatRoomScreenRepo.getHomeCpMatchListDataServer(navId)
    // An empty user list counts as no data, so the banner gets null.
    if (cpMatchInfo.isSuccess && cpMatchInfo.get() != null && !cpMatchInfo.get()!!.userList.isNullOrEmpty()) {
        _event.emit(HallListViewModel.Event.CPMatchHomeBanner(cpMatchInfo.get(), tempTopList.isNullOrEmpty().not()))
    } else {
        _event.emit(HallListViewModel.Event.CPMatchHomeBanner(null, tempTopList.isNullOrEmpty().not()))
    }
}
