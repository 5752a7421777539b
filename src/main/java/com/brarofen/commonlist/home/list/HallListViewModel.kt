/*
 * Loads the hall screen's room list, live list, top game entries, CP match banner and activity
 * cards, and publishes them through state flows and shared flows that keep no replay. Room-list
 * data goes to _hallListUiState and header pieces go to _event, either from a direct request or
 * from the KhHomeDataCacheUtils caches. The cache readers wait for pending requests before they
 * publish. Live-list pages travel as Event.LiveList, and the init collector merges them into
 * hallListLiveUiState by page number, so curHallListLivePage must be set by onHallLiveListRefresh
 * or onHallLiveListLoadMore before each request. Emissions of one load are often separated by
 * delay(1L) so collectors see each value in turn.
 */
package com.brarofen.commonlist.home.list

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonlist.data.model.HallListItemBean
import com.brarofen.commonlist.data.model.HallListItemResp
import com.brarofen.commonlist.data.model.HallListTopGameItem
import com.brarofen.commonlist.data.repostory.HallListRepository
import com.brarofen.commonlist.entity.HomeListCpMatchBean
import com.brarofen.commonlist.utils.KhHomeDataCacheUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.commonlist.data.model.AreaTag
import com.brarofen.commonlist.data.model.HallListLiveItem
import com.brarofen.commonlist.entity.CpMatchResultBean
import com.brarofen.commonnet.AppException
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.mapToData
import com.brarofen.commonservice.chartroom.bean.BaseBanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

