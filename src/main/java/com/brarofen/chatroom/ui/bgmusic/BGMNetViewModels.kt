package com.brarofen.chatroom.ui.bgmusic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetMySongTypeResp
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsTypeResp
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.toResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The net BGM library's view models: each request's answer is published as one state, which the
 * fragment's collector (BGMNetStateCollectors.kt) renders.
 */
private fun bgmService(): ChatRoomService =
    CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)

/** A page of songs: loadMore when it follows lastId; failed when the request failed. */
data class BGMNetSongsUiState(
    val songs: List<BgmNetSongsResp>? = null,
    val loadMore: Boolean = false,
    val failed: Boolean = false,
    /** A song whose play address arrived: the collector mixes it into the room. */
    val playSong: BgmNetSongsResp? = null,
    val playUrl: String? = null,
    /** No song of the list could be played. */
    val playFailed: Boolean = false,
    /** Tells repeated answers apart, so that each one reaches the screen. */
    val seq: Int = 0
)

/** Song list screens: the songs and their playing (songs fetched by songsOf). */
abstract class BGMNetSongsViewModel : ViewModel() {

    protected val state = MutableStateFlow(BGMNetSongsUiState())
    val uiViewState: StateFlow<BGMNetSongsUiState> = state
    protected val songs = ArrayList<BgmNetSongsResp>()

    private var seq = 0

    protected fun emit(value: BGMNetSongsUiState) {
        state.value = value.copy(seq = ++seq)
    }

    protected fun publish(result: Result<List<BgmNetSongsResp>?>, loadMore: Boolean) {
        val page = result.get()
        if (result.isFailure) {
            emit(BGMNetSongsUiState(failed = true, loadMore = loadMore))
            return
        }
        if (!loadMore) songs.clear()
        songs.addAll(page.orEmpty())
        emit(BGMNetSongsUiState(songs = page.orEmpty(), loadMore = loadMore))
    }

    /**
     * Fetches the play address of the song songCode of this list (listId, for the report) and
     * publishes it; a song without an address gives way to the list's next one.
     */
    fun getBgmSongInfoYjx(listId: String?, songCode: String, token: String?) {
        val start = songs.indexOfFirst { it.song_code == songCode }
        if (start < 0) return
        play(start, start)
    }

    private fun play(index: Int, first: Int) {
        val song = songs[index]
        BGMNetPlayManager.getInstance().getNetMusicSongInfo(song, object : BGMNetPlayManager.BGMSongInfoBack {
            override fun onSongInfo(playUrl: String, song_code: String) {
                if (playUrl.isNotEmpty()) {
                    emit(BGMNetSongsUiState(playSong = song, playUrl = playUrl))
                } else {
                    next(index, first)
                }
            }

            override fun onSongInfoError(song_code: String) {
                next(index, first)
            }
        })
    }

    private fun next(index: Int, first: Int) {
        val following = (index + 1) % songs.size
        if (following == first) {
            emit(BGMNetSongsUiState(playFailed = true))
        } else {
            play(following, first)
        }
    }
}

/** 推荐子页：one category's songs, paged by the last song's id. */
class BGMNetSubViewModel : BGMNetSongsViewModel() {
    fun getSongListByType(lastId: String?, type: String, refresh: String) {
        viewModelScope.launch {
            publish(bgmService().getSongListByType(type, lastId ?: "", refresh).toResult(), !lastId.isNullOrEmpty())
        }
    }
}

/** 我的歌单子页：the songs of one playlist. */
class BGMNetMySongListSubViewModel : BGMNetSongsViewModel() {
    fun getPlaylistDetail(playlistId: String) {
        viewModelScope.launch {
            publish(bgmService().getPlaylistDetail(playlistId).toResult(), false)
        }
    }
}

/** The categories (tabs) of the recommendation page; failed when they could not be had. */
data class BGMNetRecommendUiState(val types: List<BgmNetSongsTypeResp>? = null, val failed: Boolean = false)

class BGMNetRecommendViewModel : ViewModel() {
    private val state = MutableStateFlow(BGMNetRecommendUiState())
    val uiViewState: StateFlow<BGMNetRecommendUiState> = state

    fun getSongTypeList() {
        viewModelScope.launch {
            val result = bgmService().getSongTypeList().toResult()
            state.value = if (result.isFailure) BGMNetRecommendUiState(failed = true)
            else BGMNetRecommendUiState(types = result.get().orEmpty())
        }
    }
}

/** The player's playlists (tabs of 我的歌单); failed when they could not be had. */
data class BGMNetMySongListUiState(val playlists: List<BgmNetMySongTypeResp>? = null, val failed: Boolean = false)

class BGMNetMySongListViewModel : ViewModel() {
    private val state = MutableStateFlow(BGMNetMySongListUiState())
    val uiViewState: StateFlow<BGMNetMySongListUiState> = state

    fun getPlaylist() {
        viewModelScope.launch {
            val result = bgmService().getPlaylist().toResult()
            state.value = if (result.isFailure) BGMNetMySongListUiState(failed = true)
            else BGMNetMySongListUiState(playlists = result.get().orEmpty())
        }
    }
}
