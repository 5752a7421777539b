/*
 * The flows that the Txc hall pages (TxcHallListComFragment, TxcHallLiveListFragment) collect
 * beside their collector classes: the hall list with its banners, the live list's banners and its
 * two game entries.
 */
package com.brarofen.commonlist.home.list

import android.view.View
import androidx.lifecycle.flowWithLifecycle

/**
 * The hall list of [fragment]: the spinner while loading, the rooms (or the empty view) when they
 * come, the empty view on an error with no rooms shown, and the banner strip.
 */
internal suspend fun observeHallListState(fragment: TxcHallListComFragment) {
    val content = fragment.binding.clContent
    fragment.viewModel.hallListUiState.flowWithLifecycle(fragment.lifecycle).collect { state ->
        when (state) {
            HallListComUiState.Loading -> content.pbLoading.visibility = View.VISIBLE
            HallListComUiState.Error -> {
                content.pbLoading.visibility = View.GONE
                if (fragment.adapter.data.isEmpty()) {
                    content.emptyStatusView.showEmptyDataView()
                    content.emptyStatusView.visibility = View.VISIBLE
                }
            }
            is HallListComUiState.Success -> {
                content.pbLoading.visibility = View.GONE
                if (state.data.isNotEmpty()) {
                    content.emptyStatusView.visibility = View.GONE
                    content.rvList.visibility = View.VISIBLE
                    fragment.adapter.setNewInstance(state.data.toMutableList())
                } else {
                    content.rvList.visibility = View.GONE
                    content.emptyStatusView.showEmptyDataView()
                    content.emptyStatusView.visibility = View.VISIBLE
                }
            }
            is HallListComUiState.Banner -> {
                fragment.binding.flBanner.flBanner.visibility = if (state.data.isEmpty()) View.GONE else View.VISIBLE
                if (state.data.isNotEmpty()) {
                    fragment.binding.flBanner.banner.setDatas(state.data)
                }
            }
        }
    }
}

/**
 * The banners that come with the live list, shown in [fragment]'s banner strip.
 */
internal suspend fun HallListViewModel.observeSecondFlow(fragment: TxcHallLiveListFragment) {
    val collector = HallListLiveStateCollector(fragment)
    bannerState.collect { collector.emit(HallListLiveUiState.Banner(it)) }
}

/**
 * The two game entries above the live list as text buttons; a tap joins the entry's room or game.
 * No entry hides the row.
 */
internal suspend fun HallListViewModel.observeThirdFlow(fragment: TxcHallLiveListFragment) {
    topGameState.collect { games ->
        val entries = fragment.gameEntryBinding
        entries.clPic.visibility = View.GONE
        entries.llText.visibility = if (games.isEmpty()) View.GONE else View.VISIBLE
        listOf(entries.btnGameEntryOne, entries.btnGameEntryTwo).forEachIndexed { index, button ->
            val game = games.getOrNull(index)
            button.text = game?.title.orEmpty()
            button.setOnClickListener(if (game == null) null else View.OnClickListener {
                fragment.joinRoomOrCocosGame(game.click_type, game.typeid.toString(), fragment.typeId)
            })
        }
    }
}