//推荐房间列表获取缓存数据
fun HallListViewModel.getRoomListWithCache(isShowCpMatch: Boolean, navid: Int, gameId: Int, subId: Int) {
    // Collects three parts: CP match (only when isShowCpMatch), top game entries (only when gameId
    // > 0) and the room list. Each part is taken from the cache when it has data, or fetched here
    // when there is neither data nor a running request, or left to the running request. If any
    // part is still being requested, this coroutine returns, and publishing is left to the lambdas
    // handed to KhHomeDataCacheUtils, which re-run checkAndEmitData when called.
    viewModelScope.launch {
        //cp匹配缓存
        var cpMatch: HomeListCpMatchBean? = null
        //顶部入口缓存
        var pipelineTop: List<HallListTopGameItem>? = null
        //大厅列表缓存
        var mRoomList: HallListItemResp? = null

        //是否在等待接口完成
        var isTopListWait = false
        // Each wait flag is set only in the REQUESTING branch of its part, and any one set flag
        // stops this coroutine before it emits anything.
        var isRoomListWait = false
        var isCpMatchWait = false

        //跳转工具类获取CP列表数据
        if (isShowCpMatch) {
            // The callback launches a new coroutine because checkAndEmitData suspends; it passes
            // the same gameId and isShowCpMatch, so the later run requires the same set of parts.
            val result = KhHomeDataCacheUtils.getDefaultCpMatchDataWithState {
                viewModelScope.launch {
                    checkAndEmitData(gameId, isShowCpMatch)
                }
            }

            when (result.state) {
                KhHomeDataCacheUtils.DataState.HAS_DATA -> {
                    // 有缓存数据，直接使用
                    cpMatch = result.data
                }

                KhHomeDataCacheUtils.DataState.REQUESTING -> {
                    Log.e("qiub", "Cp数据等待完成，等待...")
                    // 正在请求中，等待完成
                    isCpMatchWait = true
                }

                KhHomeDataCacheUtils.DataState.NO_DATA -> {
                    Log.e("qiub", "Cp数据等待完成，主动请求")
                    // 既没有缓存也没有请求，主动获取
                    val response = chatRoomScreenRepo.getHomeCpMatchListDataServer(navid)
                    // A reply with no body or an empty userList leaves cpMatch null, so the CP
                    // banner is later emitted with null data.
                    if (!response.get()?.userList.isNullOrEmpty()) {
                        cpMatch = response.get()
                    }
                }
            }
        }

        //gameid 不大于0 表示不需要请求 顶部游戏数据
        if (gameId > 0) {
            //获取最新的顶部游戏，并更新数据
            val result = KhHomeDataCacheUtils.getDefaultTopGameDataWithState {
                viewModelScope.launch {
                    Log.e("qiub", "顶部游戏数据等待完成")
                    checkAndEmitData(gameId, isShowCpMatch)
                }
            }

            when (result.state) {
                KhHomeDataCacheUtils.DataState.HAS_DATA -> {
                    // 有缓存数据，直接使用
                    pipelineTop = result.data
                }

                KhHomeDataCacheUtils.DataState.REQUESTING -> {
                    // 正在请求中，等待完成
                    Log.e("qiub", "顶部游戏数据等待完成，等待...")
                    isTopListWait = true
                }

                KhHomeDataCacheUtils.DataState.NO_DATA -> {
                    Log.e("qiub", "顶部游戏数据等待完成，主动请求")
                    // 既没有缓存也没有请求，主动获取
                    val response = HallListRepository.getHomeTopTabGameEnterInfo(navid, subId)
                    // Only a reply with exactly two entries is accepted; one or three entries
                    // leave pipelineTop null and the header gets no top games.
                    if (response.get()?.size==2) {
                        pipelineTop = response.get()
                    }
                }
            }
        }

        //跳转工具类获取推荐大厅房间列表
        val result = KhHomeDataCacheUtils.getDefaultRoomListWithState {
            viewModelScope.launch {
                checkAndEmitData(gameId, isShowCpMatch)
            }
        }
        when (result.state) {
            KhHomeDataCacheUtils.DataState.HAS_DATA -> {
                // 有缓存数据，直接使用
                mRoomList = result.data
            }

            KhHomeDataCacheUtils.DataState.REQUESTING -> {
                Log.e("qiub", "大厅列表数据等待完成，等待...")
                // 正在请求中，等待完成
                isRoomListWait = true
            }

            // A null reply here leads to the error branch further down unless a non-empty list is
            // already shown.
            KhHomeDataCacheUtils.DataState.NO_DATA -> {
                Log.e("qiub", "大厅列表数据等待完成，主动请求")
                // 没有请求也没有缓存数据 主动调用接口
                mRoomList = chatRoomScreenRepo.getRoomListCommonData(navid, subId)
            }
        }

        // For example, CP cached, top games cached and the room list still requesting gives
        // isRoomListWait = true, so nothing is emitted by this call.
        if (isTopListWait || isRoomListWait||isCpMatchWait) {
            Log.e("qiub", "有数据在等待中: topList=${isTopListWait}, HallLive=${isRoomListWait}, CpMatch=${isCpMatchWait}")
            //数据未完成
            return@launch
        }

        // Emission order is top games, CP banner, then list state; the CP banner carries whether
        // the top list is non-empty, so two top entries give isTopListHeader = true.
        Log.e("qiub", "大厅列表数据完成")

        //三个条件满足执行

        //大厅在首页，发送topList
        _event.emit(HallListViewModel.Event.HallListComTop(pipelineTop))

        // 延迟1ms，不要删除[HallListComTop]事件
        delay(1L)
        //大厅在首页，发送CP匹配
        _event.emit(HallListViewModel.Event.CPMatchHomeBanner(cpMatch, pipelineTop.isNullOrEmpty().not()))

        // 延迟1ms
        delay(1L)


        // Error replaces only a Loading, Error or Banner state or an empty Success; with 10 rows
        // already shown, a missing room list keeps them.
        if (mRoomList == null) {
            //拿缓存不报错
            if (_hallListUiState.value !is HallListComUiState.Success || (_hallListUiState.value as HallListComUiState.Success).data.isEmpty()) {
                _hallListUiState.value = HallListComUiState.Error
            }
        } else {
            //需要展示的列表数据
            val liveList: MutableList<HallListItemBean> = mRoomList.data?.toMutableList() ?: ArrayList()
            val hots: MutableList<HallListItemBean> = mRoomList.hots?.toMutableList() ?: ArrayList()

            //添加热门标签
            if (hots.isNotEmpty() && "104" != PlatformUtil.getPlatform() && "144" != PlatformUtil.getPlatform() && "154" != PlatformUtil.getPlatform() && "174" != PlatformUtil.getPlatform()) {
                // Hots are appended after a header row with live_top = 4 on every platform except
                // 104, 144, 154 and 174; on those platforms hots are left out. Unlike
                // getHallListCommonData, isHotData is not set on these rows.
                liveList.add(HallListItemBean(live_top = 4))
                //添加热门列表
                liveList.addAll(hots)
            }

            _hallListUiState.value = HallListComUiState.Success(liveList)
        }
    }
}

