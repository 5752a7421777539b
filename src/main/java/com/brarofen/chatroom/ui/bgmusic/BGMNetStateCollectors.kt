/*
 * Four collectors each bind one BGM fragment to the state of its view model. Each one skips a
 * state that arrives while the fragment has no view. The two song collectors share renderSongs,
 * which stops the refresh spinners and then applies the page, the play address and the failure
 * toast from a single state. The other two rebuild their pager's titles and child fragments from
 * scratch for each list.
 */
package com.brarofen.chatroom.ui.bgmusic

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.chatroom.adapter.BGMNetMusicListAdapter
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.flow.FlowCollector

/**
 * Renders the net BGM view models' states on their fragments: pages of songs into the list (or
 * the empty / error view), a song's play address into the room's BGM mixing, the categories and
 * playlists into pager pages.
 */
private fun renderSongs(
    state: BGMNetSongsUiState,
    adapter: BGMNetMusicListAdapter,
    refresh: SmartRefreshLayout,
    emptyView: EmptyStatusView,
    channel: String
) {
    // Both spinners are stopped on every state, since a state does not record whether it answers a
    // refresh or a load-more.
    refresh.finishRefresh()
    refresh.finishLoadMore()
    if (state.failed) {
        // A failure keeps the songs already shown and shows the error view only when the list is
        // empty.
        if (adapter.data.isEmpty()) emptyView.showNetErrorView()
        return
    }
    state.songs?.let { songs ->
        if (state.loadMore) adapter.addData(songs) else adapter.setList(songs)
        if (state.loadMore && songs.isEmpty()) refresh.finishLoadMoreWithNoMoreData()
        if (adapter.data.isEmpty()) emptyView.showEmptyDataView() else emptyView.hideAllView()
    }
    val song = state.playSong
    val url = state.playUrl
    // The address is stored on the song and the song is saved as current before mixing starts with
    // the address returned by getPlayUrl.
    if (song != null && !url.isNullOrEmpty()) {
        song.playUrlSave = url
        BGMNetPlayManager.getInstance().saveCurrentSong(song)
        AudioHelper.getInstance().startAudioMixingForBGM(
            channel, BGMNetPlayManager.getInstance().getPlayUrl(url), false, true, 1, 997, 0
        )
    }
    if (state.playFailed) {
        BaseToastUtils.getInstance().showToast("此歌曲已损坏，无法播放！")
    }
}

class BGMNetSubUiStateCollector(private val fragment: BGMNetRecomSubFragment) : FlowCollector<BGMNetSongsUiState> {
    override suspend fun emit(value: BGMNetSongsUiState) {
        // Without a view the binding must not be touched, so the state is skipped.
        if (fragment.view == null) return
        renderSongs(value, fragment.mAdapter, fragment.binding.smartRefresh, fragment.binding.emptyStatusView, fragment.curentRoomChannel)
    }
}

class MySongListStateCollector(private val fragment: BGMNetMySongSubFragment) : FlowCollector<BGMNetSongsUiState> {
    override suspend fun emit(value: BGMNetSongsUiState) {
        if (fragment.view == null) return
        renderSongs(value, fragment.mAdapter, fragment.binding.smartRefresh, fragment.binding.emptyStatusView, fragment.curentRoomChannel)
    }
}

class BGMNetRecommendStateCollector(private val fragment: BGMNetRecommendFragment) : FlowCollector<BGMNetRecommendUiState> {
    override suspend fun emit(value: BGMNetRecommendUiState) {
        if (fragment.view == null) return
        val emptyView = fragment.binding.emptyStatusView
        if (value.failed) {
            emptyView.showNetErrorView()
            return
        }
        val types = value.types ?: return
        fragment.titleList.clear()
        fragment.fragments.clear()
        for (type in types) {
            fragment.titleList.add(type.name ?: "")
            fragment.fragments.add(
                BGMNetRecomSubFragment.instance(type.type ?: "-1", type.navid ?: "", fragment.isLikeNeedRefresh)
            )
        }
        // A new list is passed, so the next clear of fragment.fragments leaves the list handed to
        // the adapter as it is.
        fragment.mVPAdapter.updatePage(ArrayList(fragment.fragments))
        if (types.isEmpty()) emptyView.showEmptyDataView() else emptyView.hideAllView()
    }
}

class UiStateCollector(private val fragment: BGMNetMySongListFragment) : FlowCollector<BGMNetMySongListUiState> {
    override suspend fun emit(value: BGMNetMySongListUiState) {
        if (fragment.view == null) return
        val emptyView = fragment.binding.emptyStatusView
        if (value.failed) {
            emptyView.showNetErrorView()
            return
        }
        val playlists = value.playlists ?: return
        fragment.titleList.clear()
        fragment.fragments.clear()
        playlists.forEachIndexed { index, playlist ->
            fragment.titleList.add(playlist.name ?: "")
            // Only the first playlist gets "1" as the second argument; for example, three
            // playlists get "1", "0", "0".
            fragment.fragments.add(BGMNetMySongSubFragment.instance(playlist.id.toString(), if (index == 0) "1" else "0"))
        }
        fragment.mVPAdapter.updatePage(ArrayList(fragment.fragments))
        if (playlists.isEmpty()) emptyView.showEmptyDataView() else emptyView.hideAllView()
    }
}
