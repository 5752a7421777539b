package com.brarofen.usercenter.mine.wolf

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.mine.popwindow.WerewolfReviewGameData
import com.brarofen.usercenter.mine.wolf.bean.WardRecordEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/** What the war record list asks for: the first page again, or the next one. */
sealed class UIAction {
    object RefreshAction : UIAction()
    object LoadMoreAction : UIAction()
}

/**
 * The werewolf war record requests. Their paths are our reading (no file names them); the page
 * answer is WardRecordEntity (pageCursor, hasMore, userGameInfo, outComeList).
 */
interface WolfWarRecordApi {
    @GET("user/getUserGameRecord?format=json")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    suspend fun getWarRecords(@Query("pageCursor") pageCursor: Int): BaseResp<WardRecordEntity>

    @GET("game/getGameReview?format=json")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    suspend fun getGameReview(@Query("gameId") gameId: String, @Query("roomId") roomId: String): BaseResp<WerewolfReviewGameData>
}

/**
 * Pages the user's werewolf records for WolfWarRecordActivity: a refresh replaces the list (and
 * the header's user info), a load-more appends the next page from the last answer's pageCursor;
 * switchGameRecords hands the header the season (0) or history (1) record; fetchWolfWarResult
 * loads one game's replay for the review dialog.
 */
class WolfWarRecordViewModel : ViewModel() {

    data class UiState(
        val userGameInfo: WardRecordEntity.UserGameInfo? = null,
        val isFinishRefresh: Boolean = false,
        val isFinishLoadMore: Boolean = false,
        val isSuccess: Boolean = false,
        val isDataEmpty: Boolean = false,
        val isCanLoadMore: Boolean = false,
        val gameRecords: MutableList<WardRecordEntity.WardRecord> = mutableListOf()
    )

    sealed class Event {
        data class SwitchGameRecord(val gameRecord: WardRecordEntity.GameRecord) : Event()
    }

    // A shared flow, not a state flow: two equal answers in a row must both reach the screen, or
    // its refresh spinner would never finish.
    private val _uiState = MutableSharedFlow<UiState>(replay = 1)
    val uiState: SharedFlow<UiState> = _uiState

    private val _event = MutableSharedFlow<Event>(extraBufferCapacity = 4)
    val event: SharedFlow<Event> = _event

    private val _werewolfReviewGame = MutableLiveData<WerewolfReviewGameData>()
    val werewolfReviewGame: LiveData<WerewolfReviewGameData> = _werewolfReviewGame

    private var nextCursor = 0
    private var userGameInfo: WardRecordEntity.UserGameInfo? = null

    private fun api(): WolfWarRecordApi =
        CommonServiceFactory.getInstance().createCommonService(WolfWarRecordApi::class.java)

    fun fetchWolfWarRecordsData(action: UIAction) {
        val refresh = action == UIAction.RefreshAction
        viewModelScope.launch {
            val page = try {
                api().getWarRecords(if (refresh) 0 else nextCursor).takeIf { it.code == 0 }?.data
            } catch (e: Exception) {
                null
            }
            val records = ArrayList(page?.outComeList.orEmpty())
            if (page != null) {
                nextCursor = page.pageCursor
                if (page.userGameInfo != null) {
                    userGameInfo = page.userGameInfo
                }
            }
            _uiState.emit(
                UiState(
                    userGameInfo = userGameInfo,
                    isFinishRefresh = refresh,
                    isFinishLoadMore = !refresh,
                    isSuccess = page != null,
                    isDataEmpty = records.isEmpty(),
                    isCanLoadMore = page != null && page.hasMore == 1,
                    gameRecords = records
                )
            )
        }
    }

    fun switchGameRecords(type: Int) {
        userGameInfo?.gameInfoSimpleList?.getOrNull(type)?.let {
            _event.tryEmit(Event.SwitchGameRecord(it))
        }
    }

    fun fetchWolfWarResult(gameId: String, roomId: String) {
        viewModelScope.launch {
            try {
                val resp = api().getGameReview(gameId, roomId)
                val data = resp.data
                if (resp.code == 0 && data != null) {
                    _werewolfReviewGame.value = data
                } else {
                    BaseToastUtils.getInstance().showToast(resp.message ?: "获取对局回看失败")
                }
            } catch (e: Exception) {
                BaseToastUtils.getInstance().showToast("网络异常，请稍后重试")
            }
        }
    }
}