/**
 * Keeps all screen state in flows owned by the view model; members written by the top-level
 * extension are internal, because a private member is not reachable from an extension function.
 */
class HallListViewModel : ViewModel() {
    /**
     * Points at the HallListRepository object; every request in this class goes through it or
     * through HallListRepository directly.
     */
    internal val chatRoomScreenRepo = HallListRepository
    /**
     * Room list state starts at Loading. The loaders here set Banner right after Success or Error,
     * except the top-level extension, which sets no Banner, so collectors must handle each step.
     */
    internal val _hallListUiState =
        MutableStateFlow<HallListComUiState>(HallListComUiState.Loading)

    val hallListUiState = _hallListUiState.asStateFlow()

    /**
     * Carries LoadComplete after each room-list load and after each LiveList page merged in init.
     */
    internal val _hallListEvent = MutableSharedFlow<HallListEvent>()
    val hallListEvent = _hallListEvent.asSharedFlow()

    /**
     * Activity card state, written only by the two getHallListActivitiesData overloads.
     */
    private val _hallListActivitiesUiState =
        MutableStateFlow<HallListActivitiesUiState>(HallListActivitiesUiState.Loading)
    val hallListActivitiesUiState = _hallListActivitiesUiState.asStateFlow()

    /**
     * A separate completion stream, so the end of an activity load is not mixed up with the end of
     * a room-list or live-list load.
     */
    private val _hallListActivitiesEvent = MutableSharedFlow<HallListEvent>()
    val hallListActivitiesEvent = _hallListActivitiesEvent.asSharedFlow()

    /**
     * One-off events with no replay: a value emitted while nobody collects is lost, and emit
     * suspends until the current collectors take it.
     */
    internal val _event = MutableSharedFlow<Event>()
    val event = _event.asSharedFlow()

    /**
     * The live list as shown: each [Event.LiveList] of page 1 replaces it, a later page is
     * appended; each one also ends the refresh or load more with [HallListEvent.LoadComplete].
     */
    private val _hallListLiveUiState =
        MutableStateFlow<HallListLiveUiState>(HallListLiveUiState.Loading)
    val hallListLiveUiState = _hallListLiveUiState.asStateFlow()

    /** The banners that come with the live list. */
    val bannerState = event.filterIsInstance<Event.Banner>().map { it.data }

    /**
     * The top game stream has no replay either, so only collectors active at emission get the
     * entries.
     */
    private val _topGameState = MutableSharedFlow<List<HallListTopGameItem>>()
    /** The two game entries above the live list, empty when the tab has none. */
    val topGameState = _topGameState.asSharedFlow()

    /** The activity cards of each successful load. */
    val hallListActivities =
        hallListActivitiesUiState.filterIsInstance<HallListActivitiesUiState.Success>().map { it.data }

    /** A load of the activity cards that failed with nothing shown. */
    val loadFailed = hallListActivitiesUiState.filterIsInstance<HallListActivitiesUiState.Error>()

    /**
     * For example, with 20 rows shown, a page-2 event with 10 items gives 30 rows, and a page-1
     * event with 12 items replaces them with 12. While the state is still Loading, even a later
     * page starts a new list. LoadComplete follows every merge, including empty pages.
     */
    init {
        event.filterIsInstance<Event.LiveList>().onEach { live ->
            val shown = (_hallListLiveUiState.value as? HallListLiveUiState.Success)?.data
            val rows = if (live.page == 1 || shown == null) mutableListOf() else shown.toMutableList()
            rows.addAll(live.data)
            _hallListLiveUiState.value = HallListLiveUiState.Success(rows)
            _hallListEvent.emit(HallListEvent.LoadComplete)
        }.launchIn(viewModelScope)
    }

    /**
     * Emits into topGameState each time the repository flow yields; a missing body or any count
     * other than two becomes an empty list, so collectors always get a list.
     */
    fun getTabGameEnterInfo(navId: Int, subId: Int) {
        chatRoomScreenRepo.getHomeTabGameEnterInfo(navId, subId)
            .map { it.mapToData()?.takeIf { list -> list.size == 2 }.orEmpty() }
            .onEach { _topGameState.emit(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Events sent on _event; bannerState and the init collector read Banner and LiveList from this
     * same stream.
     */
    sealed interface Event {
        data class Banner(val data: List<BaseBanner>) : Event

        data class HallListComTop(val topListData: List<HallListTopGameItem>?) : Event

        data class CPMatchResult(val cpMatchResult: CpMatchResultBean) : Event

        data class CPMatchHomeBanner(val data: HomeListCpMatchBean?, val isTopListHeader: Boolean) : Event

        data class LiveList(val data: List<HallListLiveItem>, val page: Int) : Event
        data class TxcSubTab(val data: List<AreaTag>) : Event //分区标签

    }

    /**
     * Each reply the repository flow yields updates _hallListUiState; LoadComplete follows when
     * the flow ends, whether it finished, failed or was cancelled.
     */
    fun getHallListCommonData(navId: Int, subNavId: Int) {
        chatRoomScreenRepo.getHallListCommonData(navId, subNavId)
            .map { it.mapToData() }
            .onEach { resp ->
                if (resp == null) {
                    val success = _hallListUiState.value as? HallListComUiState.Success
                    // The test is true when nothing is shown (null) or the shown list is empty;
                    // with 8 rows shown, a reply without a body changes nothing and keeps the old
                    // rows.
                    if (success?.data?.isEmpty() != false) {
                        _hallListUiState.value = HallListComUiState.Error
                        _hallListUiState.value = HallListComUiState.Banner(emptyList())
                    }
                    return@onEach
                }

                val beans = resp.data.orEmpty().toMutableList()
                val hots = resp.hots.orEmpty().toMutableList()

                if (hots.isNotEmpty() && !PlatformUtil.getPlatform().let {
                    it == "104" || it == "144" || it == "154" || it == "174"
                }) {
                    // 热门分类标题
                    beans.add(
                        HallListItemBean(
                            live_top = 4
                        )
                    )
                    // Hot rows are flagged so they can be told apart from the main rows that share
                    // the same list.
                    hots.forEach { it.isHotData = true }
                    beans.addAll(hots)
                }
                _hallListUiState.value = HallListComUiState.Success(beans)
                _hallListUiState.value = HallListComUiState.Banner(resp.banner.orEmpty())

            }.onCompletion {
                _hallListEvent.emit(HallListEvent.LoadComplete)
            }.launchIn(viewModelScope)
    }


    fun getRvTopHeaderData(
        gameId: Int,
        navid: Int,
        subId: Int,
        isShowCpMatch: Boolean
    ) {

        // Requests the top game entries and, if isShowCpMatch, the CP match data in parallel, then
        // emits the CP banner before the top list. The top game request runs for any gameId;
        // gameId only decides the isTopListHeader flag sent with the banner.
        viewModelScope.launch {

            val isTopListHeader = gameId > 0
            val hallListTopGameDataDef = async {
                chatRoomScreenRepo.getHomeTabGameEnterInfoServer(navid, subId)
            }
            val cpMatchDateDef = async {
                if (isShowCpMatch)
                    chatRoomScreenRepo.getHomeCpMatchListDataServer(navid) else null
            }

            // No CP banner is emitted when CP is off or its reply has no body; a body with an
            // empty userList emits a banner with null data.
            cpMatchDateDef.await()?.get()?.let {
                if (it.userList?.isNotEmpty() == true) {
                    _event.emit(Event.CPMatchHomeBanner(it, isTopListHeader))
                } else {
                    _event.emit(Event.CPMatchHomeBanner(null, isTopListHeader))
                }
            }
            // The top list is emitted as returned, of any size or null, without the size-two check
            // used by the other top game loaders.
            _event.emit(Event.HallListComTop(hallListTopGameDataDef.await().get()))

        }


    }


    /**
     * Activity cards come from the reply's banner field. A reply without a body sets Error only
     * when no cards, or an empty list, are shown.
     */
    fun getHallListActivitiesData(navId: Int, subNavId: Int) {
        chatRoomScreenRepo.getHallListActivitiesData(navId, subNavId)
            .map { it.mapToData() }
            .onEach { resp ->
                if (resp == null) {
                    val success =
                        _hallListActivitiesUiState.value as? HallListActivitiesUiState.Success
                    if (success?.data?.isEmpty() != false) {
                        _hallListActivitiesUiState.value = HallListActivitiesUiState.Error
                    }
                    return@onEach
                }
                _hallListActivitiesUiState.value =
                    HallListActivitiesUiState.Success(resp.banner.orEmpty())
            }.onCompletion {
                _hallListActivitiesEvent.emit(HallListEvent.LoadComplete)
            }.launchIn(viewModelScope)
    }

    /**
     * mapNotNull drops replies without a body, so a failure here never sets Error and keeps the
     * current state; LoadComplete still follows when the flow ends.
     */
    fun getHallListActivitiesData(labId: Int?) {
        chatRoomScreenRepo.getHallListActivitiesData(labId)
            .mapNotNull { it.mapToData() }
            .onEach { resp ->
                _hallListActivitiesUiState.value =
                    HallListActivitiesUiState.Success(resp.banner.orEmpty())
            }.onCompletion {
                _hallListActivitiesEvent.emit(HallListEvent.LoadComplete)
            }.launchIn(viewModelScope)

    }

    //直播列表
    internal var curHallListLivePage = 1
    /**
     * onHallLiveListRefresh resets the page to 1 and onHallLiveListLoadMore increments it before
     * the request; both store typeId, which getHallListLiveData sends with the live request.
     */
    internal var typeId = 0

    /**
     * 列表首页缓存数据
     */
    fun getFirstLiveData(
        isShowCpMatch: Boolean
    ): Event.LiveList? {

        // Builds the first live page from the cache on the calling thread and returns it without
        // emitting; the result is null when there is no hall live cache. The CP row comes first
        // when shown, and MMKV key for_partner_state records 1 when it is added and 2 otherwise.
        val cpMatchInfo = KhHomeDataCacheUtils.getDefaultCpMatchData()
        val hallListLiveResult = KhHomeDataCacheUtils.getDefaultHallLiveData()

        return hallListLiveResult?.let { result ->
            // 先初始化form
            val form = result.list.orEmpty()

            // 准备新的列表
            val newList = mutableListOf<HallListLiveItem>()

            //填充cpMatch
            if (isShowCpMatch && cpMatchInfo != null) {
                MmkvDataUtils.getInstance().writeInt("for_partner_state", 1)
                newList.add(
                    HallListLiveItem(
                        view_type = 2,
                        cpMatch = cpMatchInfo
                    )
                )
            } else {
                MmkvDataUtils.getInstance().writeInt("for_partner_state", 2)
            }

           newList.addAll(form)

            // The event carries curHallListLivePage; if that is 1 when it is emitted, the init
            // collector replaces the shown rows with it.
            Event.LiveList(newList, curHallListLivePage)
        }
    }

    //KH首页缓存
    private fun getHallListLiveDataWithCache(isShowCpMatch: Boolean, navid: Int, subId: Int) {
        Log.e("devuser", "getHallListLiveDataWithCache 开始")
        // Builds the page rows from the cached CP, top game and live data on the IO dispatcher,
        // then emits LiveList and Banner; no request is made here.
        viewModelScope.launch(Dispatchers.IO) {
            val cpMatchInfo: HomeListCpMatchBean? = if (isShowCpMatch){
                KhHomeDataCacheUtils.getDefaultCpMatchData()
            }else {
                null
            }
            val topGamesForm = KhHomeDataCacheUtils.getDefaultTopGameData()
            val hallListLiveResult = KhHomeDataCacheUtils.getDefaultHallLiveData()
            // The block runs whenever the cached result and its list are non-null; an empty list
            // still emits a LiveList holding only header rows.
            hallListLiveResult?.list?.isNotEmpty()?.let {

                // 先初始化form
                var form = hallListLiveResult.list.orEmpty()

                // 准备新的列表
                val newList = mutableListOf<HallListLiveItem>()

                //填充cpMatch
                if (isShowCpMatch && cpMatchInfo != null) {
                    MmkvDataUtils.getInstance().writeInt("for_partner_state", 1)
                    newList.add(
                        HallListLiveItem(
                            view_type = 2,
                            cpMatch = cpMatchInfo
                        )
                    )
                } else {
                    MmkvDataUtils.getInstance().writeInt("for_partner_state", 2)
                }

                //填充topData
                if (topGamesForm.isNullOrEmpty() == true) {
                    newList.add(
                        HallListLiveItem(
                            view_type = 1,
                            topForm = topGamesForm
                        )
                    )
                }
                newList.addAll(form)
                _event.emit(
                    Event.LiveList(
                        newList, curHallListLivePage
                    )
                )

                // With rows, the banner follows the list after 1 ms; with no cached rows it
                // follows at once.
                val waitTime = if (form.isEmpty()) 0L else 1L
                delay(waitTime)
                _event.emit(
                    Event.Banner(hallListLiveResult.banner.orEmpty())
                )
            }

        }
    }


    /**
     * Publishes the live list from the cache only when isShowCpMatch is true and the CP, top game
     * and live caches are all non-null; in every other case it returns without emitting.
     */
    internal suspend fun checkAndEmitData(isShowCpMatch: Boolean) {
        val cpMatchInfo: HomeListCpMatchBean? = KhHomeDataCacheUtils.getDefaultCpMatchData()
        val topGamesForm = KhHomeDataCacheUtils.getDefaultTopGameData()
        val hallListLiveResult = KhHomeDataCacheUtils.getDefaultHallLiveData()
        if ((!isShowCpMatch || cpMatchInfo == null) || (topGamesForm == null)||(hallListLiveResult == null)) {
            return
        }

        //区服
        if ("164" ==PlatformUtil.getPlatform()  && hallListLiveResult.areaTagList?.isNotEmpty() == true) {
            // Area tags are sent as TxcSubTab only on platform 164 and only when non-empty, before
            // the list.
            _event.emit(Event.TxcSubTab(hallListLiveResult.areaTagList.orEmpty() ))
        }



            // 先初始化form
            var form = hallListLiveResult.list.orEmpty()

            // 准备新的列表
            val newList = mutableListOf<HallListLiveItem>()

            //填充cpMatch
            if (!cpMatchInfo.userList.isNullOrEmpty()) {
                // A cached CP bean with an empty userList adds no row and stores 2 under
                // for_partner_state.
                MmkvDataUtils.getInstance().writeInt("for_partner_state", 1)
                newList.add(
                    HallListLiveItem(
                        view_type = 2,
                        cpMatch = cpMatchInfo
                    )
                )
            } else {
                MmkvDataUtils.getInstance().writeInt("for_partner_state", 2)
            }

            //填充topData

            if (topGamesForm.isNotEmpty()) {
                // A top game row is added for any non-empty cached list, with no size-two check.
                newList.add(
                    HallListLiveItem(
                        view_type = 1,
                        topForm = topGamesForm
                    )
                )
            }
            newList.addAll(form)
            _event.emit(
                Event.LiveList(
                    newList, curHallListLivePage
                )
            )

            delay(1L)
            _event.emit(
                Event.Banner(hallListLiveResult.banner.orEmpty())
            )

    }

    //KH房间列表缓存
    fun getRoomListWithCache(gameId: Int, navid: Int, subId: Int, isShowCpMatch: Boolean) {
        Log.e("devuser", "getRoomListWithCache 开始")
        // Has the same name as the top-level extension but takes gameId first and isShowCpMatch
        // last, so the argument types pick the version. This one only reads the cache, on the IO
        // dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            checkAndEmitData(gameId, isShowCpMatch)
        }
    }

    /**
     * A part is required only when it is in use: CP when isShowCpMatch is true, top games when
     * gameId > 0, and the room list always.
     */
    internal suspend fun checkAndEmitData(gameId: Int, isShowCpMatch: Boolean) {
        val cpMatchInfo: HomeListCpMatchBean? = KhHomeDataCacheUtils.getDefaultCpMatchData()
        val topGamesForm = KhHomeDataCacheUtils.getDefaultTopGameData()
        val roomListResult = KhHomeDataCacheUtils.getDefaultRoomListData()
        if ((isShowCpMatch && cpMatchInfo == null) || (gameId > 0 && topGamesForm == null) || roomListResult == null) {
            // 没有缓存且当前无数据时显示错误页
            val success = _hallListUiState.value as? HallListComUiState.Success
            // A shown non-empty list wins over a missing cache: with 15 rows shown and the CP
            // cache missing, nothing changes. Otherwise the state becomes Error, then an empty
            // Banner 1 ms later.
            if (success != null && success.data.isNotEmpty()) {
                return
            }
            _hallListUiState.value = HallListComUiState.Error
            delay(1L)
            _hallListUiState.value = HallListComUiState.Banner(emptyList())
            return
        }

        _event.emit(Event.HallListComTop(topGamesForm))
        delay(1L)
        // isTopListHeader is true only for a non-empty top list; with gameId 0 and no top cache,
        // HallListComTop(null) and false are sent.
        _event.emit(Event.CPMatchHomeBanner(cpMatchInfo, !topGamesForm.isNullOrEmpty()))
        delay(1L)

        val beans = roomListResult.data.orEmpty().toMutableList()
        val hots = roomListResult.hots.orEmpty().toMutableList()

        if (hots.isNotEmpty() && !PlatformUtil.getPlatform().let {
            it == "104" || it == "144" || it == "154" || it == "174"
        }) {
            // 热门分类标题
            beans.add(
                HallListItemBean(
                    live_top = 4
                )
            )
            // The hot header and hot rows follow the same platform rule as the other room-list
            // loaders, but the rows are not flagged as hot here.
            beans.addAll(hots)
        }
        _hallListUiState.value = HallListComUiState.Success(beans)
        // The pause lets collectors of the state flow see Success before Banner replaces it, since
        // a state flow keeps only its latest value.
        delay(1L)
        _hallListUiState.value = HallListComUiState.Banner(roomListResult.banner.orEmpty())
    }


    // KH直播列表首次加载
    private fun getHallListLiveData(
        isShowCpMatch: Boolean, navid: Int, subId: Int, uIds: String = "", areaTagType: String? = null, areaTagId: Int = 0,
        isFirstLoadData : Boolean = false
    ) {
        // A first load at page 1 goes to the cache path and makes no request; refreshes and later
        // pages fetch from the server.
        if (curHallListLivePage == 1&&isFirstLoadData){
            getHallListLiveDataWithCache(isShowCpMatch, navid,subId)
            return

        }
        viewModelScope.launch(Dispatchers.IO) {

            // CP data and top game entries are fetched only for page 1, one after the other,
            // before the live list. CP is kept only with a non-empty userList, and top entries
            // only when there are exactly two.
            val cpMatch = if (isShowCpMatch && curHallListLivePage == 1) {
                chatRoomScreenRepo.getHomeCpMatchListDataServer(navid)
                    .get()?.takeIf { !it.userList.isNullOrEmpty() }
            } else null

            val enterInfo = if (curHallListLivePage == 1) {
                HallListRepository.getHomeTopTabGameEnterInfo(
                    navid = navid,
                    subId = subId
                ).get()?.takeIf { it.size == 2 }
            } else null


            // uIds is the comma-joined id list from load more and is empty on refresh; a request
            // that returns no body gives null, which becomes an empty page below.
            val live = chatRoomScreenRepo.getHallListLiveData2(
                uIds, typeId, curHallListLivePage, areaTagType, areaTagId
            ).get()

            //区服数据
            if ("164" ==PlatformUtil.getPlatform() && live?.areaTagList?.isNotEmpty() == true) {
                _event.emit(Event.TxcSubTab(live.areaTagList.orEmpty() ))
            }


            // 先初始化列表数据
            val listData = live?.list.orEmpty()

            // Later pages carry only the fetched items, with no header rows and no banner, and the
            // init collector appends them. A page 3 with 0 items still emits and ends the load
            // more.
            if (curHallListLivePage != 1) {
                _event.emit(Event.LiveList(listData, curHallListLivePage))
                return@launch
            }

            // 准备新的列表
            val newList = mutableListOf<HallListLiveItem>()

            // 添加CP match数据
            if (cpMatch != null) {
                MmkvDataUtils.getInstance().writeInt("for_partner_state", 1)
                newList.add(
                    HallListLiveItem(
                        view_type = 2,
                        cpMatch = cpMatch
                    )
                )
            } else {
                MmkvDataUtils.getInstance().writeInt("for_partner_state", 2)
            }

            // 添加顶部游戏入口数据
            enterInfo?.let {
                newList.add(
                    HallListLiveItem(
                        view_type = 1,
                        topForm = it
                    )
                )
            }

            // 添加列表内容
            newList.addAll(listData)

            // 发送最终结果
            _event.emit(Event.LiveList(newList, curHallListLivePage))

            // 发送banner
            val banner = live?.banner.orEmpty()
            // The banner is sent only for page 1, after the list event.
            _event.emit(Event.Banner(banner))
        }
    }

    fun onHallLiveListRefresh(
        navid: Int = 0, subId: Int = 0,
        typeId: Int = 0,
        areaTagType: String? = null,
        areaTagId: Int = 0, isShowCpMatch: Boolean = false,
        isFirstLoadData: Boolean = false
    ) {
        // Restarts the live list at page 1 with the given typeId; isFirstLoadData true sends page
        // 1 to the cache path.
        this.typeId = typeId
        curHallListLivePage = 1
        getHallListLiveData(
            isShowCpMatch, navid, subId, areaTagType = areaTagType, areaTagId = areaTagId,
            isFirstLoadData = isFirstLoadData
        )
    }

    fun onHallLiveListLoadMore(
        navid: Int = 0, subId: Int = 0,
        uids: List<Int> = emptyList(), typeId: Int = 0,
        areaTagType: String? = null, areaTagId: Int = 0
    ) {
        this.typeId = typeId
        // The page advances before the request, so from page 1 the request asks for page 2. CP
        // data is never loaded on load more, and uids become a string such as "3,7,9".
        curHallListLivePage++
        getHallListLiveData(
            false, navid, subId, uIds = uids.joinToString(","),
            areaTagType = areaTagType, areaTagId = areaTagId
        )
    }

    fun joinRoom(navId: Int, typeId: Int?, enterType: Int = 1) {
        // Runs in viewModelScope, so the join is cancelled with the view model.
        viewModelScope.launch {
            runJoinRoom(navId, typeId, enterType)
        }
    }

    //匹配
    fun pcMatchToServer(navid: Int) {
        viewModelScope.launch {
            // A Failure shows its exception message, or a default toast, and emits nothing. A
            // Success without a body shows the default toast. Only a body is emitted, as
            // CPMatchResult.
            val pcMatchToServerRep = chatRoomScreenRepo.pcMatchServer(navid)

            // 处理请求结果
            val result = when (pcMatchToServerRep) {
                is Failure -> {
                    val msg = (pcMatchToServerRep.exception as AppException).message ?: "匹配失败~"
                    BaseToastUtils.getInstance().showToast(msg)
                    return@launch
                }

                is Success -> pcMatchToServerRep.get()
            }

            // 构造匹配结果事件
            val event = result?.let {
                Event.CPMatchResult(it)
            } ?: run {
                BaseToastUtils.getInstance().showToast("匹配失败~")
                return@launch
            }

            // 发送匹配结果
            _event.emit(event)
        }
    }

}
